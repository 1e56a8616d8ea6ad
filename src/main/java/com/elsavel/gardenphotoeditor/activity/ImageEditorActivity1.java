/*
 * Runs a background-erasing editor screen: it loads an image, fits it to the available area and
 * hands it to a HoverView, which does the magic erase, manual erase, repair and zoom work.
 * onCreate finds the views and registers a one-shot layout listener. Once mainLayout has been
 * measured, that listener decodes profile.png, and a posted runnable scales the image, creates and
 * adds the HoverView, then builds the tabs and seek bars. mHoverView exists only after that
 * runnable, so every handler that touches it depends on it having run. Done stores the edited
 * bitmap in Const.erase_bmp_view and opens ColorsView; when online, an interstitial ad is loaded
 * and shown.
 */
package com.elsavel.gardenphotoeditor.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elsavel.gardenphotoeditor.ApplicationManager;
import com.elsavel.gardenphotoeditor.Const;
import com.elsavel.gardenphotoeditor.R;
import com.elsavel.gardenphotoeditor.model.DisplayMetricsHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageEditorActivity1 extends AppCompatActivity {

    private TabLayout simpleTabLayout;
    private LinearLayout lnvAutoErase;
    private LinearLayout lnvEraseHeader;
    private LinearLayout lnvErase;
    private LinearLayout lnvBottomLayout;
    private TextView txtEraseSizeMessage;
    private RelativeLayout mainLayout;
    private LinearLayout imgBack;
    private LinearLayout imgDone;
    private TextView txtTitleText;
    private TextView txtOffsetCount;
    private TextView txtSmoothCount;
    private TextView txtEraseSizeCount;
    private TextView txtAutoEraseCount;
    private SeekBar sbOffset;
    private SeekBar sbEraseSize;
    private SeekBar sbSmooth;
    private SeekBar sbAutoErasePortion;

    private ImageView imgUndo;
    private ImageView imgRedo;
    private ImageView imgReset;
    private RelativeLayout header;
    /**
     * Editing view created in the runnable posted by setBitmapHeightAndWidth and null before that;
     * the tab, seek bar and toolbar handlers all call into it.
     */
    HoverView mHoverView;
    /**
     * Starts as Const.erase_bmp_view, is replaced by the decoded profile.png, then by the scaled
     * copy that HoverView receives.
     */
    Bitmap bitmap;
    double mDensity;
    /**
     * Size given to HoverView: the full screen width in pixels and the measured height of
     * mainLayout.
     */
    int viewWidth, viewHeight;
    int bottombarHeight, actionBarHeight;

    /**
     * Scaled image width, derived from Const.HEIGHT so the aspect ratio is kept.
     */
    int final_width = 0;
    /**
     * Measured height of mainLayout, set by GlobalLayoutListener; it caps the scaled image height.
     */
    int image_height = 0;
    boolean is_light_bg = true;
    private InterstitialAd mInterstitialAd;

    private String interstiaid;
    private ApplicationManager session;
    private static String APP_ID;
    private static String AD_UNIT_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from Lollipop, so older devices keep the theme's bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.primaryDarkColor));
        }
        setContentView(R.layout.activity_image_editor1);

        bitmap = Const.erase_bmp_view;
        initUI();
        // Only registers a listener here; the image is loaded and HoverView is created later,
        // after layout.
        initImageErase();
        initClickEvents();
        // The ad is requested only when a network is connected or connecting; offline, the screen
        // opens without one.
        if(isOnline()){
            showFullAd();
        }
    }


    public void initUI() {
        header = findViewById(R.id.header);
        txtTitleText = findViewById(R.id.txtTitleText);

        ///////////////
        // erase bar //
        ///////////////

        lnvEraseHeader = findViewById(R.id.lnvEraseHeader);
        txtOffsetCount = findViewById(R.id.txtOffsetCount);
        txtSmoothCount = findViewById(R.id.txtSmoothCount);
        sbOffset = findViewById(R.id.sb_Offset);
        imgBack = findViewById(R.id.imgBack);
        imgDone = findViewById(R.id.imgDone);
        mainLayout = findViewById(R.id.mainLayout);
        lnvBottomLayout = findViewById(R.id.lnvBottomLayout);

        //////////////////
        // auto tabbar  //
        //////////////////

        lnvAutoErase = findViewById(R.id.lnvAutoErase);
        txtAutoEraseCount = findViewById(R.id.txtAutoEraseCount);
        sbAutoErasePortion = findViewById(R.id.sb_AutoErasePortion);

        lnvErase = findViewById(R.id.lnvErase);
        txtEraseSizeCount = findViewById(R.id.txtEraseSizeCount);
        sbEraseSize = findViewById(R.id.sbEraseSize);
        sbSmooth = findViewById(R.id.sb_Smooth);

        imgUndo = findViewById(R.id.imgundo);
        imgRedo = findViewById(R.id.imgredo);
        imgReset = findViewById(R.id.imgreset);
        simpleTabLayout = findViewById(R.id.simpleTabLayout); // Initializing the TabLayout
        txtEraseSizeMessage = findViewById(R.id.txtEraseSizeMessage);

        // Nothing has been edited yet, so undo and redo start disabled; throughout this screen,
        // 0.3 alpha marks a disabled button.
        imgUndo.setEnabled(false);
        imgUndo.setAlpha(0.3f);

        imgRedo.setEnabled(false);
        imgRedo.setAlpha(0.3f);

    }

    private void initTabLayout() {
        try {

            // Tab positions follow insertion order: 0 Magic, 1 Erase, 2 Repair, 3 Zoom, which are
            // the positions TabSelectedListener switches on.
            final TabLayout.Tab MagicTab = simpleTabLayout.newTab();
            MagicTab.setText(getResources().getString(R.string.Magic));
            MagicTab.setIcon(R.drawable.ic_magic);
            simpleTabLayout.addTab(MagicTab);

            final TabLayout.Tab EraseTab = simpleTabLayout.newTab();
            EraseTab.setText(getString(R.string.Erase));
            EraseTab.setIcon(R.drawable.eraser);
            simpleTabLayout.addTab(EraseTab);
            // Erase is selected here before the tab listener is attached, so no tab callback
            // fires; switchMode(0) below sets the matching mode by hand.
            EraseTab.select();

            final TabLayout.Tab RepairTab = simpleTabLayout.newTab();
            RepairTab.setText(getString(R.string.Repair));
            RepairTab.setIcon(R.drawable.ic_return);
            simpleTabLayout.addTab(RepairTab);

            final TabLayout.Tab ZoomTab = simpleTabLayout.newTab();
            ZoomTab.setText(getString(R.string.Zoom));
            ZoomTab.setIcon(R.drawable.zoom_in);

            simpleTabLayout.addTab(ZoomTab);
            mHoverView.switchMode(0);

            // The listeners are attached before the defaults are set, so setProgress below fires
            // them whenever the value actually changes.
            simpleTabLayout.setOnTabSelectedListener(new TabSelectedListener());
            sbOffset.setOnSeekBarChangeListener(new OffsetSeekBarListener());
            sbEraseSize.setOnSeekBarChangeListener(new EraseSizeSeekBarListener());
            sbSmooth.setOnSeekBarChangeListener(new SmoothSeekBarListener());
            sbAutoErasePortion.setOnSeekBarChangeListener(new AutoEraseSeekBarListener());

            resetCircleSize();
            sbEraseSize.setProgress(50);

            sbSmooth.setProgress(5);

            // setProgress calls the listener only when the value changes, so these direct calls
            // make sure HoverView gets the defaults either way. They also replace the circle space
            // of 20 that was set before this method ran.
            mHoverView.setEraseOffset(sbEraseSize.getProgress());
            mHoverView.setEraseSmooth(sbSmooth.getProgress());
            // Labels show half the raw progress, and the offset label a quarter. For example,
            // erase size 50 shows 25, and smooth 5 shows 2 by integer division.
            txtEraseSizeCount.setText("" + sbEraseSize.getProgress() / 2);
            Log.e("TAG", "sb_offset:==>" + sbOffset.getProgress() / 2);
            mHoverView.setCircleSpace(sbOffset.getProgress());
            txtOffsetCount.setText("" + sbOffset.getProgress() / 4);
            txtSmoothCount.setText("" + sbSmooth.getProgress() / 2);

            // White for the secondary, background and thumb layers.
            changeSeekbarColor(sbSmooth, getResources().getColor(R.color.seekColor), Color.WHITE, Color.WHITE);
            changeSeekbarColor(sbOffset, getResources().getColor(R.color.seekColor), Color.WHITE, Color.WHITE);
            changeSeekbarColor(sbEraseSize, getResources().getColor(R.color.seekColor), Color.WHITE, Color.WHITE);
            changeSeekbarColor(sbAutoErasePortion, getResources().getColor(R.color.seekColor), Color.WHITE, Color.WHITE);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // This call sits outside the try, so the magic threshold is reset to 0 even if setting up
        // the tabs failed.
        resetSeekBar();
    }

    private void initImageErase() {
        // Sizing the image needs mainLayout's measured height, which is known only after the first
        // layout pass.
        ViewTreeObserver viewTreeObserver = mainLayout.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new GlobalLayoutListener());
        }

    }

    public void initClickEvents() {

        imgDone.setOnClickListener(new DoneClickListener());
        imgBack.setOnClickListener(new BackClickListener());

        imgUndo.setOnClickListener(new UndoClickListener());

        // After a redo, both buttons are recomputed from HoverView's history.
        imgRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClickRedo");
                mHoverView.redo();
                updateUndoButton();
                updateRedoButton();
            }
        });

        imgReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClickRedo");
                // Reset clears the edit history, so both buttons are disabled without asking
                // HoverView.
                mHoverView.reset();
                imgUndo.setEnabled(false);
                imgUndo.setAlpha(0.3f);

                imgRedo.setEnabled(false);
                imgRedo.setAlpha(0.3f);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void changeSeekbarColor(SeekBar s, int colorp, int colors, int colorb) {
        PorterDuff.Mode mMode;
        mMode = PorterDuff.Mode.SRC_ATOP;
        LayerDrawable layerDrawable = (LayerDrawable) s.getProgressDrawable();
        Drawable progress = layerDrawable.findDrawableByLayerId(android.R.id.progress);
        Drawable secondary = layerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress);
        Drawable background = layerDrawable.findDrawableByLayerId(android.R.id.background);
        Drawable thumb = s.getThumb();
        progress.setColorFilter(colorp, mMode);
        secondary.setColorFilter(colors, mMode);
        background.setColorFilter(colorb, mMode);
        thumb.setColorFilter(colors, mMode);

        // Puts the tinted layers back under their ids in the same LayerDrawable.
        layerDrawable.setDrawableByLayerId(android.R.id.progress, progress);
        layerDrawable.setDrawableByLayerId(android.R.id.secondaryProgress, secondary);
        layerDrawable.setDrawableByLayerId(android.R.id.background, background);

    }

    public void resetCircleSize() {
    }

    /**
     * Maps tab positions to HoverView modes and shows the matching control panel. Magic gets the
     * auto-erase slider; the other three tabs get the erase panel with the size slider.
     */
    class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switch (tab.getPosition()) {
                case 0:
                    mHoverView.switchMode(HoverView.MAGIC_MODE);
                    // Entering Magic starts again from threshold 0.
                    resetSeekBar();
                    txtTitleText.setVisibility(View.VISIBLE);
                    txtTitleText.setText("Select a color to erase");
                    lnvEraseHeader.setVisibility(View.GONE);
                    lnvAutoErase.setVisibility(View.VISIBLE);
                    lnvErase.setVisibility(View.GONE);
                    break;
                case 3:
                    mHoverView.switchMode(HoverView.MOVING_MODE);
                    txtTitleText.setVisibility(View.VISIBLE);
                    lnvEraseHeader.setVisibility(View.GONE);
                    lnvAutoErase.setVisibility(View.GONE);
                    lnvErase.setVisibility(View.VISIBLE);
                    txtTitleText.setVisibility(View.VISIBLE);
                    txtTitleText.setText("Zoom & Move");
                    break;
                case 1:
                    // Mode 0 is the plain erase mode, the same one initTabLayout sets at start.
                    mHoverView.switchMode(0);
                    txtTitleText.setVisibility(View.GONE);
                    lnvEraseHeader.setVisibility(View.VISIBLE);
                    lnvAutoErase.setVisibility(View.GONE);
                    lnvErase.setVisibility(View.VISIBLE);
                    txtEraseSizeMessage.setText("Eraser Brush Size");
                    break;
                case 2:
                    mHoverView.switchMode(HoverView.UNERASE_MODE);
                    txtTitleText.setVisibility(View.GONE);
                    lnvEraseHeader.setVisibility(View.VISIBLE);
                    lnvAutoErase.setVisibility(View.GONE);
                    lnvErase.setVisibility(View.VISIBLE);
                    txtEraseSizeMessage.setText("Repair Brush Size");
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Leaves without saving; the caller sees RESULT_CANCELED.
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            mHoverView.save();
            // The saved result replaces the shared Const.erase_bmp_view, and both flags are
            // cleared before ColorsView is started. This activity is not finished, so it stays on
            // the stack.
            Const.erase_bmp_view = mHoverView.save();
            Const.viewstop = false;
            Const.stop = false;
            startActivity(new Intent(ImageEditorActivity1.this, ColorsView.class));
        }
    }

    class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Removing itself makes the listener run once. The call needs Jelly Bean, so below
                // that API nothing here runs and no HoverView is created.
                mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // This measured height becomes the upper limit for the image height.
                image_height = mainLayout.getMeasuredHeight();
                Log.e("TAG", "relative height view tree:==>" + image_height);


                Log.e("TAG", "isAlive baaar");
                // A cropfile extra names a directory holding profile.png; without it, the file
                // comes from the app-private imageDir directory.
                if (getIntent().hasExtra("cropfile")) {
                    try {
                        FileInputStream in = new FileInputStream(
                                new File(getIntent().getStringExtra("cropfile"), "profile.png"));
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.e("TAG", "bitmap height:===>" + bitmap.getHeight());
                    Log.e("TAG", "bitmap width:===>" + bitmap.getWidth());
                    setBitmapHeightAndWidth();
                } else {
                    try {
                        FileInputStream in = new FileInputStream(
                                new File(new ContextWrapper(getApplicationContext()).getDir("imageDir", Context.MODE_PRIVATE), "profile.png"));
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    setBitmapHeightAndWidth();
                }
            }
        }
    }

    /**
     * Moving the threshold slider stores the new threshold. In magic or magic-restore mode it also
     * reruns that operation over the bitmap and redraws.
     */
    class AutoEraseSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            // Two-digit label, e.g. progress 7 shows 07.
            txtAutoEraseCount.setText(String.format("%02d", seekBar.getProgress()));
            mHoverView.setMagicThreshold(seekBar.getProgress());
            if (mHoverView.getMode() == HoverView.MAGIC_MODE) {
                mHoverView.magicEraseBitmap();
            } else if (mHoverView.getMode() == HoverView.MAGIC_MODE_RESTORE) {
                mHoverView.magicRestoreBitmap();
            }
            mHoverView.invalidateView();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    class SmoothSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            // The label shows half the value, e.g. 15 shows 07, while HoverView gets the raw
            // progress.
            txtSmoothCount.setText(String.format("%02d", progress / 2));
            mHoverView.setEraseSmooth(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    class EraseSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            // HoverView receives the raw progress as its erase offset; the label shows half of it,
            // e.g. 50 shows 25.
            txtEraseSizeCount.setText(String.format("%02d", (progress / 2)));
            mHoverView.setEraseOffset(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    class OffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            // The label is a quarter of the progress, e.g. 40 shows 10. The circle space changes
            // only in erase (0) and repair modes, so in Magic or Zoom dragging changes just the
            // label.
            txtOffsetCount.setText(String.format("%02d", (progress / 4)));
            if (mHoverView.getMode() == 0 || HoverView.UNERASE_MODE == mHoverView.getMode()) {
                mHoverView.setCircleSpace(progress);
                Log.e("OFFSET", "" + progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    class UndoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Log.e("TAG", "onClickUndo");
            // After undo, the undo button is set from HoverView's history. updateUndoButton then
            // applies the same check, and updateRedoButton enables redo when there is something to
            // redo.
            mHoverView.undo();

            if (mHoverView.checkUndoEnable()) {
                Log.e("TAG", "if");
                imgUndo.setEnabled(true);
                imgUndo.setAlpha(1f);
            } else {
                Log.e("TAG", "else");
                imgUndo.setEnabled(false);
                imgUndo.setAlpha(0.3f);
            }
            updateUndoButton();
            updateRedoButton();
        }
    }

    private void setBitmapHeightAndWidth() {
        // Density converts dp to pixels, e.g. 110 dp at density 2.0 is 220 px.
        mDensity = getResources().getDisplayMetrics().density;
        actionBarHeight = (int) (mDensity * 110);

        bottombarHeight = (int) (mDensity * 60);

        Log.e("TAG", "bottom bar height:==>" + lnvBottomLayout.getLayoutParams().height);

        // Posting defers creating and adding HoverView until after the layout callback that
        // triggered this call has returned.
        mainLayout.post(new Runnable() {
            @Override
            public void run() {

                DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
                viewWidth = displaymetrics.widthPixels;
                viewHeight = image_height;

                int maxHeight = image_height;
                // This is the height the image would have at full screen width, keeping its aspect
                // ratio. Multiplying before dividing keeps integer precision; e.g. a 1000x2000
                // bitmap at width 1080 gives 2160.
                Const.HEIGHT = bitmap.getHeight() * DisplayMetricsHandler.getScreenWidth() / bitmap.getWidth();

                // Capped at the measured layout height: with image_height 1500, the 2160 above
                // becomes 1500.
                if (Const.HEIGHT <= maxHeight) {
                    Const.HEIGHT = Const.HEIGHT;
                } else {
                    Const.HEIGHT = maxHeight;
                }

                // The width is recomputed from the capped height and rounded up: ceil(1500 * 1000
                // / 2000) = 750, so the bitmap becomes 750x1500.
                final_width = (int) Math.ceil((float) Const.HEIGHT * bitmap.getWidth() / bitmap.getHeight());
                // Filtering is off, so scaling picks the nearest pixels rather than smoothing.
                bitmap = Bitmap.createScaledBitmap(bitmap, final_width, Const.HEIGHT, false);
                // HoverView gets both the image size and the larger view size (full screen width
                // by layout height), and the view is centered in mainLayout.
                mHoverView = new HoverView(ImageEditorActivity1.this, bitmap, final_width, Const.HEIGHT, viewWidth, viewHeight);
                RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(
                        viewWidth, viewHeight);
                relativeParam.addRule(RelativeLayout.CENTER_IN_PARENT);

                mHoverView.setLayoutParams(relativeParam);
                mainLayout.addView(mHoverView);
                // Starts in magic mode; initTabLayout then switches to erase mode to match the
                // selected tab.
                mHoverView.switchMode(HoverView.MAGIC_MODE);
                mHoverView.setCircleSpace(20);
                // Tabs and seek bars are built only now because their setup calls into mHoverView.
                initTabLayout();
            }
        });
    }

    /**
     * Enables undo at full opacity when HoverView has steps to undo; otherwise it disables undo at
     * 0.3 alpha.
     */
    public void updateUndoButton() {
        if (mHoverView.checkUndoEnable()) {
            Log.e("TAG", "updateUndoButton if");
            imgUndo.setEnabled(true);
            imgUndo.setAlpha(1f);
        } else {
            Log.e("TAG", "updateUndoButton else");
            imgUndo.setEnabled(false);
            imgUndo.setAlpha(0.3f);
        }
    }

    /**
     * Same pattern for redo, driven by checkRedoEnable.
     */
    public void updateRedoButton() {
        if (mHoverView.checkRedoEnable()) {
            Log.e("TAG", "updateRedoButton if");
            imgRedo.setEnabled(true);
            imgRedo.setAlpha(1f);
        } else {
            Log.e("TAG", "updateRedoButton else");
            imgRedo.setEnabled(false);
            imgRedo.setAlpha(0.3f);
        }
    }

    /**
     * Drives imgRedo from checkRedoEnable, just as updateRedoButton does.
     */
    public void updateresetButton() {
        if (mHoverView.checkRedoEnable()) {
            Log.e("TAG", "updateRedoButton if");
            imgRedo.setEnabled(true);
            imgRedo.setAlpha(1f);
        } else {
            Log.e("TAG", "updateRedoButton else");
            imgRedo.setEnabled(false);
            imgRedo.setAlpha(0.3f);
        }
    }

    public void resetSeekBar() {
        // setProgress(0) fires AutoEraseSeekBarListener only if the slider was not already at 0,
        // so the threshold is also set directly.
        sbAutoErasePortion.setProgress(0);
        mHoverView.setMagicThreshold(0);
    }

    /**
     * Returns true when there is an active network that is connected or connecting; no active
     * network gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    private void showFullAd() {

        mInterstitialAd = new InterstitialAd(ImageEditorActivity1.this);
        // The ad unit id comes from the fullscreen string resource.
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // A loaded ad is shown at once. A failed load is ignored, so the editor simply stays on
        // screen.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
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

    /**
     * Guards show() so it is called only on a fully loaded ad.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

}
