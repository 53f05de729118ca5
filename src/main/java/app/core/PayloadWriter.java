/*
 * Holds per-use state in one object whose type, fixed by the constructor used, decides what zza_3
 * does and what the shared target, deleteCount and resetTimeMillis fields mean. For type 1, zza_3
 * flattens a group of items with their text spans and images into a marshalled Bundle, writes the
 * bytes to the writer's output and stamps them with a derived time and flags. Other types hand the
 * stored source and two numbers to the received object. isWithinDailyLimit treats the same two
 * fields as a daily count of delete calls persisted in SharedPreferences.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Spanned;

import com.google.android.gms.internal.ads.c80;
import com.google.android.gms.internal.ads.cb0;
import com.google.android.gms.internal.ads.h91;
import com.google.android.gms.internal.ads.i90;
import com.google.android.gms.internal.ads.j3_2;
import com.google.android.gms.internal.ads.ja1;
import com.google.android.gms.internal.ads.l7;
import com.google.android.gms.internal.ads.li0;
import com.google.android.gms.internal.ads.lp0;
import com.google.android.gms.internal.ads.n02;
import com.google.android.gms.internal.ads.n90;
import com.google.android.gms.internal.ads.o02;
import com.google.android.gms.internal.ads.q7_2;
import com.google.android.gms.internal.ads.CollectionChecks;
import com.google.android.gms.internal.ads.ta0;
import com.google.android.gms.internal.ads.uf0;
import com.google.android.gms.internal.ads.x90;

import support.CoroutineUtils;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class PayloadWriter implements uf0, li0 {
    /**
     * Set by each constructor: 1 with a writer, 2 with a source, 4 with a Context, 5 with a URL;
     * the int-only constructor stores whatever value it is given.
     */
    public final int type;
    public Object target;
    /**
     * Reused by type: the delete-call count for the daily limit, the output flags for type 1, or a
     * number passed on in the default branch of zza_3.
     */
    public int deleteCount;
    /**
     * Likewise reused: the last counter reset time in milliseconds, or for type 1 the base added
     * to item times; zero means not yet loaded in isWithinDailyLimit.
     */
    public long resetTimeMillis;

    public PayloadWriter(int n) {
        this.type = n;
    }

    public PayloadWriter(q7_2 writer, long l, int n) {
        this.type = 1;
        this.target = writer;
        this.resetTimeMillis = l;
        this.deleteCount = n;
    }

    /**
     * The fourth argument is not stored.
     */
    public PayloadWriter(n02 source, int n, long l, long ignored) {
        this.type = 2;
        this.target = source;
        this.deleteCount = n;
        this.resetTimeMillis = l;
    }

    public PayloadWriter(Context context) {
        this.type = 4;
        this.target = context;
    }

    public PayloadWriter(int n, URL url, long l) {
        this.type = 5;
        this.deleteCount = n;
        this.target = url;
        this.resetTimeMillis = l;
    }

    /**
     * Needs target to be a Context, as set by the Context constructor. The method only checks the
     * limit and never increments deleteCount.
     */
    public boolean isWithinDailyLimit() {
        SharedPreferences sharedPreferences = CoroutineUtils.getPreferences((Context)this.target);
        // Zero means the in-memory state is not loaded yet, so both values are read from
        // preferences, each defaulting to zero.
        if (this.resetTimeMillis == 0L) {
            this.resetTimeMillis = sharedPreferences.getLong("deleteCountResetTime", 0L);
            this.deleteCount = sharedPreferences.getInt("deleteCount", 0);
        }
        long now = System.currentTimeMillis();
        long lastReset = this.resetTimeMillis;
        // Once more than a day has passed since the last reset, the counter restarts and is saved;
        // for example, a reset at T and a call at T plus 25 hours resets. A first run with no
        // stored time also resets, because 0 plus one day lies in the past.
        if (TimeUnit.DAYS.toMillis(1L) + lastReset < now) {
            com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers.e("Initialize delete api call counting");
            this.resetTimeMillis = now;
            this.deleteCount = 0;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("deleteCount", this.deleteCount);
            editor.putLong("deleteCountResetTime", this.resetTimeMillis).apply();
            return true;
        }
        // Within the same day, five or more recorded calls block further deletes until the day has
        // passed.
        if (this.deleteCount >= 5) {
            com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers.e("SDK operation was stopped for 24 hours due to excessive delete API calls");
            return false;
        }
        return true;
    }

    @Override
    public void zza_3(Object object) {
        switch (this.type) {
            case 1: {
                l7 group = (l7)object;
                q7_2 writer = (q7_2)this.target;
                // Throws NullPointerException early if the writer's h field is null, before any
                // item is serialized.
                writer.h.getClass();
                ja1 items = group.a;
                ArrayList list = new ArrayList<>(items.size());
                h91 iterator = items.listIterator(0);
                while (iterator.hasNext()) {
                    c80 item = (c80)iterator.next();
                    item.getClass();
                    Bundle bundle = new Bundle();
                    CharSequence text = item.a;
                    // A null text is left out, and span data is gathered only when the text is
                    // Spanned.
                    if (text != null) {
                        bundle.putCharSequence(c80.q, text);
                        if (text instanceof Spanned) {
                            Spanned spanned = (Spanned)text;
                            String pattern = i90.a;
                            ArrayList spanBundles = new ArrayList<>();
                            // Four span kinds are encoded, tagged 1 to 4 for i90.a; the kind
                            // tagged 3 carries no extra data bundle.
                            for (x90 span : spanned.getSpans(0, spanned.length(), x90.class)) {
                                span.getClass();
                                Bundle spanData = new Bundle();
                                spanData.putString(x90.c, span.a);
                                spanData.putInt(x90.d, span.b);
                                spanBundles.add(i90.a(spanned, span, 1, spanData));
                            }
                            for (ta0 span : spanned.getSpans(0, spanned.length(), ta0.class)) {
                                span.getClass();
                                Bundle spanData = new Bundle();
                                spanData.putInt(ta0.d, span.a);
                                spanData.putInt(ta0.e, span.b);
                                spanData.putInt(ta0.f, span.c);
                                spanBundles.add(i90.a(spanned, span, 2, spanData));
                            }
                            for (n90 span : spanned.getSpans(0, spanned.length(), n90.class)) {
                                spanBundles.add(i90.a(spanned, span, 3, null));
                            }
                            for (cb0 span : spanned.getSpans(0, spanned.length(), cb0.class)) {
                                span.getClass();
                                Bundle spanData = new Bundle();
                                spanData.putString(cb0.b, span.a);
                                spanBundles.add(i90.a(spanned, span, 4, spanData));
                            }
                            // The span list key is written only when at least one span was found.
                            if (!spanBundles.isEmpty()) {
                                bundle.putParcelableArrayList(c80.r, spanBundles);
                            }
                        }
                    }
                    bundle.putSerializable(c80.s, item.b);
                    bundle.putSerializable(c80.t, item.c);
                    bundle.putFloat(c80.v, item.e);
                    bundle.putInt(c80.w, item.f);
                    bundle.putInt(c80.x, item.g);
                    bundle.putFloat(c80.y, item.h);
                    bundle.putInt(c80.z, item.i);
                    bundle.putInt(c80.A, item.l);
                    bundle.putFloat(c80.B, item.m);
                    bundle.putFloat(c80.C, item.j);
                    bundle.putFloat(c80.D, item.k);
                    // This flag is always written as false, whatever the item holds.
                    bundle.putBoolean(c80.F, false);
                    bundle.putInt(c80.E, -16777216);
                    bundle.putInt(c80.G, item.n);
                    bundle.putFloat(c80.H, item.o);
                    bundle.putInt(c80.I, item.p);
                    Bitmap image = item.d;
                    if (image != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument 0 does not degrade the image;
                        // the compress result is passed to CollectionChecks.J.
                        CollectionChecks.J(image.compress(Bitmap.CompressFormat.PNG, 0, stream));
                        bundle.putByteArray(c80.u, stream.toByteArray());
                    }
                    list.add(bundle);
                }
                Bundle payload = new Bundle();
                // Item bundles go under key c and group.c under key d of the outer bundle.
                payload.putParcelableArrayList("c", list);
                payload.putLong("d", group.c);
                Parcel parcel = Parcel.obtain();
                parcel.writeBundle(payload);
                // marshall copies the parcel contents into a new array, so the parcel can be
                // recycled right after.
                byte[] bytes = parcel.marshall();
                parcel.recycle();
                int length = bytes.length;
                lp0 buffer = writer.c;
                // The bytes are loaded into the writer's reusable buffer, which is then passed to
                // the output together with the same length.
                buffer.z(length, bytes);
                j3_2 output = writer.a;
                output.a(length, buffer);
                long time = group.b;
                long timestamp = this.resetTimeMillis;
                // Long.MIN_VALUE + 1 marks an unset time. The timestamp then stays at the base
                // value, and the result of comparing writer.h.t to Long.MAX_VALUE is passed to
                // CollectionChecks.J.
                if (time == -9223372036854775807L) {
                    boolean bl = writer.h.t == Long.MAX_VALUE;
                    CollectionChecks.J(bl);
                } else {
                    // When the offset equals Long.MAX_VALUE the item time is added to the stored
                    // base, so base 1000 and time 500 give 1500; otherwise the offset replaces the
                    // base, so time 500 and offset 200 give 700.
                    long offset = writer.h.t;
                    if (offset == Long.MAX_VALUE) {
                        timestamp += time;
                    } else {
                        timestamp = time + offset;
                    }
                }
                // The stored flags are sent with bit 1 forced on, together with the marshalled
                // length and the derived timestamp.
                output.b(timestamp, this.deleteCount | 1, length, 0, null);
                return;
            }
            // Taken by type 2 and every type other than 1: the received o02 gets the stored
            // source, count and time.
            default: {
                ((o02)object).c((n02)this.target, this.deleteCount, this.resetTimeMillis);
                return;
            }
        }
    }
}
