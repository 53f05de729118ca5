/*
 * Builds an attribute map from an optional Duration: null gives an empty map, otherwise a single
 * "duration" entry in seconds as a Float, so 1500 milliseconds becomes 1.5.
 */
package payment;

import java.util.Map;

import kotlin.time.Duration;
import kotlin.time.DurationUnit;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.MapsKt;

public abstract class DurationAttributes {
    public static final Map durationParams(Duration duration) {
        if (duration == null) {
            return MapsKt.emptyMap();
        }
        return MapsKt.mapOf(new Pair("duration", Float.valueOf((float) Duration.toDouble(duration.rawValue, DurationUnit.SECONDS))));
    }
}
