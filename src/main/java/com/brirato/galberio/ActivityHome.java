/*
 * Runs the home screen: a vertical card list built in onResume, where launchCard and openCard
 * route a card id to the photo editor, the live face-swap screen or a store download dialog. Card
 * 9002 is gated first by the camera and audio permissions in launchCard. It is then gated by an
 * unlock dialog, but only while the one-hour reward window has lapsed and an interstitial ad is
 * loaded. The ad listener, isInterstitialReady and requestInterstitialAd share adRetryPending
 * under adLock. lastRewardTime moves from shared preferences into isRewardExpired and back out
 * through saveRewardTime. Before starting an activity, openCard releases the native resources of
 * the other face-swap mode.
 */
package com.brirato.galberio;

import a.p.c.g;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.d.b.a.e.f;
import b.d.b.a.e.r.e_2;
import com.brirato.galberio.photoeditor.Logger;
import kit.common.core.AdsInitListener;
import kit.common.core.BaseActivity;
import kit.common.core.CardClickHandler;
import kit.common.core.NativeLoader;
import kit.common.core.RewardUnlockListener;
import kit.common.core.cards.CardAdapter;
import kit.common.core.cards.CardItem;
import kit.common.ui.LoveAppFragment;
import kit.common.ui.touch.CardTouchListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.brirato.galberio.photoeditor.ActivityPhotoEditorHome;

import java.util.ArrayList;
import java.util.List;

public class ActivityHome extends BaseActivity {

    static { NativeLoader.loadLibraries(); }

    //app content
    public LoveAppFragment loveAppFragment = null;
    public AlertDialog downloadDialog = null;
    public AlertDialog unlockDialog = null;
    public LinearLayoutManager layoutManager = null;
    /**
     * Rebuilt from scratch on every onResume, so the locked label on the live card always reflects
     * the reward state at that moment.
     */
    public List<CardItem> cards;
    /**
     * First visible card index, written in onSaveInstanceState, read back in
     * onRestoreInstanceState and applied after the list is rebuilt in onResume.
     */
    public int scrollPosition = 0;
    //card waiting for the reward ad to finish
    public static int pendingCardId;

    //monetization
    public InterstitialAd interstitialAd = null;
    /**
     * adRequestTime is the wall-clock time of the last real load request, or 0 when none is
     * pending, which disables the timing logs in the ad listener; lastRewardTime is 0 until a
     * reward was ever granted.
     */
    public long adRequestTime = 0, lastRewardTime = 0;
    //set when a new interstitial ad should be requested. guard access using adLock.
    public boolean adRetryPending = false;
    /**
     * Serialises the ad listener callbacks that set adRetryPending with isInterstitialReady, which
     * reads and clears it.
     */
    public final Object adLock = new Object();
    //card touch listener, added to the card list once
    private CardTouchListener cardTouchListener = null;

