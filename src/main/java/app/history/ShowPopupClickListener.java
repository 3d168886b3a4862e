/*
 * Shows a small dropdown under the overflow button of a history row and wires its remove entry to
 * DeleteItemListener with the adapter, the popup and that row's item.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbebex.qrbarcodescanner.R;

public class ShowPopupClickListener implements View.OnClickListener {
	
	public final HistoryAdapter adapter;

	public ShowPopupClickListener(HistoryAdapter historyAdapter) {
		adapter = historyAdapter;
	}

	@Override
	public void onClick(View view) {

		// The item is looked up from the position tag when tapped, not when bound.
		int position = (Integer) view.getTag();
		HistoryItem item = adapter.items.get(position);

		PopupWindow popupWindow = new PopupWindow(adapter.context);
		LayoutInflater layoutInflater = (LayoutInflater) adapter.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.listview_popup, null);
		popupWindow.setContentView(popupView);
		// The popup sizes itself to its layout.
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Outside-touchable and focusable let the popup take input and react to taps outside it.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(null);
		popupWindow.showAsDropDown(view);
		TextView textView = (TextView) popupView
				.findViewById(R.id.itemRemove);
		textView.setOnClickListener(new DeleteItemListener(adapter,
				popupWindow, item));
	}
}
