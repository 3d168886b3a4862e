package app.history2;

import android.content.Intent;
import android.view.View;

import com.talbebex.qrbarcodescanner.activity.ScanHistoryResultActivity;

/**
 * Opens ScanHistoryResultActivity for a tapped history row. The item's text, its three extra
 * fields, format, date and icon go along as intent extras. The view holder argument is not kept;
 * only the item is used.
 */
public class ItemViewClickListener implements View.OnClickListener {
  public final HistoryItem item;

  public ItemViewClickListener(HistoryAdapter.HistoryViewHolder historyViewHolder, HistoryItem item) {
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    // Opens the result screen with this row's stored values.
    Intent intent = new Intent(view.getContext(), ScanHistoryResultActivity.class);
    intent.putExtra("SCAN_RESULT", item.text);
    intent.putExtra("SCAN_RESULT1", item.field1);
    intent.putExtra("SCAN_RESULT2", item.field2);
    intent.putExtra("SCAN_RESULT3", item.field3);
    intent.putExtra("SCAN_FORMATE", item.format);
    intent.putExtra("DATE", item.date);
    // ICON is the only int extra; all the others are strings taken straight from the item and may
    // be null.
    intent.putExtra("ICON", item.icon);
    view.getContext().startActivity(intent);
  }
}
