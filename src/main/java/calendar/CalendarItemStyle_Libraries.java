/*
 * Left out of the build for good (README): the library roles that R8 merged into calendar.CalendarItemStyle, moved
 * here unchanged: Material's calendar item style, a Volley-style request factory, Media3's empty sample stream and
 * seek-time mapping, a SHA-256 digest pool, Firebase messaging's task continuation, the Google Play services
 * version lookups and Google Analytics for Firebase measurement flags (kinds 20 to 29), under renamed names that no
 * served package exposes. No app file calls these members.
 */
package calendar;

import app.ads.Resolver;
import app.ads.VersionLookup;
import app.core.AutocompleteResultEvent;
import app.flags.FixedCorner;
import app.flags.ShapeModel;
import app.money.MatchAssetPredicate;
import app.money.SkinStyle;
import app.parcel2.ScreensHeaderRecord;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;

import androidx.core.util.Preconditions;

import buffers.InputBuffer;

import com.google.android.gms.common.internal.n_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.x3_2;
import com.google.android.gms.internal.measurement.y3_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import contracts.Contract;

import hashing.DigestContainer;

import http.HttpMethod;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;
import playback.PlaybackContract;

import pools.ObjectFactory;

import requests.GetRequest;
import requests.PostRequest;
import requests.Request;
import requests.RequestSetup;

import resources.StyledResources;

import results.Outcome;

import rpc.RpcClient;

import streams.StreamContract;

import styles.StyleableAttrs;

import timing.TimeContract;

/**
 * One object serves several unrelated interfaces at once. Only provide reads kind; every other
 * override ignores it and behaves the same for all instances.
 */
final class CalendarItemStyle_Libraries implements AutocompleteResultEvent, ObjectFactory, Resolver, n_2, StreamContract, TimeContract, PlaybackContract, SuccessContinuation, Contract, SkinStyle {
    /**
     * Shared instances, one per kind. Since provide only has cases for 20 to 28, KIND_8, KIND_17
     * and KIND_29 all take its default branch and return the same String.
     */
    public static final CalendarItemStyle_Libraries KIND_8 = new CalendarItemStyle_Libraries(8);
    public static final CalendarItemStyle_Libraries KIND_17 = new CalendarItemStyle_Libraries(17);
    public static final CalendarItemStyle_Libraries KIND_20 = new CalendarItemStyle_Libraries(20);
    public static final CalendarItemStyle_Libraries KIND_21 = new CalendarItemStyle_Libraries(21);
    public static final CalendarItemStyle_Libraries KIND_22 = new CalendarItemStyle_Libraries(22);
    public static final CalendarItemStyle_Libraries KIND_23 = new CalendarItemStyle_Libraries(23);
    public static final CalendarItemStyle_Libraries KIND_24 = new CalendarItemStyle_Libraries(24);
    public static final CalendarItemStyle_Libraries KIND_25 = new CalendarItemStyle_Libraries(25);
    public static final CalendarItemStyle_Libraries KIND_26 = new CalendarItemStyle_Libraries(26);
    public static final CalendarItemStyle_Libraries KIND_27 = new CalendarItemStyle_Libraries(27);
    public static final CalendarItemStyle_Libraries KIND_28 = new CalendarItemStyle_Libraries(28);
    public static final CalendarItemStyle_Libraries KIND_29 = new CalendarItemStyle_Libraries(29);
    /**
     * Set once in the constructor and read only by the switch in provide.
     */
    public final int kind;

    public CalendarItemStyle_Libraries(int kind) {
        this.kind = kind;
    }

