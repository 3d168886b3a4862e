package app.history2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talbebex.qrbarcodescanner.activity.Main2Activity;

/**
 * Returns to Main2Activity with a TabNumber extra of "0" and finishes the activity hosting the
 * history fragment. Finishing it means back does not return to the history screen.
 */
public class OpenHomeClickListener implements View.OnClickListener {

  public final HistoryFragment fragment;

  public OpenHomeClickListener(HistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    final Bundle bundle = new Bundle();
    Intent homeIntent = new Intent(fragment.getActivity(), Main2Activity.class);
    // The tab number is stored as the String "0", not as an int.
    bundle.putString("TabNumber", "0");
    homeIntent.putExtras(bundle);
    fragment.startActivity(homeIntent);
    fragment.getActivity().finish();
  }
}
