// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds
{
    public static String getVersion() { return "0.0 (stand-in)"; }

    public static void initialize(Context context, OnInitializationCompleteListener listener)
    {
        runOnMain(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    // The stand-in's own: outcomes follow the active connection; results come later on the main looper.
    public static boolean isOnline(Context context)
    {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void runOnMain(Runnable runnable) { new Handler(Looper.getMainLooper()).post(runnable); }
}
