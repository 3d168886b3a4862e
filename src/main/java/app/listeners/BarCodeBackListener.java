/*
 * Click handler that sends a tap to the barcode entry form's onBackPressed, so the view works as
 * that screen's back control.
 */
package app.listeners;

import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_BarCode;

public class BarCodeBackListener implements View.OnClickListener {
    public final Enter_BarCode entryForm;
    public BarCodeBackListener(Enter_BarCode entryForm) {
        this.entryForm = entryForm;
    }

    @Override
    public void onClick(View v) {
        entryForm.onBackPressed();
    }
}
