/*
 * Routes many unrelated callback interfaces through one class. Each interface method either
 * forwards straight to one fixed static helper or switches on the constructor value b to pick
 * among several targets. b is fixed for the object's life. Only fromBundle and getConstructor hold
 * real logic: the first rebuilds an AdState, AdGroup or Caption from a Bundle, with defaults for
 * missing keys, and the second looks up extractor constructors, some by reflection. No state is
 * shared beyond b, so calls may come in any order, and a b value that a method does not list falls
 * to its else branch.
 */
package androidx.media3.common.audio

import adplayback.AdGroup
import adplayback.AdState
import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.provider.Settings
import android.text.Layout
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.mp3.Mp3Extractor
import androidx.work.ListenableWorker
import bundling.Bundled
import bundling.BundledCreator
import captions.Caption
import com.applovin.impl.sdk.m_2
import com.applovin.impl.u3_2
import com.applovin.impl.w3_2
import com.google.android.material.textfield.e0_2
import com.paypal.pyplcheckout.data.api.interfaces.HeartListener
import com.paypal.pyplcheckout.data.api.interfaces.VmLogoutListener
import com.paypal.pyplcheckout.ui.feature.home.customviews.PayPalSnappingRecyclerView
import com.paypal.pyplcheckout.ui.feature.home.viewmodel.MainPaysheetViewModel
import com.paypal.pyplcheckout.ui.feature.userprofile.view.customviews.PayPalLogoutView
import com.paypal.pyplcheckout.ui.utils.DialogMaker
import com.paypal.pyplcheckout.ui.utils.DialogPresets
import com.samsung.android.sdk.samsungpay.v2.ISSamsungPay
import com.samsung.android.sdk.samsungpay.v2.StubBase
import extraction.Extractor
import java.lang.reflect.Constructor
import kotlin.math.max
import okhttp3.OkHttpClient
import systemsettings.SettingsReader

/**
 * The library callbacks that R8 merged into androidx.media3.common.audio.KeyboardInsetsListener, moved here unchanged; no served package
 * has them under these names, so this file stays out of the build (README). [b] selects which target each interface
 * method forwards to.
 */
