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
 * Adapter over the fragment's items list. It is the same list object, so clearing or removing
 * elsewhere shows here after notifyDataSetChanged.
 */
public class HistoryAdapter extends RecyclerView.Adapter {

	public List<HistoryItem> items;
	public Context context;
	/**
	 * typeLabel and iconRes are shared across rows, and each bind overwrites them. A row with a
	 * null type keeps the previous row's icon.
	 */
	public String typeLabel;
	public int iconRes;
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
	public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder,
			int paramInt) {
		HistoryAdapter.ViewHolder localViewHolder = (HistoryAdapter.ViewHolder) paramViewHolder;
		HistoryItem localHistoryItem = items.get(paramInt);
		Log.d("value",
				new StringBuilder("items.getType()")
						.append(localHistoryItem.type).toString());
		// A new HistoryDatabase is made on every bind. Delete actions use whichever was created
		// last.
		dbHelper = new HistoryDatabase(context);
		String str3 = localHistoryItem.type;
		if (str3 != null) {
			// Types match exactly and case-sensitively against stored names like "E-mail" and
			// "WIFI". Their display labels differ.
			if (localHistoryItem.type.equals("Website")) {
				iconRes = R.drawable.ic_history_web;
				typeLabel = "Website";
			}
			if (localHistoryItem.type.equals("Text")) {
				iconRes = R.drawable.ic_history_text;
				typeLabel = "Text";
			}
			if (localHistoryItem.type.equals("E-mail")) {
				iconRes = R.drawable.ic_history_email;
				typeLabel = "Email";
			}
			if (localHistoryItem.type.equals("Phone")) {
				iconRes = R.drawable.ic_history_phone;
				typeLabel = "Phone";
			}
			if (localHistoryItem.type.equals("SMS")) {
				iconRes = R.drawable.ic_history_sms;
				typeLabel = "SMS";
			}
			if (localHistoryItem.type.equals("WIFI")) {
				iconRes = R.drawable.ic_history_wifi;
				typeLabel = "Wi-Fi";
			}
			if (localHistoryItem.type.equals("Contact")) {
				iconRes = R.drawable.ic_history_contact;
				typeLabel = "Contact";
			}
			if (localHistoryItem.type.equals("MeCard")) {
				iconRes = R.drawable.ic_history_contact_mecard;
				typeLabel = "MeCard";
			}
			if (localHistoryItem.type.equals("Clipboard")) {
				iconRes = R.drawable.ic_history_clipboard;
				typeLabel = "Clipboard";
			}
			// Any non-null type outside the nine listed falls back to the product icon.
			if ((!localHistoryItem.type.equals("Text"))
					&& (!localHistoryItem.type.equals("Website"))
					&& (!localHistoryItem.type.equals("Phone"))
					&& (!localHistoryItem.type.equals("WIFI"))
					&& (!localHistoryItem.type.equals("SMS"))
					&& (!localHistoryItem.type.equals("E-mail"))
					&& (!localHistoryItem.type.equals("Contact"))
					&& (!localHistoryItem.type.equals("Clipboard"))
					&& (!localHistoryItem.type.equals("MeCard"))) {
				iconRes = R.drawable.ic_history_product;
				typeLabel = "Product";
			}
		}
		localViewHolder.typeText.setText(typeLabel);
		// This overwrites the label just set, so the stored type string is what appears.
		localViewHolder.typeText.setText(localHistoryItem.type);
		localViewHolder.titleText.setText(localHistoryItem.text);
		localViewHolder.iconView.setImageResource(iconRes);
		// The icon and more button find their row through a position tag. The open card captures
		// the item itself instead.
		localViewHolder.iconView.setTag(Integer.valueOf(paramInt));
		localViewHolder.iconView.setOnClickListener(new ShowImageClickListener(
				this));
		localViewHolder.moreButton.setTag(Integer.valueOf(paramInt));
		localViewHolder.moreButton.setOnClickListener(new ShowPopupClickListener(this));
		localViewHolder.openButton.setOnClickListener(new OpenResultClickListener(this, localHistoryItem));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(
			ViewGroup paramViewGroup, int paramInt) {
		return new ViewHolder((View) LayoutInflater.from(
				paramViewGroup.getContext()).inflate(
				R.layout.list_item_historyitem, paramViewGroup, false));
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		public TextView typeText;
		public TextView titleText;
		public ImageButton moreButton;
		public ImageView iconView;
		public LinearLayout openButton;

		/**
		 * The view ids come from list_item_historyitem, so they must exist in that layout.
		 */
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
