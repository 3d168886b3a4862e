/*
 * Click listener on the main screen that marks icons one to three with ic_right_icon, puts four
 * and five on ic_history_icon, and then tries to open the running app's store listing. Because
 * every icon is set on each click, using it after the four- or five-star listener lowers the
 * marking back to three.
 */
package app.scanner.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talbebex.qrbarcodescanner.R;
import com.talbebex.qrbarcodescanner.activity.Main2Activity;

import util.AppUtils;

/**
 * Marks the first three indicator icons, then opens this app's store page.
 */
public class MainThreeStarsRateListener implements View.OnClickListener {

    public final Main2Activity activity;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;

    public MainThreeStarsRateListener(Main2Activity activity, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5) {
        this.activity = activity;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
    }

    @Override
    public void onClick(View v) {
        // The icons are painted before the intent starts, so the marking shows even if the store
        // page fails to open.
        AppUtils.setIcon(activity, R.drawable.ic_right_icon, icon1);
        AppUtils.setIcon(activity, R.drawable.ic_right_icon, icon2);
        AppUtils.setIcon(activity, R.drawable.ic_right_icon, icon3);
        AppUtils.setIcon(activity, R.drawable.ic_history_icon, icon4);
        // icon5 is set directly rather than through AppUtils.setIcon, using the same drawable as
        // icon4.
        icon5.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_history_icon));
        // The market scheme resolves only when a store app is installed.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // startActivity throws ActivityNotFoundException when nothing handles ACTION_VIEW for
            // the URI; the catch turns that case into a long toast rather than a crash.
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
