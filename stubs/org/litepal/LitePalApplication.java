/*
 * Stand-in for LitePal's application class (org.litepal): no LitePal version is served by a registry,
 * so this small version is written from the app's callers. The manifest names it as the application;
 * it hands its Context to the DataSupport stand-in.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    /** The current application, used by DataSupport to open its database. */
    public static Context getContext() {
        return context;
    }
}
