// Stand-in for the User Messaging Platform.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.MobileAds;

public class ConsentInformation
{
    private final SharedPreferences preferences;

    public interface OnConsentInfoUpdateSuccessListener { void onConsentInfoUpdateSuccess(); }

    public interface OnConsentInfoUpdateFailureListener { void onConsentInfoUpdateFailure(FormError formError); }

    ConsentInformation(Context context) { preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE); }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener, OnConsentInfoUpdateFailureListener failureListener)
    {
        MobileAds.runOnMain(() ->
        {
            if (!MobileAds.isOnline(activity))
            {
                failureListener.onConsentInfoUpdateFailure(new FormError(1, "No internet connection"));
                return;
            }
            preferences.edit().putBoolean("updated", true).apply();
            successListener.onConsentInfoUpdateSuccess();
        });
    }

    /**
     * Here one past successful update is enough; in the UMP SDK the answer also depends on the
     * user's consent status.
     */
    public boolean canRequestAds() { return preferences.getBoolean("updated", false); }
}
