/*
 * Shows nine kinds of QR content as a three-column grid and opens the entry screen for the one
 * tapped. onCreateView builds the option list and loads an interstitial ad with AdEventListener
 * attached. It then hands the list to an OptionAdapter whose taps go to OptionSelectHandler. The
 * handler and the listener reach back into this fragment through its public fields: selectedOption
 * carries the tap across an ad, while interstitialAd and context decide whether an ad is shown.
 * Every open method starts its screen and then finishes the host activity.
 */
package app.qrscan.entry;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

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
import androidx.fragment.app.Fragment;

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

public class EntryTypeFragment extends Fragment {
    /**
     * The last tapped option, written by OptionSelectHandler and read by
     * AdEventListener.onAdClosed(); null until the first tap.
     */
    public EntryOption selectedOption;
    public RecyclerView recyclerView;
    public View rootView;
    /**
     * Captured in onCreateView and passed to AdStatus.canShowAd on each tap.
     */
    public Context context;
    /**
     * Null after onPause() or onDestroy(). OptionSelectHandler then skips the ad branch and opens
     * screens directly.
     */
    public InterstitialAd interstitialAd;
    /**
     * The same list object the adapter holds, so its order is the on-screen order.
     */
    public ArrayList<EntryOption> options;


    /**
     * Each open method passes the option label as the "type" extra. It finishes the activity after
     * starting the screen.
     */
    public void openClipboardEntry(EntryOption option) {
        Intent myIntent = new Intent(getActivity(), Enter_Clipboard.class);
        myIntent.putExtra("type", option.label);
        startActivity(myIntent);
        // Needs the fragment attached, because getActivity() supplies both the intent's context
        // and the activity to finish, and it returns null once detached.
        getActivity().finish();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Taps after this skip the ad until onCreateView builds a new one; onResume does not
        // reload it.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same clearing as onPause, so a destroyed fragment holds no ad reference.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    public void openContactEntry(EntryOption option) {
        Intent myIntent = new Intent(getActivity(), Enter_Contact.class);
        myIntent.putExtra("type", option.label);
        startActivity(myIntent);
        getActivity().finish();
    }

    public void openEmailEntry(EntryOption option) {
        Intent myIntent = new Intent(getActivity(), Enter_Email.class);
        myIntent.putExtra("type", option.label);
        startActivity(myIntent);
        getActivity().finish();
    }

    public void openMeCardEntry(EntryOption option) {
        Intent myIntent = new Intent(getActivity(), Enter_MeCard.class);
        myIntent.putExtra("type", option.label);
        startActivity(myIntent);
        getActivity().finish();
    }

    public void openMessageEntry(EntryOption option) {
        Intent myIntent = new Intent(getActivity(), Enter_Message.class);
        myIntent.putExtra("type", option.label);
        startActivity(myIntent);
        getActivity().finish();

    }

    public void openPhoneEntry(EntryOption option) {
        Intent myIntent = new Intent(getActivity(), Enter_Phone.class);
        myIntent.putExtra("type", option.label);
        startActivity(myIntent);
        getActivity().finish();

    }

    public void openTextEntry(EntryOption option) {
        Intent myIntent = new Intent(getActivity(), Enter_Text.class);
        myIntent.putExtra("type", option.label);
        startActivity(myIntent);
        getActivity().finish();
    }

    public void openUrlEntry(EntryOption option) {
        Intent myIntent = new Intent(getActivity(), Enter_Url.class);
        myIntent.putExtra("type", option.label);
        startActivity(myIntent);
        getActivity().finish();
    }

    public void openWifiEntry(EntryOption option) {
        Intent myIntent = new Intent(getActivity(), Enter_Wifi.class);
        myIntent.putExtra("type", option.label);
        startActivity(myIntent);
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_entry_type, viewGroup, false);
        // Read here rather than in onAttach; the ad, the drawables and the handler's ad check all
        // use it.
        context = getContext();
        options = new ArrayList<>();
        // Runs before any option is added, so it logs an empty list.
        Log.d("Arraylist", AppUtils.builder("array value").append(options).toString());
        AdRequest ad = new AdRequest.Builder().build();
        // Each call to onCreateView builds a new ad and starts loading it, replacing any earlier
        // one.
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.admob_banner_ad_id));
        // Loading is asynchronous; until it completes, isLoaded() is false and taps bypass the ad.
        this.interstitialAd.loadAd(ad);
        // Registered before the adapter exists; a shown ad ends in AdEventListener.onAdClosed().
        this.interstitialAd.setAdListener(new AdEventListener(this));
        recyclerView = rootView.findViewById(R.id.entrytype_rv);
        // Three columns, so the nine options fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setHasFixedSize(false);

        // Options are added in display order, left to right and row by row: text, url and phone
        // form the first row, contact, wifi and message the second, and email, mecard and
        // clipboard the third. Each label comes from the string resource that the dispatch
        // compares against.
        options.add(new EntryOption(
                context.getResources().getDrawable(R.drawable.ic_insert_text),
                getResources().getString(R.string.text)
        ));
        options.add(new EntryOption(
                context.getResources().getDrawable(R.drawable.ic_link_variant),
                getResources().getString(R.string.url)
        ));
        options.add(new EntryOption(
                context.getResources().getDrawable(R.drawable.ic_phone_large),
                getResources().getString(R.string.phone)
        ));
        options.add(new EntryOption(
                context.getResources().getDrawable(R.drawable.ic_account_contact),
                getResources().getString(R.string.contact)
        ));
        options.add(new EntryOption(
                context.getResources().getDrawable(R.drawable.ic_wifi),
                getResources().getString(R.string.wifi)
        ));
        options.add(new EntryOption(
                context.getResources().getDrawable(R.drawable.ic_message_text_outline),
                getResources().getString(R.string.message)
        ));
        options.add(new EntryOption(
                context.getResources().getDrawable(R.drawable.ic_email),
                getResources().getString(R.string.email)
        ));
        options.add(new EntryOption(
                context.getResources().getDrawable(R.drawable.ic_mecard),
                getResources().getString(R.string.mecard)
        ));

        options.add(new EntryOption(
                context.getResources().getDrawable(R.drawable.ic_clipboard),
                getResources().getString(R.string.clipboard)
        ));


        // Taps on any cell reach OptionSelectHandler through the adapter's listener.
        recyclerView.setAdapter(new OptionAdapter(context,
                options, new OptionSelectHandler(this)
        ));

        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d("Arraylist", "onAttach value");

    }

}
