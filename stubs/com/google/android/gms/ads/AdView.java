// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout
{
    private AdSize adSize;
    private AdListener adListener = new AdListener() { };

    public AdView(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) { }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    /**
     * Unlike the SDK, which fetches an ad, this stub ignores the request and adds a local "Ad"
     * box.
     */
    public void loadAd(AdRequest adRequest)
    {
        MobileAds.runOnMain(() ->
        {
            if (!MobileAds.isOnline(getContext()))
            {
                adListener.onAdFailedToLoad(new LoadAdError("Network error"));
                return;
            }
            TextView box = new TextView(getContext());
            box.setText("Ad");
            box.setGravity(Gravity.CENTER);
            box.setBackgroundColor(0xFFFFD54F);
            box.setOnClickListener(view -> adListener.onAdClicked());
            float density = getResources().getDisplayMetrics().density;
            addView(box, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
            adListener.onAdLoaded();
        });
    }
}
