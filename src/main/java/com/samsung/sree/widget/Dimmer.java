/*
 * Dims everything it covers with a translucent black fill while active, leaving holes over
 * registered views so those views stay visible and can be tapped. Views are held by weak reference
 * and pruned once collected. Drawing also drops any view that has moved under another root. Both
 * drawing and touch handling map the views' global visible rectangles into this layout's
 * coordinates, using shared scratch rects, points and paths instead of allocating new ones. A
 * release outside every hole dismisses the lightbox through the listener, and the children receive
 * a cancel instead of the release.
 */
package com.samsung.sree.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.samsung.android.sdk.samsungpay.v2.payment.AppCallbacks;

import app.di.PrefKey;

import app.ui2.LightboxController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import app.feed.BaseFeedViewModel;

import support.DimmerListener;
import app.cards.support.NoFlingGestureListener;

public class Dimmer extends FrameLayout {
    /**
     * Set in the constructor to black with alpha 0xBE, which is 190 of 255.
     */
    public final int dimColor;
    public boolean active = false;
    public final GestureDetector gestureDetector;
    /**
     * Views left undimmed; an entry whose view has been collected is removed during iteration in
     * both draw and touch handling.
     */
    public final ArrayList<WeakReference<View>> clipViews = new ArrayList<>();
    public final Rect visibleRect = new Rect(); // reusable
    public final Point visibleOffset = new Point(); // reusable
    public final Rect viewRect = new Rect(); // reusable
    public final Point viewOffset = new Point(); // reusable
    public final Outline outline = new Outline(); // reusable
    public final Rect clipRect = new Rect(); // reusable
    public final Path clipPath = new Path(); // reusable
    public final Path viewPath = new Path(); // reusable

    public DimmerListener listener;

    public Dimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout without this flag and without a background can skip its own draw pass, and
        // then the overridden draw would never paint the dim.
        setWillNotDraw(false);
        gestureDetector = new GestureDetector(getContext(), new NoFlingGestureListener());
        dimColor = 0xBE000000;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a release that the gesture detector did not consume is tested against the holes;
        // every other event passes to the children unchanged.
        if (active && !gestureDetector.onTouchEvent(ev)) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                Rect visibleRect = this.visibleRect;
                Point visibleOffset = this.visibleOffset;
                // Holes are found in window coordinates and shifted by this view's global offset.
                // For example, a hole at global left 300, with this view at offset 100, becomes
                // local left 200, which matches the touch x.
                this.getGlobalVisibleRect(visibleRect, visibleOffset);
                Iterator<WeakReference<View>> it = clipViews.iterator();
                while (it.hasNext()) {
                    View clipView = it.next().get();
                    if (clipView == null) {
                        it.remove();
                        continue;
                    }
                    Rect clipViewRect = this.viewRect;
                    Point clipViewOffset = this.viewOffset;
                    if (clipView.getGlobalVisibleRect(clipViewRect, clipViewOffset)) {
                        clipViewRect.offset(-visibleOffset.x, -visibleOffset.y);
                        if (clipViewRect.contains(x, y)) {
                            // A release inside a hole passes through normally, so the visible view
                            // handles its own tap.
                            return super.dispatchTouchEvent(ev);
                        }
                    }
                }
                // tap outside of all clipped views dismisses the lightbox
                if (listener != null) {
                    // Dismissal detaches the lightbox listener, resets the lightbox, clears the
                    // highlight preference and removes the lightbox card from the feed model.
                    LightboxController controller = (LightboxController) ((AppCallbacks) listener).getFirst();
                    controller.lightbox.setListener(null);
                    controller.resetLightbox();
                    BaseFeedViewModel viewModel = controller.presenter;
                    PrefKey.HIGHLIGHT_CARD.setBoolean(false);
                    viewModel.removeCard("lightbox");
                }
                // The children already saw the down event, so they receive a cancel instead of the
                // up, which ends any press without a click; the event is then reported as handled.
                ev.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(ev);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Children are painted first, so the dim lands on top of them.
        super.draw(canvas);
        if (! active) {
            return;
        }

        Rect visibleRect = this.visibleRect;
        Point visibleOffset = this.visibleOffset;

        // get my position in global visible coord
        if (! this.getGlobalVisibleRect(visibleRect, visibleOffset)) {
            // Nothing is dimmed while this view has no visible area on screen.
            return;
        }

        canvas.save();

        // move global visible rect to local coordinates
        canvas.translate(-visibleOffset.x, -visibleOffset.y);

        Outline outline = this.outline;
        Rect clipRect = this.clipRect;
        Path clipPath = this.clipPath;
        Rect viewRect = this.viewRect;
        Point viewOffset = this.viewOffset;
        Path viewPath = this.viewPath;
        // Views under a different root live in another window, and their global coordinates would
        // not match this one, so they are unregistered.
        View rootView = getRootView();

        // clip out view regions
        Iterator<WeakReference<View>> it = clipViews.iterator();
        while (it.hasNext()) {
            View view = it.next().get();
            if (view == null) {
                it.remove();
                continue;
            }
            if (rootView != view.getRootView()) {
                it.remove();
                continue;
            }
            // Invisible views stay registered but get no hole this frame.
            if (view.getVisibility() != VISIBLE) {
                continue;
            }
            if ((view.getGlobalVisibleRect(viewRect, viewOffset))) {
                // For a view clipped to a clippable outline, the hole is its visible rect
                // intersected with the outline (shifted to global coordinates), so areas outside a
                // rounded outline stay dimmed. Any other view has its whole visible rect cut out.
                if (view.getClipToOutline()) {
                    outline.setEmpty();
                    view.getOutlineProvider().getOutline(view, outline);
                    if (outline.canClip()) {
                        outline.getRect(clipRect);
                        clipRect.offset(viewOffset.x, viewOffset.y);
                        clipPath.rewind();
                        float radius = outline.getRadius();
                        if (radius > 0) {
                            clipPath.addRoundRect(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom, radius, radius, Path.Direction.CW);
                        }
                        else {
                            clipPath.addRect(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom, Path.Direction.CW);
                        }
                        viewPath.rewind();
                        viewPath.addRect(viewRect.left, viewRect.top, viewRect.right, viewRect.bottom, Path.Direction.CW);
                        viewPath.op(clipPath, Path.Op.INTERSECT);
                        canvas.clipOutPath(viewPath);
                        continue;
                    }
                }
                canvas.clipOutRect(viewRect);
            }
        }
        // The fill covers only what the clip-outs left, so the holes show the content beneath.
        canvas.drawColor(dimColor);
        canvas.restore();

        // redraw continuously
        invalidate();
    }

    /**
     * A null listener still swallows an outside release as a cancel, but nothing is dismissed.
     */
    public void setListener(DimmerListener listener) {
        this.listener = listener;
    }
}