    /**
     * A styleResId of 0 fails the first check with IllegalArgumentException before any attributes
     * are read. The instance returned always carries kind 3, whatever the style holds.
     */
    public static CalendarItemStyle_Libraries fromStyleRes(Context context, int styleResId) {
        Preconditions.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleResId, StyleableAttrs.calendarItem);
        // Attribute indexes map to Rect sides out of order: 0 is left, 2 is top, 1 is right and 3
        // is bottom. Offsets 8, 8, 4, 4 at indexes 0, 1, 2, 3 give Rect(8, 4, 8, 4). A missing
        // attribute reads as 0.
        int dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(0, 0);
        int dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0);
        int dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0);
        int dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0);
        Rect rect = new Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4);
        StyledResources.resolve(context, obtainStyledAttributes, 4);
        StyledResources.resolve(context, obtainStyledAttributes, 9);
        StyledResources.resolve(context, obtainStyledAttributes, 7);
        obtainStyledAttributes.getDimensionPixelSize(8, 0);
        ShapeModel.builder(context, obtainStyledAttributes.getResourceId(5, 0), obtainStyledAttributes.getResourceId(6, 0), new FixedCorner(0)).build();
        // Every read from the TypedArray happens above this line, because it must not be touched
        // after recycle. The checks below use only the copied Rect values.
        obtainStyledAttributes.recycle();
        CalendarItemStyle_Libraries style = new CalendarItemStyle_Libraries(3);
        // A negative inset on any side throws IllegalArgumentException. The style is already built
        // by then, so it is discarded.
        Preconditions.checkArgumentNonnegative(rect.left);
        Preconditions.checkArgumentNonnegative(rect.top);
        Preconditions.checkArgumentNonnegative(rect.right);
        Preconditions.checkArgumentNonnegative(rect.bottom);
        return style;
    }

    /**
     * A null method makes the enum switch throw NullPointerException. Any method other than GET
     * gets a PostRequest.
     */
    public static Request createRequest(HttpMethod method) {
        switch (method) {
            case GET:
                // A GET request leaves with a null body and an empty params map. RequestSetup.init
                // runs between these two assignments.
                GetRequest request = new GetRequest();
                request.body = null;
                RequestSetup.init();
                request.params = new HashMap<>();
                return request;
            case POST:
                return new PostRequest();
            default:
                return new PostRequest();
        }
    }

    /**
     * Passes all three arguments straight to VersionLookup.queryVersion. The overload below passes
     * just two, with no skipEncryption flag.
     */
    @Override
    public final int resolveWithFlags(Context context, String path, boolean skipEncryption) {
        return VersionLookup.queryVersion(context, path, skipEncryption);
    }

    // Always reports a read buffer flagged as end of stream.
    @Override
    public final int readData(Function0 callback, InputBuffer buffer, int readFlags) {
        buffer.flags = 4;
        return -4;
    }

    @Override
    public final int resolve(Context context, String origKeyDesc) {
        return VersionLookup.queryVersion(context, origKeyDesc);
    }

    /**
     * Each call builds a fresh SHA-256 MessageDigest, so pooled containers never share digest
     * state. The checked NoSuchAlgorithmException is rethrown unchecked.
     */
    @Override
    public final Object create() {
        try {
            return new DigestContainer(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object e(Outcome outcome) {
        // Any Outcome that is not a ScreensHeaderRecord throws ClassCastException here.
        return ((ScreensHeaderRecord) outcome).nodes;
    }

    @Override
    public final boolean accepts(String value) {
        // Accepts every value, null included.
        return true;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void maybeThrowError() {
    }

    /**
     * Skips nothing: the count returned is always 0, whatever the position.
     */
    @Override
    public final int skipData(long positionUs) {
        return 0;
    }

    @Override
    public final Task then(Object result) {
        // The task result is null in two cases: a null bundle, or a bundle holding the
        // "google.messenger" key. Any other bundle is passed through unchanged.
        Bundle bundle = (Bundle) result;
        int state = RpcClient.state;
        return (bundle == null || !bundle.containsKey("google.messenger")) ? Tasks.forResult(bundle) : Tasks.forResult(null);
    }

    @Override
    public final long timeUsToTargetTime(long timeUs) {
        // Identity mapping: a time of 5000 µs maps to a target of 5000 µs.
        return timeUs;
    }

    @Override
    public final Object provide() {
        // Each case 20 to 28 returns one measurement value, and any other kind falls to default.
        // The result types differ by kind, so callers must cast to match: Boolean for 20, Integer
        // for 21, 23, 27 and 28, Long for 24 and 26, and String for 22, 25 and default.
        switch (this.kind) {
            case 20:
                x3_2 flags = (x3_2) w3_2.c.b.b;
                // Wraps the value in a new Boolean object, so two calls are equal but never
                // identical.
                return new Boolean(((Boolean) y3_2.a.get()).booleanValue());
            case 21:
                List list3 = MatchAssetPredicate.entries;
                g3_2.c.get();
                // The Long is narrowed with an int cast, which keeps only the low 32 bits if the
                // value exceeds the int range. Cases 23, 27 and 28 narrow the same way.
                return Integer.valueOf((int) ((Long) i3_2.a.f(69, 1000L, "measurement.upload.max_error_events_per_day").get()).longValue());
            case 22:
                List list4 = MatchAssetPredicate.entries;
                g3_2.c.get();
                return (String) i3_2.a.h(45, "measurement.sgtm.upload.backoff_http_codes", "404,429,503,504").get();
            case 23:
                List list5 = MatchAssetPredicate.entries;
                g3_2.c.get();
                return Integer.valueOf((int) ((Long) i3_2.a.f(46, 5L, "measurement.sgtm.upload.batches_retrieval_limit").get()).longValue());
            case 24:
                List list6 = MatchAssetPredicate.entries;
                g3_2.c.get();
                // Returned as a Long with no narrowing, as in case 26.
                return (Long) i3_2.a.f(65, 3600000L, "measurement.upload.interval").get();
            case 25:
                List list7 = MatchAssetPredicate.entries;
                g3_2.c.get();
                return (String) i3_2.a.h(8, "measurement.config.url_scheme", "https").get();
            case 26:
                List list8 = MatchAssetPredicate.entries;
                g3_2.c.get();
                return (Long) i3_2.a.f(38, 1000L, "measurement.service_client.reconnect_millis").get();
            case 27:
                List list9 = MatchAssetPredicate.entries;
                g3_2.c.get();
                return Integer.valueOf((int) ((Long) i3_2.a.f(21, 50L, "measurement.experiment.max_ids").get()).longValue());
            case 28:
                List list10 = MatchAssetPredicate.entries;
                g3_2.c.get();
                return Integer.valueOf((int) ((Long) i3_2.a.f(18, 1L, "measurement.dma_consent.max_daily_dcu_realtime_events").get()).longValue());
            default:
                List list19 = MatchAssetPredicate.entries;
                g3_2.c.get();
                return (String) i3_2.a.h(59, "measurement.rb.attribution.query_parameters_to_remove", "").get();
        }
    }
}
