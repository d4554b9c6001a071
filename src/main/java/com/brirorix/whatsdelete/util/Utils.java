/*
 * Static helpers shared across the app: null-tolerant readers for Intent extras and Bundles, blank
 * and emptiness checks, a settings Intent, and launchers for the store page and a share link.
 * isBlank backs the parser's string checks and treats null, empty and a lone zero-width space as
 * blank. The two launchers pass any failure to ErrorHandler.rethrow, with codes 1008 and 1010.
 * isIntentResolvable and shareAppLink read the application context from AppStateAccessor, so it
 * must be available before they run.
 */
package com.brirorix.whatsdelete.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.ablaze.whatsdelete.R;
import com.brirorix.whatsdelete.helper.AppStateAccessor;
import com.brirorix.whatsdelete.exception.AppException;
import com.brirorix.whatsdelete.exception.ErrorHandler;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

public class Utils {

    /**
     * Returns null when the intent, its extras or the key is missing, and also when the key maps
     * to null.
     */
    public static Object getIntentExtra(Intent intent, String key) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null && extras.containsKey(key)) {
                return extras.get(key);
            }
        }
        return null;
    }

    /**
     * Skips null values and turns every other value into its String.valueOf text, so an Integer 5
     * becomes "5". The bundle must not be null.
     */
    public static HashMap<String, String> getValuesAsStrings(Bundle bundle) {
        HashMap<String, String> keysAndValues = new HashMap<>();
        Set<String> keySet = bundle.keySet();
        for (String key : keySet) {
            Object value = bundle.get(key);
            if (value != null) {
                keysAndValues.put(key, String.valueOf(value));
            }
        }
        return keysAndValues;
    }

    /**
     * Unlike getValuesAsStrings, keeps keys whose value is null and records their type as the text
     * "null".
     */
    public static HashMap<String, String> getValueTypes(Bundle bundle) {
        HashMap<String, String> keysAndTypes = new HashMap<>();
        Set<String> keySet = bundle.keySet();
        for (String key : keySet) {
            String valueType = "null";
            Object value = bundle.get(key);
            if (value != null) {
                valueType = value.getClass().getSimpleName();
            }
            keysAndTypes.put(key, valueType);
        }
        return keysAndTypes;
    }

    /**
     * Controls all DebugLog output; returning false turns off every DebugLog call.
     */
    public static boolean isLoggingEnabled(){
        return false;
    }

    public static Intent notificationListenerSettingsIntent() {
        Intent intent;
        int sdkVersion = getSdkVersion();
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        } else {
            intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        }
        return intent;
    }

    /**
     * Uses the application context from AppStateAccessor and returns true when some activity can
     * handle the intent.
     */
    public static boolean isIntentResolvable(Intent intent) {
        PackageManager packageManager = AppStateAccessor.getContext().getPackageManager();
        return intent.resolveActivity(packageManager) != null;
    }

    /**
     * A string is blank only if it is null, empty or exactly one zero-width space (U+200B). A
     * single plain space is not blank, and neither is a zero-width space followed by another
     * character.
     */
    public static boolean isBlank(String string) {
        if (string == null) return true;
        int length = string.length();
        if (length == 1) {
            // a lone zero-width space counts as blank
            char c = string.toCharArray()[0];
            return c == '\u200b';
        }
        // At this point length is 0 or at least 2, so this is true only for the empty string.
        return (length <= 0);
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isCollectionNotEmpty(Collection<?> collection) {
        return (collection != null && !collection.isEmpty());
    }

    public static boolean isArrayNotEmpty(Object[] array) {
        return (array != null && array.length > 0);
    }

    /**
     * A null bundle is treated as having no keys.
     */
    public static boolean bundleHasKey(Bundle bundle, String key) {
        return (bundle != null && bundle.containsKey(key));
    }

    /**
     * Returns null both for a missing key and for a key holding null, so a caller that casts the
     * result to a primitive must handle that case first.
     */
    public static Object getBundleValue(Bundle bundle, String key) {
        if (bundleHasKey(bundle, key)) {
            return bundle.get(key);
        }
        return null;
    }

    /**
     * Unlike getBundleValue, skips the containsKey check; Bundle.get already returns null for an
     * absent key.
     */
    public static Object getBundleItem(Bundle bundle, String key) {
        if (bundle != null)
            return bundle.get(key);
        return null;
    }

    /**
     * Opens this app's own store page, trying the market: link first and then the web link. If
     * neither resolves, AppException 1009 is thrown inside the try and passed to
     * ErrorHandler.rethrow with code 1008.
     */
    public static void openWhatsAppPage(Activity activity) throws AppException {
        try {
            String packageName = activity.getPackageName();
            PackageManager packageManager = activity.getPackageManager();
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketLinkPrefix + packageName));
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.webLinkPrefix + packageName));
            boolean isMarketIntentResolved = marketIntent.resolveActivity(packageManager) != null;
            boolean isWebIntentResolved = webIntent.resolveActivity(packageManager) != null;
            if (isMarketIntentResolved || isWebIntentResolved) {
                activity.startActivity(isMarketIntentResolved ? marketIntent : webIntent);
            } else {
                throw new AppException(1009, "APP_NOT_FOUND");
            }
        } catch (Exception e) {
            ErrorHandler.rethrow(1008, e);
        }
    }

    /**
     * Blank input, including a lone zero-width space, yields ""; any other input is lower-cased
     * using the default locale.
     */
    public static String toLowerOrEmpty(String string) {
        if (isBlank(string)) return "";
        return string.toLowerCase();
    }

    /**
     * Shares a plain-text link made from Constants.webLinkPrefix and this app's package name
     * through a chooser, so the user picks the target app; failures go to ErrorHandler.rethrow
     * with code 1010.
     */
    public static void shareAppLink(Activity activity) throws AppException {
        try {
            Context context = AppStateAccessor.getContext();
            String subject = context.getString(R.string.subject_share_app_link);
            String appPackageName = context.getPackageName();
            String shareIntentTitle = context.getString(R.string.title_share_app_chooser);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, Constants.webLinkPrefix + appPackageName);
            activity.startActivity(Intent.createChooser(shareIntent, shareIntentTitle));
        } catch (Exception e) {
            ErrorHandler.rethrow(1010, e);
        }
    }
}
