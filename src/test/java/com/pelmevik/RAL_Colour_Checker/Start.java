/*
 * Launches the app the way the launcher would and prints its toolbar title, drawer items and first
 * five colour rows; AppTest shares launch and text. launch installs the process lifecycle provider
 * before building the activity, and each test needs it again because Robolectric starts each one
 * with a new application.
 */
package com.pelmevik.RAL_Colour_Checker;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The start, not a test: mvn -q test -Dtest=Start prints what the app shows. */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    /** The host's part: lifecycle-process's provider, then the launcher's intent. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException
    {
        // ProcessLifecycleOwner only tracks activities created after this, so it must come before
        // buildActivity.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible; idling then runs callbacks
        // posted during startup.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static String text(View view, int id)
    {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void start() throws Exception
    {
        DrawerBaseActivity activity = (DrawerBaseActivity) launch().get();
        System.out.println("Toolbar: " + activity.getSupportActionBar().getTitle());
        Menu drawer = activity.navigationView.getMenu();
        for (int i = 0; i < drawer.size(); i++)
        {
            System.out.println("Drawer: " + drawer.getItem(i).getTitle());
        }
        for (int i = 0; i < 5; i++)
        {
            // Needs at least five colour rows; with fewer, getChildAt returns null and text
            // throws.
            View row = ((ViewGroup) activity.findViewById(R.id.colorList)).getChildAt(i);
            System.out.println("Home: " + text(row, R.id.ralNo) + " | " + text(row, R.id.colorName) + " | " + text(row, R.id.colorHexCode));
        }
    }
}
