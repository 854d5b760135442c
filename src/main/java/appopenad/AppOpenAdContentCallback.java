/*
 * Closes out an app open ad once it is dismissed or fails to show: finishAd clears the manager's
 * ad and showing flag, tells the waiting listener the ad is done, and then asks the manager to
 * load the next ad.
 */
package appopenad;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAdContentCallback extends FullScreenContentCallback
{
    final AppOpenAdManager appOpenAdManager;
    final AppOpenAdManager.OnShowAdCompleteListener onShowAdCompleteListener;
    final Activity activity;

    public AppOpenAdContentCallback(AppOpenAdManager appOpenAdManager, AppOpenAdManager.OnShowAdCompleteListener onShowAdCompleteListener, Activity activity)
    {
        this.appOpenAdManager = appOpenAdManager;
        this.onShowAdCompleteListener = onShowAdCompleteListener;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        finishAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        finishAd();
    }

    private void finishAd()
    {
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.isShowingAd = false;
        onShowAdCompleteListener.onShowAdComplete();
        // appOpenAd has to be null by now, because loadAd returns at once while an ad is still
        // held.
        appOpenAdManager.loadAd(activity);
    }
}
