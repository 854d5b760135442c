/*
 * Counts clicks on a banner ad in AdUtils.adCounter, saves the count in the "ads" preferences, and
 * takes the banner out of its layout once the count goes above four.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import utils.AdUtils;

public class BannerAdListener extends AdListener
{
    final Activity activity;
    final LinearLayout bannerLayout;
    final AdView adView;

    public BannerAdListener(Activity activity, LinearLayout bannerLayout, AdView adView)
    {
        this.activity = activity;
        this.bannerLayout = bannerLayout;
        this.adView = adView;
    }

    @Override
    public void onAdClicked()
    {
        AdUtils.adCounter++;
        // Saving on every click lets AdUtils.init restore the count on the next start; apply
        // writes in the background.
        activity.getSharedPreferences("ads", Context.MODE_PRIVATE).edit().putInt("adCounter", AdUtils.adCounter).apply();
        // Past 4 clicks the banner is taken out, and DrawerBaseActivity attaches none on later starts.
        if (AdUtils.adCounter > 4)
        {
            bannerLayout.removeView(adView);
        }
    }
}
