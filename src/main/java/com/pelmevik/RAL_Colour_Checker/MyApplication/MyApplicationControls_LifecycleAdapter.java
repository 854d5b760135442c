/*
 * Forwards process lifecycle events to MyApplicationControls, where only ON_START reaches
 * onMoveToForeground. When a logger is given, approveCall decides whether the call runs. Without
 * one, the call always runs.
 */
package com.pelmevik.RAL_Colour_Checker.MyApplication;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplicationControls_LifecycleAdapter implements GeneratedAdapter
{
    public final MyApplicationControls target;

    public MyApplicationControls_LifecycleAdapter(MyApplicationControls target) {
        this.target = target;
    }

    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The pass made for catch-all observers returns at once, because the target has no handler
        // for every event.
        if (onAny) return;
        if (event == Lifecycle.Event.ON_START) {
            // The logger makes sure the callback runs only once per event
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                target.onMoveToForeground();
            }
        }
    }
}
