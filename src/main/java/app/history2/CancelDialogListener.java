package app.history2;

import android.content.DialogInterface;

/**
 * Closes the clear-history dialog by cancelling it, so no stored history changes.
 */
public class CancelDialogListener implements DialogInterface.OnClickListener {

  public CancelDialogListener(HistoryFragment fragment) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
