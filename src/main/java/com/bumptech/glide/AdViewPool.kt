/*
 * Recycles ad placeholder and ad views by keeping them in lists keyed by kind and ad type, so each
 * getter reuses a pooled view before inflating a new one. The getters tag every view they return,
 * and the matching pool method reads that tag to choose the key, so a view with no tag is dropped
 * silently. Placeholder keys are "fallback-" or "no_ad-" plus the type name, while ad views use
 * their stored cache key.
 */
package com.bumptech.glide

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.samsung.sree.R
import com.samsung.sree.ads.AdType
import ads.loader.NativeAdBase
import ads.model.AdViewCache
import ads.model.NativeAdSlot

class AdViewPool(
    arch: Int
) : AdViewCache
{
    // Every variant starts with an empty pool.
    val viewPool = when(arch)
    {
        1 -> HashMap<String, MutableList<View>>()
        2 -> HashMap<String, MutableList<View>>()
        3 -> HashMap<String, MutableList<View>>()
        else -> HashMap<String, MutableList<View>>()
    }

    fun poolFallback(view: View) {
        val adType = view.getTag(R.id.ad_type) as AdType? ?: return
        // add returns a non-null Boolean, so the run block only runs when no list exists yet for
        // this key.
        viewPool["fallback-${adType.name}"]?.add(view) ?: run {
            viewPool["fallback-${adType.name}"] = mutableListOf(view)
        }
    }

    fun poolNoAd(view: View) {
        val adType = view.getTag(R.id.ad_type) as AdType? ?: return
        viewPool["no_ad-${adType.name}"]?.add(view) ?: run {
            viewPool["no_ad-${adType.name}"] = mutableListOf(view)
        }
    }

    fun poolAd(view: View) {
        val cacheKey = view.getTag(R.id.ad_cache_key) as? String ?: return
        viewPool[cacheKey]?.add(view) ?: run {
            viewPool[cacheKey] = mutableListOf(view)
        }
    }

    // The most recently pooled view is reused first; an empty list yields null and falls through
    // to inflation, and ad types other than those listed throw.
    fun fallbackView(parent: FrameLayout, adType: AdType): View = viewPool["fallback-${adType.name}"]?.let { it.removeLastOrNull() } ?: when (adType) {
        AdType.NATIVE, AdType.NATIVE_FULLSCREEN -> LayoutInflater.from(parent.context).inflate(R.layout.ad_native_loading, parent, false)
        AdType.SKINNY -> LayoutInflater.from(parent.context).inflate(R.layout.ad_skinny_loading, parent, false)
        else -> throw IllegalArgumentException()
    }.also { it.setTag(R.id.ad_type, adType) }

    fun noAdView(parent: FrameLayout, adType: AdType): View = viewPool["no_ad-${adType.name}"]?.let { it.removeLastOrNull() } ?: when (adType) {
        AdType.NATIVE, AdType.NATIVE_FULLSCREEN -> LayoutInflater.from(parent.context).inflate(R.layout.ad_native_no_ad, parent, false)
        AdType.SKINNY -> LayoutInflater.from(parent.context).inflate(R.layout.ad_skinny_no_ad, parent, false)
        else -> throw IllegalArgumentException()
    }.also {
        it.setTag(R.id.ad_type, adType)
        // The message is set again on reused views too, and a layout without this TextView is
        // skipped.
        it.findViewById<TextView>(R.id.message)?.setText(R.string.no_ads_message)
    }

    fun adView(parent: FrameLayout, ad: NativeAdSlot): View {
        // Any NativeAdSlot that is not a NativeAdBase fails this cast with ClassCastException.
        // An ad with id 42 and format NATIVE gets the key "ad-42-NATIVE".
        val cacheKey = "ad-${ad.id}-${(ad as NativeAdBase).location.adType.name}"
        // A null from inflateView throws here, and only newly inflated views get the key tag,
        // since pooled ones already carry it.
        return viewPool[cacheKey]?.let { it.removeLastOrNull() } ?: ad.inflateView(parent)!!.also { it.setTag(R.id.ad_cache_key, cacheKey) }
    }
}
