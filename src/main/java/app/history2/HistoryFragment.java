/*
 * Shows saved scans from the ScanHistory table, last table row first, and offers a menu action
 * that clears them. onCreateView builds the views and the database helper. onStart then reloads
 * historyItems from the table on every start and wraps that same list in a fresh HistoryAdapter.
 * When the table has no rows it shows the empty view instead. The clear and delete listeners edit
 * that shared list, and the home button returns to Main2Activity.
 */
package app.history2;

import database.HistoryDatabase;

import androidx.recyclerview.widget.DefaultItemAnimator;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbebex.qrbarcodescanner.R;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import util.AppUtils;

import androidx.fragment.app.Fragment;

public class HistoryFragment extends Fragment {

  public HistoryAdapter adapter;
  public Context context;
  public HistoryDatabase dbHelper;
  /**
   * Shown in place of the list when no rows exist; ClearHistoryListener also shows it after
   * clearing.
   */
  public LinearLayout emptyView;
  public ImageButton homeButton;
  /**
   * Created once in onCreateView, refilled by onStart, and kept by the adapter as its own items
   * list.
   */
  public ArrayList<HistoryItem> historyItems;
  public RecyclerView recyclerView;
  public View rootView;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    Log.d("Arraylist", "history onAttach");
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

    rootView = layoutInflater.inflate(R.layout.fragment_history, viewGroup, false);
    context = getContext();

    emptyView = (LinearLayout) rootView.findViewById(R.id.empty_layout);
    homeButton = (ImageButton) rootView.findViewById(R.id.open_home);
    dbHelper = new HistoryDatabase(context);

    historyItems = new ArrayList<>();
    Log.d("Arraylist", AppUtils.builder("history list value").append(historyItems).toString());

    homeButton.setOnClickListener(new OpenHomeClickListener(this));

    recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_history);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setHasFixedSize(false);

    // Needed so onCreateOptionsMenu is called and can add the clear-history item.
    setHasOptionsMenu(true);
    return rootView;

  }

  @Override
  public void onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater inflater) {
    // Inside the History tab, only while that tab is the main pager's current page.
    if (getParentFragment() == null || getParentFragment().isMenuVisible()) {
      inflater.inflate(R.menu.menu_scan_history, menu);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.empty_history:
        Log.d("onOptionsItemSelected", "onOptionsItemSelected");
        // With no historyItems no dialog opens, but the click is still reported as handled.
        if (historyItems.size() != 0) {

          AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
          builder.setTitle(getResources().getString(R.string.menu_history_empty));
          builder.setMessage(getResources().getString(R.string.clear_history_ultra));
          builder.setPositiveButton(getResources().getString(R.string.button_clear), new ClearHistoryListener(this));
          builder.setNegativeButton(getResources().getString(R.string.button_cancel), new CancelDialogListener(this));

          builder.create().show();
        }

        return true;
      default:
        // Returning false leaves every other menu item for other handlers.
        return false;
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    Log.d("fragmentcall", "resume");
  }

  @Override
  public void onStart() {
    super.onStart();
    Log.d("fragmentcall", "start");

    //here i set code to retrive from database and dispaly
    historyItems.clear();

    dbHelper.database = dbHelper.getReadableDatabase();
    Cursor cursor = dbHelper.database.rawQuery("select * from  ScanHistory", null);

    // Reading starts at the last row and walks backward with moveToPrevious, once per row. For
    // example, rows stored A, B, C appear as C, B, A.
    cursor.moveToLast();
    int count = cursor.getCount();

    if (count > 0) {
      emptyView.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);

      for (int i = 1; i <= cursor.getCount(); i++) {

        HistoryItem historyListData = new HistoryItem();

        // Column indices follow the ScanHistory layout: 1 format, 2 text, 3 field1, 4 field2, 5
        // field3, 8 date.
        historyListData.format = cursor.getString(1);
        historyListData.text = cursor.getString(2);
        historyListData.field1 = cursor.getString(3);
        historyListData.field2 = cursor.getString(4);
        historyListData.field3 = cursor.getString(5);
        historyListData.date = cursor.getString(8);
        // Column 9 holds the icon id; ItemViewClickListener passes it on as the int ICON extra.
        int iconId = cursor.getInt(9);
        historyListData.icon = iconId;

        historyItems.add(historyListData);

        Log.d("History Data", "value generate" + historyItems.size());
        cursor.moveToPrevious();
      }

      recyclerView.setItemAnimator(new DefaultItemAnimator());

      // A new adapter on each start, wrapping the same historyItems list that the clear and delete
      // listeners later change.
      adapter = new HistoryAdapter(historyItems, getActivity());
      adapter.notifyDataSetChanged();
      recyclerView.setAdapter(adapter);
    } else {
      // show empty view
      emptyView.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    }
    cursor.close();
  }
}
