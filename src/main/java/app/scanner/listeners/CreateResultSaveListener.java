/*
 * Click handler that leaves the create-result screen for Main2Activity. It passes TabNumber "1"
 * and the activity's stuffExtra under "stuff", and shows a "Saved to History" toast.
 */
package app.scanner.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;
import com.talbebex.qrbarcodescanner.activity.Main2Activity;

public class CreateResultSaveListener implements View.OnClickListener {

    public final CreateResultActivity activity;

    public CreateResultSaveListener(CreateResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, Main2Activity.class);
        bundle.putString("TabNumber", "1");
        bundle.putString("stuff", activity.stuffExtra);
        Log.d("finishhhh", "" + activity.stuffExtra);
        intent.putExtras(bundle);
        Toast.makeText(activity, "Saved to History", Toast.LENGTH_SHORT).show();
        activity.startActivity(intent);
        // Finishing here removes the create-result screen, so pressing back from Main2Activity
        // does not return to it.
        activity.finish();
    }
}
