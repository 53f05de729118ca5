/*
 * Helpers for image requests inside composition: requestOf returns an existing ImageRequest as is,
 * and otherwise builds a new one with the current Android Context and the object as its data.
 */
package app.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.Constraints;

import requests.ImageRequest;
import requests.ImageRequestBuilder;

public abstract class UtilsKt {
    public static final int DEFAULT_INDEX;
    public static final long EMPTY_CONSTRAINTS;

    static {
        DEFAULT_INDEX = 0;
        // Fixed constraints of zero width and zero height.
        EMPTY_CONSTRAINTS = Constraints.Companion.fixed_JhjzzOo(0, 0);
    }

    public static final ImageRequest requestOf(Composer composer, Object object) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1151830858, 8, -1, "coil.compose.requestOf (Utils.kt:21)");
        }
        // The trace section is ended on both return paths, so each traceEventStart is matched by
        // one traceEventEnd.
        if (object instanceof ImageRequest) {
            ImageRequest request = (ImageRequest) object;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return request;
        }
        // A null object also reaches this path and becomes null request data.
        ImageRequestBuilder builder = new ImageRequestBuilder(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
        builder.data = object;
        ImageRequest request = builder.build();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return request;
    }
}
