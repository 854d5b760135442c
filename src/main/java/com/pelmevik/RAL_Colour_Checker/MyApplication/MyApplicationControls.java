/*
 * Tracks the currently started activity and shows app open ads when the process comes to the
 * foreground. onCreate registers activity callbacks, starts the Mobile Ads SDK and observes the
 * process lifecycle. On each process start, it either loads an ad or shows a loaded one over
 * currentActivity. It shares appOpenAdManager.isShowingAd with onActivityStarted, and
 * AdUtils.showAppOpenAd with DrawerBaseActivity, which sets that flag to allow a show.
 */
package com.pelmevik.RAL_Colour_Checker.MyApplication;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;

import appopenad.AppOpenAdContentCallback;
import appopenad.AppOpenAdManager;

import utils.AdUtils;

public class MyApplicationControls extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver
{
    public AppOpenAdManager appOpenAdManager;
    public Activity currentActivity;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate()
    {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        Log.d("MyApplication", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, initializationStatus -> { });
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();
    }


    /**
     * ProcessLifecycleOwner dispatches ON_START after an activity has started, so
     * onActivityStarted has already set currentActivity by the time this runs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground()
    {
        // Show the ad (if available) when the app moves to foreground.

        AppOpenAdManager.OnShowAdCompleteListener onShowAdCompleteListener = () -> { };

        if (appOpenAdManager.isShowingAd)
        {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
        }
        else if (!appOpenAdManager.isAdAvailable())
        {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            // The ad is only requested here, not shown. A later foreground event can show it once
            // isAdAvailable reports true.
            appOpenAdManager.loadAd(currentActivity);
        }
        else
        {
            Log.d("AppOpenAdManager", "Will show ad.");
            appOpenAdManager.appOpenAd.setFullScreenContentCallback(new AppOpenAdContentCallback(appOpenAdManager, onShowAdCompleteListener, currentActivity));
            // An ad that is loaded but not allowed by the flag is left unshown. isShowingAd is set
            // before show, so a repeat ON_START during the ad takes the first branch. Clearing the
            // flag keeps later foreground events from showing another ad until the flag is set
            // again.
            if (AdUtils.showAppOpenAd)
            {
                appOpenAdManager.isShowingAd = true;
                appOpenAdManager.appOpenAd.show(currentActivity);
                AdUtils.showAppOpenAd = false;
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {

    }

    @Override
    public final void onActivityStarted(Activity activity)
    {
        // Skipped while an ad is showing, so an activity started during the ad does not replace
        // the one the ad was shown over.
        if (!appOpenAdManager.isShowingAd)
        {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity)
    {

    }

    @Override
    public final void onActivityPaused(Activity activity)
    {

    }

    @Override
    public final void onActivityStopped(Activity activity)
    {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle)
    {

    }

    @Override
    public final void onActivityDestroyed(Activity activity)
    {

    }
}
