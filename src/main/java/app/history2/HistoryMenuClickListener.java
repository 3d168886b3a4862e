package app.history2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbebex.qrbarcodescanner.R;

/**
 * Opens a small popup below the tapped row button; its delete text removes that row's item through
 * DeleteItemListener. The popup, its content view and the item are built fresh on every click and
 * handed together to the delete listener, which closes the popup itself.
 */
public class HistoryMenuClickListener implements View.OnClickListener {
  public final HistoryAdapter adapter;

  public HistoryMenuClickListener(HistoryAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {

    // The tag holds the row position; the item is looked up at click time from adapter.items.
    int tag = (Integer) view.getTag();
    // Throws if the tag position is outside adapter.items, for example after rows were removed but
    // not yet rebound.
    HistoryItem item = adapter.items.get(tag);

    PopupWindow popup = new PopupWindow(adapter.context);
    LayoutInflater layoutInflater
        = (LayoutInflater) adapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    View customView = layoutInflater.inflate(R.layout.option_delete_item, null);
    popup.setContentView(customView);
    popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    // Outside-touchable plus focusable lets a tap elsewhere or the back key close the popup. The
    // empty BitmapDrawable background is what makes outside taps dismiss it on older platform
    // versions.
    popup.setOutsideTouchable(true);
    popup.setFocusable(true);
    popup.setBackgroundDrawable(new BitmapDrawable());
    popup.showAsDropDown(view);

    TextView textView = (TextView) customView.findViewById(R.id.tv_delete);
    textView.setOnClickListener(new DeleteItemListener(adapter, popup, item));
  }
}
