/*
 * Holds process-wide static state and small helpers for the app: lists and strings for media
 * names, titles and the current playback, flags and counters such as the ad count, and thin
 * wrappers over the default SharedPreferences. Each writer opens an editor on the default
 * preferences, changes one key and commits synchronously, so the change is stored before the call
 * returns. Each reader applies its own fallback for a missing key. The remaining helpers resolve a
 * color resource across API levels and ask the user for storage permission.
 */
package com.taltaria.skilletknight;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AppConstant {

    public static List<String> mediaName = new ArrayList<>();
    public static List<String> mediaTitle = new ArrayList<>();
    public static String sdcardPath = "/Music/FLORIDA/";
    public static String play_url;
    public static String play_title;
    public static final String YENI = "yeni";
    public static final String TV_FONT_SIZE = "textViewFontSize";
    public static final String listenedAudioName = "lastListenedMediaName";

    public static int adsCount = 0;

    public static final int TV_DEFAULT_FONT_SIZE = 30;
    public static int not_id = 1384;
    public static final int RC_REQUEST = 20120;

    public static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    public static final String SKU_NON_CONSUMABLE = "com.taltaria.floridaknight";
    public static final String ARE_ADS_REMOVED_NAME = "areAdsRemoved";
    public static boolean areAdsRemoved;

    public static String REPLAY_CHECKBOX = "REPEAT ONE";
    public static String AUTOPLAYNEXT_CHECKBOX = "REPEAT ALL";

    /**
     * Returns false when the key is absent, unlike getPref, which reads the same kind of boolean
     * but falls back to true.
     */
    public static boolean getBooleanValue(String key, Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean(key, false);
    }

    public static void putBooleanValue(String key, boolean value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putPref(String key, boolean value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * A missing key reads as true, so a flag that was never written counts as on. Once a key has
     * been stored, by this class's putPref or putBooleanValue, both readers return the stored
     * value.
     */
    public static boolean getPref(String key, Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean(key, true);
    }

    public static void putPrefText(String key, String value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * A missing key yields YENI ("yeni"), so callers can compare the result with that constant to
     * tell an unset value from a stored one.
     */
    public static String getPrefText(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(key, YENI);
    }

    public static void putIntPref(String key, int value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void removeKeyPref(String key, Context context) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * A missing key reads as 0, which cannot be told apart from a stored 0.
     */
    public static int getIntPref(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(key, 0);
    }

    /**
     * On API 23 and above the ContextCompat call is used. Older devices go through
     * Resources.getColor(int), which takes no theme.
     */
    public static final int getColor(int id, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    /**
     * Read and write storage are requested together, so the user sees a single prompt covering
     * both.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Only the write permission is checked. When it is not granted, both storage permissions are
     * requested with request code 101, and the answer arrives later in the activity's
     * permission-result callback. When it is already granted, the method does nothing.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    101
            );
        }
    }
}
