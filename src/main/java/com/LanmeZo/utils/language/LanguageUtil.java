package com.LanmeZo.utils.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.LanmeZo.utils.PublicStaticData;
import com.LanmeZo.utils.SPUtils;

import java.util.Locale;

/**
 * Reads the app language (saved, else the system's) and applies it as a locale.
 */
public class LanguageUtil {

    /**
     * Saved SPUtils.LANGUAGE, else "zh"/"zh_TW"/"en" from the system locale ("en" for any other
     * language); also stored in PublicStaticData.applicationLanguage. Never null.
     */
    public static String getLanguage(Context ctx) {
        String lang = SPUtils.getPreference(ctx, SPUtils.LANGUAGE);
        // A missing and an empty saved value both fall back to the system locale.
        if (TextUtils.isEmpty(lang)) {
            Locale locale = Locale.getDefault();
            // A non-Chinese system language gives English. Chinese is traditional for the Hant
            // script or the TW, HK or MO region, and simplified otherwise.
            if (!"zh".equals(locale.getLanguage())) {
                lang = LanguageType.ENGLISH.getLanguage();
            } else if ("Hant".equals(locale.getScript()) || "TW".equals(locale.getCountry())
                    || "HK".equals(locale.getCountry()) || "MO".equals(locale.getCountry())) {
                lang = LanguageType.CHINESE_TW.getLanguage();
            } else {
                lang = LanguageType.CHINESE.getLanguage();
            }
        }
        // Only the static field is updated. Nothing is written to preferences.
        PublicStaticData.applicationLanguage = lang;
        return lang;
    }

    /** Applies lang ("zh", "zh_TW", "en") to the app resources; any other code changes nothing. */
    public static void changeAppLanguage(Context ctx, String lang) {
        Locale locale = toLocale(lang);
        // An unknown code leaves both the configuration and PublicStaticData unchanged.
        if (locale == null) {
            return;
        }
        Resources res = ctx.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        // Changes the Resources of ctx in place. Activities still get the locale through
        // attachLanguage.
        res.updateConfiguration(config, res.getDisplayMetrics());
        PublicStaticData.applicationLanguage = lang;
    }

    /**
     * A context carrying the saved language's locale, for attachBaseContext; base if none saved.
     * The application's resources get it too, for the texts read through MyApplacation.getContext().
     */
    public static Context attachLanguage(Context base) {
        // Reads only the saved value, unlike getLanguage. With none saved, the system locale
        // applies.
        String lang = SPUtils.getPreference(base, SPUtils.LANGUAGE);
        Locale locale = toLocale(lang);
        if (locale == null) {
            return base;
        }
        // Done before wrapping, so the application context carries the locale too.
        changeAppLanguage(base.getApplicationContext(), lang);
        // A copy, so the configuration of base itself stays as it is.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }

    /**
     * Maps only the three LanguageType codes. Anything else, null included, gives null.
     */
    private static Locale toLocale(String lang) {
        if (LanguageType.CHINESE.getLanguage().equals(lang)) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if (LanguageType.CHINESE_TW.getLanguage().equals(lang)) {
            return Locale.TRADITIONAL_CHINESE;
        } else if (LanguageType.ENGLISH.getLanguage().equals(lang)) {
            return Locale.ENGLISH;
        }
        return null;
    }
}
