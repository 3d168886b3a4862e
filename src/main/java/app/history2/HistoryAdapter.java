package app.history2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbebex.qrbarcodescanner.R;

import java.util.ArrayList;

/**
 * Binds HistoryItem entries to history rows, picking an icon and a readable title from each item's
 * format string. The list is the one passed in, not a copy, so HistoryFragment's historyItems and
 * the listeners that remove items all share it with this adapter. Tapping a row body opens that
 * row's item through ItemViewClickListener. The delete button stores the row position in its tag
 * for the popup listener.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

  /**
   * Working state for the row being bound; each bind overwrites this field and usually iconRes and
   * typeLabel.
   */
  public HistoryItem selectedItem;
  public Context context;
  public ArrayList<HistoryItem> items = new ArrayList<>();
  public int iconRes;
  public String typeLabel;

  public HistoryAdapter(ArrayList<HistoryItem> items, Context context) {
    // Stores the caller's list reference, so later removals made through adapter.items change the
    // caller's list as well.
    this.items = items;
    this.context = context;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public void onBindViewHolder(final HistoryViewHolder historyViewHolder, int position) {
    // selectedItem, iconRes and typeLabel are fields reused across rows. If format is null, icon and
    // typeLabel keep the values from the previously bound row.
    selectedItem = items.get(position);

    if (selectedItem.format != null) {
      // Each known format sets both values; for example "WIFI" gives ic_wifi and the title
      // "Wi-Fi".
      if (selectedItem.format.equals("URI")) {

        iconRes = R.drawable.ic_public;
        typeLabel = "Web Link";
      }

      if (selectedItem.format.equals("TEXT")) {

        iconRes = R.drawable.ic_text_fields;
        typeLabel = "Text";
      }

      if (selectedItem.format.equals("EMAIL_ADDRESS")) {
        iconRes = R.drawable.ic_email;
        typeLabel = "Email";
      }

      if (selectedItem.format.equals("TEL")) {
        iconRes = R.drawable.ic_phone;
        typeLabel = "Phone";
      }

      if (selectedItem.format.equals("SMS")) {
        iconRes = R.drawable.ic_sms;
        typeLabel = "SMS";
      }

      if (selectedItem.format.equals("WIFI")) {
        iconRes = R.drawable.ic_wifi;
        typeLabel = "Wi-Fi";
      }

      if (selectedItem.format.equals("ADDRESSBOOK")) {
        iconRes = R.drawable.ic_account_circle;
        typeLabel = "Contact";
      }
      if (selectedItem.format.equals("PRODUCT")) {
        iconRes = R.drawable.ic_barcode;
        typeLabel = "Product";
      }

      // Lists the same eight formats handled above. The empty branch keeps the values they set,
      // and only other strings fall through to the else.
      if (selectedItem.format.equals("TEXT") ||
          selectedItem.format.equals("URI") ||
          selectedItem.format.equals("TEL") ||
          selectedItem.format.equals("WIFI") ||
          selectedItem.format.equals("SMS") ||
          selectedItem.format.equals("EMAIL_ADDRESS") ||
          selectedItem.format.equals("ADDRESSBOOK") ||
          selectedItem.format.equals("PRODUCT")) {
      } else {

        // Any other format gets this icon and its raw format string as typeLabel, e.g. "ISBN" shows as
        // "ISBN".
        iconRes = R.drawable.ic_barcode;
        typeLabel = selectedItem.format;
      }

    }

    historyViewHolder.titleView.setText(typeLabel);
    historyViewHolder.contentView.setText(selectedItem.text);
    historyViewHolder.iconView.setImageResource(iconRes);
    // Hands this row's own item to the listener, so it still opens the right entry after later
    // binds overwrite selectedItem.
    final HistoryItem rowItem = selectedItem;
    historyViewHolder.itemView.setOnClickListener(new ItemViewClickListener(historyViewHolder, rowItem));

    // ShowPopupClickListener reads this position back from the tag at click time.
    historyViewHolder.deleteButton.setTag(position);
    historyViewHolder.deleteButton.setOnClickListener(new ShowPopupClickListener(this));
  }

  @Override
  public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // The row is inflated without a parent, so its full-width, wrap-height size comes from the
    // params set just after.
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_items, null);
    RecyclerView.LayoutParams lp =
        new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    view.setLayoutParams(lp);

    HistoryViewHolder viewHolder = new HistoryViewHolder(view);
    return viewHolder;
  }

  /**
   * Field initialisers run after super(view), so the lookups on itemView see the inflated row.
   */
  class HistoryViewHolder extends RecyclerView.ViewHolder {

    public TextView contentView = itemView.findViewById(R.id.content_history);
    public ImageButton deleteButton = itemView.findViewById(R.id.delete_history);
    public ImageView iconView = itemView.findViewById(R.id.card_icon);
    public TextView titleView = itemView.findViewById(R.id.title_history);

    public HistoryViewHolder(View view) {
      super(view);

    }

  }
}
