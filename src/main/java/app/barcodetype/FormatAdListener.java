/*
 * Turns the closing of the interstitial ad into navigation to the barcode entry screen. onAdClosed
 * matches the fragment's selectedFormat label and writes that format's length limits, input type
 * and ZXing BarcodeFormat into Enter_BarCode's static fields. It then calls openBarcodeEntry with
 * the same label. A load failure is only logged and a loaded ad triggers nothing, so only
 * onAdClosed navigates. A label that matches no branch changes no statics and opens no screen.
 */
package app.barcodetype;

import com.google.zxing.BarcodeFormat;

import com.google.android.gms.ads.AdListener;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_BarCode;

import util.AppUtils;

public class FormatAdListener extends AdListener {

   /**
    * Kept so the ad callbacks can read selectedFormat and navigate after the ad is dismissed.
    */
   public final BarcodeTypeFragment fragment;

    public FormatAdListener(BarcodeTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Logs the error code only; nothing is opened from this callback.
        AppUtils.log("onAdFailedToLoad", errorCode, "AdLOadFailed");
    }

    @Override
    public void onAdClosed() {


        // The statics are set before openBarcodeEntry, so they already hold this format's values when
        // the screen is launched. They are shared and keep the last chosen format's values until
        // the next selection.
        if (fragment.selectedFormat.label.equals("AZTEC")) {
            // The two-dimensional formats (AZTEC, DATA_MATRIX, PDF_417) get minLength 0, maxLength
            // 1000 and "both" input. CODE_128 uses the same input type but is capped at 128.
            Enter_BarCode.maxLength = 1000;
            Enter_BarCode.minLength = 0;
            Enter_BarCode.inputType = "both";
            Enter_BarCode.barcodeFormat = BarcodeFormat.AZTEC;
            fragment.openBarcodeEntry("AZTEC");
        } else if (fragment.selectedFormat.label.equals("CODABAR")) {
            // The linear formats here take "number" input; CODABAR allows 0 to 16 characters and
            // CODE_39 up to 25.
            Enter_BarCode.maxLength = 16;
            Enter_BarCode.minLength = 0;
            Enter_BarCode.inputType = "number";
            Enter_BarCode.barcodeFormat = BarcodeFormat.CODABAR;
            fragment.openBarcodeEntry("CODABAR");
        } else if (fragment.selectedFormat.label.equals("CODE_39")) {
            Enter_BarCode.maxLength = 25;
            Enter_BarCode.minLength = 0;
            Enter_BarCode.inputType = "number";
            Enter_BarCode.barcodeFormat = BarcodeFormat.CODE_39;
            fragment.openBarcodeEntry("CODE_39");
        } else if (fragment.selectedFormat.label.equals("CODE_128")) {
            Enter_BarCode.maxLength = 128;
            Enter_BarCode.minLength = 0;
            Enter_BarCode.inputType = "both";
            Enter_BarCode.barcodeFormat = BarcodeFormat.CODE_128;
            fragment.openBarcodeEntry("CODE_128");
        } else if (fragment.selectedFormat.label.equals("DATA_MATRIX")) {
            Enter_BarCode.maxLength = 1000;
            Enter_BarCode.minLength = 0;
            Enter_BarCode.inputType = "both";
            Enter_BarCode.barcodeFormat = BarcodeFormat.DATA_MATRIX;
            fragment.openBarcodeEntry("DATA_MATRIX");
        } else if (fragment.selectedFormat.label.equals("EAN_8")) {
            // Fixed length: min and max are both 7, one digit fewer than the 8 in an EAN-8 symbol.
            // EAN_13 and UPC_A below follow the same pattern with 12 and 11.
            Enter_BarCode.maxLength = 7;
            Enter_BarCode.minLength = 7;
            Enter_BarCode.inputType = "number";
            Enter_BarCode.barcodeFormat = BarcodeFormat.EAN_8;
            fragment.openBarcodeEntry("EAN_8");
        } else if (fragment.selectedFormat.label.equals("EAN_13")) {
            Enter_BarCode.maxLength = 12;
            Enter_BarCode.minLength = 12;
            Enter_BarCode.inputType = "number";
            Enter_BarCode.barcodeFormat = BarcodeFormat.EAN_13;
            fragment.openBarcodeEntry("EAN_13");
        } else if (fragment.selectedFormat.label.equals("ITF")) {
            // ITF needs exactly 14 digits, since min and max are equal.
            Enter_BarCode.maxLength = 14;
            Enter_BarCode.minLength = 14;
            Enter_BarCode.inputType = "number";
            Enter_BarCode.barcodeFormat = BarcodeFormat.ITF;
            fragment.openBarcodeEntry("ITF");
        } else if (fragment.selectedFormat.label.equals("PDF_417")) {
            Enter_BarCode.maxLength = 1000;
            Enter_BarCode.minLength = 0;
            Enter_BarCode.inputType = "both";
            Enter_BarCode.barcodeFormat = BarcodeFormat.PDF_417;
            fragment.openBarcodeEntry("PDF_417");
        } else if (fragment.selectedFormat.label.equals("UPC_A")) {
            Enter_BarCode.maxLength = 11;
            Enter_BarCode.minLength = 11;
            Enter_BarCode.inputType = "number";
            Enter_BarCode.barcodeFormat = BarcodeFormat.UPC_A;
            fragment.openBarcodeEntry("UPC_A");
        }
    }

    @Override
    public void onAdLoaded() {
    }
}
