/*
 * Robolectric tests that drive the app from its launcher activity, with ad and consent results
 * following the shadowed network state. Each test gets a fresh launch through Start.launch; some
 * close the controller and call launch again to act as a restart that keeps preferences. Helpers
 * choose drawer items, fetch the latest dialog after checking its title, count ConsentHelper logs
 * as ad starts, and read the text of the fragment in the container.
 */
package com.pelmevik.RAL_Colour_Checker;

import static android.content.DialogInterface.*;
import static com.pelmevik.RAL_Colour_Checker.R.id.*;
import static com.pelmevik.RAL_Colour_Checker.Start.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.location.*;
import android.net.ConnectivityManager;
import android.view.*;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.pelmevik.RAL_Colour_Checker.MyApplication.MyApplicationControls;

import java.io.*;
import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
    MyApplicationControls application = (MyApplicationControls) RuntimeEnvironment.getApplication();
    ActivityController<? extends Activity> controller;
    DrawerBaseActivity activity;

    @Before
    public void launch() throws Exception
    {
        controller = Start.launch();
        activity = (DrawerBaseActivity) controller.get();
    }

    // Each test is one run of the process; ProcessLifecycleOwner sends ON_STOP 700 ms late.
    @After
    public void endProcess()
    {
        controller.close();
        // One second is past that delay, so this run's ON_STOP is delivered before the observer is
        // removed.
        idleFor(1);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(application);
    }

    void idleFor(int seconds)
    {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    void choose(int drawerItemId)
    {
        // This runs the drawer's item handling as a tap would; idling then runs what it posted,
        // such as fragment changes.
        activity.navigationView.getMenu().performIdentifierAction(drawerItemId, 0);
        idleFor(0);
    }

    void goOffline()
    {
        // With no active network, NetworkBroadcast and the ad and consent loads all take their
        // offline paths.
        shadowOf((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    AlertDialog dialog(String title)
    {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, text(dialog.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        return dialog;
    }

    int adsStarted()
    {
        // ConsentHelper logs once for each completed SDK start, so this counts how often ads were
        // started in the test.
        return ShadowLog.getLogsForTag("ConsentHelper").size();
    }

    String shown()
    {
        // Works only for screens whose fragment view is a single TextView, such as About and My
        // Location.
        return ((TextView) activity.getSupportFragmentManager().findFragmentById(container).getView()).getText().toString();
    }

    @Test
    public void removeAdsOffersOnlyDismissAndWhyAdsExplains()
    {
        choose(optRemoveAds);
        AlertDialog removeAds = dialog("Remove Ads");
        assertEquals("Dismiss", removeAds.getButton(BUTTON_POSITIVE).getText().toString());
        assertEquals(View.GONE, removeAds.getButton(BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(removeAds).isCancelable());
        activity.toolbar.getMenu().performIdentifierAction(optWhyAds, 0);
        assertTrue(shadowOf(dialog("Why Ads")).isCancelable());
    }

    @Test
    public void privacyPolicyOtherAppsAndShareOpenTheirPages()
    {
        choose(optPrivacyPolicy);
        choose(optOtherApp);
        choose(optShareApp);
        // getNextStartedActivity gives the latest start first, so the share, chosen last, comes
        // out first; it arrives wrapped, with the send intent in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.example.ralcolourchecker"));
        Intent otherApps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, otherApps.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", otherApps.getDataString());
        assertEquals("https://privacy-policy.example/home", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backClosesTheDrawerFirstThenAsksBeforeExit()
    {
        activity.drawerLayout.openDrawer(Gravity.START, false);
        // This back press only closes the drawer; the null dialog check below shows no exit prompt
        // was raised.
        activity.onBackPressed();
        idleFor(1);
        // The drawer slides shut as frames are drawn.
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        idleFor(0);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        assertNull(ShadowDialog.getLatestDialog());
        activity.onBackPressed();
        // Declining keeps the activity; the second prompt's positive button finishes it.
        dialog("Exit Application?").getButton(BUTTON_NEGATIVE).performClick();
        idleFor(0);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        dialog("Exit Application?").getButton(BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsWaitForConsentAndOfflineOnlyAnEarlierConsentStartsThem() throws Exception
    {
        assertEquals(0, ((ViewGroup) activity.findViewById(bannerLayout)).getChildCount());
        assertEquals(1, adsStarted());
        // Closing and launching again keeps the preferences, so the consent saved on the first
        // launch survives; offline, the consent update fails and MainActivity logs it once.
        controller.close();
        goOffline();
        launch();
        assertEquals(1, ShadowLog.getLogsForTag("MainActivity").size());
        // One for the consent kept since the first launch, one for the failed update.
        assertEquals(3, adsStarted());
        controller.close();
        // With the saved consent removed and still offline, nothing starts ads again, so the count
        // stays at 3.
        application.deleteSharedPreferences("consent");
        launch();
        assertEquals(3, adsStarted());
    }

    @Test
    public void bannerCountsClicksAndGoesAfterTheFifth() throws Exception
    {
        controller.close();
        // A second launch is used because the first launch attaches no banner.
        launch();
        ViewGroup banners = activity.findViewById(bannerLayout);
        View ad = ((ViewGroup) banners.getChildAt(0)).getChildAt(0);
        for (int click = 1; click <= 4; click++)
        {
            ad.performClick();
        }
        // Four clicks bring adCounter to 4, which is not above 4, so the banner stays; the fifth
        // makes 5 and BannerAdListener removes it.
        assertEquals(1, banners.getChildCount());
        ad.performClick();
        assertEquals(0, banners.getChildCount());
        controller.close();
        launch();
        assertEquals(0, ((ViewGroup) activity.findViewById(bannerLayout)).getChildCount());
    }

    @Test
    public void appOpenAdShowsOnceOnReturnAndTheNextIsLoaded()
    {
        Object preloaded = application.appOpenAdManager.appOpenAd;
        assertNotNull(preloaded);
        leaveAndReturn();
        android.app.AlertDialog ad = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ad", shadowOf(ad).getMessage().toString());
        // Dismissing runs finishAd, which clears the ad and loads a new one, hence a different ad
        // object afterwards.
        ad.dismiss();
        idleFor(0);
        assertFalse(application.appOpenAdManager.isShowingAd);
        assertNotNull(application.appOpenAdManager.appOpenAd);
        assertNotSame(preloaded, application.appOpenAdManager.appOpenAd);
        // A second return to the same activity shows no further ad; after recreate one more return
        // shows one.
        leaveAndReturn();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        controller.recreate();
        leaveAndReturn();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    void leaveAndReturn()
    {
        // A second's idling after stop lets the delayed ON_STOP arrive, so the app counts as
        // backgrounded before it returns.
        controller.pause().stop();
        idleFor(1);
        controller.restart().resume();
        idleFor(0);
    }

    @Test
    public void startsOnHomeListingTheColoursOfTheDataFile() throws Exception
    {
        assertEquals("Home", activity.toolbar.getTitle());
        // Reads the first data line the same way HomeFragment does, so the checks follow whatever
        // the file holds.
        String[] first = new BufferedReader(new InputStreamReader(activity.getAssets().open("ral_classic.csv"))).readLine().split(",");
        View row = ((ViewGroup) activity.findViewById(colorList)).getChildAt(0);
        assertEquals("RAL " + first[0], text(row, ralNo));
        assertEquals(first[1], text(row, colorName));
        assertEquals("#" + first[2], text(row, colorHexCode));
        assertEquals(Color.parseColor("#" + first[2]), ((ColorDrawable) row.findViewById(colorSwatch).getBackground()).getColor());
    }

    @Test
    public void aboutShowsTheNameAndVersion()
    {
        choose(optAbout);
        assertEquals("About", activity.toolbar.getTitle());
        assertTrue(shown().startsWith("RAL Colour Checker\nVersion 1.0\n"));
        // One child in the container, also after recreate, shows the restored fragment is not
        // added a second time.
        assertEquals(1, ((ViewGroup) activity.findViewById(container)).getChildCount());
        controller.recreate();
        assertEquals(1, ((ViewGroup) controller.get().findViewById(container)).getChildCount());
    }

    @Test
    public void myLocationAsksForThePermissionThenShowsTheLastKnownLocation()
    {
        String permission = "android.permission.ACCESS_FINE_LOCATION";
        choose(optMyLocation);
        assertEquals("My Location", activity.toolbar.getTitle());
        assertEquals("Location permission is needed to show your location.", shown());
        assertEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // After granting and simulating a GPS fix, choosing the item again makes a new fragment
        // that reads that fix.
        shadowOf(application).grantPermissions(permission);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.5);
        location.setLongitude(13.25);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        choose(optMyLocation);
        // 52.5 and 13.25 are exact in binary, so the doubles print just as set.
        assertEquals("Latitude: 52.5\nLongitude: 13.25", shown());
    }

    @Test
    public void connectivityNoticeOnlyWhileOfflineAndShown()
    {
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.sendBroadcast(change);
        idleFor(0);
        assertEquals(0, ShadowToast.shownToastCount());
        goOffline();
        leaveAndReturn();
        activity.sendBroadcast(change);
        idleFor(0);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // After pause the broadcast gives no toast, so the notice is only shown while the activity
        // is resumed.
        controller.pause();
        activity.sendBroadcast(change);
        idleFor(0);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
