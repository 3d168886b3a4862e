package app.history2;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

/**
 * Empties the whole history when the clear dialog is confirmed. It deletes every ScanHistory row,
 * clears the adapter's list and shows the empty view.
 */
public class ClearHistoryListener implements DialogInterface.OnClickListener {

  public final HistoryFragment fragment;

  public ClearHistoryListener(HistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    SQLiteDatabase db = fragment.dbHelper.getWritableDatabase();
    db.execSQL("DELETE FROM ScanHistory");
    db.close();
    HistoryAdapter adapter = fragment.adapter;
    // adapter.items is the fragment's historyItems list, so its size drops to 0. After that the
    // clear menu item no longer opens the dialog.
    adapter.items.clear();
    adapter.notifyDataSetChanged();
    fragment.emptyView.setVisibility(View.VISIBLE);
  }
}
