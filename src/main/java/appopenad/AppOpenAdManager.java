/*
 * Keeps one preloaded app open ad in appOpenAd and loads another on request. loadAd does nothing
 * while a load is running or an ad is held, and the load callback either stores the new ad or logs
 * why loading failed. AppOpenAdContentCallback clears appOpenAd and isShowingAd after a shown ad
 * ends, which lets the next load start.
 */
package appopenad;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenAdManager
{
    public AppOpenAd appOpenAd;
    public boolean isShowingAd;
    private boolean isLoadingAd;

    public interface OnShowAdCompleteListener
    {
        void onShowAdComplete();
    }

    public void loadAd(Context context)
    {
        if (isLoadingAd || isAdAvailable())
        {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback()
                {
                    @Override
                    public void onAdLoaded(AppOpenAd ad)
                    {
                        appOpenAd = ad;
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError)
                    {
                        // Clearing the flag on failure lets a later loadAd call try again.
                        isLoadingAd = false;
                        Log.d("AppOpenAdManager", loadAdError.getMessage());
                    }
                });
    }

    public boolean isAdAvailable()
    {
        return appOpenAd != null;
    }
}
