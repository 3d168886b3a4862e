/*
 * Forwards a click on one grid cell to the adapter's listener, passing the option that was bound
 * to that cell.
 */
package app.qrscan.entry;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final OptionAdapter.OptionListener listener;
    public final EntryOption option;

    public ItemClickListener(OptionAdapter.OptionHolder holder, OptionAdapter.OptionListener listener, EntryOption option) {
        this.listener = listener;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        listener.onOptionSelected(option);
    }
}
