package app.history2;

import Ba.HistoryDatabase;

import U.k_2;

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

import g.i_2;

import java.util.ArrayList;

import sa.AppUtils;

import app.fonts.b_2;

public class HistoryFragment extends b_2 {

  public HistoryManager adapter;
  public Context context;
  public HistoryDatabase database;
  public LinearLayout emptyView;
  public ImageButton homeButton;
  public ArrayList<HistoryItem> historyItems;
  public RecyclerView recyclerView;
  public View rootView;

  @Override
  public void a(Context context3) {
    super.a(context3);
    Log.d("Arraylist", "history onAttach");
  }

  @Override
  public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

    rootView = layoutInflater.inflate(R.layout.fragment_history, viewGroup, false);
    context = g();

    emptyView = (LinearLayout) rootView.findViewById(R.id.empty_layout);
    homeButton = (ImageButton) rootView.findViewById(R.id.open_home);
    database = new HistoryDatabase(context);

    historyItems = new ArrayList<>();
    Log.d("Arraylist", AppUtils.builder("history list value").append(historyItems).toString());

    homeButton.setOnClickListener(new OpenHomeClickListener(this));

    recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_history);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setHasFixedSize(false);

    c(true);
    return rootView;

  }

  @Override
  public boolean a(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.empty_history:
        Log.d("onOptionsItemSelected", "onOptionsItemSelected");
        // With no items no dialog opens, but the click is still reported as handled.
        if (historyItems.size() != 0) {

          i_2.a_2 builder = new i_2.a_2(g());
          builder.a.f = r().getString(R.string.menu_history_empty);
          builder.a.h = r().getString(R.string.clear_history_ultra);
          builder.b(r().getString(R.string.button_clear), new ClearHistoryListener(this));
          builder.a(r().getString(R.string.button_cancel), new CancelDialogListener(this));

          i_2 dialogInterfacealerttDialog = builder.a();
          dialogInterfacealerttDialog.show();
        }

        return true;
      default:
        return false;
    }
  }

  @Override
  public void C() {
    F = true;

    Log.d("fragmentcall", "resume");
  }

  @Override
  public void D() {
    F = true;
    Log.d("fragmentcall", "start");

    //here i set code to retrive from database and dispaly
    historyItems.clear();

    database.db = database.getReadableDatabase();
    Cursor cursor = database.db.rawQuery("select * from  ScanHistory", null);

    // Reads from the last row backwards, so the list is in reverse query order: with three rows,
    // positions 0, 1, 2 hold rows 3, 2, 1.
    cursor.moveToLast();
    int count = cursor.getCount();

    if (count > 0) {
      emptyView.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);

      // i only counts; the loop runs exactly getCount times.
      for (int i = 1; i <= cursor.getCount(); i++) {

        HistoryItem historyListData = new HistoryItem();

        // Column indices follow the ScanHistory layout: 1 format, 2 text, 3 timestamp, 4 note, 5
        // source, 8 result.
        historyListData.format = cursor.getString(1);
        historyListData.text = cursor.getString(2);
        historyListData.timestamp = cursor.getString(3);
        historyListData.note = cursor.getString(4);
        historyListData.source = cursor.getString(5);
        String getImagePath = cursor.getString(6);
        byte[] getResult = cursor.getBlob(7);
        historyListData.result = cursor.getString(8);
        int getBarcodeId = cursor.getInt(9);

        historyItems.add(historyListData);

        Log.d("History Data", "value generate" + historyItems.size());
        cursor.moveToPrevious();
      }

      recyclerView.setItemAnimator(new k_2());

      // A new adapter replaces the old one on every call.
      adapter = new HistoryManager(historyItems, c());
      adapter.a.a();
      recyclerView.setAdapter(adapter);
    } else {
      // show empty view
      emptyView.setVisibility(View.VISIBLE);
      // With zero rows adapter is not created, so it stays as before.
      recyclerView.setVisibility(View.GONE);
    }
  }
}
