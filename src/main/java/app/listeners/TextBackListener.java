package app.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Text;

public class TextBackListener implements View.OnClickListener {

    public final Enter_Text text;

    public TextBackListener(Enter_Text text) {
        this.text = text;
    }

    @Override
    public void onClick(View v) {

        // The toolbar back button behaves like the system Back key.
        text.onBackPressed();

    }

}
