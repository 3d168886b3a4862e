/*
 * Handles the Delete entry of a history row's popup. It closes the popup, deletes the database
 * rows matching the item's date, then drops the same object from the adapter's list and refreshes
 * the view. The database and the list therefore both change in one click.
 */
package app.history;

import android.view.View;
import android.widget.PopupWindow;

import database.HistoryDatabase;

public class DeleteItemListener
    implements android.view.View.OnClickListener
{

    /**
     * Kept so that the popup which led to this click can be closed first.
     */
    public final PopupWindow popupWindow;
    public final HistoryItem item;
    public final HistoryAdapter adapter;

    @Override
    public void onClick(View view)
    {
        popupWindow.dismiss();
        // adapter.dbHelper is set in onBindViewHolder, so it exists once any row has been bound.
        HistoryDatabase historydatabase = adapter.dbHelper;
        String s = item.date;
        historydatabase.deleteByDate(s);
        // The item object is removed from the shared list. notifyDataSetChanged then rebinds
        // every row, so position tags match the shortened list.
        adapter.items.remove(item);
        adapter.notifyDataSetChanged();
    }

    public DeleteItemListener(HistoryAdapter historyadapter, PopupWindow popupwindow, HistoryItem historyitem)
    {
        adapter = historyadapter;
        popupWindow = popupwindow;
        item = historyitem;
    }
}
