/*
 * On a tap on a history card, copies that item's fields into an Intent for CreateHistoryResultpage
 * and launches it from the adapter's context.
 */
package app.history;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.talbebex.qrbarcodescanner.activity.CreateHistoryResultpage;
import com.talbebex.qrbarcodescanner.activity.Main2Activity;

public class OpenResultClickListener
    implements android.view.View.OnClickListener
{

    /**
     * Fixed when the row is bound, so the tap opens the item that row showed at bind time.
     */
    public final HistoryItem item;
    public final HistoryAdapter adapter;

   
    
    @Override
	public void onClick(View view) {
		adapter.selectedType = item.type;
		
		Log.d("rere",
				new StringBuilder(String.valueOf("")).append(adapter.selectedType)
						.toString());
		Intent intent = new Intent(adapter.context,
				CreateHistoryResultpage.class);
		// FORMATE_TYPE, MY_TYPE and TYPE all carry the same value, since selectedType was just set
		// to item.type; the image goes as a byte-array extra.
		intent.putExtra("FORMATE_TYPE", item.type);
		Log.d("yuyu", "" + item.type);
		intent.putExtra("MY_TYPE", adapter.selectedType);
		intent.putExtra("TYPE", item.type);
		intent.putExtra("DATA", item.data);
		intent.putExtra("DATE", item.date);
		intent.putExtra("IMAGE", item.image);
		// The adapter's context is the host activity (Main2Activity or HistoryDataActivity). It is finished right after the
		// result screen starts.
		adapter.context.startActivity(intent);
		
		((Activity) adapter.context).finish();
	}

    public OpenResultClickListener(HistoryAdapter historyadapter, HistoryItem historyitem)
    {
        adapter = historyadapter;
        item = historyitem;
    }
}
