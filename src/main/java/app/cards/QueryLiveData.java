/*
 * MediatorLiveData that observes the art for one query URI from ArtRepository and forwards each
 * update to an AppObservers handler built with this instance and code 24.
 */
package app.cards;

import androidx.lifecycle.MediatorLiveData;

import java.util.Arrays;
import java.util.List;

import app.art.ArtRepository;
import app.art2.ArtKind;

public final class QueryLiveData extends MediatorLiveData {
    public static final List supportedTypes = Arrays.asList(ArtKind.QUOTE, ArtKind.GLYPH, ArtKind.TEXT);

    public QueryLiveData(String queryUnixSlashedUri, ArtRepository artRepository) {
        addSource(artRepository.observeArt(queryUnixSlashedUri), new com.paypal.android.platform.authsdk.captcha.analytics.AppObservers(this, 24));
    }
}
