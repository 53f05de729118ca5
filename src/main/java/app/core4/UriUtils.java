/*
 * Builds app links under one base URI, rewrites their query parameters, turns them into VIEW
 * intents pinned to this app's package, compares and recognises them, and decides whether a link's
 * ad chance is hit. Many methods are plain aliases that forward to buildUri,
 * replaceQueryParameter, parseIntOrDefault, buildViewIntent, isBaseUrl or isSameUri.
 */
package app.core4;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.di.PrefKey;

import java.util.Objects;
import java.util.Set;

public abstract class UriUtils {
    public static final Uri BASE_URI = Uri.parse("https://app.portal.example/");
    public static final Uri GLOBAL_GOALS_BASE_URI = BASE_URI;

    /**
     * appendPath encodes str as a single segment, so "a/b" becomes one segment a%2Fb rather than
     * two.
     */
    public static Uri buildUri(String str) {
        return BASE_URI.buildUpon().appendPath(str).build();
    }

    public static Uri buildGlobalGoalsUri(String str) {
        return buildUri(str);
    }

    public static Uri appUri(String str) {
        return buildUri(str);
    }

    public static Uri build(String str) {
        return buildUri(str);
    }

    public static Uri forPath(String str) {
        return buildUri(str);
    }

    /**
     * Strings of 100 characters or fewer come back unchanged. Longer ones lose every occurrence of
     * the base prefix, then are cut to their first 100 characters if they are still too long.
     */
    public static String truncateUrl(String str) {
        if (str.length() <= 100) {
            return str;
        }
        if (isBaseUrl(str)) {
            str = str.replace(BASE_URI.toString(), "");
        }
        return str.length() > 100 ? str.substring(0, 100) : str;
    }

    /**
     * Rebuilds the query in its original name order. It swaps in str2 for str, or appends str=str2
     * at the end when str is absent. For a=1&b=2, setting b to 3 gives a=1&b=3, and setting c to 3
     * gives a=1&b=2&c=3. Only the first value of each name is kept, so a=1&a=2 becomes a=1.
     */
    public static Uri replaceQueryParameter(Uri uri, String str, String str2) {
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        Uri.Builder clearQuery = uri.buildUpon().clearQuery();
        boolean z = false;
        for (String str3 : queryParameterNames) {
            String queryParameter = uri.getQueryParameter(str3);
            if (str3.equals(str)) {
                z = true;
                queryParameter = str2;
            }
            clearQuery.appendQueryParameter(str3, queryParameter);
        }
        if (!z) {
            clearQuery.appendQueryParameter(str, str2);
        }
        return clearQuery.build();
    }

    public static Uri withQueryParameter(Uri uri, String str, String str2) {
        return replaceQueryParameter(uri, str, str2);
    }

    public static Uri withParameter(Uri uri, String str, String str2) {
        return replaceQueryParameter(uri, str, str2);
    }

    public static Uri ensureUriParameter(Uri uri, String str, String str2) {
        return replaceQueryParameter(uri, str, str2);
    }

    /** Like replaceQueryParameter; a null value removes the parameter instead. */
    public static Uri setQueryParameter(Uri uri, String str, String str2) {
        if (str2 != null) {
            return replaceQueryParameter(uri, str, str2);
        }
        // Removes every value of str and keeps the first value of each other name.
        Uri.Builder clearQuery = uri.buildUpon().clearQuery();
        for (String str3 : uri.getQueryParameterNames()) {
            if (!str3.equals(str)) {
                clearQuery.appendQueryParameter(str3, uri.getQueryParameter(str3));
            }
        }
        return clearQuery.build();
    }

    /**
     * Null, blank or padded text such as " 5" throws NumberFormatException and gives i.
     */
    public static int parseIntOrDefault(String str, int i) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            return i;
        }
    }

    public static int parseInt(String str) {
        return parseIntOrDefault(str, 0);
    }

    /** The goal number in str, or 0 (no goal) when str holds no number. */
    public static int parseGoal(String str) {
        return parseIntOrDefault(str, 0);
    }

    /**
     * Setting the package limits resolution to this app's own components. AppUtils.activeContext
     * must be non-null.
     */
    public static Intent buildViewIntent(Uri uri) {
        Intent intent = new Intent("android.intent.action.VIEW");
        Context context = AppUtils.activeContext;
        intent.setPackage(context.getPackageName());
        intent.setData(uri);
        return intent;
    }

    public static Intent createIntent(Uri uri) {
        return buildViewIntent(uri);
    }

    public static Intent toIntent(Uri uri) {
        return buildViewIntent(uri);
    }

    public static Intent viewIntent(Uri uri) {
        return buildViewIntent(uri);
    }

    public static Intent intentFor(Uri uri) {
        return buildViewIntent(uri);
    }

    /** Pins intent to this package, so a PendingIntent made from it opens only this app. */
    public static Intent wrap(Intent intent) {
        return intent.setPackage(AppUtils.activeContext.getPackageName());
    }

    public static boolean isBaseUrl(String str) {
        // A plain, case-sensitive string prefix test; null gives false.
        return str != null && str.startsWith(BASE_URI.toString());
    }

    public static boolean isGlobalGoalsUrl(String str) {
        return isBaseUrl(str);
    }

    public static boolean isDeepLink(String str) {
        return isBaseUrl(str);
    }

    public static boolean isInternal(String str) {
        return isBaseUrl(str);
    }

    public static boolean isSameUri(Uri uri, Uri uri2) {
        // Only scheme, authority and path are compared, so two links that differ only in query or
        // fragment count as equal. Two nulls are equal; a single null is not.
        if (uri == null && uri2 == null) {
            return true;
        }
        if (uri == null || uri2 == null || !Objects.equals(uri.getScheme(), uri2.getScheme()) || !Objects.equals(uri.getAuthority(), uri2.getAuthority()) || !Objects.equals(uri.getPath(), uri2.getPath())) {
            return false;
        }
        return true;
    }

    public static boolean matches(Uri uri, Uri uri2) {
        return isSameUri(uri, uri2);
    }

    public static boolean shouldShowAd(Uri uri) {
        // Returns false when uri is null, when the ENHANCED_ADS flag is off, or when the parameter
        // is missing or not a number, because parseInt then throws and i stays 0.
        if (uri != null && PrefKey.ENHANCED_ADS.getBoolean()) {
            String queryParameter = uri.getQueryParameter("sgg_ad_show_chance");
            int i = 0;
            try {
                i = Integer.parseInt(queryParameter);
            } catch (Exception unused) {
            }
            // the chance is a percentage
            if (i > 0 && BundleUtils.getThreadRandom().nextInt(100) < i) {
                // nextInt(100) gives 0..99, so a chance of i passes i times in 100. For example,
                // 10 gives 10%, and 100 or more always passes.
                return true;
            }
        }
        return false;
    }
}
