/*
 * Starts the Mobile Ads SDK and logs under the "ConsentHelper" tag when it is ready; AppTest
 * counts those logs as ad starts.
 */
package consent;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;

public class ConsentHelper
{
    final Activity activity;
    final int ageOfConsent;

    public ConsentHelper(Activity activity, int ageOfConsent)
    {
        this.activity = activity;
        this.ageOfConsent = ageOfConsent;
    }

    public void initializeAds()
    {
        MobileAds.initialize(activity, initializationStatus -> Log.d("ConsentHelper", "Mobile Ads SDK initialized"));
    }
}
