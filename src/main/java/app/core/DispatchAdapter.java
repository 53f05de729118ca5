/*
 * Gathers many single-method callback interfaces into one class, so one object can act as an
 * interpolator, a colour-space transfer function, a text inclusion test, a bundle reader, a
 * listener event and more. The final kind field picks the static helper that getInterpolation,
 * invoke(double), isIncluded and fromBundle forward to. markNow, getDebugPreviewSurfaceView,
 * onApplyWindowInsets and invoke(Object) ignore kind and always forward to the same call.
 */
package app.core;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.glance.session.TimeSource;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import collect.ArraySeq;
import collect.ImmutableSeq;
import collect.SeqCursor;
import collect.Sequences;
import helpers.BundleListUtil;
import model.BundleReader;
import model.BundleValue;
import model.FormatEntry;

import java.util.ArrayList;

public final class DispatchAdapter implements BundleReader, DoubleFunction, TextInclusionStrategy, Interpolator, OnApplyWindowInsetsListener, TimeSource, DebugViewProvider, ListenerSet.Event {
    /**
     * Selector read by every switch-based method; each switch falls to its default branch for
     * unlisted values, so no kind value makes these methods throw.
     */
    public final int kind;

    public DispatchAdapter(int kind) {
        this.kind = kind;
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float fraction) {
        // Kinds 19 to 24 each pick their own Transition curve; any other kind, for example 5, uses
        // Transition.b.
        switch (this.kind) {
            case 19:
                return Transition.a(fraction);
            case 20:
                return Transition.h(fraction);
            case 21:
                return Transition.f(fraction);
            case 22:
                return Transition.e(fraction);
            case 23:
                return Transition.c(fraction);
            case 24:
                return Transition.g(fraction);
            default:
                return Transition.b(fraction);
        }
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double x) {
        // Kinds 9 to 14 map to ColorSpaces functions; every other kind falls back to Rgb.e, so
        // kind 1 gets Rgb.e here.
        switch (this.kind) {
            case 9:
                return ColorSpaces.b(x);
            case 10:
                return ColorSpaces.e(x);
            case 11:
                return ColorSpaces.c(x);
            case 12:
                return ColorSpaces.f(x);
            case 13:
                return ColorSpaces.d(x);
            case 14:
                return ColorSpaces.a(x);
            default:
                return Rgb.e(x);
        }
    }

    @Override // androidx.compose.ui.text.TextInclusionStrategy
    public final boolean isIncluded(Rect rect, Rect rect2) {
        // Kinds 16 and 17 pick their own inclusion rule; any other kind uses the b rule.
        switch (this.kind) {
            case 16:
                return TextInclusionStrategy.Companion.c(rect, rect2);
            case 17:
                return TextInclusionStrategy.Companion.a(rect, rect2);
            default:
                return TextInclusionStrategy.Companion.b(rect, rect2);
        }
    }

    /**
     * Casting and calling getClass on the bytes field throws ClassCastException for an object that
     * is not a BytesHolder, and NullPointerException when bytes is null; otherwise it has no
     * effect.
     */
    public final void checkHolder(Object obj) {
        ((BytesHolder) obj).bytes.getClass();
    }

    @Override // androidx.glance.session.TimeSource
    public final long markNow() {
        return TimeSource.Companion.a();
    }

    @Override // androidx.media3.common.DebugViewProvider
    public final SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        return DebugViewProvider.a(width, height);
    }

    /**
     * Fires onRenderedFirstFrame on each Player.Listener it is handed, so the adapter can be
     * passed as a ListenerSet event.
     */
    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override
    public final BundleValue fromBundle(Bundle bundle) {
        // Kind 1 rebuilds a FormatGroup; every other kind rebuilds a FormatGroupList.
        switch (this.kind) {
            case 1: {
                ArrayList entryBundles = bundle.getParcelableArrayList(FormatGroup.KEY_ENTRIES);
                ImmutableSeq entries;
                // A bundle without the entries list yields a group with no entries rather than
                // failing.
                if (entryBundles == null) {
                    SeqCursor defaultCursor = Sequences.DEFAULT_CURSOR;
                    entries = ArraySeq.EMPTY;
                } else {
                    entries = BundleListUtil.fromBundleList(FormatEntry.FACTORY, entryBundles);
                }
                // A missing id becomes the empty string.
                String id = bundle.getString(FormatGroup.KEY_ID, "");
                return new FormatGroup(id, (FormatEntry[]) entries.toArray(new FormatEntry[0]));
            }
            default: {
                ArrayList groupBundles = bundle.getParcelableArrayList(FormatGroupList.KEY_GROUPS);
                // With no groups list the no-argument FormatGroupList is returned; otherwise each
                // nested bundle is decoded by FormatGroup.FACTORY and the results are collected
                // into an array.
                return groupBundles == null ? new FormatGroupList()
                        : new FormatGroupList((FormatGroup[]) BundleListUtil.fromBundleList(FormatGroup.FACTORY, groupBundles).toArray(new FormatGroup[0]));
            }
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return DrawerLayout.a(view, windowInsetsCompat);
    }
}
