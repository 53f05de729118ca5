/*
 * Coroutine body that loads an image from a URI into a Bitmap with Glide, using the FCM service as
 * the Glide context. It returns null when the URI is null, or when loading throws, in which case
 * it logs the error first; otherwise it returns the decoded bitmap. Because the body blocks the
 * running thread until loading ends, it belongs on a background dispatcher.
 */
package app.notification;

import android.graphics.Bitmap;
import android.net.Uri;

import app.util.LogUtils;

import com.bumptech.glide.Glide;
import com.samsung.sree.notification.presentation.fcm.FcmService;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class FcmImageFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri imageUri;
    public final FcmService service;

    public FcmImageFetcher(Uri uri, FcmService fcmService, Continuation continuation) {
        super(2, continuation);
        this.imageUri = uri;
        this.service = fcmService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FcmImageFetcher(this.imageUri, this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the toast-style lambdas, invoke passes on the body's own result, so the caller
        // receives the bitmap or null.
        return ((FcmImageFetcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Bitmap bitmap = null;
        Uri uri = this.imageUri;
        if (uri != null) {
            FcmService fcmService = this.service;
            try {
                // submit() completes on whatever thread finishes the request; get() waits for it.
                bitmap = Glide.with(fcmService).asBitmap().load(uri).submit().get();
            } catch (Exception e) {
                LogUtils.logError("Misc", "FCM image fetch failed, Error: " + e);
            }
        }
        return bitmap;
    }
}
