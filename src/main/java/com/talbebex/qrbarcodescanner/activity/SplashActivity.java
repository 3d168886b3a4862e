/*
 * Shows a full-screen splash. On the first launch only, it sends one POST registration request
 * through a Volley queue whose disk cache lives in the app cache's volley folder. The
 * is_first_time flag in the package-named preferences file is cleared right after the request is
 * queued, before any response arrives, so the request is not sent again even if it fails.
 * InstanceHolder.instance is created if absent, and SplashContinueRunnable is posted to run after
 * SPLASH_TIME_OUT milliseconds.
 */
package com.talbebex.qrbarcodescanner.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.talbebex.qrbarcodescanner.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import app.scanner.listeners.SplashContinueRunnable;
import listeners.StoreGcmErrorListener;
import listeners.StoreGcmRequest;
import listeners.StoreGcmResponseListener;

import app.shared.InstanceHolder;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

public class SplashActivity extends AppCompatActivity {


    public RequestQueue queue;
    public StringRequest instRequest;
    public String cacheUrl;
    /**
     * Delay of 5000 ms, or five seconds, between onCreate and the posted SplashContinueRunnable.
     */
    public static int SPLASH_TIME_OUT = 5000;
    public String webServiceUrl = "http://api.example/ws/service/";
    /**
     * Static, so it keeps the preferences object from the most recently created splash for the
     * life of the process.
     */
    public static SharedPreferences sharedPreferences;

    public boolean isVisible = true;
    @Override



    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        if (sharedPreferences.getBoolean("is_first_time", true)){


            BasicNetwork network = new BasicNetwork(new HurlStack());
            File cacheDir = new File(getCacheDir(), "volley");
            RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network);

            // Start the queue: stop any running dispatchers, then start the cache and network dispatchers
            // The cache dispatcher starts before the network dispatchers. One network dispatcher
            // is created for every slot of the array, replacing any old entry.
            requestQueue.start();
            queue = requestQueue;

            instRequest = new StoreGcmRequest(this, Request.Method.POST, webServiceUrl + "storeGCM/sample_app",
                    new StoreGcmResponseListener(this),
                    new StoreGcmErrorListener(this));

            // The queue runs the request on its own dispatchers, and its outcome reaches the
            // response or error listener, each given this activity.
            queue.add(instRequest);

            sharedPreferences.edit().putBoolean("is_first_time", false).commit();

        }




        if(InstanceHolder.instance == null){
            InstanceHolder.instance = new InstanceHolder();
        }

        // The Handler binds to the main looper because onCreate runs there; the post is never
        // cancelled, so the runnable fires even after a pause.
        new Handler().postDelayed(new SplashContinueRunnable(this),SPLASH_TIME_OUT);
    }



    public static String getCachedUrl(SplashActivity splashActivity) {
        return splashActivity.cacheUrl;
    }


    @Override
    public void onPause() {
        super.onPause();
        // isVisible is never set back to true after a pause.
        isVisible = false;
    }


}
