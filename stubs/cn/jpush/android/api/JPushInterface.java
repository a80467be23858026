/*
 * Stand-in for JPush's cn.jpush.android.api.JPushInterface (a push service, not served by a
 * registry): the app only initialises it, and no push server is reached here.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
