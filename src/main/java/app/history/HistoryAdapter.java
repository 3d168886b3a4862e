/*
 * Feeds HistoryItem rows into a RecyclerView: onCreateViewHolder inflates list_item_historyitem,
 * and onBindViewHolder fills the type, title and icon for one position and attaches three click
 * listeners. The icon and the overflow button carry the row position as a view tag, so
 * ShowImageClickListener and ShowPopupClickListener look the item up in items at click time, while
 * OpenResultClickListener is given the item itself. typeLabel and iconRes are adapter fields
 * written during each bind and read right after it, so they are shared by all rows rather than
 * held per row.
 */
package app.history;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import database.HistoryDatabase;
import com.talbebex.qrbarcodescanner.R;

/**
 * Adapter over the fragment's historyItems list. It is the same list object, so clearing or removing
 * elsewhere shows here after notifyDataSetChanged.
 */
public class HistoryAdapter extends RecyclerView.Adapter {

	/**
	 * Backing list; its size is the row count and positions index into it, so any change to it
	 * needs a notify call before rows are rebound.
	 */
	public List<HistoryItem> items;
	public Context context;
	public String typeLabel;
	public int iconRes;
	/**
	 * Written by OpenResultClickListener with the tapped item's type just before it starts the
	 * result screen.
	 */
	public String selectedType;

	public HistoryAdapter(ArrayList<HistoryItem> arrayList, Context context) {
		items = arrayList;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public HistoryDatabase dbHelper;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			int position) {
		HistoryAdapter.ViewHolder viewHolder = (HistoryAdapter.ViewHolder) holder;
		HistoryItem historyItem = items.get(position);
		Log.d("value",
				new StringBuilder("items.getType()")
						.append(historyItem.type).toString());
		dbHelper = new HistoryDatabase(context);
		String itemType = historyItem.type;
		if (itemType != null) {
			// Each known type string picks its own icon and label; matching uses equals, so it is
			// exact and case-sensitive.
			if (historyItem.type.equals("Website")) {
				iconRes = R.drawable.ic_history_web;
				typeLabel = "Website";
			}
			if (historyItem.type.equals("Text")) {
				iconRes = R.drawable.ic_history_text;
				typeLabel = "Text";
			}
			if (historyItem.type.equals("E-mail")) {
				iconRes = R.drawable.ic_history_email;
				typeLabel = "Email";
			}
			if (historyItem.type.equals("Phone")) {
				iconRes = R.drawable.ic_history_phone;
				typeLabel = "Phone";
			}
			if (historyItem.type.equals("SMS")) {
				iconRes = R.drawable.ic_history_sms;
				typeLabel = "SMS";
			}
			if (historyItem.type.equals("WIFI")) {
				iconRes = R.drawable.ic_history_wifi;
				typeLabel = "Wi-Fi";
			}
			if (historyItem.type.equals("Contact")) {
				iconRes = R.drawable.ic_history_contact;
				typeLabel = "Contact";
			}
			if (historyItem.type.equals("MeCard")) {
				iconRes = R.drawable.ic_history_contact_mecard;
				typeLabel = "MeCard";
			}
			if (historyItem.type.equals("Clipboard")) {
				iconRes = R.drawable.ic_history_clipboard;
				typeLabel = "Clipboard";
			}
			// Any non-null type outside the nine listed strings falls through to the product icon;
			// for example "wifi" in lower case or "ISBN" both land here, since neither equals a
			// listed string.
			if ((!historyItem.type.equals("Text"))
					&& (!historyItem.type.equals("Website"))
					&& (!historyItem.type.equals("Phone"))
					&& (!historyItem.type.equals("WIFI"))
					&& (!historyItem.type.equals("SMS"))
					&& (!historyItem.type.equals("E-mail"))
					&& (!historyItem.type.equals("Contact"))
					&& (!historyItem.type.equals("Clipboard"))
					&& (!historyItem.type.equals("MeCard"))) {
				iconRes = R.drawable.ic_history_product;
				typeLabel = "Product";
			}
		}
		viewHolder.typeText.setText(typeLabel);
		viewHolder.typeText.setText(historyItem.type);
		viewHolder.titleText.setText(historyItem.text);
		viewHolder.iconView.setImageResource(iconRes);
		// The position tag is what the icon and overflow listeners read back, so it must be set on
		// every bind as recycled views move between rows.
		viewHolder.iconView.setTag(position);
		viewHolder.iconView.setOnClickListener(new ShowImageClickListener(
				this));
		viewHolder.moreButton.setTag(position);
		viewHolder.moreButton.setOnClickListener(new ShowPopupClickListener(this));
		viewHolder.openButton.setOnClickListener(new OpenResultClickListener(this, historyItem));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(
			ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(
				parent.getContext()).inflate(
				R.layout.list_item_historyitem, parent, false));
	}

	/**
	 * Caches the five row views by id from list_item_historyitem; each cast must match the widget
	 * type declared in that layout.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		public TextView typeText;
		public TextView titleText;
		public ImageButton moreButton;
		public ImageView iconView;
		public LinearLayout openButton;

		public ViewHolder(View itemView) {
			super(itemView);
			typeText = (TextView) itemView
					.findViewById(R.id.listitem_historyitem_type);
			titleText = (TextView) itemView
					.findViewById(R.id.listitem_historyitem_title);
			moreButton = (ImageButton) itemView
					.findViewById(R.id.listitem_historyitem_more);
			iconView = (ImageView) itemView
					.findViewById(R.id.listitem_historyitem_icon);
			openButton = (LinearLayout) itemView
					.findViewById(R.id.listitem_historyitem_clickable_card);
		}
	}
}
