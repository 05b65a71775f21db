package com.evroro.android.apps.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Keeps the chosen language ("en" or "gu") in the default SharedPreferences and applies it to a
 * context. Screens apply it in attachBaseContext through onAttach.
 */
public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    public static Context onAttach(Context context) {
        return onAttach(context, "en");
    }

    /**
     * defaultLanguage is used only while no language has been chosen.
     */
    public static Context onAttach(Context context, String defaultLanguage) {
        return updateResources(context, getLanguage(context, defaultLanguage));
    }

    public static String getLanguage(Context context) {
        return getLanguage(context, "en");
    }

    private static String getLanguage(Context context, String defaultLanguage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(SELECTED_LANGUAGE, defaultLanguage);
    }

    /**
     * Stores the language, so that screens restarted afterwards use it through onAttach.
     */
    public static Context setLocale(Context context, String language) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(SELECTED_LANGUAGE, language);
        editor.commit();
        return updateResources(context, language);
    }

    /**
     * From API 17 on returns a new context whose resources use the language; below that the given
     * context's resources are updated in place.
     */
    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
            return context.createConfigurationContext(configuration);
        }
        configuration.locale = locale;
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return context;
    }
}
