/*
 * Lets the user pick one of ten built-in background sets and then one image from that set.
 * onCreate first starts an interstitial ad load when a network is up. It then reads the set number
 * from the starting intent, picks the matching drawable array and title, and only after that finds
 * the views and attaches listeners. A tap on the grid decodes the chosen drawable into the static
 * pickedBackground, puts it straight into ColorsView.backgroundImage and closes the screen. The
 * pick therefore travels through shared static state rather than through an activity result.
 */
package com.elsavel.gardenphotoeditor.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elsavel.gardenphotoeditor.AppUtility;
import com.elsavel.gardenphotoeditor.ApplicationManager;
import com.elsavel.gardenphotoeditor.R;
import com.elsavel.gardenphotoeditor.adapter.MybgAdapter;

public class MybgActivity extends AppCompatActivity {

    private GridView photoList;
    AppUtility appUtility;

    MybgAdapter myPhotoAdapter;
    private TextView txtTitle;
    private LinearLayout imgBack;
    /**
     * Holds the last decoded pick; it is static, so it outlives this activity and keeps its value
     * until the next pick replaces it.
     */
    public static Bitmap pickedBackground;
    public static int[] FileNameStrings1 = {
            R.drawable.bgs_a1, R.drawable.bgs_a2, R.drawable.bgs_a3,
            R.drawable.bgs_a4, R.drawable.bgs_a5, R.drawable.bgs_a6,
            R.drawable.bgs_a7, R.drawable.bgs_a8
    };
    int[] FileNameStrings2 = {
            R.drawable.bgs_b1, R.drawable.bgs_b2, R.drawable.bgs_b3,
            R.drawable.bgs_b4, R.drawable.bgs_b5, R.drawable.bgs_b6,
            R.drawable.bgs_b7, R.drawable.bgs_b8, R.drawable.bgs_b9,
            R.drawable.bgs_b10
    };
    int[] FileNameStrings3 = {
            R.drawable.bgs_c1, R.drawable.bgs_c2, R.drawable.bgs_c3,
            R.drawable.bgs_c4, R.drawable.bgs_c5, R.drawable.bgs_c6,
            R.drawable.bgs_c7, R.drawable.bgs_c8
    };
    int[] FileNameStrings4 = {
            R.drawable.bgs_d1, R.drawable.bgs_d2, R.drawable.bgs_d3,
            R.drawable.bgs_d4, R.drawable.bgs_d5, R.drawable.bgs_d6,
            R.drawable.bgs_d7, R.drawable.bgs_d8
    };
    int[] FileNameStrings5 = {
            R.drawable.bgs_e1, R.drawable.bgs_e2, R.drawable.bgs_e3,
            R.drawable.bgs_e4, R.drawable.bgs_e5, R.drawable.bgs_e6,
            R.drawable.bgs_e7, R.drawable.bgs_e8
    };
    int[] FileNameStrings6 = {
            R.drawable.bgs_f1, R.drawable.bgs_f2, R.drawable.bgs_f3,
            R.drawable.bgs_f4, R.drawable.bgs_f5, R.drawable.bgs_f6,
            R.drawable.bgs_f7, R.drawable.bgs_f8
    };
    int[] FileNameStrings7 = {
            R.drawable.bgs_g1, R.drawable.bgs_g2, R.drawable.bgs_g3,
            R.drawable.bgs_g4, R.drawable.bgs_g5, R.drawable.bgs_g6,
            R.drawable.bgs_g7, R.drawable.bgs_g8
    };
    int[] FileNameStrings8 = {
            R.drawable.bgs_h1, R.drawable.bgs_h2, R.drawable.bgs_h3,
            R.drawable.bgs_h4, R.drawable.bgs_h5, R.drawable.bgs_h6,
            R.drawable.bgs_h7, R.drawable.bgs_h8
    };
    int[] FileNameStrings9 = {
            R.drawable.bgs_i1, R.drawable.bgs_i2, R.drawable.bgs_i3,
            R.drawable.bgs_i4, R.drawable.bgs_i5, R.drawable.bgs_i6,
            R.drawable.bgs_i7, R.drawable.bgs_i8
    };
    int[] FileNameStrings10 = {
            R.drawable.bgs_j1, R.drawable.bgs_j2, R.drawable.bgs_j3,
            R.drawable.bgs_j4, R.drawable.bgs_j5, R.drawable.bgs_j6,
            R.drawable.bgs_j7, R.drawable.bgs_j8
    };
    /**
     * Set in onCreate to one of the ten arrays above once the set number matches; grid positions
     * index into it.
     */
    public int[] FileNameStrings;
    private static String APP_ID;
    private static String AD_UNIT_ID;
    private InterstitialAd mInterstitialAd;
    ApplicationManager applicationManager;
    private String interstiaid;

