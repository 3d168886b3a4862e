package app.history2;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

public class ClearHistoryListener implements DialogInterface.OnClickListener {

  public final HistoryFragment fragment;

  public ClearHistoryListener(HistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int arg1) {
    SQLiteDatabase sqLiteDatabase = fragment.database.getWritableDatabase();
    sqLiteDatabase.execSQL("DELETE FROM ScanHistory");
    sqLiteDatabase.close();
    HistoryAdapter delegate = fragment.adapter;
    delegate.items.clear();
    delegate.notifyDataSetChanged();
    fragment.emptyView.setVisibility(View.VISIBLE);
  }
}
