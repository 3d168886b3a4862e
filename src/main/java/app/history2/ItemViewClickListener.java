package app.history2;

import android.view.View;

public class ItemViewClickListener implements View.OnClickListener {
  public final HistoryItem item;

  /**
   * The view holder argument is not kept; only the item is stored.
   */
  public ItemViewClickListener(HistoryAdapter.HistoryViewHolder historyViewHolder, HistoryItem item) {
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    // Row clicks have no handler and fail with a NullPointerException.
    throw null;
  }
}
