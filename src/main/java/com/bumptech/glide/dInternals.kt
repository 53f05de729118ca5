/*
 * Gathers library helpers as static companion functions, in four groups. The first group fills an
 * image-loading registry with decoders, loaders, encoders and transcoders. The second maps a
 * payment selection to the strategy that confirms it. The third keeps scroll-tracker bookkeeping
 * for floating layouts, and the fourth checks component dependency graphs; smaller helpers cover
 * logging, JSON, futures and animation compositions. The scroll helpers r and e share
 * ScrollTracker's LAYOUTS and TRACKERS maps under ScrollTracker.LOCK, so every r for a layout
 * should be matched by an e when that layout goes away. C hands new selections without inline
 * details to B, and b waits on the task that y builds; the other helpers stand alone.
 */
package com.bumptech.glide

import action.Action
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.view.WindowCompat
import androidx.core.widget.NestedScrollView
import androidx.core.widget.SeslScrollable
import androidx.recyclerview.widget.RecyclerView
import animated.AnimatedDecoder
import animated.DrawableDecoder
import asset.AssetInitializer
import assets.AssetLoaderFactory
import bacs.BacsStrategy
import bank.BankParams
import bank.BankStrategy
import base.Contract
import bitmap.BitmapEncoder
import bitmap.DirectDecoder
import bitmap.Downsampler
import bitmap.DownsamplingDecoder
import bitmap.FrameBitmapDecoder
import bitmap.PassThroughDecoder
import bitmap.PrimaryHeaderParser
import bitmap.SecondaryHeaderParser
import bitmap.VideoDecoder
import bitmap.WrappingDecoder
import buffer.BufferInitializer
import com.bytedance.sdk.openadsdk.api.PAGRequest
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import combine.Combined
import components.Component
import components.ComponentNode
import components.DependencyException
import components.ProviderKey
import composition.Composition
import composition.Compositions
import composition.Task
import config.Configuration
import confirmation.ConfirmationResult
import confirmation.Succeeded
import core.CustomerStateHolder
import core.MandateAction
import core.NamedMerchantDetails
import core.SavedPaymentMethodMutator
import custom.CustomStrategy
import drawables.ResourceDrawableFactory
import element.Callbacks
import encoding.DrawableBytesTranscoder
import errors.Failures
import extension.Extension
import externalpay.ExternalStrategy
import factory.TaggedLoaderFactory
import file.FileUriFactory
import filter.CardFundingFilter
import floating.FloatingLayout
import flows.Flows
import format.Format
import format.FormatBuilder
import gif.BufferGifDecoder
import gif.GifDrawable
import gif.StreamGifDecoder
import gifdecoder.GifFrameDecoder
import gifencode.GifEncoder
import giftranscode.GifBytesTranscoder
import handler.RequestHandler
import java.io.File
import java.io.InputStream
import java.net.URL
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Future
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import link.Chosen
import link.LinkConfiguration
import link.NotChosen
import linkpay.LinkStrategy
import loader.LoaderComponent
import loaders.ContextLoaderFactory
import logging.ErrorLog
import mapping.Mapper
import media.MediaLoaderFactory
import member.MemberSignature
import merchant.MerchantStrategy
import metadata.AppearanceState
import metadata.PaymentMethodMetadata
import model.BasicFactory
import model.ContentLoaderFactory
import model.FileLoaderFactory
import model.ResourceUriFactory
import model.ResourcesComponent
import model.UrlModel
import module.AppModule
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import payment.PaymentMethodType
import provider.ValueProvider
import reflect.Property
import reuse.InlineStrategy
import reuse.ReuseMode
import saved.SavedAction
import saved.SavedMethodsState
import scroll.ScrollTracker
import scrolling.NestedScrollViewSource
import scrolling.RecyclerViewSource
import scrolling.ScrollSource
import sdk.SdkContext
import selection.BankSelection
import selection.CustomSelection
import selection.ExternalSelection
import selection.InlineSelection
import selection.LinkSelection
import selection.MerchantSelection
import selection.NewPaymentSelection
import selection.NewSelection
import selection.PaymentSelection
import selection.ReuseRequest
import selection.SavedSelection
import sheet.SheetViewModel
import signature.FieldSignature
import signature.MethodSignature
import spec.CompositionSpec
import state.SharedState
import store.MemberKey
import strategy.ConfirmationStrategy
import strategy.NewStrategy
import strategy.SavedStrategy
import streams.ResourceStreamFactory
import transcode.BytesTranscoder
import url.UrlLoaderFactory
import video.ParcelInitializer

/**
 * The helpers of Glide, Stripe, One UI and other libraries that R8 merged with the app's helpers into
 * com.bumptech.glide.d (its registry set-up, decoders, payment confirmation, format and scroll helpers), moved here
 * unchanged; nothing in the app calls them (ResourceHolder's library remainder aside) and no served package has these
 * names, so this file stays out of the build (README).
 */
