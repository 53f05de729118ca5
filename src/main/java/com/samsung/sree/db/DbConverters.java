/*
 * Static helpers that turn stored column strings back into enums, lists and Gson-decoded objects,
 * and format values for storage. The enum parsers upper-case with Locale.US, so results don't
 * depend on the device language, and they map bad or null input to a fallback. The bracketed form
 * written by formatIntList is read back by parseIntList through NonEmptyFilter, StringToIntMapper,
 * ArrayListSupplier, ListAdder and ListCombiner.
 */
package com.samsung.sree.db;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser;
import com.samsung.sree.post.domain.model.PostType;
import com.samsung.sree.reactions.domain.model.Reaction;
import com.samsung.sree.server.ResponseRemoteCard;
import com.samsung.sree.server.ResponseRemotePost;

import app.store.model.WallpaperFilter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public abstract class DbConverters {
    public static final DonationRecord DEFAULT_PRICE = new DonationRecord("USD", 1.0d, 0L);

    /**
     * Keeps runs of letters and underscores, wraps each in brackets and drops everything else:
     * "ab-c d1e" gives "[ab][c][d][e]".
     */
    public static String bracketWords(String str) {
        StringBuilder sb2 = new StringBuilder();
        for (String str2 : str.split("[^A-Za-z_]")) {
            if (!TextUtils.isEmpty(str2)) {
                sb2.append('[');
                sb2.append(str2);
                sb2.append(']');
            }
        }
        return sb2.toString();
    }

    /**
     * Null or an unknown name yields ArtType.UNKNOWN instead of an exception.
     */
    public static ArtType parseArtType(String str) {
        try {
            return ArtType.valueOf(str.toUpperCase(Locale.US));
        } catch (IllegalArgumentException | NullPointerException unused) {
            return ArtType.UNKNOWN;
        }
    }

    /**
     * Writes each value in brackets: [3, 12] gives "[3][12]" and an empty list gives "". A null
     * list or null element is caught and also yields "".
     */
    public static String formatIntList(List<Integer> list) {
        try {
            StringBuilder sb2 = new StringBuilder();
            Iterator<Integer> it = list.iterator();
            while (it.hasNext()) {
                sb2.append('[');
                sb2.append(it.next().intValue());
                sb2.append(']');
            }
            return sb2.toString();
        } catch (Exception unused) {
            return "";
        }
    }

    public static WallpaperFilter parseUiType(String str) {
        try {
            return WallpaperFilter.valueOf(str.toUpperCase(Locale.US));
        } catch (IllegalArgumentException | NullPointerException unused) {
            return WallpaperFilter.UNDEFINED;
        }
    }

    /**
     * ["a", "b"] gives "a,b". No escaping is added, and a null list throws NullPointerException.
     */
    public static String joinWithComma(List<String> list) {
        return (String) list.stream().collect(Collectors.joining(","));
    }

    /**
     * Unlike parseArtType, unknown or null input yields null, so callers must null-check.
     */
    public static UnlockType parseUnlockType(String str) {
        try {
            return UnlockType.valueOf(str.toUpperCase(Locale.US));
        } catch (IllegalArgumentException | NullPointerException unused) {
            return null;
        }
    }

    /**
     * Reads each run of digits as one number, so "[1][23]" gives [1, 23] and any other character
     * only separates. Null gives an empty list. A run too large for int makes parseInt throw, and
     * then the whole result is empty rather than partial.
     */
    public static List<Integer> parseIntList(String str) {
        if (str == null) {
            return Collections.emptyList();
        }
        try {
            return (List) Arrays.stream(str.split("[^0-9]")).filter(new NonEmptyFilter(0)).mapToInt(new StringToIntMapper()).collect(new ArrayListSupplier(), new ListAdder(), new ListCombiner());
        } catch (Exception unused) {
            return Collections.emptyList();
        }
    }

    /**
     * Splits on spaces and commas and drops empty pieces: "a, b c" gives [a, b, c]. Null gives an
     * immutable empty list.
     */
    public static List<String> parseTags(String str) {
        return str == null ? Collections.emptyList() : (List) Arrays.stream(str.split("[ ,]")).filter(new NonEmptyFilter(1)).collect(Collectors.toList());
    }

    /**
     * Same contract as parseUnlockType: null for unknown or null input.
     */
    public static PostType parsePostType(String str) {
        try {
            return PostType.valueOf(str.toUpperCase(Locale.US));
        } catch (IllegalArgumentException | NullPointerException unused) {
            return null;
        }
    }

    public static String toJson(Map<?, ?> map) {
        return new Gson().toJson(map);
    }

    /**
     * Each JSON helper builds a new Gson and passes a TypeToken subclass that keeps the generic
     * type at runtime. Nothing here catches Gson's exceptions.
     */
    public static LeaderboardUser fromJsonLeaderboardUser(String str) {
        return (LeaderboardUser) new Gson().fromJson(str, new LeaderboardUserType().getType());
    }

    public static List<LeaderboardUser> fromJsonLeaderboardUsers(String str) {
        return (List) new Gson().fromJson(str, new LeaderboardUserListType().getType());
    }

    public static List<ResponseRemoteCard> fromJsonRemoteCards(String str) {
        return (List) new Gson().fromJson(str, new RemoteCardListType().getType());
    }

    public static List<ResponseRemotePost> fromJsonRemotePosts(String str) {
        return (List) new Gson().fromJson(str, new RemotePostListType().getType());
    }

    public static List<WallpaperPack> fromJsonWallpaperPacks(String str) {
        return (List) new Gson().fromJson(str, new WallpaperPackListType().getType());
    }

    public static List<Reaction> fromJsonReactions(String str) {
        return (List) new Gson().fromJson(str, new ReactionListType().getType());
    }

    public static Map<String, AssetInfo> fromJsonMap(String str) {
        return (Map) new Gson().fromJson(str, new AssetInfoMapType().getType());
    }

    public static Map<String, Map<String, Integer>> fromJsonNestedMap(String str) {
        return (Map) new Gson().fromJson(str, new NestedCountMapType().getType());
    }
}
