/*
 * Shows one saved scan from the history screen and offers actions on it. onCreate reads the scan
 * text, three extra parts, date, format and icon from the launching Intent, and starts loading an
 * interstitial ad. It may open a URI at once when the OPENLINK preference is on, then picks title,
 * content, icons and labels for up to four action buttons by the format string. onClick uses the
 * button id and the same format string to choose one of the intent helper methods below; when the
 * ad is loaded it is shown first and a callback object receives this activity instead. Back and up
 * both go to Main2Activity with TabNumber "2".
 */
package com.talbebex.qrbarcodescanner.activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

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

import helpers.ScanActions;

import com.talbebex.qrbarcodescanner.R;

import androidx.appcompat.app.AppCompatActivity;

import java.net.URLEncoder;

import util.AppUtils;

import app.scanner.listeners.HistoryAdButtonThreeShareCallback;
import app.scanner.listeners.HistoryAdButtonFourShareCallback;
import app.scanner.listeners.HistoryAdShareCallback;
import app.scanner.listeners.ScanHistoryBackClickListener;
import app.scanner.listeners.HistoryAdWebSearchCallback;
import app.scanner.listeners.HistoryAdOpenUrlCallback;
import app.scanner.listeners.HistoryAdSendEmailCallback;
import app.scanner.listeners.HistoryAdDialCallback;
import app.scanner.listeners.HistoryAdSendSmsCallback;
import app.scanner.listeners.HistoryAdConnectWifiCallback;
import app.scanner.listeners.HistoryAdAddContactCallback;
import app.scanner.listeners.HistoryAdProductSearchCallback;
import app.scanner.listeners.HistoryAdSavePhoneCallback;
import app.scanner.listeners.HistoryAdSaveEmailCallback;
import app.scanner.listeners.HistoryAdSmsSavePhoneCallback;
import app.scanner.listeners.HistoryAdContactDialCallback;

