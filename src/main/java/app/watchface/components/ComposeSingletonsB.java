/*
 * Holds two ComposableLambda instances, each created once when the class loads with a fixed key
 * and tracking off. They wrap the lambdas returned by getWatchfaceImageLoading and
 * getWatchfaceImageError, so every use shares those instances.
 */
package app.watchface.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeSingletonsB {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(486558057, false, WatchfaceImageLambdasKt.getWatchfaceImageLoading());
    public static final ComposableLambda previewContentLambda = ComposableLambdaKt.composableLambdaInstance(531145247, false, WatchfaceImageLambdasKt.getWatchfaceImageError());
}
