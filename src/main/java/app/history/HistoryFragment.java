/*
 * Shows the saved history list from the CreateQR table. onCreateView builds the database helper,
 * the shared historyItems list and the views; onResume then refills that list from the table and
 * wraps it in a fresh HistoryAdapter, or shows the empty view when the table has no rows. The
 * clear-history menu item opens a confirm dialog whose yes button, ClearHistoryListener, reaches
 * back into this fragment's dbHelper, adapter and emptyView. Because the adapter holds the same
 * list object, in-place edits made by listeners show up without rebuilding it.
 */
package app.history;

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

import java.util.ArrayList;

import androidx.recyclerview.widget.DefaultItemAnimator;
import database.HistoryDatabase;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.talbebex.qrbarcodescanner.R;

public class HistoryFragment extends Fragment{

	public ArrayList<HistoryItem> historyItems;
	public View rootView;
	public RecyclerView recyclerView;
	public HistoryAdapter adapter;
	public HistoryDatabase dbHelper;
	public LinearLayout emptyView;
	public Context context;
	
	public HistoryFragment() {
		
	}

	@Override
	public void onResume() {
		// marks the lifecycle callback as handled
		super.onResume();
		// Clearing first keeps a second resume from appending the same rows again.
		historyItems.clear();
		
		dbHelper.database = dbHelper.getReadableDatabase();
		Cursor cursor = dbHelper.database.rawQuery("select * from  CreateQR", null);

		// Starting at the last row and stepping back with moveToPrevious lists the cursor's row
		// order reversed; with three rows the loop reads rows 3, 2, 1 and stops when i reaches 4.
		cursor.moveToLast();
		if (cursor.getCount() > 0) {
			recyclerView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			int i = 1;

			// walk the rows from newest to oldest
			while (i <= cursor.getCount()) {
				HistoryItem item = new HistoryItem();
				// Columns are read by index: 1 text, 2 type, 3 data, 4 image blob, 5 date, so the
				// table's column order must stay as it is.
				item.text = cursor.getString(1);
				item.type = cursor.getString(2);
				item.data = cursor.getString(3);
				item.image = cursor.getBlob(4);
				item.date = cursor.getString(5);
				cursor.getInt(6);
				historyItems.add(item);
				cursor.moveToPrevious();
				i++;
			}

			// Each resume builds a new adapter around the same historyItems list. Later in-place changes
			// to that list reach the adapter directly.
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			adapter = new HistoryAdapter(historyItems, getActivity());
			adapter.notifyDataSetChanged();
			recyclerView.setAdapter(adapter);
		} else {
			recyclerView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		cursor.close();
	}
	
	private static final int REQUEST_PERMISSION_BARCODE_SCANNER = 123;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_history, container, false);
		context = getContext();

		// dbHelper, historyItems, emptyView and recyclerView are created here. onResume uses them and
		// runs after this method.
		dbHelper = new HistoryDatabase(context);
		historyItems = new ArrayList<HistoryItem>();
		emptyView = (LinearLayout) rootView.findViewById(R.id.fragment_history_empty_view);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setHasFixedSize(false);
		setHasOptionsMenu(true);

		// getArguments() must be non-null here, so the fragment has to be created with an
		// arguments bundle.
		String data = getArguments().getString("stuff");
	
		ImageButton homeButton = (ImageButton) rootView.findViewById(R.id.btn_history_back);
	    homeButton.setOnClickListener(new OpenHomeClickListener(this));
	    
		
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater inflater) {
		// Inside the History tab, only while that tab is the main pager's current page.
		if (getParentFragment() == null || getParentFragment().isMenuVisible()) {
			inflater.inflate(R.menu.menu_created_history, menu);
		}
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Unknown menu ids return false so other handlers can take them.
		switch (menuItem.getItemId()) {
		default:
			return false;
		case R.id.action_clearHistory:
			Log.d("onOptionsItemSelected", "onOptionsItemSelected");
			// With no items the dialog is skipped but the tap is still reported as handled.
			if(historyItems.size() != 0)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setTitle(getResources().getString(R.string.common_alert));
				builder.setMessage(getResources().getString(R.string.common_areyousure));
				builder.setPositiveButton(getResources().getString(R.string.common_yes),
						new ClearHistoryListener(this));
				builder.setNegativeButton(getResources().getString(R.string.common_no),
						new CancelDialogListener(this));
				builder.create().show();
				return true;
			}
			return true;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == REQUEST_PERMISSION_BARCODE_SCANNER && grantResults.length > 0) {
			int grantResult = grantResults[0];
		}
	}

	

}
