/*
 * Shows one decoded scan result and turns it into actions that depend on its format. onCreate
 * reads the raw text, up to three parsed fields and a format tag from the launching Intent, and
 * starts loading an interstitial ad. It may open a URI at once, then fills the title, content and
 * up to four action buttons for that format. onClick branches on the button id and the same format
 * tag; each action either shows the loaded ad and passes a listener built with this activity, or
 * calls one of the public helpers here directly. Back and up navigation both start Main2Activity
 * and finish this screen.
 */
package com.talbebex.qrbarcodescanner.activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbebex.qrbarcodescanner.R;

import helpers.ScanActions;

import androidx.appcompat.app.AppCompatActivity;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.scanner.listeners.ScanResultAdOtherSearchCallback;
import app.scanner.listeners.ScanResultAdButtonTwoShareCallback;
import app.scanner.listeners.ScanResultAdSavePhoneCallback;
import app.scanner.listeners.ScanResultAdSaveEmailCallback;
import app.scanner.listeners.ScanResultAdProductWebSearchCallback;
import app.scanner.listeners.ScanResultAdSmsSavePhoneCallback;
import app.scanner.listeners.ScanResultAdContactDialCallback;
import app.scanner.listeners.ScanResultAdButtonThreeShareCallback;
import app.scanner.listeners.ScanResultAdButtonFourShareCallback;
import app.scanner.listeners.ScanResultAdWifiShareCallback;
import app.scanner.listeners.ScanResultBackClickListener;
import app.scanner.listeners.ScanResultAdTextSearchCallback;
import app.scanner.listeners.ScanResultAdOpenUriCallback;
import app.scanner.listeners.ScanResultAdSendEmailCallback;
import app.scanner.listeners.ScanResultAdDialCallback;
import app.scanner.listeners.ScanResultAdSendSmsCallback;
import app.scanner.listeners.ScanResultAdConnectWifiCallback;
import app.scanner.listeners.ScanResultAdAddContactCallback;
import app.scanner.listeners.ScanResultAdProductSearchCallback;

/**
 * Acts as the click listener for all four action buttons, so a single onClick serves them; the
 * close button gets its own listener object instead.
 */
