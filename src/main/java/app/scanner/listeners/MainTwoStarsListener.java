/*
 * Click listener on the main screen that sets icon1 and icon2 to ic_right_icon and icons three to
 * five to ic_history_icon. Like the one-star listener, it starts no other activity.
 */
package app.scanner.listeners;

import android.view.View;
import android.widget.ImageView;

import com.talbebex.qrbarcodescanner.R;
import com.talbebex.qrbarcodescanner.activity.Main2Activity;

import util.AppUtils;

/**
 * Indicator icons: the first two show ic_right_icon and the last three show ic_history_icon.
 */
public class MainTwoStarsListener implements View.OnClickListener {

    /**
     * The fields are declared from icon5 down to icon1, but the constructor assigns them by
     * parameter name, so each field holds the argument with the same number.
     */
    public final ImageView icon5;
    public final ImageView icon4;
    public final ImageView icon3;
    public final ImageView icon2;
    public final ImageView icon1;
    public final Main2Activity activity;

    public MainTwoStarsListener(Main2Activity activity, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5) {
        this.activity = activity;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
    }

    /**
     * Every icon is set on each click, so the result does not depend on what was shown before.
     */
    @Override
    public void onClick(final View v) {
        // Example: after a five-star click all icons show ic_right_icon, and this click keeps two
        // of them while resetting the other three.
        AppUtils.setIcon(activity, R.drawable.ic_right_icon, icon1);
        AppUtils.setIcon(activity, R.drawable.ic_right_icon, icon2);
        AppUtils.setIcon(activity, R.drawable.ic_history_icon, icon3);
        AppUtils.setIcon(activity, R.drawable.ic_history_icon, icon4);
        AppUtils.setIcon(activity, R.drawable.ic_history_icon, icon5);

    }
}
