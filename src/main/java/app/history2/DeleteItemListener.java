package app.history2;

import database.HistoryDatabase;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Deletes one history entry chosen from a row's popup. It closes the popup, then deletes the
 * database row matched by the item's date. Finally it drops the same item from the adapter's list
 * and refreshes the rows.
 */
public class DeleteItemListener implements View.OnClickListener {
  public final HistoryAdapter adapter;
  public final PopupWindow popupWindow;
  public final HistoryItem item;

  public DeleteItemListener(HistoryAdapter adapter, PopupWindow popupWindow, HistoryItem item) {
    this.adapter = adapter;
    this.popupWindow = popupWindow;
    this.item = item;
  }

  @Override
  public void onClick(View view) {

    //here i set delete data from the database
    //call the dismiss
    popupWindow.dismiss();

    HistoryDatabase database = new HistoryDatabase(adapter.context);
    database.deleteScanEntry(item.date);
    // Removal is by object, not by position, so it still finds the item if rows were rebound after
    // the popup opened.
    adapter.items.remove(item);
    adapter.notifyDataSetChanged();
  }
}