public class ScanResultActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView titleText,dateText,contentText;
    /**
     * Each label is paired with the action button of the same number; onClick compares labels two,
     * three and four with "Share", so the text onCreate puts on a label also decides which action
     * that button runs.
     */
    public TextView actionLabelOne, actionLabelTwo,actionLabelThree,actionLabelFour;
    public ImageView iconView;
    /**
     * Backgrounds, labels and visibility are set per format in onCreate; a button hidden there
     * with GONE never reaches onClick.
     */
    public ImageButton actionButtonOne,actionButtonTwo,actionButtonThree, actionButtonFour;
    public ImageView backButton;

    public InterstitialAd interstitialAd;

    /**
     * Read from the PRODUCT_SEARCH preferences under PRODUCTS; the default "product" is treated by
     * the PRODUCT action as a request for ".com".
     */
    public String selectedDomain;
    /**
     * scanResult is the raw decoded text, and scanFormat is the format tag every branch in
     * onCreate and onClick tests with equals, so the launching Intent must supply it. The meaning
     * of scanResult1 to scanResult3 depends on the format: type, SSID and password for WIFI;
     * address, subject and body for EMAIL_ADDRESS; number and message for SMS; name, phone and
     * email for ADDRESSBOOK.
     */
    public String scanResult, scanResult1,scanResult2,scanResult3, scanFormat;
    public LinearLayout detailLayout, footerLayout;
    /**
     * Drawable resource id for the header icon, taken from the ICON extra.
     */
    public int iconResId;
    public SharedPreferences productPreferences, defaultPreferences;
    /**
     * Set from the OPENLINK default preference, false when unset; when true, a URI result is
     * opened as soon as the screen is created.
     */
    public boolean openLinkEnabled;


    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below; the view fields are dereferenced
        // without null checks.
        setContentView(R.layout.content_scan_result);

        contentText=findViewById(R.id.contents_text_view);
        titleText=findViewById(R.id.textViewTitle);
        dateText=findViewById(R.id.textViewDate);
        iconView=findViewById(R.id.imageViewIcon);

        actionButtonOne=findViewById(R.id.button_one);
        actionButtonTwo=findViewById(R.id.button_two);
        actionButtonThree=findViewById(R.id.button_three);
        actionButtonFour=findViewById(R.id.button_four);


        // The four buttons share onClick, which tells them apart by view id.
        actionButtonOne.setOnClickListener(this);
        actionButtonTwo.setOnClickListener(this);
        actionButtonThree.setOnClickListener(this);
        actionButtonFour.setOnClickListener(this);
        detailLayout = findViewById(R.id.layout_detail);
        footerLayout = findViewById(R.id.layout_footer);
        actionLabelOne=findViewById(R.id.action_label_one);
        actionLabelTwo=findViewById(R.id.action_label_two);
        actionLabelThree=findViewById(R.id.action_label_three);
        actionLabelFour=findViewById(R.id.action_label_four);

        AdRequest adRequest = new AdRequest.Builder().build();
        // interstitialAd is set here, before onCreate returns, so it is in place before any click can
        // be delivered to onClick.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.backToResultActivity));
        // loadAd works in the background; until it completes, isLoaded is false and every click
        // runs its action directly instead of showing the ad.
        interstitialAd.loadAd(adRequest);

        backButton=findViewById(R.id.close_button);
        // The close button uses a separate listener built with this activity rather than onClick.
        backButton.setOnClickListener(new ScanResultBackClickListener(ScanResultActivity.this));

        Intent  i=getIntent();

         // The extra keys here must match the sender exactly, including SCAN_FORMATE for the
         // format tag.
         scanResult= i.getStringExtra("SCAN_RESULT");
        Log.d("scan_result1111", "result"+scanResult);

        scanResult1=i.getStringExtra("SCAN_RESULT1");
        scanResult2=i.getStringExtra("SCAN_RESULT2");
        scanResult3=i.getStringExtra("SCAN_RESULT3");
        scanFormat= i.getStringExtra("SCAN_FORMATE");


        iconResId=i.getIntExtra("ICON",1);

        Log.d("Scan formate","scan formate"+scanFormat+scanResult1+scanResult2+scanResult3);

        productPreferences = getSharedPreferences("PRODUCT_SEARCH", MODE_PRIVATE);
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // A stored domain replaces the default only for the PRODUCT action in onClick.
        selectedDomain = productPreferences.getString("PRODUCTS", "product");

        Log.d("mycall2", selectedDomain );


        // Any exception from the preference read or the auto-open is logged, and layout setup
        // continues.
        try {
            openLinkEnabled = defaultPreferences.getBoolean("OPENLINK", false);
            // Auto-open applies only to URI results and only when the preference is on; the rest
            // of onCreate still runs, so the result screen is filled in behind the opened link.
            if(scanFormat.equals("URI") && openLinkEnabled  ) {
                ScanActions.openLink(ScanResultActivity.this, scanResult, openLinkEnabled);
            }
        } catch (Exception ex) {
            Log.d("Exception", "" + ex);
        }

        iconView.setImageResource(iconResId);
        // The time shown is when this screen was created, taken from the device clock.
        updateDate();


        // Each format branch sets the title, content, icons and labels, hides what it does not use
        // and returns, so exactly one layout is applied. TEXT uses button one for web search, two
        // for copy and three for share.
        if (scanFormat.equals("TEXT")) {


            titleText.setText(getResources().getString(R.string.title_text));
            contentText.setText(scanResult);
            actionButtonOne.setBackgroundResource(R.drawable.baseline_search_black_body_24);

            actionButtonTwo.setBackgroundResource(R.drawable.baseline_content_copy_black_body_24);
            actionButtonThree.setBackgroundResource(R.drawable.custom_button);
            actionLabelOne.setText(getResources().getString(R.string.button_product_search));
            actionLabelTwo.setText(getResources().getString(R.string.copy));


            actionLabelThree.setText(getResources().getString(R.string.share));
            actionButtonFour.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
            actionLabelFour.setVisibility(View.GONE);
            return;
        }


        // URI uses button one to open the link through openUrl, two to copy and three to share;
        // button four and the footer are hidden.
        if (scanFormat.equals("URI")) {
            titleText.setText(getResources().getString(R.string.title_url));
            contentText.setText(scanResult);
            actionButtonOne.setBackgroundResource(R.drawable.baseline_search_black_body_24);

            actionButtonTwo.setBackgroundResource(R.drawable.baseline_content_copy_black_body_24);
            actionButtonThree.setBackgroundResource(R.drawable.custom_button);
            actionLabelOne.setText(getResources().getString(R.string.open_url));
            actionLabelTwo.setText(getResources().getString(R.string.copyUrl));


            actionLabelThree.setText(getResources().getString(R.string.share));
            actionButtonFour.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
            actionLabelFour.setVisibility(View.GONE);
            return;
        }

        // The content view shows the raw scanResult, while the email actions in onClick use the
        // parsed scanResult1 to scanResult3.
        if (scanFormat.equals("EMAIL_ADDRESS")) {

            titleText.setText(getResources().getString(R.string.title_email_address));
            contentText.setText(scanResult);

            actionButtonOne.setBackgroundResource(R.drawable.baseline_email_black_body_24);

            actionButtonTwo.setBackgroundResource(R.drawable.baseline_person_add_black_body_24);
            actionButtonThree.setBackgroundResource(R.drawable.custom_button);
           actionLabelOne.setText(getResources().getString(R.string.title_sendEmail));
          actionLabelTwo.setText(getResources().getString(R.string.button_search));
           actionLabelThree.setText(getResources().getString(R.string.share));
            actionButtonFour.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
            actionLabelFour.setVisibility(View.GONE);
            return;
        }
        // TEL acts on the raw scanResult for both dialling and saving, since no parsed fields are
        // used for this format.
        if (scanFormat.equals("TEL")) {
            titleText.setText(getResources().getString(R.string.mobile_no));
            contentText.setText(scanResult);
            actionButtonOne.setBackgroundResource(R.drawable.baseline_call_black_body_24);

            actionButtonTwo.setBackgroundResource(R.drawable.baseline_person_add_black_body_24);
            actionButtonThree.setBackgroundResource(R.drawable.custom_button);
            actionLabelOne.setText(getResources().getString(R.string.callNow));
            actionLabelTwo.setText(getResources().getString(R.string.button_search));
            actionLabelThree.setText(getResources().getString(R.string.share));
            actionButtonFour.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
            actionLabelFour.setVisibility(View.GONE);

            return;
        }
        // SMS shows the raw text; send uses scanResult1 and scanResult2, and save-contact uses
        // scanResult1.
        if (scanFormat.equals("SMS")) {
            titleText.setText(getResources().getString(R.string.title_sms));
            contentText.setText(scanResult);
            actionButtonOne.setBackgroundResource(R.drawable.baseline_message_black_body_24);

            actionButtonTwo.setBackgroundResource(R.drawable.baseline_person_add_black_body_24);
            actionButtonThree.setBackgroundResource(R.drawable.custom_button);
            actionLabelOne.setText(getResources().getString(R.string.title_sendSms));
            actionLabelTwo.setText(getResources().getString(R.string.button_search));
            actionLabelThree.setText(getResources().getString(R.string.share));
            actionButtonFour.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
            actionLabelFour.setVisibility(View.GONE);

            return;
        }

        // WIFI is the only format that keeps button four and the footer visible; its buttons are
        // connect, copy SSID, copy password and share.
        if (scanFormat.equals("WIFI")) {

            titleText.setText(getResources().getString(R.string.text_wifi));
            // For WIFI, scanResult2 is the SSID, scanResult3 the password and scanResult1 the
            // security type. connectWifi and the two copy buttons rely on the same order.
            contentText.setText("Network: "+scanResult2+"\nPassword: "+scanResult3+"\nType: "+scanResult1);
            actionButtonOne.setBackgroundResource(R.drawable.baseline_wifi_black_body_24);

            actionButtonTwo.setBackgroundResource(R.drawable.baseline_content_copy_black_body_24);
            actionButtonThree.setBackgroundResource(R.drawable.baseline_content_copy_black_body_24);
            actionButtonFour.setBackgroundResource(R.drawable.custom_button);
            actionLabelOne.setText(getResources().getString(R.string.connect));
            actionLabelTwo.setText(getResources().getString(R.string.copySsid));
            actionLabelThree.setText(getResources().getString(R.string.copyPass));
            actionLabelFour.setText(getResources().getString(R.string.share));
            return;


        }
        // ADDRESSBOOK maps button one to add contact and button two to dial, both reading the
        // parsed fields.
        if (scanFormat.equals("ADDRESSBOOK")) {
            titleText.setText(getResources().getString(R.string.contact_details));
            contentText.setText(scanResult);
            actionButtonOne.setBackgroundResource(R.drawable.baseline_person_add_black_body_24);

            actionButtonTwo.setBackgroundResource(R.drawable.baseline_call_black_body_24);
            actionButtonThree.setBackgroundResource(R.drawable.custom_button);
            actionLabelOne.setText(getResources().getString(R.string.button_search));
            actionLabelTwo.setText(getResources().getString(R.string.callNow));
            actionLabelThree.setText(getResources().getString(R.string.share));
            actionButtonFour.setVisibility(View.GONE);
            actionLabelFour.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);

            return;
        }
        // PRODUCT leaves only buttons one and two, shop search and web search. Label three gets
        // the share text but is then hidden, so button three is never clickable for this format,
        // and the detail area is hidden too.
        if (scanFormat.equals("PRODUCT")) {
            titleText.setText(getResources().getString(R.string.title_product));
            contentText.setText(scanResult);
            actionButtonOne.setBackgroundResource(R.drawable.baseline_shop_black_body_24);

            actionButtonTwo.setBackgroundResource(R.drawable.ic_outline_screen_share_24);
            actionButtonThree.setBackgroundResource(R.drawable.custom_button);
            actionLabelOne.setText(getResources().getString(R.string.button_add_to_shopping_list));
            actionLabelTwo.setText(getResources().getString(R.string.button_product_search));
            actionLabelThree.setText(getResources().getString(R.string.share));
            actionButtonThree.setVisibility(View.GONE);
            actionButtonFour.setVisibility(View.GONE);
            actionLabelThree.setVisibility(View.GONE);
            actionLabelFour.setVisibility(View.GONE);
            detailLayout.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);

            return;
        }

        // Every format named in this condition has already returned above, so only formats outside
        // the list continue to the fallback layout below.
        if(scanFormat.equals("TEXT") || scanFormat.equals("URI") || scanFormat.equals("TEL") || scanFormat.equals("WIFI") || scanFormat.equals("SMS") ||
                scanFormat.equals("EMAIL_ADDRESS") || scanFormat.equals("ADDRESSBOOK") ||  scanFormat.equals("PRODUCT"))
            return;

        // The fallback uses the raw format tag as the title and offers two buttons, web search and
        // share; the share label is what lets button two's "Share" check in onClick match.
        titleText.setText(scanFormat);
        contentText.setText(scanResult);
        actionButtonOne.setBackgroundResource(R.drawable.ic_outline_screen_share_24);
        actionButtonTwo.setBackgroundResource(R.drawable.custom_button);
        actionLabelOne.setText(getResources().getString(R.string.button_product_search));
        actionLabelTwo.setText(getResources().getString(R.string.share));
        actionButtonThree.setVisibility(View.GONE);
        actionButtonFour.setVisibility(View.GONE);
        actionLabelThree.setVisibility(View.GONE);
        actionLabelFour.setVisibility(View.GONE);
        detailLayout.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        // Switching on R.id values depends on those ids being compile-time constants in this
        // module.
        switch (v.getId()){

            case R.id.button_one :
                if (scanFormat.equals("TEXT")) {

                    // Every action here follows the same shape. When the interstitialAd check passes,
                    // the work is handed to a format-specific callback built with this activity,
                    // and the direct call below it does not run on that click.
                    if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new ScanResultAdTextSearchCallback(this));

                    }else{
                        searchWeb(scanResult);
                    }

                }
                if (scanFormat.equals("URI")){

                    if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new ScanResultAdOpenUriCallback(this));

                    }else{
                        openUrl(scanResult);
                    }


                }

                if (scanFormat.equals("EMAIL_ADDRESS")){


                    if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new ScanResultAdSendEmailCallback(this));

                    }else{
                        // Arguments follow sendEmail's order: scanResult1 is the address,
                        // scanResult2 the subject and scanResult3 the body.
                        sendEmail(scanResult1,scanResult2,scanResult3);
                    }
                }
                if (scanFormat.equals("TEL")){

                    if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new ScanResultAdDialCallback(this));

                    }else{
                        // TEL dials the raw scanResult as it is, with no parsing.
                        dialNumber(scanResult);
                    }
                }
                if (scanFormat.equals("SMS")){


                    if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new ScanResultAdSendSmsCallback(this));

                    }else{
                        // scanResult1 is the recipient number and scanResult2 the prefilled message,
                        // per sendSms.
                        sendSms(scanResult1,scanResult2);
                    }
                }
                if (scanFormat.equals("WIFI")){

                    if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new ScanResultAdConnectWifiCallback(this));

                    }else{
                        // Failures while connecting, including an exception from the security-type
                        // check in connectWifi, are logged under NullP, and the click does nothing
                        // else.
                        try {
                            connectWifi(scanResult2,scanResult3);
                        }catch (Exception e){
                            Log.d("NullP", "" + e.getMessage());
                        }
                    }
                }
                if (scanFormat.equals("ADDRESSBOOK")){

                    if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new ScanResultAdAddContactCallback(this));

                    }else{
                        // Arguments follow addContact's order of name, phone and email, so
                        // scanResult2 holds the phone number dialled from button two.
                        addContact(scanResult1,scanResult2,scanResult3);
                    }
                }
                if (scanFormat.equals("PRODUCT")){

                    if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new ScanResultAdProductSearchCallback(this));

                    }else{
                        // With the default "product", the search runs with ".com"; any other
                        // stored value is passed to ScanActions.searchProduct unchanged, together
                        // with the raw code.
                        if (selectedDomain.equals("product")) {
                            ScanActions.searchProduct(this, ".com", scanResult);
                        } else {
                            ScanActions.searchProduct(this, selectedDomain, scanResult);
                        }
                    }
                }
                // Covers every format not handled above, matching the fallback layout. Its button
                // one is labelled product search but runs searchWeb.
                if(!scanFormat.equals("TEXT") && !scanFormat.equals("URI") && !scanFormat.equals("TEL") && !scanFormat.equals("WIFI") && !scanFormat.equals("SMS") &&
                        !scanFormat.equals("EMAIL_ADDRESS") && !scanFormat.equals("ADDRESSBOOK") &&  !scanFormat.equals("PRODUCT")) {
                    if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new ScanResultAdOtherSearchCallback(this));

                    }else{
                        searchWeb(scanResult);
                    }
                }


                // Ends the button-one case so the button-two checks do not run for this click.
                break;

            case R.id.button_two:
                // Runs the share action only when label two reads exactly "Share"; of the layouts
                // set in onCreate, only the fallback puts the share text on label two, so share
                // runs here for unlisted formats.
                if(actionLabelTwo.getText().equals("Share")){
                    if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new ScanResultAdButtonTwoShareCallback(this));

                    }else{
                        shareText(scanResult);
                    }
                }
                if (scanFormat.equals("TEL")){

                    if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new ScanResultAdSavePhoneCallback(this));

                    }else{
                        // For TEL the new-contact screen is prefilled with the raw scanned number.
                        savePhoneContact(scanResult);
                    }

                }
                if (scanFormat.equals("EMAIL_ADDRESS")){

                    if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new ScanResultAdSaveEmailCallback(this));

                    }else{
                        // Saves the parsed address scanResult1, not the raw text shown on screen.
                        saveEmailContact(scanResult1);
                    }
                }
                // The copy actions for WIFI, TEXT and URI run directly, without the interstitialAd
                // check the other actions use.
                if (scanFormat.equals("WIFI")){
                    // For WIFI, button two copies scanResult2, the SSID.
                    copyToClipboard(ScanResultActivity.this,scanResult2);
                }
                if (scanFormat.equals("PRODUCT")){
                    if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new ScanResultAdProductWebSearchCallback(this));

                    }else {
                        // For PRODUCT, button two runs a web search on the raw code, with the ad
                        // check like the other actions.
                        searchWeb(scanResult);
                    }
                }
                if (scanFormat.equals("SMS") ){
                    if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new ScanResultAdSmsSavePhoneCallback(this));

                    }else {
                        // For SMS, the contact is saved with the parsed number scanResult1 only.
                        savePhoneContact(scanResult1);
                    }

                }
                if (scanFormat.equals("TEXT")){
                    copyToClipboard(ScanResultActivity.this,scanResult);
                }

                if (scanFormat.equals("URI")){
                    copyToClipboard(ScanResultActivity.this,scanResult);
                }
                if (scanFormat.equals("ADDRESSBOOK")){
                    if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new ScanResultAdContactDialCallback(this));

                    }else {
                        // Dials scanResult2, the same field addContact receives as the phone
                        // number.
                        dialNumber(scanResult2);
                    }
                }

                break;

            case R.id.button_three:
                // Label three carries the share text for TEXT, URI, EMAIL_ADDRESS, TEL, SMS and
                // ADDRESSBOOK; WIFI uses it for the password copy, and PRODUCT hides it.
                if(actionLabelThree.getText().equals("Share")){
                    if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new ScanResultAdButtonThreeShareCallback(this));

                    }else{
                        shareText(scanResult);
                    }
                }
                if (scanFormat.equals("WIFI")){

                    // scanResult3 is the WIFI password.
                    copyToClipboard(ScanResultActivity.this,scanResult3);
                }



                break;
            case R.id.button_four:


                // Only WIFI shows button four, labelled share, so the first branch normally
                // handles it. The else-if WIFI branch runs only when the label text does not equal
                // "Share" exactly, and it shares the same raw scanResult.
                if(actionLabelFour.getText().equals("Share")) {
                    if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new ScanResultAdButtonFourShareCallback(this));

                    }else{
                        shareText(scanResult);
                    }


                }

                else if (scanFormat.equals("WIFI")){
                    if (interstitialAd != null && interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new ScanResultAdWifiShareCallback(this));

                    }else {
                        shareText(scanResult);
                    }

                }

                break;
        }
    }


    @SuppressLint("WrongConstant")
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
    }

    @SuppressLint("WrongConstant")
    public void connectWifi(String networkSSID, String networkPass) {

        WifiConfiguration conf = new WifiConfiguration();
          // WifiConfiguration takes a text SSID and key wrapped in literal double quotes. A
          // network named Home is stored as "Home", with the quote characters included.
          conf.SSID = String.format("\"%s\"", networkSSID);
        // scanResult1 is the security type: nopass for an open network, WEP, else WPA.
        if (scanResult1.equals("nopass")) {
            // An open network gets no key, only key management NONE.
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (scanResult1.equals("WEP")) {
            // A WEP key goes into slot 0 wrapped in quotes, and key management stays NONE, as
            // WifiConfiguration expects for WEP.
            conf.wepKeys[0] = String.format("\"%s\"", networkPass);
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            // Any other type, including an unrecognised one, is treated as a WPA pre-shared key.
            conf.preSharedKey = String.format("\"%s\"", networkPass);
        }
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        int netId = wifiManager.addNetwork(conf);
        if (netId == -1) {
            Toast.makeText(ScanResultActivity.this,"WIFI Connection failed",Toast.LENGTH_LONG).show();
            return;
        }
        wifiManager.disconnect();
        // Passing true asks the system to disable other configured networks, so the reconnect that
        // follows goes to this one.
        wifiManager.enableNetwork(netId, true);
        wifiManager.reconnect();
        Toast.makeText(ScanResultActivity.this,"Request to WIFI Connection",Toast.LENGTH_LONG).show();

    }
    /**
     * Opens the system new-contact screen prefilled with name, phone and email; the user must
     * still confirm the save there.
     */
    public void addContact(String name, String phone, String email) {

        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);

        intent.putExtra(ContactsContract.Intents.Insert.NAME, name)
                .putExtra(ContactsContract.Intents.Insert.PHONE, phone)
                .putExtra(ContactsContract.Intents.Insert.EMAIL, email);
        startActivityForResult(intent, 1);
    }

    /**
     * Same insert screen as addContact, prefilled with only a phone number.
     */
    public void savePhoneContact(String phone) {

        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);

        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        startActivityForResult(intent, 1);
    }

    /**
     * Builds an smsto: URI, so phone 5551234 becomes smsto:5551234; the sms_body extra prefills
     * the message in the messaging app.
     */
    public void sendSms(String phone, String msg) {
        Uri uri = Uri.parse("smsto:" + phone);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", msg);
        startActivity(it);
    }

    /**
     * The bare mailto: data with ACTION_SENDTO limits matches to email apps; the recipient goes in
     * EXTRA_EMAIL as a one-element array, and a chooser lets the user pick the app.
     */
    public void sendEmail(String email, String emailSubject, String emailBody) {
        Intent it = new Intent(Intent.ACTION_SENDTO);
        it.setData(Uri.parse("mailto:"));
        it.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        it.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        it.putExtra(Intent.EXTRA_TEXT, emailBody);
        startActivity(Intent.createChooser(it, "Email via..."));
    }

    /**
     * Same insert screen as addContact, prefilled with only an email address.
     */
    public void saveEmailContact(String email) {

        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);

        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
        startActivityForResult(intent, 1);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed.
     */
    public void dialNumber(String number) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public void openUrl(String url) {

        try {
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = "http://" + url;

                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(url));
                startActivity(browserIntent);

        } catch (Exception e) {
            Log.d("Exception", "message" + e);
        }

    }

    /**
     * Sends the text as text/plain through a chooser, so the user picks the target app each time.
     */
    public void shareText(String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * URLEncoder uses form encoding, so red shoes becomes red+shoes in the query. resolveActivity
     * skips the launch when no app can open the URL, so the click then does nothing. Encoding
     * errors are caught and logged.
     */
    public void searchWeb(String text) {

        try {
            String searchString = URLEncoder.encode(text, "UTF-8");

            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.google.com/#q=" + searchString));
            if (browserIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(browserIntent);

            }
        } catch (Exception e) {
            Log.d("Exception", "message" + e);
        }

    }

    /**
     * Replaces default back handling: it starts Main2Activity explicitly, then finishes this
     * screen so it is not left on the back stack.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(ScanResultActivity.this, Main2Activity.class));
        finish();

    }

    /**
     * Same navigation as onBackPressed; returning true reports that up navigation was handled.
     */
    @Override
    public boolean onSupportNavigateUp() {

        startActivity(new Intent(ScanResultActivity.this, Main2Activity.class));
        finish();
        return true;

    }

    public void updateDate() {
        // The pattern gives day, abbreviated month, four-digit year and a 12-hour time with
        // seconds and an AM/PM marker, using the device's default locale and time zone.
        String formatDate = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a").format(new Date());
        dateText.setText(formatDate);
    }
}