    /**
     * Static, so the last set number stays readable after this activity has closed.
     */
    public static int sessionId;
    /**
     * Default title, kept when the set number matches none of 1 to 10.
     */
    private String bgsname = "Backgrounds";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybg);
        // The ad is requested only when online; offline, no InterstitialAd is created and
        // mInterstitialAd stays null.
        if (isOnline()) showFullAd();


        applicationManager = (ApplicationManager) getApplication();

        // the caller picks which background set to show
        sessionId = getIntent().getIntExtra("EXTRA_SESSION_ID", 0);
        System.out.println("s value" + sessionId);
        // A number outside 1 to 10, including the default 0 used when the extra is absent, matches
        // no branch, so FileNameStrings stays null and the title stays "Backgrounds".
        if (sessionId == 1) {
            FileNameStrings = FileNameStrings1;
            bgsname =  getString(R.string.bgname1);

        } else if (sessionId == 2) {
            FileNameStrings = FileNameStrings2;
            bgsname =  getString(R.string.bgname2);

        } else if (sessionId == 3) {
            FileNameStrings = FileNameStrings3;
            bgsname =  getString(R.string.bgname3);

        } else if (sessionId == 4) {
            FileNameStrings = FileNameStrings4;
            bgsname =  getString(R.string.bgname4);

        } else if (sessionId == 5) {
            FileNameStrings = FileNameStrings5;
            bgsname =  getString(R.string.bgname5);

        } else if (sessionId == 6) {
            FileNameStrings = FileNameStrings6;
            bgsname =  getString(R.string.bgname6);


        } else if (sessionId == 7) {
            FileNameStrings = FileNameStrings7;
            bgsname =  getString(R.string.bgname7);


        } else if (sessionId == 8) {
            FileNameStrings = FileNameStrings8;
            bgsname =  getString(R.string.bgname8);

        }
         else if (sessionId == 9) {
            FileNameStrings = FileNameStrings9;
            bgsname =  getString(R.string.bgname9);

        }
        else if (sessionId == 10) {
            FileNameStrings = FileNameStrings10;
            bgsname =  getString(R.string.bgname10);

        }
        // Must run before initAddListner and the setText below, because both use the views found
        // in initComponent.
        initComponent();
        initAddListner();

        txtTitle.setText(bgsname);


    }


    void initComponent() {

        appUtility = new AppUtility(this);
        photoList = findViewById(R.id.photoList);
        txtTitle =  findViewById(R.id.txtTitle);
        imgBack = findViewById(R.id.imgBack);

        // The adapter is attached only when external storage is both available and writeable;
        // otherwise the grid has no adapter and shows nothing.
        if (appUtility.isExternalStorageAvailable() && appUtility.isExternalStorageAvailableAndWriteable()) {

            myPhotoAdapter = new MybgAdapter(this);

            photoList.setAdapter(myPhotoAdapter);

        }


    }

    void initAddListner() {
        photoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Decodes the full drawable at the tapped position; for example, position 2 in set
                // 1 loads bgs_a3.
                pickedBackground = BitmapFactory
                        .decodeResource(getResources(),
                                FileNameStrings[position]);
                // Writes into the static view held by ColorsView directly, so that screen already
                // shows the new background when this one finishes.
                ColorsView.backgroundImage.setImageBitmap(pickedBackground);
                finish();
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();

            }
        });



    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        // Home and Back are treated alike: both close the screen.
        switch (keycode) {
            case KeyEvent.KEYCODE_HOME:
                finish();
                break;

            case KeyEvent.KEYCODE_BACK:
                finish();
                break;

        }

        // Returning false leaves every key unconsumed, so the default handling still runs after
        // finish.
        return false;
    }
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline; a network that is still
        // connecting already counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void showFullAd() {


        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id is read from the fullscreen string resource.
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            // The ad is shown as soon as it finishes loading, with no user action needed.
            public void onAdLoaded() {
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {
                Log.i("Ads", "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.i("Ads", "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.i("Ads", "onAdClosed");
            }
        });

    }


    private void showInterstitial() {
        // Guards show() so it runs only on an ad that reports itself ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }



}
