/*
 * Left out of the build (README): the last kind of app.format.MappingFunction, which hands an ad result to Chartboost's
 * internal mapper (com.chartboost.sdk.impl.y5_2). No file builds it, and Chartboost's internals are not served.
 */
package app.format;

import com.chartboost.sdk.impl.y5_2;

final class MappingFunction_Libraries {
    static Object apply(Object target, Object obj) {
        return y5_2.a((AdResultMapper) target, obj);
    }
}
