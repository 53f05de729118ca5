/*
 * Adapts a single object to a Java Predicate, with an integer kind choosing how the stored
 * delegate judges each element. Most kinds pass the element to a function object and unbox its
 * Boolean result. The rest test the element directly against data held in delegate: a map of
 * assets, a response's URL keys, the last shown art, or a list of art types.
 */
package app.format;

import app.donations.ui.SwitchLambda;
import app.donations.ui.DonationLambda;

import android.content.ContentResolver;

import com.samsung.sree.db.AssetInfo;
import com.samsung.sree.db.DbActionFunction;
import com.samsung.sree.server.ResponseWallpaper;
import com.samsung.sree.server.ScreensHeadersResponse;
import com.samsung.sree.wallpaper.presentation.provider.WallpaperProvider;

import app.compose.ItemMapper;

import app.cards.RandomArtLiveData;

import impact.video.SwitchFunction1;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import ads.model.NativeAdSlot;

import app.form2.DispatchLambda;
import app.form2.FormLambdas;

import app.art2.ArtModel;

public final class FilterPredicate implements Predicate {
    /**
     * Either a function object or the data the test compares against. Its runtime type must match
     * what kind expects, or test throws ClassCastException.
     */
    public final Object delegate;
    /**
     * Values 0 to 14 have their own branch, and any other value falls to the default branch.
     */
    public final int kind;

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        Object target = this.delegate;
        return switch (this.kind) {
            case 0 ->
                    (Boolean) ((SwitchLambda) target).invoke(obj);
            case 1 ->
                    (Boolean) ((androidx.work.impl.model.QueryDispatcher) target).invoke(obj);
            case 2 ->
                    (Boolean) ((DonationLambda) target).invoke(obj);
            case 3 -> {
                Map.Entry entry = (Map.Entry) obj;
                Map map = (Map) target;
                // True only when the map holds a non-null AssetInfo under the entry's key and its
                // assetUrl equals the entry's value: with {a → url x}, entry (a, x) passes, while
                // (a, y) and (b, x) fail.
                yield map.get(entry.getKey()) != null
                        && ((String) entry.getValue()).equals(((AssetInfo) map.get(entry.getKey())).assetUrl);
            }
            case 4 ->
                    !((ScreensHeadersResponse) target).assetUrls.containsKey((String) obj);
            case 5 ->
                    !((ResponseWallpaper) target).getAssetUrls().containsKey((String) obj);
            case 6 ->
                    ((ArtModel) obj).equals(((RandomArtLiveData) target).lastArt);
            case 7 ->
                    (Boolean) ((ItemMapper) target).invoke(obj);
            case 8 ->
                    (Boolean) ((ItemMapper) target).invoke(obj);
            case 9 ->
                    (Boolean) ((SwitchFunction1) target).invoke(obj);
            case 10 ->
                    (Boolean) ((DbActionFunction) target).invoke(obj);
            case 11 ->
                    (Boolean) ((DbActionFunction) target).invoke(obj);
            case 12 -> {
                ContentResolver resolver = WallpaperProvider.contentResolver;
                // Passes art whose type is absent from the delegate list.
                yield !((List) target).contains(((ArtModel) obj).type);
            }
            case 13 ->
                    (Boolean) ((DispatchLambda) target).invoke(obj);
            case 14 -> {
                // The stored slot decides through its own matches method whether the element
                // counts.
                yield ((NativeAdSlot) target).matches((NativeAdSlot) obj);
            }
            default ->
                    (Boolean) ((FormLambdas) target).invoke(obj);
        };
    }

    public FilterPredicate(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }
}
