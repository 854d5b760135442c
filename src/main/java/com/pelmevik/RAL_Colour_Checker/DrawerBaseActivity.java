/*
 * Hosts the drawer screen. onCreate gathers ad consent, adds a banner when allowed, sets up the
 * toolbar toggle and drawer menu, and puts HomeFragment in R.id.container. Drawer items either
 * swap the container's fragment and retitle the action bar, or open a dialog, a share chooser or
 * an external URL. Back closes the drawer first, then pops the fragment back stack, and only then
 * asks before finishing. One NetworkBroadcast instance is registered for connectivity broadcasts
 * from onRestart and onResume, and unregistered in onPause.
 */
package com.pelmevik.RAL_Colour_Checker;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.pelmevik.RAL_Colour_Checker.MyServices.NetworkBroadcast;

import ads.AdPreloader;
import ads.BannerAdListener;

import consent.ConsentHelper;

import fragments.AboutFragment;
import fragments.HomeFragment;
import fragments.MyLocationFragment;

import utils.AdUtils;

public class DrawerBaseActivity extends AppCompatActivity
{
    /**
     * Kept as one final instance so that each unregisterReceiver call targets the same object that
     * registerConnectivityReceiver registered.
     */
    public final NetworkBroadcast networkBroadcast = new NetworkBroadcast();
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public Toolbar toolbar;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_base);

        /* <-----------------Consent API Library Used for show ad Consent------> */
        ConsentHelper consentHelper = new ConsentHelper(DrawerBaseActivity.this, 16);

        String TAG = "MainActivity";
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                // Set tag for under age of consent. false means users are not under age
                // of consent.
                .setTagForUnderAgeOfConsent(false)
                .build();

        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(DrawerBaseActivity.this);
        // The update runs asynchronously. On success it shows the consent form only when one is
        // required. On failure it logs the error. Both paths end by starting ads if consent
        // already permits them.
        consentInformation.requestConsentInfoUpdate(
                DrawerBaseActivity.this, params,
                () ->
                {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            DrawerBaseActivity.this,
                            loadAndShowError ->
                            {
                                // A null error means the form completed or was not needed.
                                // canRequestAds is still checked after a failure, so consent
                                // stored earlier can still enable ads.
                                if (loadAndShowError != null)
                                {
                                    // Consent gathering failed.
                                    Log.w(TAG, String.format("%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                }

                                // Consent has been gathered.
                                if (consentInformation.canRequestAds())
                                {
                                    consentHelper.initializeAds();
                                }
                            }
                    );
                },
                formError ->
                {
                    // Handle the error.
                    Log.w(TAG, String.format("%s: %s",
                            formError.getErrorCode(),
                            formError.getMessage()));
                    if (consentInformation.canRequestAds())
                    {
                        consentHelper.initializeAds();
                    }

                });

        // This check runs at once against consent stored from an earlier session, so ads can start
        // before the update above finishes. The callbacks may then call initializeAds again when
        // it completes.
        if (consentInformation.canRequestAds())
        {
            consentHelper.initializeAds();
        }


        /*************** Calling Xml Ids ***********/
       LinearLayout bannerLayout = findViewById(R.id.bannerLayout);

        AdUtils.init(DrawerBaseActivity.this);
        AdView mAdView = new AdView(DrawerBaseActivity.this);

        // The banner is attached and loaded only while adCounter is at most 4 and consent allows
        // ads. Otherwise the AdView is never added to the layout and never requests an ad.
        if(AdUtils.adCounter <= 4 && consentInformation.canRequestAds())
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerLayout.addView(mAdView);
            // The unit id and the size must both be set before loadAd, because the SDK rejects a
            // load on an AdView that lacks either one.
            mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.loadAd(adRequest);
        }

        // The listener is set on mAdView in every case, even when the view was never added to
        // bannerLayout or loaded.
        mAdView.setAdListener(new BannerAdListener(DrawerBaseActivity.this, bannerLayout,mAdView));

        // After AdPreloader.load, showAppOpenAd is set to true.
        // MyApplicationControls.onMoveToForeground reads that flag and clears it when it shows an
        // app open ad, so each run of this onCreate allows one show.
        AdPreloader.load(DrawerBaseActivity.this);
        // Allow the app open ad to be shown
        AdUtils.showAppOpenAd = true;

        /**************calling _id****************/
        drawerLayout=findViewById(R.id.drawerLayout);
        navigationView=findViewById(R.id.nav_view);
        toolbar=findViewById(R.id.toolBar);
        // setSupportActionBar must come before any setActionBarTitle call. Until it runs,
        // getSupportActionBar returns null and the title is skipped.
        setSupportActionBar(toolbar);

        /*************  DRAWER TOOL BAR ****************/
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(DrawerBaseActivity.this,drawerLayout,toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registered as a drawer listener, the toggle animates the toolbar icon as the drawer
        // slides open or closed.
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();   // use for drawer indicator icon on toolbar
        // The listener returns false, so the NavigationView does not mark the tapped item as
        // selected.
        navigationView.setNavigationItemSelectedListener(item ->
        {
            // Each screen item replaces the container's fragment with a new instance.
            switch (item.getItemId())
            {
                case R.id.optAbout:
                    setActionBarTitle("About");
                    FragmentManager fragmentManager0 = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction0 = fragmentManager0.beginTransaction();
                    AboutFragment aboutFragment = new AboutFragment();
                    fragmentTransaction0.replace(R.id.container, aboutFragment);
                    // The replace is not added to the back stack here. popBackStack with flags 0
                    // queues a pop of every entry above one named "About", and does nothing if no
                    // such entry exists. Because both actions are queued, the pop runs before the
                    // committed replace.
                    fragmentManager0.popBackStack("About", 0);
                    fragmentTransaction0.commit();
                    drawerLayout.closeDrawers();
                    break;

                case R.id.optMyLocation:
                    setActionBarTitle("My Location");
                    FragmentManager fragmentManager1 = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
                    MyLocationFragment myLocationFragment = new MyLocationFragment();
                    fragmentTransaction1.replace(R.id.container, myLocationFragment);
                    // Same replace-then-pop sequence as About, keyed on "My Location".
                    fragmentManager1.popBackStack("My Location", 0);
                    fragmentTransaction1.commit();
                    drawerLayout.closeDrawers();
                    break;

                case R.id.optHome:
                    setActionBarTitle("Home");
                    FragmentManager fragmentManager2 = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
                    HomeFragment homeFragment = new HomeFragment();
                    fragmentTransaction2.replace(R.id.container, homeFragment);
                    // Same sequence again, keyed on "Home", matching the initial screen set at the
                    // end of onCreate.
                    fragmentManager2.popBackStack("Home", 0);
                    fragmentTransaction2.commit();
                    drawerLayout.closeDrawers();
                    break;

                case R.id.optRemoveAds:
                    AlertDialog.Builder builder = new AlertDialog.Builder(DrawerBaseActivity.this);
                    // The dialog can't be cancelled, so only Dismiss closes it. The empty handler
                    // is enough because a dialog button closes the dialog on its own.
                    builder.setTitle("Remove Ads")
                            .setMessage("This Feature is under Development, Check Later.")
                            .setCancelable(false)
                            .setPositiveButton("Dismiss", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int id)
                                {
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    drawerLayout.closeDrawers();
                    break;

                case R.id.optPrivacyPolicy:

                    openUrl("https://privacy-policy.example/home");
                    drawerLayout.closeDrawers();
                    break;

                case R.id.optShareApp:
                    try
                    {
                        // ACTION_SEND with text/plain lets the chooser offer any app that accepts
                        // shared text. The text is the store link with the package name appended.
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_SUBJECT, "Share App");
                        String sAux = "Check out the App at Google Play. \n";
                        sAux = sAux + "https://play.google.com/store/apps/details?id=";
                        i.putExtra(Intent.EXTRA_TEXT, sAux.concat("com.example.ralcolourchecker"));
                        startActivity(Intent.createChooser(i, "choose one"));
                    }
                    catch (Exception e)
                    {
                        // Sharing is optional; ignore failures to start the chooser
                    }
                    drawerLayout.closeDrawers();
                    break;

                case R.id.optOtherApp:
                    openUrl("https://play.google.com/store/apps/developer?id=Example+Developer");
                    drawerLayout.closeDrawers();
                    break;
            }

            return false;
        });

        /********************* SETTING TITLE BAR AND Calling FRAGMENT*************/
        setActionBarTitle("Home");
        // The initial screen uses the same replace-and-pop sequence as the Home item. It runs on
        // every onCreate, including recreation, so a new HomeFragment replaces whatever the
        // container had restored.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        HomeFragment homeFragment = new HomeFragment();
        fragmentTransaction.replace(R.id.container, homeFragment);

        fragmentManager.popBackStack("Home", 0);
        fragmentTransaction.commit();

    }

    /**
     * The title is set only when an action bar exists. getSupportActionBar is null until
     * setSupportActionBar has run in onCreate.
     */
    public final void setActionBarTitle(String title)
    {
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main_nav_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // Returning true marks the Why Ads tap as consumed. Every other item goes to the
        // superclass.
        if(item.getItemId() == R.id.optWhyAds)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(DrawerBaseActivity.this);
            builder.setTitle("Why Ads")
                    .setMessage("We are rely on Advertising to help fund for maintaining this App. If you don't like Advertising you can get Ads Free Version of this App from side menu options. Thanks for Your Support.")
                    .setCancelable(true)
                    .setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed()
    {
        // The checks run in order: an open drawer is closed first, then a back stack entry is
        // popped, and the exit dialog appears only when the drawer is closed and the stack is
        // empty.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        }
        else
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            } else {
                /**** Exit Method Override *****/
                AlertDialog.Builder builder = new AlertDialog.Builder(DrawerBaseActivity.this);
                // The dialog can't be cancelled. Yes finishes the activity and No cancels the
                // dialog, leaving the activity open.
                builder.setTitle("Exit Application?")
                        .setMessage("Are you sure you want to exit?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                finish();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }
    }

    /**
     * Needs an installed app that can view the URI. Otherwise startActivity throws
     * ActivityNotFoundException, and nothing here catches it.
     */
    public final void openUrl(String urlAddress)
    {
        Uri webPage = Uri.parse(urlAddress);
        Intent intent = new Intent(Intent.ACTION_VIEW, webPage);

        startActivity(intent);
    }

    @Override
    public final void onResume()
    {
        // registerConnectivityReceiver unregisters first. So when the activity returns from a
        // stop, the onRestart-then-onResume sequence leaves one registration rather than two.
        registerConnectivityReceiver();
        super.onResume();
    }

    @Override
    public final void onRestart()
    {
        registerConnectivityReceiver();
        super.onRestart();
    }

    @Override
    public final void onPause()
    {
        try
        {
            // unregisterReceiver throws IllegalArgumentException when the receiver isn't
            // registered, for example below SDK M, where registerConnectivityReceiver registers
            // nothing. The catch covers that case.
            unregisterReceiver(networkBroadcast);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    public final void registerConnectivityReceiver()
    {
        // One registration at a time.
        try
        {
            // The failure when nothing is registered yet is ignored. Calling this twice still ends
            // with a single registration.
            unregisterReceiver(networkBroadcast);
        }
        catch (Exception ignored) { }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            registerReceiver(networkBroadcast, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            registerReceiver(networkBroadcast, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

    }

}
