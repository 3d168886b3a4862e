/*
 * Navigation from HistoryFragment back to the main screen. TabNumber goes out as the String "1",
 * not an int, so the receiving side has to read it with getString.
 */
package app.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talbebex.qrbarcodescanner.activity.Main2Activity;

/**
 * Back button handler. It opens Main2Activity with TabNumber "1", then finishes the host activity
 * so history is not left on the back stack.
 */
public class OpenHomeClickListener implements View.OnClickListener {

	public final HistoryFragment fragment;

	public OpenHomeClickListener(HistoryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		Intent intent = null;
		
		
		Bundle extras = new Bundle();
	
		
		intent = new Intent(fragment.getActivity(),Main2Activity.class);
		extras.putString("TabNumber","1");
	    intent.putExtras(extras);
	    fragment.startActivity(intent);
	   
		// finish() runs after startActivity, so the new screen has already been requested when the
		// history host closes.
		fragment.getActivity().finish();
	}

}
