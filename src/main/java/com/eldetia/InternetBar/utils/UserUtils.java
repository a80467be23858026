/*
 * Keeps the logged-in user as one Gson JSON string in the private "user" preferences file, along
 * with the first-launch flag and the last latitude and longitude. Each getUser call parses a new
 * object, so edits to it last only once saveUser is called. Login state is derived from the stored
 * token.
 */
package com.eldetia.InternetBar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldetia.InternetBar.user.bean.LoginResponse;
import com.google.gson.Gson;

/**
 * Describe: 登录用户、首次进入与定位的本地存储
 */

public class UserUtils {
    /**
     * NAME is the preferences file and USER is a key inside it, so the equal strings do not
     * collide.
     */
    private static final String NAME = "user";
    private static final String USER = "user";
    private static final String FIRST = "first";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveUser(Context context, LoginResponse.UserBean user) {
        preferences(context).edit().putString(USER, new Gson().toJson(user)).apply();
    }

    /**
     * The stored user; an empty one (no token) when nobody is logged in.
     */
    public static LoginResponse.UserBean getUser(Context context) {
        String json = preferences(context).getString(USER, null);
        return json == null ? new LoginResponse.UserBean() : new Gson().fromJson(json, LoginResponse.UserBean.class);
    }

    public static String getToken(Context context) {
        String token = getUser(context).getToken();
        // A null token becomes an empty string, so isLogin can call isEmpty without a null check.
        return token == null ? "" : token;
    }

    public static boolean isLogin(Context context) {
        return !getToken(context).isEmpty();
    }

    public static void clearUser(Context context) {
        // Removes only the user. The first-launch flag and the location stay.
        preferences(context).edit().remove(USER).apply();
    }

    public static boolean isFirst(Context context) {
        // Answers true until setFirst stores a value.
        return preferences(context).getBoolean(FIRST, true);
    }

    public static void setFirst(Context context, boolean first) {
        preferences(context).edit().putBoolean(FIRST, first).apply();
    }

    public static String getLatitude(Context context) {
        return preferences(context).getString(LATITUDE, "");
    }

    public static void setLatitude(Context context, String latitude) {
        preferences(context).edit().putString(LATITUDE, latitude).apply();
    }

    public static String getLongitude(Context context) {
        return preferences(context).getString(LONGITUDE, "");
    }

    public static void setLongitude(Context context, String longitude) {
        preferences(context).edit().putString(LONGITUDE, longitude).apply();
    }
}
