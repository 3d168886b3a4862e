/*
 * Shows a three-column grid of nine barcode formats and loads a full-screen interstitial ad whose
 * listener, FormatAdListener, drives navigation once the ad is closed. OptionAdapter renders the
 * formats list and receives an OptionClickListener built on this fragment. FormatAdListener later
 * reads selectedFormat from here, writes Enter_BarCode's static limits and calls openBarcodeEntry.
 * The interstitialAd reference is set to null when the fragment pauses and again when it is
 * destroyed.
 */
package app.barcodetype;

import app.qrscan.entry.EntryOption;
import app.qrscan.entry.OptionAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import androidx.fragment.app.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbebex.qrbarcodescanner.EnterData_Fragment.Enter_BarCode;
import com.talbebex.qrbarcodescanner.R;

import java.util.ArrayList;

public class BarcodeTypeFragment extends Fragment {

    public InterstitialAd interstitialAd;
    public View rootView;
  public RecyclerView recyclerView;
  public Context context;
    public ArrayList<EntryOption> formats;
    /**
     * The option whose label FormatAdListener.onAdClosed matches against. This class never assigns
     * it, so it holds whatever an outside caller last stored, or null.
     */
    public EntryOption selectedFormat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_barcodetype, container, false);
        context = getContext();
        formats = new ArrayList<>();

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(adRequest);
        // The listener gets this fragment so that, when the ad closes, it can read selectedFormat
        // and call openBarcodeEntry.
        interstitialAd.setAdListener(new FormatAdListener(this));

        recyclerView = rootView.findViewById(R.id.format_recyclerView);

        // Three columns, so the nine options added below fill three full rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setHasFixedSize(false);

        // Each label must equal a branch string in FormatAdListener.onAdClosed, because that
        // string alone picks the length limits and BarcodeFormat there. All nine options share one
        // icon.
        formats.add(new EntryOption(context.getResources().getDrawable(R.drawable.ic_barcode), "AZTEC"));
        formats.add(new EntryOption(context.getResources().getDrawable(R.drawable.ic_barcode), "CODABAR"));
        formats.add(new EntryOption(context.getResources().getDrawable(R.drawable.ic_barcode), "CODE_39"));
        formats.add(new EntryOption(context.getResources().getDrawable(R.drawable.ic_barcode), "CODE_128"));
        formats.add(new EntryOption(context.getResources().getDrawable(R.drawable.ic_barcode), "DATA_MATRIX"));
        formats.add(new EntryOption(context.getResources().getDrawable(R.drawable.ic_barcode), "EAN_8"));
        formats.add(new EntryOption(context.getResources().getDrawable(R.drawable.ic_barcode), "EAN_13"));
        formats.add(new EntryOption(context.getResources().getDrawable(R.drawable.ic_barcode), "ITF"));
        formats.add(new EntryOption(context.getResources().getDrawable(R.drawable.ic_barcode), "PDF_417"));

        OptionAdapter adapter = new OptionAdapter(context, formats, new OptionClickListener(this));
        recyclerView.setAdapter(adapter);


        return rootView;
    }

    /**
     * Sends the label as the "format" extra and then finishes the hosting activity, so back from
     * the entry screen does not return here. The Enter_BarCode statics are expected to be set
     * before this call.
     */
    public void openBarcodeEntry(String type) {
        Intent intent = new Intent(getActivity(), Enter_BarCode.class);
        intent.putExtra("format", type);
        startActivity(intent);
        getActivity().finish();
    }


    @Override
    public void onDestroy() {
        // Drops the interstitial reference; onPause below does the same.
        super.onDestroy();

        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }
}
