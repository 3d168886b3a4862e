/*
 * Ad callback for the scanner screen that forwards the decoded result to ScanResultActivity once
 * an ad has loaded. The text, three extra fields, format and icon resource id are all read from
 * public fields on ScannerActivity at that moment. Those fields must therefore be filled before
 * the load completes.
 */
package app.scanner.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

import com.talbebex.qrbarcodescanner.activity.ScanResultActivity;
import com.talbebex.qrbarcodescanner.activity.ScannerActivity;

public class ScannerAdListener extends AdListener {

    public final ScannerActivity activity;

    public ScannerAdListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // A null resultText means nothing was decoded. The user gets a toast and stays on the
        // scanner.
        if (activity.resultText != null) {
            Intent intent;
            intent = new Intent(activity, ScanResultActivity.class);
            intent.putExtra("SCAN_RESULT", activity.resultText);
            intent.putExtra("SCAN_RESULT1", activity.resultField1);
            intent.putExtra("SCAN_RESULT2", activity.resultField2);
            intent.putExtra("SCAN_RESULT3", activity.resultField3);
            intent.putExtra("SCAN_FORMATE", activity.resultType);
            intent.putExtra("ICON", activity.iconResId);
            activity.startActivity(intent);
            // Finishing removes the scanner, so pressing back from the result screen does not
            // return to it.
            activity.finish();
        } else {
            Toast.makeText(activity, "No QR & Barcode detected", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdClosed() {

    }
}
