// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class AppOpenAd
{
    private FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() { };

    public abstract static class AppOpenAdLoadCallback
    {
        public void onAdLoaded(AppOpenAd appOpenAd) { }

        public void onAdFailedToLoad(LoadAdError loadAdError) { }
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback loadCallback)
    {
        MobileAds.runOnMain(() ->
        {
            if (MobileAds.isOnline(context))
            {
                loadCallback.onAdLoaded(new AppOpenAd());
            }
            else
            {
                loadCallback.onAdFailedToLoad(new LoadAdError("Network error"));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    /**
     * This stub shows a plain dialog and reports only its dismissal; the SDK shows a full-screen
     * ad and also reports showing it.
     */
    public void show(Activity activity)
    {
        new AlertDialog.Builder(activity).setMessage("Ad")
                .setOnDismissListener(dialog -> fullScreenContentCallback.onAdDismissedFullScreenContent()).show();
    }
}