    //permissions
    public final String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};


    /**
     * Thin static wrappers over LibGalberio, each called by openCard just before starting the
     * activity of the opposite mode.
     */
    public static int jniCleanUpLive() { return LibGalberio.jniCleanUpLive(); }
    public static int jniCleanUpPhotoEditor() { return LibGalberio.jniCleanUpPhotoEditor(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launch is flagged bad only when this activity is not the task root yet arrived with
        // the MAIN action and LAUNCHER category; in that case the error is logged and finish() is
        // called.
        boolean hasStartedCorrectly = true;

        //check for correct launch
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction!= null && intentAction.equals(Intent.ACTION_MAIN)) {
                hasStartedCorrectly = false;
                Logger.logError("AppStartUpChecks", "BadLaunch");
            }
        }

        //set content
        if (!hasStartedCorrectly) finish();
        setContentView(R.layout.activity_home);

        // The ad SDK is initialised before setUpInterstitialAd creates the InterstitialAd that
        // onResume may start loading.
        MobileAds.initialize(this, new AdsInitListener(this));
        initActivity();
        // Must run before onResume: requestInterstitialAd only loads when interstitialAd is
        // non-null, otherwise it just resets adRequestTime to 0.
        setUpInterstitialAd();

        //setup actionbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SharedPreferences prefs = getSharedPreferences(getPrefsName(), MODE_PRIVATE);
        // Loaded here so that isRewardExpired, called from onResume for the card label and the ad
        // request, sees the stored time; a missing key gives 0, which counts as expired.
        lastRewardTime = prefs.getLong("lastvideoad", 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_home, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_love) {
            Logger.logEvent("ActivityHome", "MenuItem", "LoveApp");

            // The fragment is created lazily and reused until onPause dismisses it and clears this
            // field, so the next tap builds a fresh one carrying the package name argument.
            if (loveAppFragment == null) {
                loveAppFragment = new LoveAppFragment();
                //set fragment arguments
                String appPackageName = getPackageName();
                Bundle fragovals = new Bundle();
                fragovals.putString("packagename", appPackageName);
                loveAppFragment.setArguments(fragovals);
            }
            FragmentTransaction fr = getFragmentManager().beginTransaction();
            fr.add( loveAppFragment, "fragment_loveapp");
            // commitAllowingStateLoss avoids the exception a plain commit throws if the state has
            // already been saved.
            fr.commitAllowingStateLoss();

            return true;
        }

        // Every id other than action_love is logged as an error before being handed to the
        // superclass.
        Logger.logError("ActivityHome", "BadMenuItem");

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (loveAppFragment !=null) {
            // Dismissed on every pause so the fragment never outlives the visible screen.
            loveAppFragment.dismissAllowingStateLoss();
            loveAppFragment = null;
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean isGranted = grantResults!=null && grantResults.length>0;
        if (grantResults!=null) {
            // A single denial blocks the card. A null or empty result array leaves isGranted false,
            // so openCard does not run.
            for(int i=0; i<grantResults.length; i++) {
                if (grantResults[i]!=PackageManager.PERMISSION_GRANTED)  isGranted = false;
            }
        }
        if (isGranted) {
            // requestCode is the card id that launchCard passed to requestPermissions, so a full
            // grant resumes opening that same card.
            openCard(requestCode);
        } else {
            //Show a snackbar
            View v = findViewById(R.id.root);
            // On any denial the card is not opened and the permission message is passed with the
            // root view to e_2.a.
            e_2.a(v, getString(R.string.needwritepermission_camera), true);
            return;
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores scrollPosition only; the list itself is rebuilt in onResume, which then scrolls
        // to it.
        super.onRestoreInstanceState(savedInstanceState);
        // Restore state members from saved instance
        this.scrollPosition = savedInstanceState.getInt("scrollpos", 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        //check play services availability
        b.d.b.a.e.e_2 googleapi = b.d.b.a.e.e_2.e;
        int errcode = googleapi.a(this, f.a_5);
        // Only a zero code is logged as OK; any other code either produces a dialog from googleapi
        // or is logged as unresolvable.
        if (errcode != 0) {
            if (googleapi.b(errcode)) {
                Logger.logEvent("AppStartUpChecks", "GooglePlayServices", "Resolveable");
                Dialog playDialog = googleapi.a(this, errcode, 2024, null);
                if (playDialog != null) {
                    playDialog.show();
                } else {
                    Logger.logEvent("AppStartUpChecks", "GooglePlayServices", "DialogNull");
                }
            } else {
                Logger.logEvent("AppStartUpChecks", "GooglePlayServices", "NoResolve");
            }
        } else {
            Logger.logEvent("AppStartUpChecks", "GooglePlayServices", "OK");
        }

        //configure recyclerview
        RecyclerView rv = (RecyclerView)findViewById(R.id.cardList);
        if (rv!=null) {
            rv.setHasFixedSize(true);
            // The constants 1 and false are LinearLayoutManager.VERTICAL and a non-reversed
            // layout.
            layoutManager = new LinearLayoutManager(this, 1, false);
            layoutManager.setOrientation(1);
            rv.setLayoutManager(layoutManager);
            rv.setItemAnimator(new g());
            // A new list on each resume keeps cards from being appended twice when the activity
            // returns to the foreground.
            cards = new ArrayList<>();

            //setup the card colours
            int cardbg = a.h.e.a_2.a(this, R.color.cardbg);
            a.h.e.a_2.a(this, R.color.ad_bg_nel);
            int cardf28bg = a.h.e.a_2.a(this, R.color.ad_bg_f28);

            //populate the cards
            String freestr = getString(R.string.card_action_free);
            String cardTitle = getString(R.string.card_title_faceswapphoto);
            String cardDesc = getString(R.string.card_desc_faceswapphoto);
            // The last argument is the card id that openCard switches on: 9001 starts the photo
            // editor.
            cards.add(new CardItem(cardTitle, cardDesc, freestr, R.drawable.card_galberio, cardbg, 9001));

            //the live card is marked as locked while the reward has expired
            String prostr = getString(R.string.card_action_pro);
            cardTitle = getString(R.string.card_title_faceswaplive);
            cardDesc = getString(R.string.card_desc_faceswaplive);
            // While the reward window has lapsed, the action text becomes the pro string followed
            // by a space and the locked string in parentheses.
            if (isRewardExpired()) {
                StringBuilder titleBuilder = new StringBuilder();
                titleBuilder.append(prostr);
                titleBuilder.append(" (");
                titleBuilder.append(getString(R.string.card_desc_LOCKED));
                titleBuilder.append(")");
                prostr = titleBuilder.toString();
            }
            cards.add(new CardItem(cardTitle, cardDesc, prostr, R.drawable.card_faceswaplive, cardbg, 9002));
            cardTitle = getString(R.string.app_name_face28);
            cardDesc = getString(R.string.app_desc_face28);
            // Card 9300 uses its own background colour and opens the download dialog rather than
            // an activity.
            cards.add(new CardItem(cardTitle, cardDesc, getString(R.string.card_action_ad), R.drawable.ic_launcher_f28, cardf28bg, 9300));

            CardAdapter ca = new CardAdapter(cards);
            rv.setAdapter(ca);

            //setup card click listener
            if (cardTouchListener == null) {
                cardTouchListener = new CardTouchListener(this, new CardClickHandler(this));
                rv.addOnItemTouchListener(cardTouchListener);
            }

            // Applies the index saved before a configuration change; it is 0 on a fresh start.
            layoutManager.scrollToPosition(scrollPosition);
        }

        //start interstitial ad loading
        if (isRewardExpired()) requestInterstitialAd();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (layoutManager!=null) {
            // Captured only once the list exists, since layoutManager is first created in
            // onResume.
            scrollPosition = layoutManager.findFirstVisibleItemPosition();
            outState.putInt("scrollpos", scrollPosition);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        //save user progress
        saveRewardTime();
        //dismiss all dialogs
        if (downloadDialog!=null) {
            // Dialogs are dismissed in onStop so they are not left attached when the window goes
            // away.
            downloadDialog.dismiss();
        }
        if (unlockDialog!=null) {
            unlockDialog.dismiss();
        }
        super.onStop();
    }


    /*Launch a card*/
    public final void launchCard(int cardid) {
        //the live face swap card needs the camera and record permissions
        if (cardid == 9002 ) {
            // Starts true so that below API 23, where runtime checks do not apply, the card opens
            // directly.
            boolean permission = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String errperm = cameraPermissions[0];
                for(String perm:cameraPermissions) {
                    if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                        permission=false;
                        errperm = perm;
                        break;
                    }
                }
                // When any permission is missing, the request is made with the card id as request
                // code, and openCard is left to onRequestPermissionsResult.
                if (!permission) {
                    shouldShowRequestPermissionRationale(errperm);
                    // We can request the permission.
                    requestPermissions(cameraPermissions, cardid);
                }
            }
            if (permission) {
                //then proceed
                openCard(cardid);
            }
        } else {
            //open immediately
            openCard(cardid);
        }
    }


    /*Open a selected card*/
    public final void openCard(int cardid) {

        // Each case matches an id assigned to a card in onResume; any other id is only logged.
        Intent intent;
        switch (cardid) {
            case 9001:

                Logger.logEvent("ActivityHome", "ChosenCard", "GalbeRioPhoto");

                jniCleanUpLive(); //remove live face swap resources, if any
                intent = new Intent(this, ActivityPhotoEditorHome.class);
                startActivity(intent);
                break;

            case 9002:

                Logger.logEvent("ActivityHome", "ChosenCard", "GalbeRioLive");
                // When the reward window has lapsed and an ad is loaded, the card id is parked in
                // pendingCardId and the unlock dialog is shown; onAdWatched(true) later reopens
                // that id after the ad closes.
                if (isRewardExpired()) {
                    if (isInterstitialReady()) {
                        Logger.logEvent("ActivityHome", "ProCard", "AdAvailable");
                        Logger.logEvent("ActivityHome", "RewardDialog", "Open");

                        // record the card and show dialog
                        pendingCardId = cardid;

                        AlertDialog ad = new AlertDialog.Builder(this)
                                .setTitle(R.string.dialog_unlock_title)
                                .setMessage(R.string.dialog_unlock_msg)
                                .setCancelable(true)
                                .setPositiveButton(R.string.dialog_unlock_OK, new RewardUnlockListener(this))
                                .show();
                        // Kept so onStop can dismiss it.
                        unlockDialog = ad;
                        return;
                    }
                    // With no ad loaded, the locked card still opens, falling through to the live
                    // activity below.
                    Logger.logEvent("ActivityHome", "ProCard", "NoAd");
                }

                //we have an unlocked card
                jniCleanUpPhotoEditor(); //remove photo face swap resources, if any
                // Reached either with an unexpired reward or with no ad available; after a reward,
                // onAdWatched has just set lastRewardTime, so isRewardExpired is false on the
                // second pass.
                intent = new Intent(this, ActivityLiveGalbeRio.class);
                startActivity(intent);
                break;

            case 9300:

                Logger.logEvent("ActivityHome", "ChosenCard", "Ad-Face28");
                // Passes the store id of the advertised app and its icon to the generic download
                // dialog.
                showDownloadDialog(getString(R.string.app_name_face28), getString(R.string.app_url_face28), R.drawable.ad_f28);
                break;

            default:
                Logger.logError("ActivityHome", "ChosenCardBad");
                break;
        }
    }


    /*Shows a dialog with the appropriate description and call to action*/
    public void showDownloadDialog(String tiletxt, final String downloadURLid, int icondrawable) {

        // The title, store id and icon come from the caller, so the same dialog serves any
        // advertised app.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Get the layout inflater
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogview = inflater.inflate(R.layout.dialog_downloadapp, null);
        ImageView iconView = dialogview.findViewById(R.id.imageView);
        iconView.setImageResource(icondrawable);
        builder.setView(dialogview);
        builder.setTitle(tiletxt);

        //make a listener to handle the positive choice
        DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int option) {
                if (option == DialogInterface.BUTTON_POSITIVE) {
                    // Download app
                    Uri marketUri, backupUri;
                    // When e_2.f() returns true, the Amazon app-store scheme and Amazon web link
                    // are built; otherwise the Play Store scheme and Play web link are built, each
                    // with the id appended.
                    if (e_2.f()) {
                        //its an amazon device
                        marketUri = Uri.parse("amzn://apps/android?p=" + downloadURLid);
                        backupUri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + downloadURLid);

                    } else {
                        //its a google device
                        marketUri = Uri.parse("market://details?id=" + downloadURLid);
                        backupUri = Uri.parse("http://play.google.com/store/apps/details?id=" + downloadURLid);
                    }
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    Intent backupIntent = new Intent(Intent.ACTION_VIEW, backupUri);

                    // The store-app URI is tried first, and the web URI is used only when no
                    // activity handles the store scheme.
                    try {
                        startActivity(marketIntent);
                    } catch (ActivityNotFoundException ex) {
                        //fallback to the web link
                        startActivity(backupIntent);
                    }
                }
            }
        };

        // Add action buttons
        builder.setNegativeButton(R.string.dialog_btn_cancel, dialogListener);
        // Both buttons share one listener, which acts only on BUTTON_POSITIVE, so cancel merely
        // closes the dialog.
        builder.setPositiveButton(R.string.dialog_btn_download, dialogListener);

        // Create and show the AlertDialog
        AlertDialog dialog = builder.create();
        // Kept so onStop can dismiss it.
        downloadDialog = dialog;
        dialog.show();
    }


    //#######Google AdMob
    public void setUpInterstitialAd() {

        // set up fullscreen ad
        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from resources; loading does not start here but in
        // requestInterstitialAd.
        interstitialAd.setAdUnitId(getString(R.string.google_ads_id_fullsrc));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                Logger.logEvent("ActivityHome", "InterAdListener", "AdFailedLoad:" + i);
                // Load time is measured from adRequestTime; a zero value means no request was
                // timed, so nothing is logged.
                if (adRequestTime > 0) {
                    long adFailTime = System.currentTimeMillis() - adRequestTime;
                    Logger.logTiming("ActivityHome", "InAdFailTime", (int) adFailTime);
                }

                // Marks that the next isInterstitialReady call should issue a fresh request rather
                // than wait on a failed load.
                synchronized (adLock) {
                    adRetryPending = true;
                }
            }

            @Override
            public void onAdLoaded() {
                Logger.logEvent("ActivityHome", "InterAdListener", "AdLoaded");
                if (adRequestTime > 0) {
                    long adLoadTime = System.currentTimeMillis() - adRequestTime;
                    Logger.logTiming("ActivityHome", "IAdLoadTime", (int) adLoadTime);
                }
            }

            @Override
            public void onAdOpened() {
                Logger.logEvent("ActivityHome", "InterAdListener", "AdOpened");
                // The reward clock starts as soon as the ad opens, but with auth false, so no card
                // is opened yet.
                onAdWatched(false);
            }

            @Override
            public void onAdClosed() {
                Logger.logEvent("ActivityHome", "InterAdListener", "AdClosed");
                // Closing the ad renews lastRewardTime again and opens the pending card.
                onAdWatched(true);

                //the ad has been used, so a new one is requested when next needed
                synchronized (adLock) {
                    adRetryPending = true;
                }
            }
        });
    }

    public void requestInterstitialAd() {
        // A request is made only when an ad object exists and holds no loaded ad, so repeated
        // calls do not reload an ad that is ready.
        if (this.interstitialAd != null && !this.interstitialAd.isLoaded()) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest ar = builder.build();
            adRequestTime = System.currentTimeMillis();
            interstitialAd.loadAd(ar);
        } else {
            // Clearing the timestamp keeps later listener callbacks from logging a stale duration.
            adRequestTime = 0;
        }
    }

    public boolean isInterstitialReady() {

        // A loaded ad is reported ready without touching adRetryPending.
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            //make an ad available
            return true;
        } else {
            //no ad loaded yet: request a new one if the last one failed or was used
            synchronized(adLock) {
                // The flag is cleared under the lock before requesting, so only one caller
                // triggers a new load per failure or close.
                if (adRetryPending) {
                    adRetryPending = false;
                    this.requestInterstitialAd();
                }
            }
        }
        return false;
    }


    /*Whether the reward has expired (it lasts one hour)*/
    public final boolean isRewardExpired() {
        // Example: with lastRewardTime 1,000,000 ms, a time of 4,700,000 gives 3,700,000 ms, which
        // exceeds 3,600,000, so the reward has expired; at exactly 3,600,000 it has not, because
        // the test is strict.
        if (lastRewardTime==0) return true;
        long now = System.currentTimeMillis();
        long adLifeMillis = 1000 * 60 * 60;
        return now - lastRewardTime > adLifeMillis;
    }

    /*Save user progress */
    public final void saveRewardTime() {
        //save for the opening cards
        SharedPreferences prefs = getSharedPreferences(getPrefsName(), MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        // The key matches the one read in onCreate, so the reward window survives restarts.
        ed.putLong("lastvideoad", lastRewardTime);
        ed.apply();
    }

    /*Process a reward ad */
    public final void onAdWatched(boolean auth) {
        // Both the open and close callbacks reach here, so the saved time is the later of the two
        // once the ad closes.
        lastRewardTime = System.currentTimeMillis();
        saveRewardTime();

        //auth is true once the ad was closed, false when it was opened
        if (auth) {
            Logger.logEvent("ActivityHome", "RewardUser", "AdWatched");
            //open the reward card
            if (pendingCardId>0) {
                // pendingCardId is static and is only set in openCard before the unlock dialog is
                // shown; while it is 0 no card is reopened.
                openCard(pendingCardId);
            } else {
                Logger.logError("ActivityHome", "CallBackEmpty");
            }
        } else {
            Logger.logEvent("ActivityHome", "RewardUser", "AdWatchedTmp");
        }
    }


}
