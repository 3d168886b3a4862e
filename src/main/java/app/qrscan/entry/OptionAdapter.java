/*
 * Binds the entry options to grid cells, each showing an icon and a label. It attaches a click
 * listener to each cell that reports that cell's option to an OptionListener.
 */
package app.qrscan.entry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbebex.qrbarcodescanner.R;

import java.util.ArrayList;

public class OptionAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this empty list with the caller's list itself, not a copy.
     */
    public ArrayList<EntryOption> options = new ArrayList<>();
    public OptionListener listener;

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the item layout root's layout params are not applied; the
        // next statement sets width and height in code instead.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.entrytype_item_layout, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        OptionHolder result = new OptionHolder(itemView);
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OptionHolder holder = (OptionHolder) viewHolder;
        EntryOption option = options.get(position);
        // A new listener is set on every bind because a recycled holder may now show a different
        // option; the listener captures the option for this position.
        holder.itemView.setOnClickListener(new ItemClickListener(holder, listener, option));
        holder.icon.setImageDrawable(option.icon);
        holder.title.setText(option.label);
    }

    public OptionAdapter(Context context, ArrayList<EntryOption> options, OptionListener listener) {
        this.options = options;
        this.listener = listener;
    }

    public interface OptionListener {
        void onOptionSelected(EntryOption option);
    }

    class OptionHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public OptionHolder(View itemView) {
            super(itemView);
            icon = this.itemView.findViewById(R.id.entrytype_icon);
            title = this.itemView.findViewById(R.id.entrytype_name);
        }
    }
}
