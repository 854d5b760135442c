// Stand-in for the User Messaging Platform.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public class UserMessagingPlatform
{
    public static ConsentInformation getConsentInformation(Context context) { return new ConsentInformation(context); }

    /** Consent is never required here, so no form is shown and no error is reported. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener)
    {
        MobileAds.runOnMain(() -> listener.onConsentFormDismissed(null));
    }
}
