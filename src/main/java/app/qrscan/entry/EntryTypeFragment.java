package app.qrscan.entry;

import La.e_2;
import La.j_2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.AppUtils;
import app.fonts.b_2;

import com.talbebex.qrbarcodescanner.R;
import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Clipboard;
import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Contact;
import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Email;
import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_MeCard;
import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Message;
import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Phone;
import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Text;
import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Url;
import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_Wifi;

import java.util.ArrayList;

/**
 * Grid of entry types. Each tap leads to one entry screen, sometimes after an ad.
 */
public class EntryTypeFragment extends b_2 {
    /**
     * Set on every tap before any ad shows, so the ad listener can open the chosen screen
     * afterwards.
     */
    public EntryOption selectedOption;
    public RecyclerView optionsView;
    public View rootView;
    public Context context;
    /**
     * Null after B() or y(). OptionSelectHandler then skips the ad branch and opens screens
     * directly.
     */
    public j_2 adLoader;
    public ArrayList<EntryOption> options;


    /**
     * Each open method passes the option label as the "type" extra. It calls finish() on c() after
     * starting the screen.
     */
    public void openClipboardEntry(EntryOption option) {
        Intent myIntent = new Intent(c(), Enter_Clipboard.class);
        myIntent.putExtra("type", option.label);
        a(myIntent);
        c().finish();
    }

    @Override
    public void A() {
        F = true;
    }

    @Override
    public void C() {
        F = true;
    }

    @Override
    public void B() {
        F = true;
        // With the reference gone, later taps bypass the ad branch.
        if (adLoader != null) {
            adLoader = null;
        }
    }

    @Override
    public void y() {
        F = true;
        if (adLoader != null) {
            adLoader = null;
        }
    }

    public void openContactEntry(EntryOption option) {
        Intent myIntent = new Intent(c(), Enter_Contact.class);
        myIntent.putExtra("type", option.label);
        a(myIntent);
        c().finish();
    }

    public void openEmailEntry(EntryOption option) {
        Intent myIntent = new Intent(c(), Enter_Email.class);
        myIntent.putExtra("type", option.label);
        a(myIntent);
        c().finish();
    }

    public void openMeCardEntry(EntryOption option) {
        Intent myIntent = new Intent(c(), Enter_MeCard.class);
        myIntent.putExtra("type", option.label);
        a(myIntent);
        c().finish();
    }

    public void openMessageEntry(EntryOption option) {
        Intent myIntent = new Intent(c(), Enter_Message.class);
        myIntent.putExtra("type", option.label);
        a(myIntent);
        c().finish();

    }

    public void openPhoneEntry(EntryOption option) {
        Intent myIntent = new Intent(c(), Enter_Phone.class);
        myIntent.putExtra("type", option.label);
        a(myIntent);
        c().finish();

    }

    public void openTextEntry(EntryOption option) {
        Intent myIntent = new Intent(c(), Enter_Text.class);
        myIntent.putExtra("type", option.label);
        a(myIntent);
        c().finish();
    }

    public void openUrlEntry(EntryOption option) {
        Intent myIntent = new Intent(c(), Enter_Url.class);
        myIntent.putExtra("type", option.label);
        a(myIntent);
        c().finish();
    }

    public void openWifiEntry(EntryOption option) {
        Intent myIntent = new Intent(c(), Enter_Wifi.class);
        myIntent.putExtra("type", option.label);
        a(myIntent);
        c().finish();
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_entry_type, viewGroup, false);
        context = g();
        // A new list on every view creation, so options from an earlier view are never added
        // twice.
        options = new ArrayList<>();
        // Logged before any option is added, so this always prints an empty list.
        Log.d("Arraylist", AppUtils.newBuilder("array value").append(options).toString());
        e_2 ad = new e_2.a_2().a();
        this.adLoader = new j_2(context);
        this.adLoader.a(r().getString(R.string.admob_banner_ad_id));
        this.adLoader.a.a(ad.a);
        // Registered before the adapter exists; a shown ad ends in AdEventListener.I().
        this.adLoader.a(new AdEventListener(this));
        optionsView = (RecyclerView) rootView.findViewById(R.id.entrytype_rv);
        // Three columns: the nine options below fill three rows.
        optionsView.setLayoutManager(new GridLayoutManager(context, 3));
        optionsView.setHasFixedSize(false);

        // Insertion order is grid order. Each label is also the key that OptionSelectHandler and
        // AdEventListener match on. A new option needs a branch in both, or its tap opens nothing.
        options.add(new EntryOption(
                context.getResources().getDrawable(R.drawable.ic_insert_text),
                r().getString(R.string.text)
        ));
        options.add(new EntryOption(
                context.getResources().getDrawable(R.drawable.ic_link_variant),
                r().getString(R.string.url)
        ));
        options.add(new EntryOption(
                context.getResources().getDrawable(R.drawable.ic_phone_large),
                r().getString(R.string.phone)
        ));
        options.add(new EntryOption(
                context.getResources().getDrawable(R.drawable.ic_account_contact),
                r().getString(R.string.contact)
        ));
        options.add(new EntryOption(
                context.getResources().getDrawable(R.drawable.ic_wifi),
                r().getString(R.string.wifi)
        ));
        options.add(new EntryOption(
                context.getResources().getDrawable(R.drawable.ic_message_text_outline),
                r().getString(R.string.message)
        ));
        options.add(new EntryOption(
                context.getResources().getDrawable(R.drawable.ic_email),
                r().getString(R.string.email)
        ));
        options.add(new EntryOption(
                context.getResources().getDrawable(R.drawable.ic_mecard),
                r().getString(R.string.mecard)
        ));

        options.add(new EntryOption(
                context.getResources().getDrawable(R.drawable.ic_clipboard),
                r().getString(R.string.clipboard)
        ));


        // The adapter holds this same list, not a copy.
        optionsView.setAdapter(new OptionAdapter(context,
                options, new OptionSelectHandler(this)
        ));

        return rootView;
    }


    @Override
    public void a(Context context) {
        super.a(context);
        Log.d("Arraylist", "onAttach value");

    }

}