class KeyboardInsetsListenerInternals(@JvmField val b: Int) : DefaultGainProvider.FadeProvider, CacheKeyFactory,
    BundledChunkExtractor.ManifestFormatMerger, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
    Id3Decoder.FramePredicate, CallbackToFutureAdapter.Resolver<Any?>, SettingsReader, BundledCreator,
    OnApplyWindowInsetsListener, m_2.d, u3_2.b_2, e0_2, DialogMaker.NegativeClickListener, HeartListener,
    VmLogoutListener, StubBase.StubCaster {

  /**
   * Ignores b. The argument is cast to Long before it is forwarded, so a null or non-Long argument
   * throws here instead of reaching the target.
   */
  override fun a(o: Any?): Any? = w3_2.b(o as Long)

  /**
   * Picks the settings table by b: 18 reads System, 19 reads Secure, and every other value reads
   * Global, so b = 20 reads Settings.Global. A missing key comes back as null from getString and
   * is returned unchanged.
   */
  override fun getSettingValue(resolver: ContentResolver, key: String): String? {
    return when(b) {
      18 -> Settings.System.getString(resolver, key)
      19 -> Settings.Secure.getString(resolver, key)
      else -> Settings.Global.getString(resolver, key)
    }
  }

  /**
   * Ignores b. Whatever ListenableWorker.a returns becomes the resolver's result, which
   * CallbackToFutureAdapter keeps as the future's description.
   */
  override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = ListenableWorker.a(completer)

  /**
   * Ignores b and takes the key from CacheKeyFactory.a for the given DataSpec.
   */
  override fun buildCacheKey(dataSpec: DataSpec): String = CacheKeyFactory.a(dataSpec)

  override fun castStub(iBinder: IBinder?): IInterface? = ISSamsungPay.Stub.asInterface(iBinder)

  /**
   * Only b = 8 uses Id3Decoder.a. Every other b goes to Mp3Extractor.c, with the five arguments in
   * the same order.
   */
  override fun evaluate(id3: Int, matchMask: Int, maskedId3: Int, maskedMask: Int, tag: Int): Boolean =
      when(b) {
        8 -> Id3Decoder.a(id3, matchMask, maskedId3, maskedMask, tag)

        else -> Mp3Extractor.c(id3, matchMask, maskedId3, maskedMask, tag)
      }

  /**
   * Rebuilds one of three Bundled types by b: 12 gives an AdState, 13 an AdGroup, and any other
   * value a Caption. The bundle should hold the keys of the chosen type, since absent keys fall
   * back to defaults instead of failing.
   */
  override fun fromBundle(bundle: Bundle): Bundled = when(b) {
    12 -> {
      // A missing ad-group list becomes an empty array rather than null, so AdState always gets an
      // array.
      val adGroupBundleList = bundle.getParcelableArrayList<Bundle>(AdState.KEY_AD_GROUPS)
      val adGroups = if(adGroupBundleList == null) {
        emptyArray<AdGroup>()
      }
      else {
        // Each nested bundle goes through AdGroup.CREATOR and is cast to AdGroup. The array keeps
        // the list's order, so a list of three bundles gives groups at indexes 0 to 2.
        Array(adGroupBundleList.size) { AdGroup.CREATOR.fromBundle(adGroupBundleList[it]) as AdGroup }
      }
      val adResumePositionUs = bundle.getLong(AdState.KEY_AD_RESUME_POSITION_US, 0L)
      // A missing discontinuity position defaults to C.TIME_UNSET, while the resume position and
      // the removed-group count default to 0.
      val adDiscontinuityPositionUs = bundle.getLong(AdState.KEY_AD_DISCONTINUITY_POSITION_US, C.TIME_UNSET)
      val removedAdGroupCount = bundle.getInt(AdState.KEY_REMOVED_AD_GROUP_COUNT, 0)
      AdState(
          adGroups,
          adResumePositionUs,
          adDiscontinuityPositionUs,
          removedAdGroupCount,
      )
    }

    13 -> {
      // These reads pass no default, so Bundle's own 0 or false is used when a key is absent.
      val timeUs = bundle.getLong(AdGroup.KEY_TIME_US)
      val originalCount = bundle.getInt(AdGroup.KEY_ORIGINAL_COUNT)
      val count = bundle.getInt(AdGroup.KEY_COUNT)
      val uriList = bundle.getParcelableArrayList<Uri>(AdGroup.KEY_URIS)
      // Missing state and duration arrays become empty arrays, so AdGroup never receives null for
      // them.
      val states = bundle.getIntArray(AdGroup.KEY_STATES) ?: IntArray(0)
      val durationsUs = bundle.getLongArray(AdGroup.KEY_DURATIONS_US) ?: LongArray(0)
      val contentResumeOffsetUs = bundle.getLong(AdGroup.KEY_CONTENT_RESUME_OFFSET_US)
      val isServerSideInserted = bundle.getBoolean(AdGroup.KEY_IS_SERVER_SIDE_INSERTED)

      // A null URI list becomes an empty array here, so every array argument is non-null.
      AdGroup(
          timeUs,
          originalCount,
          count,
          states,
          uriList?.toTypedArray() ?: emptyArray(),
          durationsUs,
          contentResumeOffsetUs,
          isServerSideInserted
      )
    }

    else -> {
      // Text and bitmap may both be null, and nothing here requires a caption to have either one.
      val text = bundle.getCharSequence(Caption.KEY_TEXT)
      // The alignments are cast to a nullable Layout.Alignment, so a missing key gives null rather
      // than a default alignment.
      val textAlignment = bundle.getSerializable(Caption.KEY_TEXT_ALIGNMENT) as Layout.Alignment?
      val multiRowAlignment = bundle.getSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
      val bitmap = bundle.getParcelable<Bitmap>(Caption.KEY_BITMAP)
      val line: Float
      val lineType: Int
      // Line and its type are only read together.
      if(bundle.containsKey(Caption.KEY_LINE) && bundle.containsKey(Caption.KEY_LINE_TYPE)) {
        line = bundle.getFloat(Caption.KEY_LINE)
        lineType = bundle.getInt(Caption.KEY_LINE_TYPE)
      }
      else {
        // If either line key is missing, both values fall back to -Float.MAX_VALUE and
        // Int.MIN_VALUE, so a stored line is never paired with a fallback type.
        line = -Float.MAX_VALUE
        lineType = Int.MIN_VALUE
      }
      // containsKey is checked instead of using the getter's default, so an absent value maps to
      // Int.MIN_VALUE or -Float.MAX_VALUE rather than to 0.
      val lineAnchor = if(bundle.containsKey(Caption.KEY_LINE_ANCHOR)) bundle.getInt(Caption.KEY_LINE_ANCHOR) else Int.MIN_VALUE
      val position = if(bundle.containsKey(Caption.KEY_POSITION)) bundle.getFloat(Caption.KEY_POSITION) else -Float.MAX_VALUE
      val positionAnchor = if(bundle.containsKey(Caption.KEY_POSITION_ANCHOR)) bundle.getInt(Caption.KEY_POSITION_ANCHOR) else Int.MIN_VALUE
      val textSize: Float
      val textSizeType: Int
      // Text size and its type follow the same both-or-neither rule as line and line type.
      if(bundle.containsKey(Caption.KEY_TEXT_SIZE) && bundle.containsKey(Caption.KEY_TEXT_SIZE_TYPE)) {
        textSize = bundle.getFloat(Caption.KEY_TEXT_SIZE)
        textSizeType = bundle.getInt(Caption.KEY_TEXT_SIZE_TYPE)
      }
      else {
        textSize = -Float.MAX_VALUE
        textSizeType = Int.MIN_VALUE
      }
      val size = if(bundle.containsKey(Caption.KEY_SIZE)) bundle.getFloat(Caption.KEY_SIZE) else -Float.MAX_VALUE
      val bitmapHeight = if(bundle.containsKey(Caption.KEY_BITMAP_HEIGHT)) bundle.getFloat(Caption.KEY_BITMAP_HEIGHT) else -Float.MAX_VALUE
      val windowColor: Int
      val hasWindowColor: Boolean
      if(bundle.containsKey(Caption.KEY_WINDOW_COLOR)) {
        windowColor = bundle.getInt(Caption.KEY_WINDOW_COLOR)
        hasWindowColor = true
      }
      else {
        // When no color is stored, this fallback value is used and hasWindowColor records that
        // nothing was found.
        windowColor = -16777216
        hasWindowColor = false
      }
      // The color only counts as set when the flag is stored as well.
      val windowColorSet = bundle.getBoolean(Caption.KEY_WINDOW_COLOR_SET, false) && hasWindowColor
      val verticalType = if(bundle.containsKey(Caption.KEY_VERTICAL_TYPE)) bundle.getInt(Caption.KEY_VERTICAL_TYPE) else Int.MIN_VALUE
      // Shear is the only optional value here that falls back to 0f instead of a minimum value.
      val shearDegrees = if(bundle.containsKey(Caption.KEY_SHEAR_DEGREES)) bundle.getFloat(Caption.KEY_SHEAR_DEGREES) else 0f

      // The argument order differs from the read order: textSizeType comes before textSize, and
      // windowColorSet before windowColor.
      Caption(
          text,
          textAlignment,
          multiRowAlignment,
          bitmap,
          line,
          lineType,
          lineAnchor,
          position,
          positionAnchor,
          textSizeType,
          textSize,
          size,
          bitmapHeight,
          windowColorSet,
          windowColor,
          verticalType,
          shearDegrees,
      )
    }
  }

  /**
   * Ignores b and builds a new OkHttpClient with default settings on every call. Nothing is
   * cached.
   */
  override fun get(): Any = OkHttpClient()

  /**
   * Picks a constructor by b. Values 6 and 7 use DefaultExtractorsFactory helpers. Value 15
   * returns the FLAC extractor's Int constructor, or null when the library is not available. Any
   * other value returns the MIDI extractor's no-argument constructor.
   */
  override fun getConstructor(): Constructor<*>? = when(b) {
    6 -> DefaultExtractorsFactory.b()
    7 -> DefaultExtractorsFactory.c()
    15 -> {
      // isAvailable is invoked as a static method with a null receiver. Only a boxed true selects
      // the constructor, so false or a non-Boolean result gives null. Class.forName throws when a
      // class is absent, and nothing here catches that exception.
      val flacAvailable = Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod(
          "isAvailable").invoke(null)
      if(flacAvailable == true)
        // asSubclass throws ClassCastException if the loaded class is not an Extractor.
        Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor::class.java).getConstructor(
            java.lang.Integer.TYPE)
      else null
    }
    else -> Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(Extractor::class.java).getConstructor()
  }

  /**
   * Values 0, 1 and 2 map to DefaultGainProvider.d, c and b. Any other value uses a.
   */
  override fun getGainFactorAt(positionUs: Long, ramp: Long): Float = when(b) {
    0 -> DefaultGainProvider.d(positionUs, ramp)
    1 -> DefaultGainProvider.c(positionUs, ramp)
    2 -> DefaultGainProvider.b(positionUs, ramp)
    else -> DefaultGainProvider.a(positionUs, ramp)
  }

  /**
   * Ignores b.
   */
  override fun merge(manifestFormat: Format, sampleFormat: Format?): Format = BundledChunkExtractor.ManifestFormatMerger.b(manifestFormat, sampleFormat)

  /**
   * Builds a fresh KeyboardInsetsListener with the same b for each insets pass and delegates to
   * it, so nothing is kept between calls here.
   */
  override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = KeyboardInsetsListener(b).onApplyWindowInsets(v, insets)

  /**
   * 23 goes to PayPalSnappingRecyclerView.j, 26 to PayPalLogoutView.b, 27 to DialogPresets.b, and
   * anything else to DialogPresets.d. The maker is passed through unchanged.
   */
  override fun onNegativeClick(maker: DialogMaker) {
    when(b) {
      23 -> PayPalSnappingRecyclerView.j(maker)
      26 -> PayPalLogoutView.b(maker)
      27 -> DialogPresets.b(maker)
      else -> DialogPresets.d(maker)
    }
  }

  /**
   * Only b = 24 reaches PayPalSnappingRecyclerView.m. Every other value calls
   * MainPaysheetViewModel.x.
   */
  override fun onTaskCompleted() {
    when(b) {
      24 -> PayPalSnappingRecyclerView.m()
      else -> MainPaysheetViewModel.x()
    }
  }
}
