/*
 * Stand-in for LitePal's org.litepal.LitePalApplication (LitePal is not served by a registry):
 * keeps the application context that DataSupport opens its SQLite database with.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }
}
