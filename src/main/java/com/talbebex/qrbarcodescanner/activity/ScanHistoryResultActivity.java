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
import java.text.SimpleDateFormat;

import util.AppUtils;

import app.scanner.listeners.HistoryAdCopyButtonShareCallback;
import app.scanner.listeners.HistoryAdExtraButtonShareCallback;
import app.scanner.listeners.HistoryAdShareCallback;
import app.scanner.listeners.ScanHistoryBackClickListener;
import app.scanner.listeners.HistoryAdWebSearchCallback;
import app.scanner.listeners.HistoryAdOpenUrlCallback;
import app.scanner.listeners.HistoryAdSendEmailCallback;
import app.scanner.listeners.HistoryAdDialCallback;
import app.scanner.listeners.HistoryAdSendSmsCallback;
import app.scanner.listeners.HistoryAdConnectWifiCallback;
import app.scanner.listeners.HistoryAdAddContactCallback;
import app.scanner.listeners.HistoryProductSearchCallback;
import app.scanner.listeners.HistoryAdSavePhoneCallback;
import app.scanner.listeners.HistoryAdSaveEmailCallback;
import app.scanner.listeners.HistoryAdSmsSavePhoneCallback;
import app.scanner.listeners.HistoryAdContactDialCallback;

public class ScanHistoryResultActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageButton actionButton;
    public ImageButton shareButton;
    public ImageButton copyButton;
    public ImageButton extraButton;
    public LinearLayout extraLayout;
    public LinearLayout buttonLayout;
    public TextView valueText;
    public TextView titleText;
    public TextView label1;
    public TextView label2;
    public TextView label3;
    public TextView label4;
    public TextView scanDateTime;
    public ImageView headerImage;

    public String scan_result;
    public String scan_result1;
    public String scan_result2;
    public String scan_result3;
    public String dateTimeString;
    public String formate;
    public String siteName;
    public int drawable_icon;
    public SharedPreferences siteUrl;
    public InterstitialAd adHelper;
    public ImageView homeButton;
    private Boolean isNetwork = true;
    public boolean toggleBol;
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm:ss a");


    public SharedPreferences globalSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.content_scan_history_result);

        valueText = (TextView) findViewById(R.id.text_message_value);
        titleText = (TextView) findViewById(R.id.text_message_title);
        scanDateTime = (TextView) findViewById(R.id.scandate);
        headerImage = (ImageView)findViewById(R.id.image_message_title);


        actionButton = (ImageButton) findViewById(R.id.buttonAction);
        shareButton = (ImageButton) findViewById(R.id.texthistory_share);
        copyButton = (ImageButton) findViewById(R.id.buttonCopyClipboard);
        extraButton = (ImageButton) findViewById(R.id.buttonExtraClipboard);


        actionButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        extraButton.setOnClickListener(this);


        LinearLayout ll1 = (LinearLayout) findViewById(R.id.layout1);
        LinearLayout ll2 = (LinearLayout) findViewById(R.id.layout2);
        extraLayout = (LinearLayout) findViewById(R.id.extralayout);
        buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);
        label1 = (TextView) findViewById(R.id.textCopyClipboard);
        label2 = (TextView) findViewById(R.id.textHistory);
        label3 = (TextView) findViewById(R.id.textExtraClipboard);
        label4 = (TextView) findViewById(R.id.textExtra);
        homeButton = (ImageView)findViewById(R.id.homeButton);


        AdRequest adRequest = new AdRequest.Builder().build();


        adHelper = new InterstitialAd(ScanHistoryResultActivity.this);
        adHelper.setAdUnitId(getString(R.string.history_ad));
        adHelper.loadAd(adRequest);
        homeButton.setOnClickListener(new ScanHistoryBackClickListener(ScanHistoryResultActivity.this));



        Intent in = getIntent();

        // Each format reads these extras differently. The branches below and in onClick show which
        // field means what.
        scan_result = in.getStringExtra("SCAN_RESULT"); // This is a data which is display in text Message Value
        Log.d("scan_result1111", "result" + scan_result);
        scan_result1 = in.getStringExtra("SCAN_RESULT1");
        scan_result2 = in.getStringExtra("SCAN_RESULT2");
        scan_result3 = in.getStringExtra("SCAN_RESULT3");
        dateTimeString = in.getStringExtra("DATE");
        formate = in.getStringExtra("SCAN_FORMATE");
        drawable_icon = in.getIntExtra("ICON", 1);


        Log.d("Scan formate", "scan formate" + formate + scan_result1 + scan_result2 + scan_result3);

        siteUrl = getSharedPreferences("PRODUCT_SEARCH", 0);
        globalSettings = PreferenceManager.getDefaultSharedPreferences(this);
        // "product" is the default when no site was saved. onClick treats that exact value as a
        // sentinel and passes ".com" instead.
        siteName = siteUrl.getString("PRODUCTS", "product");

        try {
            toggleBol = globalSettings.getBoolean("OPENLINK", false);
            // The link opens automatically only for URI scans, and only when the OPENLINK
            // preference is on. Any exception is logged and the screen still renders below.
            if (formate.equals("URI") && toggleBol) {
                ScanActions.openLink(ScanHistoryResultActivity.this, scan_result, toggleBol);
            }
        } catch (Exception e) {
            Log.d("Exception", (new StringBuilder()).append("").append(e).toString());
        }


        // The ICON extra is passed as a drawable resource id unchanged.
        headerImage.setImageResource(drawable_icon);
        scanDateTime.setText(dateTimeString);


        // formate must be non-null here, because this chain is outside the try above. Each branch
        // sets the icons and labels that onClick depends on, including the label text compared
        // against "Share".
        if (formate.equals("TEXT")) {
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.title_view_text,titleText);
            valueText.setText(scan_result);
            actionButton.setBackgroundResource(R.drawable.tag_text);
            shareButton.setBackgroundResource(R.drawable.copy10);
            copyButton.setBackgroundResource(R.drawable.share);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.ALIAS_ACTION_SEARCH, label1);
            label2.setText(getResources().getString(R.string.ALIAS_ACTION_COPY));
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.share, label3);
            extraButton.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            label4.setVisibility(View.GONE);

        } else if (formate.equals("URI")) {

            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.title_view_url,titleText);
            valueText.setText(scan_result);
            actionButton.setBackgroundResource(R.drawable.siteicon);
            shareButton.setBackgroundResource(R.drawable.copy10);
            copyButton.setBackgroundResource(R.drawable.share);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.ALIAS_ACTION_OPEN, label1);
            label2.setText(getResources().getString(R.string.ALIAS_ACTION_COPY));
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.share, label3);
            extraButton.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            label4.setVisibility(View.GONE);


        } else if (formate.equals("EMAIL_ADDRESS")) {
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.title_view_email,titleText);
            valueText.setText(scan_result);
            actionButton.setBackgroundResource(R.drawable.ic_mail);
            shareButton.setBackgroundResource(R.drawable.ic_add_content);
            copyButton.setBackgroundResource(R.drawable.share);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.ALIAS_ACTION_SEND_EMAIL, label1);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.contact, label2);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.share, label3);
            extraButton.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            label4.setVisibility(View.GONE);


        } else if (formate.equals("TEL")) {

            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.title_view_tel,titleText);
            valueText.setText(scan_result);
            actionButton.setBackgroundResource(R.drawable.ic_phone_32);
            shareButton.setBackgroundResource(R.drawable.ic_add_content);
            copyButton.setBackgroundResource(R.drawable.share);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.ALIAS_DIAL,label1);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.contact,label2);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.share,label3);
            extraButton.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            label4.setVisibility(View.GONE);


        } else if (formate.equals("SMS")) {

            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.title_view_sms,titleText);
            valueText.setText(scan_result);
            actionButton.setBackgroundResource(R.drawable.ic_send_30);
            shareButton.setBackgroundResource(R.drawable.ic_add_content);
            copyButton.setBackgroundResource(R.drawable.share);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.ALIAS_ACTION_SEND_SMS, label1);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.contact, label2);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.share, label3);
            extraButton.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            label4.setVisibility(View.GONE);

        } else if (formate.equals("WIFI")) {

            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.title_view_wifi,titleText);
            // For WIFI the extras are split: SCAN_RESULT1 is the type, SCAN_RESULT2 the network
            // name and SCAN_RESULT3 the password. The connect and copy calls in onClick use the
            // same order.
            valueText.setText("Network: " + scan_result2 + "\nPassword: " + scan_result3 + "\nType: " + scan_result1);
            actionButton.setBackgroundResource(R.drawable.ic_wifi_36);
            shareButton.setBackgroundResource(R.drawable.copy10);
            copyButton.setBackgroundResource(R.drawable.copy10);
            extraButton.setBackgroundResource(R.drawable.share);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.title_goto_wifi_settings, label1);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.copy_network, label2);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.copy_password, label3);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.share_text, label4);

        } else if (formate.equals("ADDRESSBOOK")) {
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.title_view_contact,titleText);
            valueText.setText(scan_result);
            actionButton.setBackgroundResource(R.drawable.ic_add_content);
            shareButton.setBackgroundResource(R.drawable.ic_phone_32);
            copyButton.setBackgroundResource(R.drawable.share);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.contact, label1);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.ALIAS_DIAL,label2);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.share,label3);
            extraButton.setVisibility(View.GONE);
            label4.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);

        } else if (formate.equals("PRODUCT")) {
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.title_view_product,titleText);
            valueText.setText(scan_result);
            actionButton.setBackgroundResource(R.drawable.search_new);
            shareButton.setBackgroundResource(R.drawable.tag_text);
            copyButton.setBackgroundResource(R.drawable.copy10);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.search_product, label1);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.ALIAS_ACTION_SEARCH, label2);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.ALIAS_ACTION_COPY, label3);
            copyButton.setVisibility(View.GONE);
            extraButton.setVisibility(View.GONE);
            label3.setVisibility(View.GONE);
            label4.setVisibility(View.GONE);
            // PRODUCT hides the copy column. Only the action button (product search) and the share
            // button (web search) remain.
            extraLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);


        } else {
            // Unknown formats show the raw format string as the title. The action button falls
            // through to the generic web search in onClick.
            titleText.setText(formate);
            valueText.setText(scan_result);
            actionButton.setBackgroundResource(R.drawable.tag_text);
            shareButton.setBackgroundResource(R.drawable.share);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.ALIAS_ACTION_SEARCH, label1);
            AppUtils.setLabel(ScanHistoryResultActivity.this, R.string.share, label2);
            copyButton.setVisibility(View.GONE);
            extraButton.setVisibility(View.GONE);
            label3.setVisibility(View.GONE);
            label4.setVisibility(View.GONE);
            extraLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);

        }


    }


    /**
     * This needs only a Context, no activity state. The clip label is fixed, and every call shows
     * the same toast.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData
                .newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "Text Copied", Toast.LENGTH_LONG).show();
    }

    public void connectToWifi(String networkname, String password) {

        WifiConfiguration conf = new WifiConfiguration();
        // WifiConfiguration expects the SSID and key inside double quotes, so a network named
        // Home becomes "\"Home\"" here. The key follows the type in scan_result1: none for an
        // open network, a WEP key for WEP, else the WPA pre-shared key.
        conf.SSID = String.format("\"%s\"", networkname);
        if ("nopass".equals(scan_result1)) {
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if ("WEP".equals(scan_result1)) {
            conf.wepKeys[0] = String.format("\"%s\"", password);
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            conf.preSharedKey = String.format("\"%s\"", password);
        }

        // Exceptions thrown from here reach the caller in onClick, which only logs them.
        WifiManager wifiManager = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        // addNetwork returns -1 when the entry is rejected. Then the saved networks are left
        // alone and the failure is shown.
        int netId = wifiManager.addNetwork(conf);
        if (netId == -1) {
            Toast.makeText(this, "WIFI Connection failed", Toast.LENGTH_LONG).show();
            return;
        }
        // The order matters: disconnect first, then enableNetwork with true, which disables the
        // other saved networks, then reconnect. This steers the device to the new entry.
        wifiManager.disconnect();
        wifiManager.enableNetwork(netId, true);
        wifiManager.reconnect();
        Toast.makeText(this, "Request to WIFI Connection", Toast.LENGTH_LONG).show();

    }

    public void addContact(String name, String phone, String email) {
        // This opens the contacts editor prefilled with the given fields. All three contact
        // inserts use request code 1.
        Intent intent = new Intent(Intent.ACTION_INSERT);

        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name)
                .putExtra(ContactsContract.Intents.Insert.PHONE, phone)
                .putExtra(ContactsContract.Intents.Insert.EMAIL, email);
        startActivityForResult(intent, 1);

    }

    public void addPhoneContact(String phone) {
        Intent intent = new Intent(Intent.ACTION_INSERT);

        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        startActivityForResult(intent, 1);

    }

    public void sendSms(String phoneNo, String sms) {

        // The number goes into the smsto: URI without encoding. The message body travels in the
        // "sms_body" extra.
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNo));
        smsIntent.putExtra("sms_body", sms);
        startActivity(smsIntent);
    }

    public void sendEmail(String emailReceiver, String subject, String text) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
        // EXTRA_EMAIL takes an array even for a single recipient.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailReceiver});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(emailIntent, "Email via..."));
    }

    public void addEmailContact(final String eMailId) {
        final Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, eMailId);
        startActivityForResult(intent, 1);
    }

    public void dialNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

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

    public void shareText(String text) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(i, "Share via"));
    }

    public void searchWeb(String alternateSearch) {
        try {
            // URLEncoder turns spaces into "+" and reserved characters into percent escapes, so "a
            // b&c" becomes "a+b%26c" and cannot break the query. A null argument throws inside the
            // try and is only logged.
            String search = URLEncoder.encode(alternateSearch, "UTF-8");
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
        Bundle bundle = new Bundle();
        Intent intent = AppUtils.createIntent(ScanHistoryResultActivity.this, Main2Activity.class, bundle,
                "TabNumber", "2");
        AppUtils.startActivityWithBundle(intent, bundle, ScanHistoryResultActivity.this, intent);
    }
    @Override
    public boolean onSupportNavigateUp(){
        Bundle bundle = new Bundle();
        Intent intent = AppUtils.createIntent(ScanHistoryResultActivity.this, Main2Activity.class, bundle,
                "TabNumber", "2");
        AppUtils.startActivityWithBundle(intent, bundle, ScanHistoryResultActivity.this, intent);
        return true;
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.buttonAction:
                if (formate.equals("TEXT")) {
                    // Every action here follows one pattern. When adHelper is non-null and
                    // adHelper.isLoaded() returns true, adHelper.show() is called and a callback holding
                    // this activity is handed over instead of acting here. Otherwise the action
                    // runs directly.
                    if ((adHelper != null) && (adHelper.isLoaded())) {
                        adHelper.show();
                        adHelper.setAdListener(new HistoryAdWebSearchCallback(ScanHistoryResultActivity.this));
                    } else {
                        searchWeb(scan_result);
                    }

                }
                if (formate.equals("URI")) {
                    if ((adHelper != null) && (adHelper.isLoaded())) {
                        adHelper.show();
                        adHelper.setAdListener(new HistoryAdOpenUrlCallback(ScanHistoryResultActivity.this));
                    } else {
                        openUrl(scan_result);
                    }

                }
                if (formate.equals("EMAIL_ADDRESS")) {
                    if ((adHelper != null) && (adHelper.isLoaded())) {
                        adHelper.show();
                        adHelper.setAdListener(new HistoryAdSendEmailCallback(ScanHistoryResultActivity.this));
                    } else {
                        // For EMAIL_ADDRESS the recipient, subject and body come from SCAN_RESULT1
                        // to SCAN_RESULT3, not from the displayed scan_result.
                        sendEmail(scan_result1, scan_result2, scan_result3);
                    }

                }
                if (formate.equals("TEL")) {
                    if ((adHelper != null) && (adHelper.isLoaded())) {
                        adHelper.show();
                        adHelper.setAdListener(new HistoryAdDialCallback(ScanHistoryResultActivity.this));
                    } else {
                        dialNumber(scan_result);
                    }

                }
                if(formate.equals("SMS"))
                {
                    if ((adHelper != null) && (adHelper.isLoaded())) {
                        adHelper.show();
                        adHelper.setAdListener(new HistoryAdSendSmsCallback(ScanHistoryResultActivity.this));
                    } else {
                        // For SMS, scan_result1 is the number and scan_result2 the message body.
                        sendSms(scan_result1, scan_result2);
                    }

                }
                if (formate.equals("WIFI")) {
                    if ((adHelper != null) && (adHelper.isLoaded())) {
                        adHelper.show();
                        adHelper.setAdListener(new HistoryAdConnectWifiCallback(ScanHistoryResultActivity.this));
                    } else {
                        try {
                            connectToWifi(scan_result2, scan_result3);
                        } catch (Exception e) {
                            Log.d("NullP", "" + e.getMessage());
                        }
                    }

                }
                if (formate.equals("ADDRESSBOOK")) {
                    if ((adHelper != null) && (adHelper.isLoaded())) {
                        adHelper.show();
                        adHelper.setAdListener(new HistoryAdAddContactCallback(ScanHistoryResultActivity.this));
                    } else {
                        // For ADDRESSBOOK, scan_result1 to scan_result3 are name, phone and email,
                        // in addContact's parameter order. The share button dials scan_result2.
                        addContact(scan_result1, scan_result2, scan_result3);
                    }

                }
                if(formate.equals("PRODUCT"))
                {
                    if ((adHelper != null) && (adHelper.isLoaded())) {
                        adHelper.show();
                        adHelper.setAdListener(new HistoryProductSearchCallback(ScanHistoryResultActivity.this));
                    } else {
                        // If siteName still holds the default "product", ".com" is searched
                        // instead of a saved site.
                        if (siteName.equals("product"))
                            ScanActions.searchProduct(ScanHistoryResultActivity.this, ".com", scan_result);
                        else
                            ScanActions.searchProduct(ScanHistoryResultActivity.this, siteName, scan_result);

                    }
                }

                // This check must name every format handled by the ifs above. Those ifs are not
                // chained with else, so a format added above but left out here would run both its
                // own action and this web search.
                if (!formate.equals("TEXT") && !formate.equals("URI") && !formate.equals("TEL")
                        && !formate.equals("WIFI") && !formate.equals("SMS") && !formate.equals("EMAIL_ADDRESS")
                        && !formate.equals("ADDRESSBOOK") && !formate.equals("PRODUCT")) {
                    if ((adHelper != null) && (adHelper.isLoaded())) {
                        adHelper.show();
                        adHelper.setAdListener(new HistoryAdWebSearchCallback(ScanHistoryResultActivity.this));
                    } else {
                        searchWeb(scan_result);
                    }
                }

                break;
            case R.id.texthistory_share:
                // The share action runs only when the label text equals the literal "Share", so
                // this literal must match what R.string.share produces. Only formats without a block
                // below set label2 from R.string.share, so one click runs either this share or a
                // format's own block, never both.
                if (label2.getText().equals("Share")) {
                    if ((adHelper != null) && (adHelper.isLoaded())) {
                        adHelper.show();
                        adHelper.setAdListener(new HistoryAdShareCallback(ScanHistoryResultActivity.this));
                    } else {
                        shareText(scan_result);
                    }
                }
                if (formate.equals("TEL")) {
                    if ((adHelper != null) && (adHelper.isLoaded())) {
                        adHelper.show();
                        adHelper.setAdListener(new HistoryAdSavePhoneCallback(ScanHistoryResultActivity.this));
                    } else {
                        addPhoneContact(scan_result);
                    }

                }

                if (formate.equals("EMAIL_ADDRESS")) {
                    if ((adHelper != null) && (adHelper.isLoaded())) {
                        adHelper.show();
                        adHelper.setAdListener(new HistoryAdSaveEmailCallback(ScanHistoryResultActivity.this));
                    } else {
                        addEmailContact(scan_result1);
                    }

                }
                if(formate.equals("WIFI"))
                {
                    // The WIFI copy actions have no adHelper check. This copies the network name,
                    // the copy button copies the password, and only the extra button shares the
                    // text.
                    copyToClipboard(ScanHistoryResultActivity.this, scan_result2);
                }
                if(formate.equals("PRODUCT"))
                {   if ((adHelper != null) && (adHelper.isLoaded())) {
                        adHelper.show();
                        adHelper.setAdListener(new HistoryAdWebSearchCallback(ScanHistoryResultActivity.this));
                    } else {
                        searchWeb(scan_result);
                    }
                }

                if (formate.equals("SMS")) {
                    if ((adHelper != null) && (adHelper.isLoaded())) {
                        adHelper.show();
                        adHelper.setAdListener(new HistoryAdSmsSavePhoneCallback(ScanHistoryResultActivity.this));
                    } else {
                        // For SMS, the share button offers to save the sender number,
                        // scan_result1, as a contact.
                        addPhoneContact(scan_result1);
                    }
                }

                if (formate.equals("TEXT")) {
                    copyToClipboard(ScanHistoryResultActivity.this, scan_result);
                }

                if (formate.equals("URI")) {
                    copyToClipboard(ScanHistoryResultActivity.this, scan_result);
                }
                if (formate.equals("ADDRESSBOOK")) {
                    if ((adHelper != null) && (adHelper.isLoaded())) {
                        adHelper.show();
                        adHelper.setAdListener(new HistoryAdContactDialCallback(ScanHistoryResultActivity.this));
                    } else {
                        dialNumber(scan_result2);
                    }

                }
                break;
            case R.id.buttonCopyClipboard:
                // This is the same literal comparison as for label2. For WIFI the block below
                // copies the password.
                if (label3.getText().equals("Share")) {
                    if ((adHelper != null) && (adHelper.isLoaded())) {
                        adHelper.show();
                        adHelper.setAdListener(new HistoryAdCopyButtonShareCallback(ScanHistoryResultActivity.this));
                    } else {
                        shareText(scan_result);
                    }
                }
                if (formate.equals("WIFI")) {
                    copyToClipboard(ScanHistoryResultActivity.this, scan_result3);
                }

                break;
            case R.id.buttonExtraClipboard:
                if (label4.getText().equals("Share")) {
                    if ((adHelper != null) && (adHelper.isLoaded())) {
                        adHelper.show();
                        adHelper.setAdListener(new HistoryAdExtraButtonShareCallback(ScanHistoryResultActivity.this));
                    } else {
                        shareText(scan_result);
                    }
                }

                if (formate.equals("WIFI")) {
                    if ((adHelper != null) && (adHelper.isLoaded())) {
                        adHelper.show();
                        adHelper.setAdListener(new HistoryAdShareCallback(ScanHistoryResultActivity.this));
                    } else {
                        shareText(scan_result);
                    }
                }
                break;
        }


    }

}
