package app.history;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

public class ClearHistoryListener implements DialogInterface.OnClickListener {

	public final HistoryFragment fragment;

	public ClearHistoryListener(HistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Deletes every CreateQR row, then clears the adapter's list in place. That list is the
		// fragment's own historyItems list, so both stay empty together.
		SQLiteDatabase db = fragment.dbHelper.getWritableDatabase();
		db.execSQL("DELETE FROM CreateQR");
		db.close();
		HistoryAdapter adapter = fragment.adapter;
		adapter.items.clear();
		adapter.notifyDataSetChanged();
		fragment.emptyView.setVisibility(View.VISIBLE);
	}
}
