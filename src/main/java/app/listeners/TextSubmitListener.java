package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Text;
import com.talbebex.qrbarcodescanner.activity.CreateResultActivity;

public class TextSubmitListener implements View.OnClickListener {

    public final Enter_Text text;

    public TextSubmitListener(Enter_Text text) {
        this.text = text;
    }


    @Override
    public void onClick(View v) {

        Log.d("onOptionsItemSelected", "onOptionsItemSelected");

        // The entry is stored on the screen object before validation, so it is replaced even when
        // rejected.
        text.text = text.textField.getText().toString();
        if (TextUtils.isEmpty(text.text)) {
            text.textField.setError("Enter Text...");
        } else if (text.textField.getText().length() <= 100) {
            text.type = "Text";
            text.saveResult(text.text);
            Intent intent = new Intent(text, CreateResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("stuff", text.typeLabel);
            intent.putExtras(bundle);
            Log.d("Bundle", "" + text.typeLabel);
            intent.putExtra("FORMATE_TYPE", "Text");
            Log.d("aaaaaaaa", "Text");
            intent.putExtra("CREAT_LIST", text.historyitems);
            intent.putExtra("text_value", text.text);
            intent.putExtra("TYPE", text.type);
            Log.d("mfddfd", "" + text.type);

            // commit() writes synchronously, so "text" is stored under "MyPref" before the result
            // screen starts.
            SharedPreferences preferences = text.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            editor.putString("text", text.text);
            editor.commit();
            Log.d("TAG", "" + text.text);
            // Unlike the other forms, this one is not finished and stays on the back stack.
            text.startActivity(intent);
        } else {
            text.textField.setError("Text is greater than 100...");
        }

    }

}
