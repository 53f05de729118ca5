/*
 * Holds two unrelated helpers: a Glide image loader that builds one request from optional
 * placeholder, transformation, cross-fade and circle-crop settings, and a country-code resolver.
 * The resolver tries the SIM, then the network, then a detection job capped at 15 seconds, and
 * returns the first non-empty result, uppercased for the two telephony sources. If all of these
 * fail, it falls back to the default locale. The timeout variant first waits up to 10 seconds for
 * awaitData and only then runs the full resolver.
 */
package app.core4

import android.os.LocaleList
import android.telephony.TelephonyManager
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.Locale
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull
import logging.AppLogger as Logger
import android.graphics.Bitmap

/**
 * Utility object to resolve user's country code from SIM, Network, or Locale
 */
object CountryResolver {
    /**
     * Load image using Glide
     */
    fun loadImage(
        requestManager: RequestManager,
        url: String,
        placeHolder: Int = -1,
        transformation: Transformation<Bitmap>? = null,
        addCrossFadeTransition: Boolean = false,
        addCircleCrop: Boolean = false,
        imageView: ImageView,
        onImageLoad: (() -> Unit)?,
        onImageLoaderError: (() -> Unit)?,
    ) {
        try {
            val requestBuilder =
                requestManager
                    .load(url)
                    .listener(
                        ImageLoadListener(
                            onImageLoad,
                            onImageLoaderError,
                        ),
                    )

            // -1 means no placeholder. Otherwise the same resource is also shown on error.
            if (placeHolder != -1) {
                requestBuilder.placeholder(placeHolder)
                requestBuilder.error(placeHolder)
            }

            // The caller's transformation is applied here when addCircleCrop is false, and is set
            // again together with the crop below when it is true.
            transformation?.let { requestBuilder.transform(it) }

            if (addCrossFadeTransition) requestBuilder.transition(DrawableTransitionOptions.withCrossFade())

            // Passing both transformations in one call makes the circle crop apply in addition to
            // the given transformation rather than in place of it.
            if (addCircleCrop) {
                if (transformation != null) {
                    requestBuilder.transform(transformation, CircleCrop())
                } else {
                    requestBuilder.transform(CircleCrop())
                }
            }

            // Only this call starts the request, so every option must be set on the builder before
            // it.
            requestBuilder.into(imageView)
        } catch (e: Exception) {
            // An exception thrown while building or starting the request is only logged, and
            // neither callback is invoked from this path.
            Logger.logError("Misc", "Image fetch failed, Error: $e")
        }
    }

    /**
     * Resolve country code using multiple methods: SIM, Network, Timeout, Locale
     */
    suspend fun resolveCountryCode(): String {
        // The non-null assertion throws if the system returns no TelephonyManager, before any
        // fallback is tried.
        val telephonyManager = AppUtils.activeContext.getSystemService(TelephonyManager::class.java)!!

        // Each source must give a non-empty code to win; for example, a SIM value of "gb" returns
        // "GB", while an empty value falls through to the network check.
        telephonyManager.simCountryIso?.uppercase(Locale.ROOT)?.takeIf { it.isNotEmpty() }?.let {
            return it
        }

        telephonyManager.networkCountryIso?.uppercase(Locale.ROOT)?.takeIf { it.isNotEmpty() }?.let {
            return it
        }

        // On timeout, withTimeoutOrNull yields null, so a slow or empty detection moves on to the
        // locale fallback instead of failing.
        withTimeoutOrNull(15.seconds) {
            CountryDetectionJob.detect()
        }?.takeIf { it.isNotEmpty() }?.let {
            return it
        }

        // This last fallback returns the first default locale's country as it is, without the
        // uppercasing or emptiness check applied to the sources above.
        return LocaleList.getDefault()
            .get(0)
            .country
    }

    /**
     * Wait up to 10 seconds for the observed value, falling back to [resolveCountryCode]
     */
    suspend fun resolveCountryCodeWithTimeout(): String =
        withTimeoutOrNull(10.seconds) {
            // A null value or the 10-second timeout both lead to resolveCountryCode, so the worst
            // case is about 10 + 15 = 25 seconds before the locale fallback.
            awaitData()
        } ?: resolveCountryCode()
}
