/*
 * Negative-button handler that just cancels the dialog; the fragment given to the constructor is
 * not kept.
 */
package app.history;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {

	public CancelDialogListener(HistoryFragment fragment) {
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