public class ScanHistoryResultActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Four buttons whose meaning changes with scanFormat: onCreate gives them icons and
     * visibility, and onClick picks the action from the button id plus scanFormat.
     */
    public ImageButton actionButtonOne;
    public ImageButton actionButtonTwo;
    public ImageButton actionButtonThree;
    public ImageButton actionButtonFour;
    /**
     * Extra area hidden for PRODUCT and for unknown formats; the footer row is shown only for
     * WIFI.
     */
    public LinearLayout detailLayout;
    public LinearLayout footerLayout;
    public TextView contentText;
    public TextView titleText;
    /**
     * Captions under the buttons. Their text is read back in onClick, where a caption equal to
     * "Share" makes that button share scanResult.
     */
    public TextView actionLabelOne;
    public TextView actionLabelTwo;
    public TextView actionLabelThree;
    public TextView actionLabelFour;
    public TextView dateText;
    public ImageView iconView;

    /**
     * Text shown in contentText for every format except WIFI, and the value most actions use
     * directly.
     */
    public String scanResult;
    /**
     * Parts whose meaning depends on scanFormat: for WIFI they are type, network name and
     * password; for SMS number and body; for EMAIL_ADDRESS recipient, subject and body; for
     * ADDRESSBOOK name, phone and email.
     */
    public String scanResult1;
    public String scanResult2;
    public String scanResult3;
    public String dateTimeString;
    /**
     * Compared with fixed strings in both onCreate and onClick. A value matching none of the eight
     * known formats gets the generic search-and-share layout.
     */
    public String scanFormat;
    /**
     * Site used for product searches, read from PRODUCT_SEARCH; the default "product" means none
     * was saved.
     */
    public String selectedDomain;
    /**
     * Drawable id shown in iconView; it falls back to 1 when the ICON extra is missing.
     */
    public int iconResId;
    public SharedPreferences productPreferences;
    /**
     * Created and loaded in onCreate. Each click that shows it also sets a new listener, replacing
     * the previous one.
     */
    public InterstitialAd interstitialAd;
    public ImageView backButton;
    /**
     * Mirrors the OPENLINK default preference; when true a URI scan is opened as soon as the
     * screen is created.
     */
    public boolean openLinkEnabled;


    public SharedPreferences defaultPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.content_scan_history_result);

        contentText = findViewById(R.id.text_message_value);
        titleText = findViewById(R.id.text_message_title);
        dateText = findViewById(R.id.scandate);
        iconView = findViewById(R.id.image_message_title);


        // These four ids are also the case labels in onClick, so changing an id here needs the
        // same change there.
        actionButtonOne = findViewById(R.id.buttonAction);
        actionButtonTwo = findViewById(R.id.texthistory_share);
        actionButtonThree = findViewById(R.id.buttonCopyClipboard);
        actionButtonFour = findViewById(R.id.buttonExtraClipboard);


        // All four buttons share this activity's onClick, which tells them apart by view id.
        actionButtonOne.setOnClickListener(this);
        actionButtonTwo.setOnClickListener(this);
        actionButtonThree.setOnClickListener(this);
        actionButtonFour.setOnClickListener(this);


        detailLayout = findViewById(R.id.extralayout);
        footerLayout = findViewById(R.id.buttonLayout);
        actionLabelOne = findViewById(R.id.textCopyClipboard);
        actionLabelTwo = findViewById(R.id.textHistory);
        actionLabelThree = findViewById(R.id.textExtraClipboard);
        actionLabelFour = findViewById(R.id.textExtra);
        backButton = findViewById(R.id.homeButton);


        // Loading is asynchronous, so until it completes isLoaded() is false and clicks run their
        // action directly.
        AdRequest adRequest = new AdRequest.Builder().build();


        interstitialAd = new InterstitialAd(ScanHistoryResultActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.history_ad));
        interstitialAd.loadAd(adRequest);
        // The home image uses its own listener object rather than onClick, and receives this
        // activity.
        backButton.setOnClickListener(new ScanHistoryBackClickListener(ScanHistoryResultActivity.this));



        // Every value below comes from extras set by the caller; a missing String extra leaves the
        // field null.
        Intent in = getIntent();

        scanResult = in.getStringExtra("SCAN_RESULT"); // This is a data which is display in text Message Value
        Log.d("scan_result1111", "result" + scanResult);
        scanResult1 = in.getStringExtra("SCAN_RESULT1");
        scanResult2 = in.getStringExtra("SCAN_RESULT2");
        scanResult3 = in.getStringExtra("SCAN_RESULT3");
        dateTimeString = in.getStringExtra("DATE");
        scanFormat = in.getStringExtra("SCAN_FORMATE");
        // A missing ICON extra yields 1, which is then passed to setImageResource as a resource
        // id.
        iconResId = in.getIntExtra("ICON", 1);


        Log.d("Scan formate", "scan formate" + scanFormat + scanResult1 + scanResult2 + scanResult3);

        // Two stores are read: PRODUCT_SEARCH for the product site and the app's default
        // preferences for OPENLINK.
        productPreferences = getSharedPreferences("PRODUCT_SEARCH", MODE_PRIVATE);
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        selectedDomain = productPreferences.getString("PRODUCTS", "product");

        // Any exception from the preference read or from openLink is logged so the rest of the
        // screen is still set up.
        try {
            openLinkEnabled = defaultPreferences.getBoolean("OPENLINK", false);
            // Only URI scans are opened here, and only with the preference on; the layout is still
            // built afterwards.
            if (scanFormat.equals("URI") && openLinkEnabled) {
                ScanActions.openLink(ScanHistoryResultActivity.this, scanResult, openLinkEnabled);
            }
        } catch (Exception e) {
            Log.d("Exception", "" + e);
        }


        iconView.setImageResource(iconResId);
        dateText.setText(dateTimeString);


        // scanFormat must be non-null here, because this chain is outside the try above. Each branch
        // sets the icons and labels that onClick depends on, including the label text compared
        // against "Share".
        if (scanFormat.equals("TEXT")) {
            // TEXT: button one searches the web, button two copies and button three shares; button
            // four and the footer are hidden.
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.title_view_text,titleText);
            contentText.setText(scanResult);
            actionButtonOne.setBackgroundResource(R.drawable.tag_text);
            actionButtonTwo.setBackgroundResource(R.drawable.copy10);
            actionButtonThree.setBackgroundResource(R.drawable.share);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.ALIAS_ACTION_SEARCH, actionLabelOne);
            actionLabelTwo.setText(getResources().getString(R.string.ALIAS_ACTION_COPY));
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.share, actionLabelThree);
            actionButtonFour.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
            actionLabelFour.setVisibility(View.GONE);

        } else if (scanFormat.equals("URI")) {

            // URI: same button layout as TEXT, but button one opens the link through openUrl.
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.title_view_url,titleText);
            contentText.setText(scanResult);
            actionButtonOne.setBackgroundResource(R.drawable.siteicon);
            actionButtonTwo.setBackgroundResource(R.drawable.copy10);
            actionButtonThree.setBackgroundResource(R.drawable.share);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.ALIAS_ACTION_OPEN, actionLabelOne);
            actionLabelTwo.setText(getResources().getString(R.string.ALIAS_ACTION_COPY));
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.share, actionLabelThree);
            actionButtonFour.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
            actionLabelFour.setVisibility(View.GONE);


        } else if (scanFormat.equals("EMAIL_ADDRESS")) {
            // EMAIL_ADDRESS shows scanResult, while the send and save actions in onClick use
            // scanResult1 to scanResult3.
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.title_view_email,titleText);
            contentText.setText(scanResult);
            actionButtonOne.setBackgroundResource(R.drawable.ic_mail);
            actionButtonTwo.setBackgroundResource(R.drawable.ic_add_content);
            actionButtonThree.setBackgroundResource(R.drawable.share);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.ALIAS_ACTION_SEND_EMAIL, actionLabelOne);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.contact, actionLabelTwo);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.share, actionLabelThree);
            actionButtonFour.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
            actionLabelFour.setVisibility(View.GONE);


        } else if (scanFormat.equals("TEL")) {

            // TEL: button one dials, button two saves the number as a contact, button three
            // shares.
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.title_view_tel,titleText);
            contentText.setText(scanResult);
            actionButtonOne.setBackgroundResource(R.drawable.ic_phone_32);
            actionButtonTwo.setBackgroundResource(R.drawable.ic_add_content);
            actionButtonThree.setBackgroundResource(R.drawable.share);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.ALIAS_DIAL,actionLabelOne);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.contact,actionLabelTwo);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.share,actionLabelThree);
            actionButtonFour.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
            actionLabelFour.setVisibility(View.GONE);


        } else if (scanFormat.equals("SMS")) {

            // SMS: button one opens a message to scanResult1, button two saves that number, button
            // three shares.
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.title_view_sms,titleText);
            contentText.setText(scanResult);
            actionButtonOne.setBackgroundResource(R.drawable.ic_send_30);
            actionButtonTwo.setBackgroundResource(R.drawable.ic_add_content);
            actionButtonThree.setBackgroundResource(R.drawable.share);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.ALIAS_ACTION_SEND_SMS, actionLabelOne);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.contact, actionLabelTwo);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.share, actionLabelThree);
            actionButtonFour.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
            actionLabelFour.setVisibility(View.GONE);

        } else if (scanFormat.equals("WIFI")) {

            // WIFI is the only branch that leaves all four buttons and the footer visible.
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.title_view_wifi,titleText);
            // Built from the parts, not scanResult; for example parts "WPA", "Home" and "pw1" show
            // as Network: Home, Password: pw1, Type: WPA on three lines.
            contentText.setText("Network: " + scanResult2 + "\nPassword: " + scanResult3 + "\nType: " + scanResult1);
            actionButtonOne.setBackgroundResource(R.drawable.ic_wifi_36);
            actionButtonTwo.setBackgroundResource(R.drawable.copy10);
            actionButtonThree.setBackgroundResource(R.drawable.copy10);
            actionButtonFour.setBackgroundResource(R.drawable.share);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.title_goto_wifi_settings, actionLabelOne);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.copy_network, actionLabelTwo);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.copy_password, actionLabelThree);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.share_text, actionLabelFour);

        } else if (scanFormat.equals("ADDRESSBOOK")) {
            // ADDRESSBOOK: button one adds the whole contact, button two dials the phone part.
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.title_view_contact,titleText);
            contentText.setText(scanResult);
            actionButtonOne.setBackgroundResource(R.drawable.ic_add_content);
            actionButtonTwo.setBackgroundResource(R.drawable.ic_phone_32);
            actionButtonThree.setBackgroundResource(R.drawable.share);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.contact, actionLabelOne);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.ALIAS_DIAL,actionLabelTwo);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.share,actionLabelThree);
            actionButtonFour.setVisibility(View.GONE);
            actionLabelFour.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);

        } else if (scanFormat.equals("PRODUCT")) {
            // PRODUCT: button one searches the saved site for the code, button two runs a plain
            // web search.
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.title_view_product,titleText);
            contentText.setText(scanResult);
            actionButtonOne.setBackgroundResource(R.drawable.search_new);
            actionButtonTwo.setBackgroundResource(R.drawable.tag_text);
            actionButtonThree.setBackgroundResource(R.drawable.copy10);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.search_product, actionLabelOne);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.ALIAS_ACTION_SEARCH, actionLabelTwo);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.ALIAS_ACTION_COPY, actionLabelThree);
            actionButtonThree.setVisibility(View.GONE);
            actionButtonFour.setVisibility(View.GONE);
            actionLabelThree.setVisibility(View.GONE);
            actionLabelFour.setVisibility(View.GONE);
            // PRODUCT hides buttons three and four. Only button one (product search) and button two
            // (web search) remain.
            detailLayout.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);


        } else {
            // Unknown formats show the raw format string as the title. Button one falls
            // through to the generic web search in onClick.
            titleText.setText(scanFormat);
            // Button one searches and button two shares; the "Share" caption set just below is
            // what lets button two share in onClick.
            contentText.setText(scanResult);
            actionButtonOne.setBackgroundResource(R.drawable.tag_text);
            actionButtonTwo.setBackgroundResource(R.drawable.share);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.ALIAS_ACTION_SEARCH, actionLabelOne);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.share, actionLabelTwo);
            actionButtonThree.setVisibility(View.GONE);
            actionButtonFour.setVisibility(View.GONE);
            actionLabelThree.setVisibility(View.GONE);
            actionLabelFour.setVisibility(View.GONE);
            detailLayout.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);

        }


    }


    /**
     * Static, so it needs a Context passed in. It puts the text on the system clipboard as plain
     * text, replacing the current clip, and confirms with a long toast.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData
                .newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
    }

    /**
     * Adds a network built from the WIFI parts and asks the system to switch to it. It is called
     * with scanResult2 as name and scanResult3 as password, while the security type is read from
     * the field scanResult1.
     */
    public void connectWifi(String networkSSID, String password) {

        WifiConfiguration conf = new WifiConfiguration();
        // WifiConfiguration expects the SSID and key inside double quotes, so a network named
        // Home becomes "\"Home\"" here. The key follows the type in scanResult1: none for an
        // open network, a WEP key for WEP, else the WPA pre-shared key.
        conf.SSID = String.format("\"%s\"", networkSSID);
        // A missing type (null) does not match either literal, so it falls to the WPA pre-shared
        // key branch.
        if ("nopass".equals(scanResult1)) {
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if ("WEP".equals(scanResult1)) {
            conf.wepKeys[0] = String.format("\"%s\"", password);
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            conf.preSharedKey = String.format("\"%s\"", password);
        }

        WifiManager wifiManager = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched on before addNetwork, so the new entry can be enabled right away.
        wifiManager.setWifiEnabled(true);
        // addNetwork returns -1 when the entry is rejected. Then the saved networks are left
        // alone and the failure is shown.
        int netId = wifiManager.addNetwork(conf);
        if (netId == -1) {
            Toast.makeText(this, "WIFI Connection failed", Toast.LENGTH_LONG).show();
            return;
        }
        // Disconnect, enable with attemptConnect true, then reconnect, so the device moves to the
        // new network rather than staying on the current one.
        wifiManager.disconnect();
        wifiManager.enableNetwork(netId, true);
        wifiManager.reconnect();
        Toast.makeText(this, "Request to WIFI Connection", Toast.LENGTH_LONG).show();

    }

    /**
     * Opens the system insert-contact screen prefilled with name, phone and email; the user still
     * confirms the save there.
     */
    public void addContact(String name, String phone, String email) {
        Intent intent = new Intent(Intent.ACTION_INSERT);

        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name)
                .putExtra(ContactsContract.Intents.Insert.PHONE, phone)
                .putExtra(ContactsContract.Intents.Insert.EMAIL, email);
        // Started for a result with request code 1, like the other contact inserts in this class.
        startActivityForResult(intent, 1);

    }

    /**
     * Same insert-contact screen as addContact, prefilled with only the phone number.
     */
    public void savePhoneContact(String phone) {
        Intent intent = new Intent(Intent.ACTION_INSERT);

        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        startActivityForResult(intent, 1);

    }

    /**
     * Opens a messaging app on a conversation with phoneNo; sms_body prefills the text, which the
     * user still has to send.
     */
    public void sendSms(String phoneNo, String sms) {

        // The smsto: scheme limits the intent to apps that can send SMS to that number.
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNo));
        smsIntent.putExtra("sms_body", sms);
        startActivity(smsIntent);
    }

    /**
     * Prefills recipient, subject and body; the chooser lets the user pick the mail app each time.
     */
    public void sendEmail(String emailReceiver, String subject, String text) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailReceiver});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(emailIntent, "Email via..."));
    }

    /**
     * Insert-contact screen prefilled with only the email address.
     */
    public void saveEmailContact(final String eMailId) {
        final Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, eMailId);
        startActivityForResult(intent, 1);
    }

    /**
     * ACTION_DIAL only fills the dialer with tel:phoneNumber; the call is placed when the user
     * presses call.
     */
    public void dialNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * A null url or a missing browser throws inside the try and is only logged, so the click does
     * nothing visible.
     */
    public void openUrl(String url) {
        try {
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = "http://" + url;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);

        } catch (Exception e) {
            Log.d("Exception", "message" + e);

        }

    }

    /**
     * Sends the text through a chooser, so any app that accepts text/plain can receive it.
     */
    public void shareText(String text) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(i, "Share via"));
    }

    /**
     * Encodes the text and opens it as a query in a web search page in the browser.
     */
    public void searchWeb(String searchText) {
        try {
            // UTF-8 form encoding turns "a b&c" into "a+b%26c" so the query cannot break the URL.
            String search = URLEncoder.encode(searchText, "UTF-8");
            Uri uri = Uri.parse("http://www.google.com/#q=" + search);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            Log.d("Exception", "message" + e);
        }

    }
    /**
     * onBackPressed and onSupportNavigateUp() must stay identical. Both open Main2Activity with TabNumber "2"
     * instead of just finishing this screen.
     */
    @Override
    public void onBackPressed(){
        // An empty bundle and the TabNumber "2" pair go to AppUtils.createIntent, and the
        // resulting intent is handed to startActivityWith.
        Bundle bundle = new Bundle();
        Intent intent = AppUtils.createIntent(ScanHistoryResultActivity.this, Main2Activity.class, bundle,
                "TabNumber", "2");
        AppUtils.startActivityWith(intent, bundle, ScanHistoryResultActivity.this, intent);
    }
    @Override
    public boolean onSupportNavigateUp(){
        Bundle bundle = new Bundle();
        Intent intent = AppUtils.createIntent(ScanHistoryResultActivity.this, Main2Activity.class, bundle,
                "TabNumber", "2");
        AppUtils.startActivityWith(intent, bundle, ScanHistoryResultActivity.this, intent);
        // Returning true tells the support action bar the up navigation was handled.
        return true;
    }
    @Override
    public void onClick(View v) {

        // Inside each case the format checks are separate if statements, not else-if; the formats
        // exclude each other, so only one block per case runs.
        switch (v.getId()) {
            case R.id.buttonAction:
                // TEXT: button one runs a web search for the shown text.
                if (scanFormat.equals("TEXT")) {
                    // Every action here follows one pattern. When interstitialAd is non-null and
                    // interstitialAd.isLoaded() returns true, interstitialAd.show() is called and a callback holding
                    // this activity is handed over instead of acting here. Otherwise the action
                    // runs directly.
                    if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new HistoryAdWebSearchCallback(ScanHistoryResultActivity.this));
                    } else {
                        searchWeb(scanResult);
                    }

                }
                if (scanFormat.equals("URI")) {
                    if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new HistoryAdOpenUrlCallback(ScanHistoryResultActivity.this));
                    } else {
                        openUrl(scanResult);
                    }

                }
                if (scanFormat.equals("EMAIL_ADDRESS")) {
                    if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new HistoryAdSendEmailCallback(ScanHistoryResultActivity.this));
                    } else {
                        // For EMAIL_ADDRESS the recipient, subject and body come from SCAN_RESULT1
                        // to SCAN_RESULT3, not from the displayed scanResult.
                        sendEmail(scanResult1, scanResult2, scanResult3);
                    }

                }
                // TEL: button one fills the dialer with the shown number.
                if (scanFormat.equals("TEL")) {
                    if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new HistoryAdDialCallback(ScanHistoryResultActivity.this));
                    } else {
                        dialNumber(scanResult);
                    }

                }
                if(scanFormat.equals("SMS"))
                {
                    if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new HistoryAdSendSmsCallback(ScanHistoryResultActivity.this));
                    } else {
                        // For SMS, scanResult1 is the number and scanResult2 the message body.
                        sendSms(scanResult1, scanResult2);
                    }

                }
                // WIFI: any exception from connectWifi is caught and logged, so a failed connect
                // only shows up in the log.
                if (scanFormat.equals("WIFI")) {
                    if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new HistoryAdConnectWifiCallback(ScanHistoryResultActivity.this));
                    } else {
                        try {
                            connectWifi(scanResult2, scanResult3);
                        } catch (Exception e) {
                            Log.d("NullP", "" + e.getMessage());
                        }
                    }

                }
                if (scanFormat.equals("ADDRESSBOOK")) {
                    if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new HistoryAdAddContactCallback(ScanHistoryResultActivity.this));
                    } else {
                        // For ADDRESSBOOK, scanResult1 to scanResult3 are name, phone and email,
                        // in addContact's parameter order. Button two dials scanResult2.
                        addContact(scanResult1, scanResult2, scanResult3);
                    }

                }
                // PRODUCT: the scanned code is searched on the site saved in PRODUCT_SEARCH.
                if(scanFormat.equals("PRODUCT"))
                {
                    if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new HistoryAdProductSearchCallback(ScanHistoryResultActivity.this));
                    } else {
                        // If selectedDomain still holds the default "product", ".com" is searched
                        // instead of a saved site.
                        if (selectedDomain.equals("product"))
                            ScanActions.searchProduct(ScanHistoryResultActivity.this, ".com", scanResult);
                        else
                            ScanActions.searchProduct(ScanHistoryResultActivity.this, selectedDomain, scanResult);

                    }
                }

                // This list must name the same formats as the onCreate chain; a format missing
                // here would run two actions on one click.
                if (!scanFormat.equals("TEXT") && !scanFormat.equals("URI") && !scanFormat.equals("TEL")
                        && !scanFormat.equals("WIFI") && !scanFormat.equals("SMS") && !scanFormat.equals("EMAIL_ADDRESS")
                        && !scanFormat.equals("ADDRESSBOOK") && !scanFormat.equals("PRODUCT")) {
                    if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new HistoryAdWebSearchCallback(ScanHistoryResultActivity.this));
                    } else {
                        searchWeb(scanResult);
                    }
                }

                break;
            case R.id.texthistory_share:
                // The share action runs only when the label text equals the literal "Share", so
                // this literal must match what R.string.share produces. Only formats without a block
                // below set actionLabelTwo from R.string.share, so one click runs either this share or a
                // format's own block, never both.
                if (actionLabelTwo.getText().equals("Share")) {
                    if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new HistoryAdShareCallback(ScanHistoryResultActivity.this));
                    } else {
                        shareText(scanResult);
                    }
                }
                // TEL: button two saves the number as a contact instead of sharing.
                if (scanFormat.equals("TEL")) {
                    if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new HistoryAdSavePhoneCallback(ScanHistoryResultActivity.this));
                    } else {
                        savePhoneContact(scanResult);
                    }

                }

                // EMAIL_ADDRESS: button two saves the recipient part, scanResult1, as a contact
                // email.
                if (scanFormat.equals("EMAIL_ADDRESS")) {
                    if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new HistoryAdSaveEmailCallback(ScanHistoryResultActivity.this));
                    } else {
                        saveEmailContact(scanResult1);
                    }

                }
                if(scanFormat.equals("WIFI"))
                {
                    // The WIFI copy actions have no interstitialAd check. This copies the network name,
                    // button three copies the password, and only button four shares the
                    // text.
                    copyToClipboard(ScanHistoryResultActivity.this, scanResult2);
                }
                // PRODUCT: button two runs a plain web search for the code, as TEXT does with
                // button one.
                if(scanFormat.equals("PRODUCT"))
                {   if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new HistoryAdWebSearchCallback(ScanHistoryResultActivity.this));
                    } else {
                        searchWeb(scanResult);
                    }
                }

                if (scanFormat.equals("SMS")) {
                    if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new HistoryAdSmsSavePhoneCallback(ScanHistoryResultActivity.this));
                    } else {
                        // For SMS, button two offers to save the sender number,
                        // scanResult1, as a contact.
                        savePhoneContact(scanResult1);
                    }
                }

                // TEXT and URI copy without the interstitial check, so the copy always happens on
                // this click.
                if (scanFormat.equals("TEXT")) {
                    copyToClipboard(ScanHistoryResultActivity.this, scanResult);
                }

                if (scanFormat.equals("URI")) {
                    copyToClipboard(ScanHistoryResultActivity.this, scanResult);
                }
                // ADDRESSBOOK: button two fills the dialer with the phone part, not with the
                // displayed text.
                if (scanFormat.equals("ADDRESSBOOK")) {
                    if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new HistoryAdContactDialCallback(ScanHistoryResultActivity.this));
                    } else {
                        dialNumber(scanResult2);
                    }

                }
                break;
            case R.id.buttonCopyClipboard:
                // This is the same literal comparison as for actionLabelTwo. For WIFI the block below
                // copies the password.
                if (actionLabelThree.getText().equals("Share")) {
                    if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new HistoryAdButtonThreeShareCallback(ScanHistoryResultActivity.this));
                    } else {
                        shareText(scanResult);
                    }
                }
                // WIFI: button three copies the password part directly, with no ad check.
                if (scanFormat.equals("WIFI")) {
                    copyToClipboard(ScanHistoryResultActivity.this, scanResult3);
                }

                break;
            case R.id.buttonExtraClipboard:
                // Button four is visible only for WIFI; there the block below shares scanResult,
                // not the three-line text on screen.
                if (actionLabelFour.getText().equals("Share")) {
                    if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new HistoryAdButtonFourShareCallback(ScanHistoryResultActivity.this));
                    } else {
                        shareText(scanResult);
                    }
                }

                // WIFI reuses the same share callback class as button two, with this activity
                // passed in.
                if (scanFormat.equals("WIFI")) {
                    if ((interstitialAd != null) && (interstitialAd.isLoaded())) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new HistoryAdShareCallback(ScanHistoryResultActivity.this));
                    } else {
                        shareText(scanResult);
                    }
                }
                break;
        }


    }

}
