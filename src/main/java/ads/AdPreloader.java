package ads;

import android.app.Activity;

import com.pelmevik.RAL_Colour_Checker.MyApplication.MyApplicationControls;

public class AdPreloader
{
    // So that an app open ad can be ready when the app comes to the foreground.
    public static void load(Activity activity)
    {
        ((MyApplicationControls) activity.getApplication()).appOpenAdManager.loadAd(activity);
    }
}
