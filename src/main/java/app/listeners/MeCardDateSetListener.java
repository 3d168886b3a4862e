/*
 * Receives the date chosen in the MeCard form's picker and writes it into the birthday field as a
 * medium-length UK-style date.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_MeCard;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MeCardDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final Enter_MeCard entryForm;

    public MeCardDateSetListener(Enter_MeCard entryForm) {
        this.entryForm = entryForm;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Zeroing first clears the milliseconds, which set() leaves untouched, so the date is
        // exactly midnight local time.
        calendar.setTimeInMillis(0);
        // The picker's month is zero-based, so 4 means May.
        calendar.set(year, month, dayOfMonth, 0, 0, 0);
        Date chosenDate = calendar.getTime();
        entryForm.birthdayField.setText(DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.UK).format(chosenDate));
    }
}
