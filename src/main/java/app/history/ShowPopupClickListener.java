package app.history;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbebex.qrbarcodescanner.R;

public class ShowPopupClickListener implements View.OnClickListener {
	
	public final HistoryAdapter adapter;

	public ShowPopupClickListener(HistoryAdapter historyAdapter) {
		adapter = historyAdapter;
	}

	@Override
	public void onClick(View paramView) {

		// This position comes from the tag set at bind time. The item is captured now, so deletion
		// targets it even if positions later shift.
		int i = ((Integer) paramView.getTag()).intValue();
		HistoryItem item = adapter.items.get(i);

		PopupWindow localPopupWindow = new PopupWindow(adapter.context);
		LayoutInflater localLayoutInflater = (LayoutInflater) adapter.context
				.getSystemService("layout_inflater");
		int j = R.layout.listview_popup;
		View localView = null;

		localView = localLayoutInflater.inflate(j, null);
		localPopupWindow.setContentView(localView);
		// -2 is WRAP_CONTENT, so the popup sizes itself to its layout.
		localPopupWindow.setHeight(-2);
		localPopupWindow.setWidth(-2);
		localPopupWindow.setOutsideTouchable(true);
		// A focusable, outside-touchable popup closes on an outside tap.
		localPopupWindow.setFocusable(true);
		localPopupWindow.setBackgroundDrawable(null);
		localPopupWindow.showAsDropDown(paramView);
		TextView localTextView = (TextView) localView
				.findViewById(R.id.itemRemove);
		localTextView.setOnClickListener(new DeleteItemListener(adapter,
				localPopupWindow, item));
	}
}
