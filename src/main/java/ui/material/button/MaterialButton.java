package ui.material.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The button that MaterialButtonHelper styles. Material's own button keeps setInternalBackground
 * package-private, so this one offers it: the background is set directly, bypassing any
 * background management of a subclass.
 */
public class MaterialButton extends AppCompatButton {

    public MaterialButton(Context context) {
        super(context);
    }

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInternalBackground(Drawable background) {
        super.setBackgroundDrawable(background);
    }
}
