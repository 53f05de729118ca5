/*
 * Comparator whose ordering rule is chosen by kind. It sorts history items by timestamp, views by
 * top edge, leaderboard users by donations or position, and wallpaper and watch-face items by
 * their sold-out or locked flags. It also sorts categories by order, click targets by sort key,
 * methods by name, Long values, and notifications by show start time. Kotlin's compareValues
 * orders null before any non-null value.
 */
package app.sync;

import android.view.View;

import com.samsung.sree.leaderboard.domain.model.LeaderboardUser;

import java.lang.reflect.Method;
import java.util.Comparator;

import app.art.model.WallpaperCategoryModel;
import app.art.model.WallpaperPackItemModel;
import app.stats2.ClickTarget;
import watch.WatchFaceModel;
import domain.history.HistoryItem;
import models.NotificationModel;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    /**
     * Shared instance with kind 24, ordering Long values in ascending order.
     */
    public static final SortComparator PAGE_ORDER;
    /**
     * Kinds with no branch of their own use the notification rule in the default branch, such as
     * 2, 7, 17, 18, 22, 23 and anything above 25.
     */
    public final int kind;

    static {
        SortComparator sortComparator = new SortComparator(24);
        PAGE_ORDER = sortComparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object p0, Object p1) {
        // Some kinds share identical bodies, such as 5 and 6. Editing one of them does not change
        // the other.
        return switch (this.kind) {
            case 0 ->
                    ComparisonsKt.compareValues(((HistoryItem) p0).getTimestamp(), ((HistoryItem) p1).getTimestamp());
            case 1
                    -> ((View) p0).getTop() - ((View) p1).getTop();
            case 3
                    -> ((Comparable) p0).compareTo((Comparable) p1);
            case 4
                    ->
                    ComparisonsKt.compareValues(CollectionsKt.sumOfInt((Iterable) ((LeaderboardUser) p1).getDonations().getTotal()), CollectionsKt.sumOfInt((Iterable) ((LeaderboardUser) p0).getDonations().getTotal()));
            case 5
                    ->
                    ComparisonsKt.compareValues(((LeaderboardUser) p0).getPosition(), ((LeaderboardUser) p1).getPosition());
            case 6
                    ->
                    ComparisonsKt.compareValues(((LeaderboardUser) p0).getPosition(), ((LeaderboardUser) p1).getPosition());
            case 8
                    ->
                    ComparisonsKt.compareValues(((WallpaperCategoryModel) p0).getOrder(), ((WallpaperCategoryModel) p1).getOrder());
            case 9
                    -> ComparisonsKt.compareValues(((WallpaperPackItemModel) p0).isSoldOut(), ((WallpaperPackItemModel) p1).isSoldOut());
            case 10
                    -> ComparisonsKt.compareValues(((WallpaperPackItemModel) p0).isLocked(), ((WallpaperPackItemModel) p1).isLocked());
            case 11
                    -> ComparisonsKt.compareValues(((WallpaperPackItemModel) p0).isSoldOut(), ((WallpaperPackItemModel) p1).isSoldOut());
            case 12
                    ->
                    ComparisonsKt.compareValues(((WallpaperPackItemModel) p0).isLocked(), ((WallpaperPackItemModel) p1).isLocked());
            case 13
                    -> ComparisonsKt.compareValues(((WallpaperCategoryModel) p0).getOrder(), ((WallpaperCategoryModel) p1).getOrder());
            case 14
                    ->
                    ComparisonsKt.compareValues(((WallpaperPackItemModel) p0).isSoldOut(), ((WallpaperPackItemModel) p1).isSoldOut());
            case 15
                    -> ComparisonsKt.compareValues(((WallpaperPackItemModel) p0).isLocked(), ((WallpaperPackItemModel) p1).isLocked());
            case 16
                    -> ComparisonsKt.compareValues(((ClickTarget) p0).getSortKey(), ((ClickTarget) p1).getSortKey());
            case 19
                    ->
                    ComparisonsKt.compareValues(((WatchFaceModel) p0).isSoldOut(), ((WatchFaceModel) p1).isSoldOut());
            case 20
                    ->
                    ComparisonsKt.compareValues(((WatchFaceModel) p0).isLocked(), ((WatchFaceModel) p1).isLocked());
            case 21
                    -> ComparisonsKt.compareValues(((Method) p0).getName(), ((Method) p1).getName());
            case 24
                    ->
                    Long.compare((long) ((Long) p0), (long) ((Long) p1));
            case 25
                    ->
                    ((Comparable) p0).compareTo((Comparable) p1);
            default
                    ->
                    ComparisonsKt.compareValues(((NotificationModel) p0).getShowTimeStart(), ((NotificationModel) p1).getShowTimeStart());
        };
    }

    public SortComparator(int i) {
        this.kind = i;
    }
}
