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

    public final HistoryItem entry;
    public final HistoryAdapter adapter;

   
    
    /**
     * Sends the row's fields to CreateHistoryResultpage. FORMATE_TYPE, MY_TYPE and TYPE all carry
     * the same type value.
     */
    @Override
	public void onClick(View paramView) {
		byte[] image = entry.image;
		String data = entry.data;
		String date = entry.date;
		adapter.selectedType = entry.type;
		
		Log.d("rere",
				new StringBuilder(String.valueOf("")).append(adapter.selectedType)
						.toString());
		Intent intent = new Intent(adapter.context,
				CreateHistoryResultpage.class);
		intent.putExtra("FORMATE_TYPE", entry.type);
		Log.d("yuyu", "" + entry.type);
		intent.putExtra("MY_TYPE", adapter.selectedType);
		intent.putExtra("TYPE", entry.type);
		intent.putExtra("DATA", entry.data);
		intent.putExtra("DATE", entry.date);
		intent.putExtra("IMAGE", entry.image);
		// The adapter's context is the host activity (Main2Activity or HistoryDataActivity). It is finished right after the
		// result screen starts.
		adapter.context.startActivity(intent);
		
		((Activity) adapter.context).finish();
	}

    public OpenResultClickListener(HistoryAdapter historyadapter, HistoryItem historyitem)
    {
        adapter = historyadapter;
        entry = historyitem;
    }
}
