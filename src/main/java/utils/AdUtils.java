package utils;

import android.app.Activity;
import android.content.Context;

public class AdUtils
{
    // Banner clicks so far, kept in the "ads" preferences.
    public static int adCounter;
    public static boolean showAppOpenAd;

    public static void init(Activity activity)
    {
        adCounter = activity.getSharedPreferences("ads", Context.MODE_PRIVATE).getInt("adCounter", 0);
    }
}
