/*
 * Validates the Enter_Text form and passes the text on. The entry must be non-empty and at most
 * 100 characters. Accepted text is saved through saveResult and stored under "text" in the
 * "MyPref" preferences. It is then sent to CreateResultActivity with typeLabel, the form type and
 * the form's history list. A rejected entry gets an error on textField, and the form stays as it
 * is.
 */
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

    public final Enter_Text entryForm;

    public TextSubmitListener(Enter_Text entryForm) {
        this.entryForm = entryForm;
    }


    @Override
    public void onClick(View v) {

        Log.d("onOptionsItemSelected", "onOptionsItemSelected");

        // The entry is stored on the screen object before validation, so it is replaced even when
        // rejected.
        entryForm.text = entryForm.textField.getText().toString();
        if (TextUtils.isEmpty(entryForm.text)) {
            entryForm.textField.setError("Enter Text...");
        } else if (entryForm.textField.getText().length() <= 100) {
            entryForm.formatType = "Text";
            entryForm.saveResult(entryForm.text);
            Intent intent = new Intent(entryForm, CreateResultActivity.class);
            Bundle bundle = new Bundle();
            // typeLabel travels under "stuff" in the extras bundle, next to the separate
            // FORMATE_TYPE and TYPE extras, which both carry "Text".
            bundle.putString("stuff", entryForm.typeLabel);
            intent.putExtras(bundle);
            Log.d("Bundle", "" + entryForm.typeLabel);
            intent.putExtra("FORMATE_TYPE", "Text");
            Log.d("aaaaaaaa", "Text");
            intent.putExtra("CREAT_LIST", entryForm.historyItems);
            intent.putExtra("text_value", entryForm.text);
            intent.putExtra("TYPE", entryForm.formatType);
            Log.d("mfddfd", "" + entryForm.formatType);

            // commit() writes synchronously, so "text" is stored under "MyPref" before the result
            // screen starts.
            SharedPreferences preferences = entryForm.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            editor.putString("text", entryForm.text);
            editor.commit();
            Log.d("TAG", "" + entryForm.text);
            // Unlike the other forms, this one is not finished and stays on the back stack.
            entryForm.startActivity(intent);
        } else {
            entryForm.textField.setError("Text is greater than 100...");
        }

    }

}