abstract class dInternals : Contract {
    companion object {
        const val b = 0

        /**
         * A process-wide static slot, exposed to Java as a plain field; reads and writes to it are
         * not synchronized.
         */
        @JvmField
        var c_3: SharedState? = null

        const val d = 0
        const val e_3 = 0
        const val f = 0

        /**
         * Unregisters a floating layout and disposes its scrollable's tracker only once no layout
         * still maps to that scrollable. Example: layouts A and B both registered by r on one
         * RecyclerView; e(A) keeps the shared tracker, then e(B) finds no remaining value, removes
         * the tracker from TRACKERS and disposes it.
         */
        @JvmStatic
        fun e(floatingLayout: FloatingLayout, scrollable: SeslScrollable?) {
            // Holding the same lock as r makes the remove-then-check step atomic, so r cannot
            // register a layout on a tracker that this call is about to dispose.
            synchronized(ScrollTracker.LOCK) {
                ScrollTracker.LAYOUTS.remove(floatingLayout)

                // containsValue scans the remaining layout entries, so this check costs one pass
                // over all registered layouts.
                if (!ScrollTracker.LAYOUTS.containsValue(scrollable)) {
                    (ScrollTracker.TRACKERS.remove(scrollable) as ScrollTracker?)?.dispose()
                }
            }
        }

        /**
         * Copies the mediation configuration's watermark into the ad request's extra info under a
         * fixed key. The call does nothing when the method string or the watermark is empty.
         */
        @JvmStatic
        fun A(
            request: PAGRequest,
            method: String?,
            mediationAdConfiguration: MediationAdConfiguration,
        ) {
            // The method string only gates the call; its content is not read further.
            if (TextUtils.isEmpty(method)) return

            val watermark = mediationAdConfiguration.watermark
            if (TextUtils.isEmpty(watermark)) return

            // An existing extras map is reused so that the other entries already in it survive
            // next to the watermark.
            var map: MutableMap<String, Any>? = request.getExtraInfo()
            if (map == null) {
                map = HashMap()
            }
            map.put("admob_watermark", watermark)
            // The map is set back in both cases, because a newly made map is not attached to the
            // request until this call.
            request.setExtraInfo(map)
        }

        /**
         * Error logging under the tag prefixed with "TRuntime."; 6 is Log.ERROR, so nothing is
         * written unless the device allows that level for the tag.
         */
        @JvmStatic
        fun j(tag: String, str: String, e: Exception) {
            val tag = "TRuntime.".plus(tag)
            if (Log.isLoggable(tag, 6)) Log.e(tag, str, e)
        }

        @Composable
        @JvmStatic
        fun a(
            registry: String?,
            callbacks: Callbacks?,
        ) {
            LaunchedEffect(registry, callbacks) {
            }
        }

        /**
         * Handles a URL whose "method" query parameter names an action; only "attest" is acted on,
         * and every other value leaves the call without effect.
         */
        @JvmStatic
        fun c(uri: Uri) {
            // The outer catch also covers Uri's own failures: getQueryParameter throws
            // UnsupportedOperationException on an opaque URI, which is logged here with the whole
            // URL.
            try {
                val method = uri.getQueryParameter("method")
                // A URL that has no method parameter, or an empty one, is not handled.
                if (TextUtils.isEmpty(method)) {
                    uri.toString()
                    return
                }
                when (method) {
                    "attest" -> {
                        val parameters = HashMap<String, String?>()
                        // A repeated key keeps only its first value, since getQueryParameter
                        // returns the first occurrence.
                        for (key in uri.queryParameterNames) {
                            parameters.put(key, uri.getQueryParameter(key))
                        }
                        var mechanism: String? = null
                        // Failures inside the attestation get their own log message, and the outer
                        // handler is not reached for them.
                        try {
                            mechanism = parameters.get("mechanism")
                            // The mechanism is read from the copied map and may be null when the
                            // URL has no such parameter; the whole map also travels on in the
                            // RequestHandler.
                            MemberSignature.attest(
                                SdkContext.INSTANCE.context.applicationContext,
                                mechanism,
                                RequestHandler(parameters)
                            )
                        } catch (e2: Exception) {
                            ErrorLog.log(
                                "Error processing attestation request in OmidNativeUrlHandler",
                                e2
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                ErrorLog.log(
                    "OmidNativeUrlHandler failed to handle url [" + uri.toString() + "]",
                    e
                )
            }
        }

        /**
         * Picks the confirmation strategy for the selected payment method. It returns null when
         * the selection needs configuration that is absent: a custom method id that is not
         * configured, no bank setup, no link configuration, or no named merchant details or
         * merchant account.
         */
        @JvmStatic
        fun C(
            paymentMethod: PaymentSelection,
            paymentConfiguration: Configuration,
            linkPaymentDetails: LinkConfiguration?,
            cardFundingFilter: CardFundingFilter,
        ): ConfirmationStrategy? {
            // Kotlin checks the is-branches from top to bottom. InlineSelection is handed to B,
            // which takes a NewPaymentSelection, so it is such a selection, and its branch has to
            // stay above the NewPaymentSelection branch to be reached at all.
            when (paymentMethod) {
                is SavedSelection -> {
                    // A saved method is confirmed with its stored payment method and the
                    // selection's options.
                    return SavedStrategy(
                        paymentMethod.paymentMethod,
                        paymentMethod.optionsParams,
                        false,
                        28
                    )
                }

                is ExternalSelection -> {
                    return ExternalStrategy(paymentMethod.type, paymentMethod.billingDetails)
                }

                is CustomSelection -> {
                    // On duplicate ids the first configured custom method wins; no match leaves
                    // the when and ends in the final null.
                    val paymentMethodFromConfig =
                        paymentConfiguration.customMethods.firstOrNull { it.id == paymentMethod.id }
                    if (paymentMethodFromConfig != null) {
                        return CustomStrategy(paymentMethodFromConfig, paymentMethod.billingDetails)
                    }
                }

                is NewSelection -> {
                    // A new selection that carries a linked merchant method is confirmed like a
                    // saved one; otherwise its create params are sent as new.
                    val merchant = paymentMethod.linked
                    return if (merchant != null) {
                        SavedStrategy(
                            merchant.paymentMethod,
                            paymentMethod.optionsParams,
                            false,
                            28
                        )
                    } else {
                        // Reuse is true only for RequestReuse; RequestNoReuse and NoRequest both
                        // give false.
                        NewStrategy(
                            paymentMethod.createParams,
                            paymentMethod.optionsParams,
                            paymentMethod.extraParams,
                            paymentMethod.reuseRequest == ReuseRequest.RequestReuse
                        )
                    }
                }

                is InlineSelection -> {
                    val secret = paymentMethod.userInput
                    // Inline confirmation needs both the user's input and the link configuration;
                    // if either is missing, the selection is confirmed as a plain new method
                    // through B.
                    if (secret != null && linkPaymentDetails != null) {
                        // Each reuse request maps one to one onto a ReuseMode, so the inline path
                        // keeps the no-request case apart, which NewStrategy's boolean cannot.
                        val generatePaymentDetailsStrategy = when (paymentMethod.reuseRequest) {
                            ReuseRequest.RequestReuse -> ReuseMode.RequestedReuse
                            ReuseRequest.RequestNoReuse -> ReuseMode.RequestedNoReuse
                            ReuseRequest.NoRequest -> ReuseMode.NoRequest
                            else -> throw NoWhenBranchMatchedException()
                        }
                        return InlineStrategy(
                            paymentMethod.createParams,
                            paymentMethod.optionsParams,
                            paymentMethod.extraParams,
                            generatePaymentDetailsStrategy,
                            linkPaymentDetails,
                            secret
                        )
                    } else {
                        return B(paymentMethod)
                    }
                }

                is NewPaymentSelection -> {
                    return B(paymentMethod)
                }

                is BankSelection -> {
                    // Without a bank setup in the configuration the branch falls through to null.
                    val params = paymentConfiguration.bankSetup
                    if (params != null) {
                        // The bank parameters mix setup values with configuration-wide ones: the
                        // merchant key, billing details, the appearance wrapped in AppearanceState
                        // and the caller's card funding filter.
                        return BankStrategy(
                            BankParams(
                                params.mode,
                                paymentConfiguration.merchantKey,
                                params.name,
                                params.email,
                                params.amount,
                                params.currency,
                                paymentConfiguration.billing,
                                AppearanceState(paymentConfiguration.appearance),
                                cardFundingFilter,
                                params.items
                            )
                        )
                    }
                }

                is LinkSelection -> {
                    // Link confirmation needs the link configuration, and without it the result is
                    // null.
                    if (linkPaymentDetails != null) {
                        val brand = paymentMethod.option
                        // A brand chosen in the option is wrapped in Chosen; without one, the
                        // NotChosen singleton is sent.
                        return LinkStrategy(
                            linkPaymentDetails,
                            if (brand != null) Chosen(brand) else NotChosen.INSTANCE,
                            paymentMethod.account
                        )
                    }
                }

                is MerchantSelection -> {
                    val value = paymentConfiguration.merchantSettings
                    val merchant = value?.details
                    // Only named merchant details give a merchant name; other detail types, or
                    // missing settings, lead to null.
                    if (merchant is NamedMerchantDetails) {
                        val paypalMerchantName = merchant.name
                        val preselectedPayLaterAccount = paymentConfiguration.merchantAccount
                        // The merchant account must also be preselected in the configuration, or
                        // the result is null.
                        if (preselectedPayLaterAccount != null) {
                            return MerchantStrategy(
                                preselectedPayLaterAccount,
                                paypalMerchantName,
                                paymentConfiguration.merchantKey
                            )
                        }
                    }
                }

                else -> throw NoWhenBranchMatchedException()
            }
            // Reached only by the custom, bank, link and merchant branches when their
            // configuration is missing.
            return null
        }

        /**
         * Builds the strategy for a new payment method. Bacs debit, found by comparing the create
         * params' code, gets BacsStrategy with only its create and options params; every other
         * type gets NewStrategy, with reuse true only for RequestReuse.
         */
        @JvmStatic
        fun B(paymentReference: NewPaymentSelection): ConfirmationStrategy {
            if (paymentReference.createParams().code == PaymentMethodType.BacsDebit.code) return BacsStrategy(
                paymentReference.createParams(),
                paymentReference.optionsParams()
            ) else return NewStrategy(
                paymentReference.createParams(),
                paymentReference.optionsParams(),
                paymentReference.extraParams(),
                paymentReference.reuseRequest() == ReuseRequest.RequestReuse
            )
        }

        /**
         * Builds a lookup key for a class member. A method is keyed by its name followed directly
         * by its descriptor, e.g. "get" and "()I" give "get()I". A field puts "#" between the two,
         * e.g. "size" and "I" give "size#I". Since JVM method descriptors begin with "(", the
         * separator keeps the two kinds of key apart.
         */
        @JvmStatic
        fun l(memberSignature: MemberSignature): MemberKey {
            if (memberSignature is MethodSignature) {
                return MemberKey(memberSignature.name + memberSignature.desc)
            } else if (memberSignature is FieldSignature) {
                return MemberKey(memberSignature.name + "#" + memberSignature.desc)
            } else {
                throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Builds and returns a registry filled with the default decoders, model loaders, encoders
         * and transcoders for bitmaps, drawables, animations, files, URIs, URLs, resource ids and
         * byte data. The registrations run in a fixed order, so where several entries share a
         * source and result type (for example Uri to InputStream), the registry receives them in
         * the order listed here. The optional module registers last.
         */
        @JvmStatic
        fun g(
            glide: b_2,
            list: List<*>,
            module: AppModule?,
        ): m_2 {
            val bitmapPool = glide.b
            val context: Context = glide.d_3.applicationContext
            val glideExecutor = glide.d_3.h
            val registry = m_2()
            val primaryParser = PrimaryHeaderParser()
            // Each header parser is added while holding the lock of the object that owns the
            // parser list, so the primary parser is listed before the secondary one.
            synchronized(registry.g) {
                (registry.g.parsers as ArrayList<Any?>).add(primaryParser)
            }
            val secondaryParser = SecondaryHeaderParser()
            synchronized(registry.g) {
                (registry.g.parsers as ArrayList<Any?>).add(secondaryParser)
            }
            val resources: Resources = context.getResources()
            // Read after both parsers are added, so the decoders built from it see both; the
            // downsampler reads it again further down.
            val parsers = registry.e()
            val byteArrayPool = glide.e_3
            val parser = BufferGifDecoder(context, parsers, bitmapPool, byteArrayPool)
            val parcelFileDecoder = VideoDecoder(bitmapPool, ParcelInitializer(13))
            val downsampler = Downsampler(
                registry.e(),
                resources.getDisplayMetrics(),
                bitmapPool,
                byteArrayPool
            )
            // The executor's flags map is checked for a class key. When it is present, both the
            // InputStream and the ByteBuffer bitmap paths use DirectDecoder instances; otherwise
            // they use decoders built on the shared downsampler.
            val decodeDirectly = (glideExecutor.flags as Map<*, *>)
                .containsKey(com.bumptech.glide.c::class.java)
            val bufferBitmapDecoder =
                if (decodeDirectly) DirectDecoder(1) else WrappingDecoder(2, downsampler, byteArrayPool)
            val byteBufferGifDecoder =
                if (decodeDirectly) DirectDecoder(0) else DownsamplingDecoder(downsampler, 0)
            registry.d(
                "Animation", InputStream::class.java, Drawable::class.java,
                AnimatedDecoder(Combined(parsers, byteArrayPool), 1)
            )
            registry.d(
                "Animation", ByteBuffer::class.java, Drawable::class.java,
                AnimatedDecoder(Combined(parsers, byteArrayPool), 0)
            )
            val downsampleResourceBitmapDecoder = DrawableDecoder(context)
            val bitmapBitmapDecoder = BitmapEncoder(byteArrayPool)
            val gifEncoder = BytesTranscoder(13, 0.toByte())
            val gifDrawableEncoder = GifBytesTranscoder(1)
            val contentResolver: ContentResolver = context.getContentResolver()
            registry.a(ByteBuffer::class.java, BasicFactory(5))
            registry.a(InputStream::class.java, LoaderComponent(byteArrayPool, 22))
            registry.d("Bitmap", ByteBuffer::class.java, Bitmap::class.java, byteBufferGifDecoder)
            registry.d("Bitmap", InputStream::class.java, Bitmap::class.java, bufferBitmapDecoder)

            // On Robolectric, whose build fingerprint is "robolectric", the downsampling decoder
            // for ParcelFileDescriptor is skipped, while the video-frame decoder for the same pair
            // below is registered in both cases.
            if (Build.FINGERPRINT != "robolectric") {
                registry.d(
                    "Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java,
                    DownsamplingDecoder(downsampler, 1)
                )
            }
            registry.d(
                "Bitmap", AssetFileDescriptor::class.java, Bitmap::class.java,
                VideoDecoder(bitmapPool, AssetInitializer(12))
            )
            registry.d(
                "Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java,
                parcelFileDecoder
            )
            // The shared UNIT factory is given for each pair whose source and result types are the
            // same, here and for GifFrameDecoder, File, Uri and Drawable further down.
            registry.c(Bitmap::class.java, Bitmap::class.java, BasicFactory.UNIT)
            registry.d("Bitmap", Bitmap::class.java, Bitmap::class.java, PassThroughDecoder(0))
            registry.b(Bitmap::class.java, bitmapBitmapDecoder)
            // The three BitmapDrawable decoders wrap the bitmap decoders picked above with the app
            // resources, so each source type decodes drawables the same way it decodes bitmaps.
            registry.d(
                "BitmapDrawable", ByteBuffer::class.java, BitmapDrawable::class.java,
                WrappingDecoder(resources, byteBufferGifDecoder)
            )
            registry.d(
                "BitmapDrawable", InputStream::class.java, BitmapDrawable::class.java,
                WrappingDecoder(resources, bufferBitmapDecoder)
            )
            registry.d(
                "BitmapDrawable", ParcelFileDescriptor::class.java,
                BitmapDrawable::class.java, WrappingDecoder(resources, parcelFileDecoder)
            )
            registry.b(BitmapDrawable::class.java, Combined(bitmapPool, bitmapBitmapDecoder))

            // Animated drawables from a stream use the same buffer decoder that handles ByteBuffer
            // input directly, reading through the shared parsers and byte-array pool.
            registry.d(
                "Animation", InputStream::class.java, GifDrawable::class.java,
                StreamGifDecoder(parsers, parser, byteArrayPool)
            )
            registry.d(
                "Animation", ByteBuffer::class.java, GifDrawable::class.java,
                parser
            )
            registry.b(GifDrawable::class.java, GifEncoder(14))
            registry.c(GifFrameDecoder::class.java, GifFrameDecoder::class.java, BasicFactory.UNIT)
            registry.d(
                "Bitmap", GifFrameDecoder::class.java, Bitmap::class.java,
                FrameBitmapDecoder(bitmapPool)
            )
            registry.d("legacy_append", Uri::class.java, Drawable::class.java, downsampleResourceBitmapDecoder)
            registry.d(
                "legacy_append", Uri::class.java, Bitmap::class.java,
                WrappingDecoder(1, downsampleResourceBitmapDecoder, bitmapPool)
            )
            registry.h(com.bumptech.glide.load.data.g(2))
            registry.c(File::class.java, ByteBuffer::class.java, BasicFactory(6))
            registry.c(
                File::class.java, InputStream::class.java,
                FileLoaderFactory(BasicFactory(9), 5)
            )
            registry.d("legacy_append", File::class.java, File::class.java, PassThroughDecoder(2))
            registry.c(
                File::class.java, ParcelFileDescriptor::class.java,
                FileLoaderFactory(BasicFactory(8), 5)
            )
            registry.c(File::class.java, File::class.java, BasicFactory.UNIT)
            registry.h(com.bumptech.glide.load.data.l(byteArrayPool))

            // The same fingerprint check as above leaves this registration out of Robolectric
            // runs.
            if (Build.FINGERPRINT != "robolectric") {
                registry.h(com.bumptech.glide.load.data.g(1))
            }
            val imageVectorCompiler = ResourceStreamFactory(context)

            val dpJsonFormat = ContextLoaderFactory(context, 2)
            val resourceIdJsonFormat = ResourceDrawableFactory(context)

            // Each Int-keyed loader is registered twice, once for the primitive int class and once
            // for java.lang.Integer, since a resource id can arrive as either class.
            registry.c(Int::class.javaPrimitiveType!!, InputStream::class.java, imageVectorCompiler)
            registry.c(Int::class.javaObjectType, InputStream::class.java, imageVectorCompiler)
            registry.c(
                Int::class.javaPrimitiveType!!,
                AssetFileDescriptor::class.java, dpJsonFormat
            )
            registry.c(Int::class.javaObjectType, AssetFileDescriptor::class.java, dpJsonFormat)
            registry.c(Int::class.javaPrimitiveType!!, Drawable::class.java, resourceIdJsonFormat)
            registry.c(Int::class.javaObjectType, Drawable::class.java, resourceIdJsonFormat)
            registry.c(Uri::class.java, InputStream::class.java, ContextLoaderFactory(context, 3))
            registry.c(
                Uri::class.java,
                AssetFileDescriptor::class.java, ResourceUriFactory(context, 0)
            )
            val resourceUriCompiler = TaggedLoaderFactory(resources, 21)

            val imageRequestOptionsState = LoaderComponent(resources, 21)
            val imageRequestOptions = ResourcesComponent(resources)
            registry.c(Int::class.javaObjectType, Uri::class.java, resourceUriCompiler)
            registry.c(Int::class.javaPrimitiveType!!, Uri::class.java, resourceUriCompiler)
            registry.c(
                Int::class.javaObjectType,
                AssetFileDescriptor::class.java, imageRequestOptionsState
            )
            registry.c(
                Int::class.javaPrimitiveType!!,
                AssetFileDescriptor::class.java, imageRequestOptionsState
            )
            registry.c(Int::class.javaObjectType, InputStream::class.java, imageRequestOptions)
            registry.c(Int::class.javaPrimitiveType!!, InputStream::class.java, imageRequestOptions)
            registry.c(String::class.java, InputStream::class.java, RequestHandler(21))
            registry.c(Uri::class.java, InputStream::class.java, RequestHandler(21))
            registry.c(String::class.java, InputStream::class.java, BasicFactory(12))
            registry.c(
                String::class.java, ParcelFileDescriptor::class.java,
                BasicFactory(11)
            )
            registry.c(
                String::class.java, AssetFileDescriptor::class.java,
                BasicFactory(10)
            )
            registry.c(
                Uri::class.java, InputStream::class.java,
                TaggedLoaderFactory(context.getAssets(), 20)
            )
            registry.c(
                Uri::class.java,
                AssetFileDescriptor::class.java, AssetLoaderFactory(context.getAssets())
            )
            registry.c(Uri::class.java, InputStream::class.java, ResourceUriFactory(context, 1))
            val contentPartCodec = ContextLoaderFactory(context, 4)
            registry.c(
                Uri::class.java,
                InputStream::class.java, contentPartCodec
            )
            registry.c(
                Uri::class.java,
                InputStream::class.java,
                MediaLoaderFactory(context, InputStream::class.java)
            )

            registry.c(
                Uri::class.java,
                ParcelFileDescriptor::class.java,
                MediaLoaderFactory(context, ParcelFileDescriptor::class.java)
            )
            // A second flag from the same map is passed to each of the three content loaders. The
            // three loaders differ only in their last argument, one each for InputStream,
            // ParcelFileDescriptor and AssetFileDescriptor.
            val usePrivateUrlScheme = (glideExecutor.flags as Map<*, *>)
                .containsKey(com.bumptech.glide.f::class.java)
            val imageRequestOptionsFactory =
                ContentLoaderFactory(contentResolver, usePrivateUrlScheme, 2)
            val imageRequestOptionsMapper =
                ContentLoaderFactory(
                    contentResolver,
                    usePrivateUrlScheme,
                    1
                )
            val imageUrlCompiler =
                ContentLoaderFactory(
                    contentResolver,
                    usePrivateUrlScheme,
                    0
                )
            registry.c(Uri::class.java, InputStream::class.java, imageRequestOptionsFactory)
            registry.c(Uri::class.java, ParcelFileDescriptor::class.java, imageRequestOptionsMapper)
            registry.c(Uri::class.java, AssetFileDescriptor::class.java, imageUrlCompiler)
            val radioSubmission = BasicFactory(13)
            registry.c(Uri::class.java, InputStream::class.java, radioSubmission)
            val imageUrl = UrlLoaderFactory(11)
            val uriUrlFormat = imageUrl
            registry.c(URL::class.java, InputStream::class.java, uriUrlFormat)
            val urlQuery = FileUriFactory(context, false)
            registry.c(Uri::class.java, File::class.java, urlQuery)
            val glideUrlFormat = TaggedLoaderFactory(22)
            registry.c(UrlModel::class.java, InputStream::class.java, glideUrlFormat)
            val jsonSerializer = BasicFactory(2)
            // Despite its name this is the byte-array class: byte arrays load as ByteBuffer and
            // InputStream, and Bitmap, Drawable and GifDrawable transcode into byte arrays below.
            val resourceId: Class<ByteArray> = ByteArray::class.java
            registry.c(resourceId, ByteBuffer::class.java, jsonSerializer)
            val frameLoader1 = BasicFactory(4)
            registry.c(resourceId, InputStream::class.java, frameLoader1)
            registry.c(Uri::class.java, Uri::class.java, BasicFactory.UNIT)
            registry.c(Drawable::class.java, Drawable::class.java, BasicFactory.UNIT)
            val drawable = PassThroughDecoder(1)
            registry.d("legacy_append", Drawable::class.java, Drawable::class.java, drawable)
            registry.i(
                Bitmap::class.java, BitmapDrawable::class.java,
                ResourcesComponent(resources)
            )

            registry.i(Bitmap::class.java, resourceId, gifEncoder)
            // The drawable-to-bytes transcoder is built from the same two transcoders that are
            // registered for Bitmap and GifDrawable bytes.
            registry.i(
                Drawable::class.java, resourceId,
                DrawableBytesTranscoder(19, bitmapPool, gifEncoder, gifDrawableEncoder)
            )

            registry.i(GifDrawable::class.java, resourceId, gifDrawableEncoder)
            val gifPreloadModel = VideoDecoder(bitmapPool, BufferInitializer(12))

            registry.d("legacy_append", ByteBuffer::class.java, Bitmap::class.java, gifPreloadModel)
            registry.d(
                "legacy_append", ByteBuffer::class.java, BitmapDrawable::class.java,
                WrappingDecoder(resources, gifPreloadModel)
            )

            // The list is expected to be empty; any element ends the build with the exception from
            // Failures.unexpected before the module can register anything.
            val it = list.iterator()
            while (it.hasNext()) {
                throw Failures.unexpected(it)
            }
            // The module runs after all defaults are in place, with the same context, glide
            // instance and registry; a null module adds nothing.
            module?.registerComponents(context, glide, registry)
            return registry
        }

        /**
         * Returns the task that loads a composition from the spec's raw resource; a null spec
         * throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun y(
            context: Context,
            spec: CompositionSpec?,
            cacheKey: String?,
        ): Task {
            if (spec == null) {
                throw NoWhenBranchMatchedException()
            }

            // The internal default key is replaced by a key derived from the context and the
            // resource id; any other key, null included, is passed on unchanged.
            return if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                val res = spec.resId
                Compositions.fromRawRes(
                    context, res,
                    Compositions.rawResCacheKey(context, res)
                )
            } else {
                Compositions.fromRawRes(context, spec.resId, cacheKey)
            }
        }

        /**
         * Suspends until the task built by y reports a result, then resumes with the composition
         * or throws the task's failure.
         */
        @JvmStatic
        suspend fun b(
            context: Context,
            spec: CompositionSpec?,
            imagesFolder: String?,
            fontsFolder: String?,
            fontFileExtension: String?,
            cacheKey: String?,
        ): Composition {
            val task = y(context, spec, cacheKey)
            // The listener and the failure listener both resume the same continuation, so
            // whichever fires first decides the outcome.
            val result = suspendCancellableCoroutine<Composition> { continuation ->
                task.addListener { continuation.resume(it) }
                task.addFailureListener { continuation.resumeWithException(it) }
            }
            if (!result.images.isEmpty()) {
                withContext(Dispatchers.IO) {
                }
            }
            if (!result.fonts.isEmpty()) {
                withContext(Dispatchers.IO) {
                }
            }
            return result
        }

        /**
         * Debug logging under the "TRuntime." prefix; 3 is Log.DEBUG, and String.format runs only
         * when that level is enabled for the tag, so a disabled tag costs no formatting.
         */
        @JvmStatic
        fun h(tag: String, str: String, arg: Any?) {
            val tag = "TRuntime.".plus(tag)
            if (Log.isLoggable(tag, 3)) Log.d(tag, String.format(str, arg))
        }

        /**
         * Checks a list of components and throws when two exclusive providers share a key or when
         * the dependencies form a cycle. It first indexes the components by the keys they provide,
         * then links each one to the providers it depends on, then peels off nodes that nothing
         * depends on.
         */
        @JvmStatic
        fun i(components: ArrayList<Component>) {
            val map = HashMap<ProviderKey, HashSet<ComponentNode>>(components.size)
            for (component in components) {
                val node = ComponentNode(component)
                val it = component.providedKeys.iterator()
                while (it.hasNext()) {
                    val keyWrapper = it.next()
                    // Kind 0 marks an exclusive provider; the key's second argument is true for
                    // shared providers, so exclusive and shared providers of one key are kept in
                    // separate sets.
                    val exclusive = component.kind == 0
                    val newKeyWrapper = ProviderKey(keyWrapper, !exclusive)
                    if (!map.containsKey(newKeyWrapper)) {
                        map.put(newKeyWrapper, HashSet<ComponentNode>())
                    }
                    val s = map.get(newKeyWrapper)!!

                    // Example: if X and Y both provide key K with kind 0, X goes in first and Y
                    // finds the set non-empty and throws. Two shared providers of K both go into
                    // the shared set.
                    if (!s.isEmpty() && exclusive) {
                        throw IllegalArgumentException("Multiple components provide $keyWrapper.")
                    }
                    s.add(node)
                }
            }
            val iterator = map.values.iterator()
            while (iterator.hasNext()) {
                val queue = iterator.next()
                for (node2 in queue) {
                    val iterator3 = node2.component.dependencies.iterator()
                    while (iterator3.hasNext()) {
                        val dependency = iterator3.next()
                        // Only dependencies with injection 0 become edges, so the other injection
                        // values never count toward a cycle. Kind 2 looks the key up among the
                        // shared providers and any other kind among the exclusive ones.
                        if (dependency.injection == 0) {
                            val value = map.get(
                                ProviderKey(dependency.key, dependency.kind == 2)
                            )

                            // A dependency that nobody provides adds no edge here.
                            if (value != null) {
                                val iterator4 = value.iterator()
                                while (iterator4.hasNext()) {
                                    val node3 = iterator4.next()
                                    node2.dependencies.add(node3)
                                    node3.dependents.add(node2)
                                }
                            }
                        }
                    }
                }
            }
            // The HashSet merges a node that is listed under several keys into one entry.
            val nodeQueue = HashSet<ComponentNode>()
            val iterator5 = map.values.iterator()
            while (iterator5.hasNext()) {
                nodeQueue.addAll(iterator5.next())
            }
            val independentNodes = HashSet<ComponentNode>()
            for (next2 in nodeQueue) {
                if (next2.dependents.isEmpty()) {
                    independentNodes.add(next2)
                }
            }
            var cycleErrors = 0
            // Every node taken out is counted; removing it may leave one of its providers with no
            // dependents, which then joins the set.
            while (!independentNodes.isEmpty()) {
                val release = independentNodes.iterator().next()
                independentNodes.remove(release)
                cycleErrors++
                val it2 = release.dependencies.iterator()
                while (it2.hasNext()) {
                    val upstreamNode = it2.next()
                    upstreamNode.dependents.remove(release)
                    if (upstreamNode.dependents.isEmpty()) {
                        independentNodes.add(upstreamNode)
                    }
                }
            }
            // The count equals the number of components only when every node was peeled. Example:
            // A and B depend on each other, so neither ever has zero dependents, the count stays 0
            // instead of 2, and the check throws.
            if (cycleErrors != components.size) {
                val nodeStack = ArrayList<Any?>()
                val iterator2 = nodeQueue.iterator()
                while (iterator2.hasNext()) {
                    val dependencyNodes = iterator2.next()
                    // Only leftover nodes with both dependents and dependencies are named. A
                    // leftover provider that depends on nothing but is still needed by a cycle is
                    // not listed.
                    if (!dependencyNodes.dependents.isEmpty() && !dependencyNodes.dependencies.isEmpty()) {
                        nodeStack.add(dependencyNodes.component)
                    }
                }
                throw DependencyException("Dependency cycle detected: " + Arrays.toString(nodeStack.toTypedArray()), 13, false)
            }
        }

        /**
         * Returns the first argument unless it is null, then the second; when both are null it
         * throws NullPointerException with that message.
         */
        @JvmStatic
        fun k(first: Any?, second: Any?): Any {
            if (first != null) {
                return first
            }
            if (second == null) {
                throw NullPointerException("Both parameters are null")
            }
            return second
        }

        /**
         * Converts extensions to a JSON array in list order; a null list gives null, not an empty
         * array.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun D(values: List<Extension>?): JSONArray? {
            if (values == null) return null

            val res = JSONArray()
            for (value in values) {
                // Each entry holds name, id, criticality indicator and the extension's data as a
                // nested object; a failing conversion surfaces as the declared JSONException.
                val obj = JSONObject().put("name", value.name).put("id", value.id)
                    .put("criticalityIndicator", value.criticalityIndicator)
                    .put("data", JSONObject(value.data))

                res.put(obj)
            }

            return res
        }

        /**
         * Runs the configuration block on a fresh builder, marks the builder as built only after
         * the block returns, and makes the format from that same builder.
         */
        @JvmStatic
        fun E(init: Function1<FormatBuilder, Unit>): Format {
            val config = FormatBuilder()
            init.invoke(config)
            config.built = true
            return Format(config)
        }

        @JvmStatic
        fun z(activity: ComponentActivity) {
            // Turns off fitting the decor view to system windows, so the content draws behind the
            // status and navigation bars and has to apply the window insets itself.
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        }

        /**
         * Property getter that asks the provider on every read, so the value is never cached
         * between reads.
         */
        @JvmStatic
        fun v(action: ValueProvider, p: Property): Any? {
            return action.invoke()
        }

        /**
         * Waits for the future without giving up on interruption. An interrupt while waiting is
         * noted and the wait starts again; the finally block then restores the thread's interrupt
         * flag, so callers still see it. Execution and cancellation exceptions from get pass
         * through unchanged.
         */
        @JvmStatic
        fun u(future: Future<*>): Any? {
            var interrupted = false
            try {
                while (true) {
                    try {
                        return future.get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        /**
         * Gives the mandate id only for a successful confirmation whose next action is a mandate
         * action; every other result, or a mandate action without a mandate, gives null.
         */
        @JvmStatic
        fun s(paymentMethodIntent: ConfirmationResult): String? {
            if (paymentMethodIntent is Succeeded) {
                val paymentMethodExtraParams = paymentMethodIntent.intent.nextAction
                if (paymentMethodExtraParams is MandateAction) {
                    return paymentMethodExtraParams.mandate?.id
                }
            }
            return null
        }

        /**
         * Registers a floating layout on a scrollable and returns the scroll tracker for that
         * scrollable. A null scrollable gets ScrollTracker.NONE and is not registered.
         */
        @JvmStatic
        fun r(
            floatingLayout: FloatingLayout,
            scrollable: SeslScrollable?,
            model: ScrollSource?,
        ): ScrollTracker {
            if (scrollable == null) return ScrollTracker.NONE
            var scrollModel = model

            synchronized(ScrollTracker.LOCK) {
                // Registering again replaces the layout's earlier scrollable, and the tracker of
                // that earlier scrollable stays in TRACKERS.
                ScrollTracker.LAYOUTS.put(floatingLayout, scrollable)

                // Layouts on the same scrollable share one tracker, which is made only on the
                // first registration.
                var scrollHelper = ScrollTracker.TRACKERS.get(scrollable) as ScrollTracker?
                if (scrollHelper == null) {
                    // The view type decides the source: a RecyclerView or a NestedScrollView gets
                    // its own source and overrides the model passed in, and any other scrollable
                    // uses that model.
                    if (scrollable is RecyclerView) {
                        scrollModel = RecyclerViewSource(scrollable)
                    } else if (scrollable is NestedScrollView) {
                        scrollModel = NestedScrollViewSource(scrollable)
                    }

                    // NONE is stored as well, so a later call for the same scrollable keeps
                    // getting NONE even when it brings a model, until e removes the entry.
                    scrollHelper = if (scrollModel != null) ScrollTracker(scrollModel!!) else ScrollTracker.NONE
                    ScrollTracker.TRACKERS.put(scrollable, scrollHelper)
                }

                return scrollHelper
            }
        }

        /**
         * Assembles the saved-methods state from the sheet view model, the payment metadata, the
         * customer holder and the saved-method mutator. Toggling editing and updating a method are
         * passed as function references, so the state calls straight back into the mutator.
         */
        @JvmStatic
        fun f(
            stripeIntent: SheetViewModel,
            paymentMethodMetadata: PaymentMethodMetadata,
            customerStateHolder: CustomerStateHolder,
            savedPaymentMethodMutator: SavedPaymentMethodMutator,
        ): SavedMethodsState {
            val mutator = savedPaymentMethodMutator::toggleEditing

            // The current selection flow is mapped through Mapper(22) into the error value the
            // state shows.
            val generalError = Flows.map(
                stripeIntent.selectionHolder.selection,
                Mapper(22)
            )

            val removeFromCustomerMutator = savedPaymentMethodMutator::updatePaymentMethod

            // The live-mode flag is read once from the intent when the state is built, and is not
            // recomputed later.
            val availableSavedPaymentMethodActions = paymentMethodMetadata.intent.isLiveMode()
            val userMessageStateMutator = Action(22, stripeIntent, paymentMethodMetadata)
            val defaultPaymentMethodMutator = SavedAction(stripeIntent, 1)

            val paymentOptionMutator = stripeIntent.processing
            val editConfiguration = customerStateHolder.customer
            val availablePaymentMethodUiResolvers = savedPaymentMethodMutator.displayableMethods
            val displayedSavedPaymentMethodMutator = savedPaymentMethodMutator.editing
            val customerStateDataProvider = savedPaymentMethodMutator.canEdit
            val customerStateFilter = customerStateHolder.canRemove
            val customerMutator = stripeIntent.walletsState

            // The constructor takes its arguments by position, so their order here must match the
            // parameters of SavedMethodsState.
            return SavedMethodsState(
                availablePaymentMethodUiResolvers, displayedSavedPaymentMethodMutator,
                customerStateDataProvider, customerStateFilter, mutator,
                customerMutator, generalError, paymentOptionMutator, editConfiguration,
                userMessageStateMutator, removeFromCustomerMutator,
                defaultPaymentMethodMutator, availableSavedPaymentMethodActions
            )
        }
    }
}
