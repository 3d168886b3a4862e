package ui.material.button;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;

/**
 * The ripple background that MaterialButtonHelper builds: the inset fill-and-stroke layers as
 * content, the rounded shape as mask.
 */
@TargetApi(21)
public class ButtonRippleDrawable extends RippleDrawable {

    public ButtonRippleDrawable(ColorStateList color, InsetDrawable content, Drawable mask) {
        super(color, content, mask);
    }
}
