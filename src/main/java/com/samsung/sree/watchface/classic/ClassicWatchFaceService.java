/*
 * Draws an analog watch face: a background bitmap, hour and minute hand bitmaps, an animated
 * second hand, and a centre goal icon chosen from the current minute. The Engine loads bitmaps in
 * onCreate, rescales them in onSurfaceChanged, and paints background, hands, then centre icon in
 * onDraw. While the face is visible and not ambient, EngineHandler calls tick in a loop of about
 * 16 ms; otherwise redraws come from time ticks, and ambient drawing uses a grayscale paint. A
 * time zone receiver, registered only while visible, keeps the shared Calendar's zone current, and
 * tapping the centre icon opens the matching goal screen.
 */
package com.samsung.sree.watchface.classic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.view.SurfaceHolder;

import com.samsung.sree.R;
import com.samsung.sree.app.ui.screens.goals.GoalsActivity;
import com.samsung.sree.util.device.type.DeviceTypes;
import com.samsung.sree.wear.dial.resources.DialResources;

import kotlin.jvm.internal.Intrinsics;
import q5.AppContextHolder;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The service's only work is to hand the system a new Engine from onCreateEngine; all drawing
 * state lives in the Engine.
 */
public final class ClassicWatchFaceService extends CanvasWatchFaceService {
    /**
     * Owns every bitmap, paint and layout value. onCreate must run before onSurfaceChanged and
     * onDraw, because those methods read the bitmaps and paints it loads.
     */
    public final class Engine extends CanvasWatchFaceService.Engine {
        private static final int MSG_UPDATE_TIME = 0;

        /**
         * Sends MSG_UPDATE_TIME messages to itself; each one calls tick, which redraws and queues
         * the next message while shouldAnimate holds.
         */
        private final EngineHandler handler = new EngineHandler(this);
        /**
         * Shared by the second hand, the centre icon and the tap handler, so the icon drawn and
         * the goal opened always agree. Always in 0..16.
         */
        private int frameIndex;
        private boolean inAmbientMode;
        private Bitmap backgroundBitmap;
        private Bitmap hoursHandBitmap;
        private Bitmap minutesHandBitmap;
        /**
         * Both arrays hold 17 frames, indexed by frameIndex; both are filled in onCreate and
         * replaced by scaled copies in onSurfaceChanged.
         */
        private final Bitmap[] secondFrames = new Bitmap[17];
        private final Bitmap[] centerFrames = new Bitmap[17];
        private Paint ambientModePaint;
        private Paint backgroundPaint;
        private Paint hourPaint;
        private Paint minutePaint;
        private Paint secondPaint;
        /**
         * Android color ints are ARGB, so the constructor's -1 is opaque white and -65536 is
         * opaque red.
         */
        private final int hourColor;
        private int secondColor;

        /**
         * Centre icons are scaled to this fixed pixel size, whatever the screen width.
         */
        private final int frameSize = 96;

        private float centerX;
        private float centerY;
        /**
         * Bounds of the centre icon in surface pixels, used both to place the icon and to hit-test
         * taps.
         */
        private float dialLeft;
        private float dialTop;
        private float dialRight;
        private float dialBottom;

        private Calendar calendar;
        /**
         * Guards against registering twice or unregistering a receiver that is not registered;
         * Android throws on the latter.
         */
        private boolean receiverRegistered;
        private final BroadcastReceiver TimeZoneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // Updates the Calendar that onDraw reads, then asks for a redraw so the hands move
                // to the new zone at once.
                calendar.setTimeZone(TimeZone.getDefault());
                invalidate();
            }
        };
        /**
         * Tracks the last applied dim state so paint alphas are reset only when it actually
         * changes.
         */
        private boolean dimmed;

        /**
         * True only while the face is visible and not ambient; this is the condition that keeps
         * the 16 ms redraw loop running.
         */
        private final boolean shouldAnimate() {
            return isVisible() && !this.inAmbientMode;
        }

        private final void registerTimeZoneReceiver() {
            if (receiverRegistered) {
                return;
            }

            this.receiverRegistered = true;
            IntentFilter filter = new IntentFilter("android.intent.action.TIMEZONE_CHANGED");
            ClassicWatchFaceService.this.registerReceiver(this.TimeZoneReceiver, filter);
        }

        private final void unregisterTimeZoneReceiver() {
            if (!this.receiverRegistered) {
                return;
            }

            this.receiverRegistered = false;
            ClassicWatchFaceService.this.unregisterReceiver(this.TimeZoneReceiver);
        }

        /**
         * Drops any queued update first so at most one loop runs; if animation is allowed, sends
         * an immediate message, which starts the tick chain. When it is not allowed, the loop
         * simply stops.
         */
        private final void scheduleUpdate() {
            handler.removeMessages(MSG_UPDATE_TIME);
            if (shouldAnimate()) {
                handler.sendEmptyMessage(MSG_UPDATE_TIME);
            }
        }

        /**
         * Calendar is created here rather than in onCreate because the time zone receiver and
         * onVisibilityChanged may touch it.
         */
        public Engine() {
            this.calendar = Calendar.getInstance();
            this.hourColor = -1;
            this.secondColor = -65536;
        }

        /**
         * In ambient mode antialiasing and bitmap filtering are switched off on the three hand
         * paints and switched back on otherwise. These paints exist only after onCreate has run
         * registerSecondFrames.
         */
        private final void applyAmbientPaints(boolean ambient) {
            if (ambient) {
                this.hourPaint.setAntiAlias(false);
                this.hourPaint.setFilterBitmap(false);
                this.minutePaint.setAntiAlias(false);
                this.minutePaint.setFilterBitmap(false);
                this.secondPaint.setAntiAlias(false);
                this.secondPaint.setFilterBitmap(false);
            } else {
                this.hourPaint.setAntiAlias(true);
                this.hourPaint.setFilterBitmap(true);
                this.minutePaint.setAntiAlias(true);
                this.minutePaint.setFilterBitmap(true);
                this.secondPaint.setAntiAlias(true);
                this.secondPaint.setFilterBitmap(true);
            }

        }

        /**
         * Fills with black first so any area the background bitmap does not cover stays black.
         * Ambient mode swaps in the grayscale paint.
         */
        private final void drawBackground(Canvas canvas) {
            canvas.drawColor(Color.BLACK);
            Paint paint;
            Bitmap bitmap;
            if (this.inAmbientMode) {
                bitmap = this.backgroundBitmap;
                paint = this.ambientModePaint;
            } else {
                bitmap = this.backgroundBitmap;
                paint = this.backgroundPaint;
            }

            canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        }

        /**
         * Draws the goal icon at the precomputed dial bounds; frameIndex must already be set by
         * onDraw.
         */
        private final void drawCenterFrame(Canvas canvas) {
            Bitmap frame;
            float left;
            float top;
            Paint paint;
            if (this.inAmbientMode) {
                frame = this.centerFrames[this.frameIndex];
                Intrinsics.checkNotNull(frame);
                left = this.dialLeft;
                top = this.dialTop;
                paint = this.ambientModePaint;
            } else {
                frame = this.centerFrames[this.frameIndex];
                Intrinsics.checkNotNull(frame);
                left = this.dialLeft;
                top = this.dialTop;
                paint = this.backgroundPaint;
            }

            canvas.drawBitmap(frame, left, top, paint);
        }

        private final void drawHands(Canvas canvas) {
            // Degrees clockwise from 12 o'clock. Seconds include milliseconds for smooth motion:
            // at 15.5 s the hand is at 15.5 × 6 = 93°.
            float secondsRotation = ((float) this.calendar.get(Calendar.SECOND) + (float) this.calendar.get(Calendar.MILLISECOND) / 1000.0F) * 6.0F;
            float minutesRotation = (float) this.calendar.get(Calendar.MINUTE) * 6.0F;
            float hourHandOffset = (float) this.calendar.get(Calendar.MINUTE) / 2.0F;
            // Calendar.HOUR runs 0..11, and the hour hand advances 0.5° per minute. At 3:30: 3 ×
            // 30 + 30 / 2 = 105°, while the minute hand is at 30 × 6 = 180°.
            float hoursRotation = (float) (this.calendar.get(Calendar.HOUR) * 30) + hourHandOffset;
            // Rotations accumulate on the canvas, so the state is saved here and restored once all
            // hands are drawn.
            canvas.save();
            canvas.rotate(hoursRotation, this.centerX, this.centerY);
            Paint handPaint;
            Bitmap handBitmap;
            if (this.inAmbientMode) {
                handBitmap = this.hoursHandBitmap;
                handPaint = this.ambientModePaint;
            } else {
                handBitmap = this.hoursHandBitmap;
                handPaint = this.hourPaint;
            }

            // The hand bitmap's top edge sits at y = 0, centred on centerX; rotating the canvas
            // about the centre swings it into position.
            canvas.drawBitmap(handBitmap, this.centerX - (float) (handBitmap.getWidth() / 2), 0.0F, handPaint);
            // Rotates by the difference so the total rotation equals minutesRotation; in the 3:30
            // example, 180 − 105 = 75°, giving 180° overall.
            canvas.rotate(minutesRotation - hoursRotation, this.centerX, this.centerY);
            if (this.inAmbientMode) {
                handBitmap = this.minutesHandBitmap;
                handPaint = this.ambientModePaint;
            } else {
                handBitmap = this.minutesHandBitmap;
                handPaint = this.minutePaint;
            }

            canvas.drawBitmap(handBitmap, this.centerX - (float) (handBitmap.getWidth() / 2), 0.0F, handPaint);
            // The second hand is drawn only outside ambient mode; its bitmap is the frame for the
            // current frameIndex, rotated by the remaining difference to reach secondsRotation.
            if (!this.inAmbientMode) {
                canvas.rotate(secondsRotation - minutesRotation, this.centerX, this.centerY);
                handBitmap = this.secondFrames[this.frameIndex];
                Intrinsics.checkNotNull(handBitmap);
                canvas.drawBitmap(handBitmap, this.centerX - (float) (handBitmap.getWidth() / 2), 0.0F, this.secondPaint);
            }

            canvas.restore();
        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            Intrinsics.checkNotNullParameter(canvas, "canvas");
            Intrinsics.checkNotNullParameter(bounds, "bounds");
            // The Calendar is set once per frame, so background, hands and centre icon all use the
            // same instant.
            long now = System.currentTimeMillis();
            this.calendar.setTimeInMillis(now);
            // Picks one of 17 frames from the minute: at minute 40, 40 % 17 = 6, so frame 6 is
            // drawn and a tap opens goal 7.
            this.frameIndex = this.calendar.get(Calendar.MINUTE) % 17;
            // Order matters: background, then hands, then the centre icon, which ends up painted
            // over the hands' pivot.
            this.drawBackground(canvas);
            this.drawHands(canvas);
            this.drawCenterFrame(canvas);
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            // Updates the flag before scheduleUpdate because shouldAnimate reads it; entering
            // ambient stops the 16 ms loop, and leaving it restarts the loop.
            super.onAmbientModeChanged(inAmbientMode);
            this.inAmbientMode = inAmbientMode;
            this.applyAmbientPaints(inAmbientMode);
            this.scheduleUpdate();
        }

        // Filter 3 dims the hands.
        @Override
        public void onInterruptionFilterChanged(int interruptionFilter) {
            super.onInterruptionFilterChanged(interruptionFilter);
            // Hour and minute hands drop to alpha 100 and the second hand to 80 out of 255 when
            // dimmed; any other filter restores full opacity.
            boolean dim = interruptionFilter == 3;
            if (this.dimmed != dim) {
                this.dimmed = dim;
                this.hourPaint.setAlpha((int) (dim ? 100 : 255));
                this.minutePaint.setAlpha((int) (dim ? 100 : 255));
                this.secondPaint.setAlpha((int) (dim ? 80 : 255));
                this.invalidate();
            }
        }

        @Override
        public void onCreate(SurfaceHolder holder) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            super.onCreate(holder);
            // Accepting tap events is what lets onTapCommand receive taps.
            WatchFaceStyle.Builder builder = new WatchFaceStyle.Builder(ClassicWatchFaceService.this);
            builder.setAcceptsTapEvents(true);
            builder.setShowUnreadCountIndicator(true);
            this.setWatchFaceStyle(builder.build());
            // Sets an initial frame index before the first draw; onDraw recomputes it every frame.
            this.frameIndex = this.calendar.get(Calendar.MINUTE) % 17;
            this.ambientModePaint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            // Zero saturation turns every colour drawn with this paint into gray, giving the
            // ambient look.
            colorMatrix.setSaturation(0.0F);
            ColorMatrixColorFilter grayscaleFilter = new ColorMatrixColorFilter(colorMatrix);
            this.ambientModePaint.setColorFilter(grayscaleFilter);
            // Load order matters: registerSecondFrames creates the three hand paints, which
            // applyAmbientPaints and onInterruptionFilterChanged use.
            loadBackground();
            registerSecondFrames();
            loadFrames();
        }

        private final void loadBackground() {
            this.backgroundPaint = new Paint();
            this.backgroundPaint.setColor(Color.BLACK);
            Bitmap background;
            // The background image is chosen by device variant; the hands and frames come from the
            // same resources either way.
            if (DeviceTypes.isGggVariant()) {
                background = BitmapFactory.decodeResource(ClassicWatchFaceService.this.getResources(), R.drawable.ggg_analog_bg);
                Intrinsics.checkNotNullExpressionValue(background, "{\n                BitmapFactory.decodeResource(\n                    resources, R.drawable.ggg_analog_bg)\n            }");
            } else {
                background = BitmapFactory.decodeResource(ClassicWatchFaceService.this.getResources(), R.drawable.sgg_analog_bg);
                Intrinsics.checkNotNullExpressionValue(background, "{\n                BitmapFactory.decodeResource(\n                    resources, R.drawable.sgg_analog_bg\n                )\n            }");
            }

            this.backgroundBitmap = background;
        }

        private final void registerSecondFrames() {
            Bitmap bitmap = BitmapFactory.decodeResource(ClassicWatchFaceService.this.getResources(), R.drawable.sgg_hours);
            Intrinsics.checkNotNullExpressionValue(bitmap, "decodeResource(resources, R.drawable.sgg_hours)");
            this.hoursHandBitmap = bitmap;
            bitmap = BitmapFactory.decodeResource(ClassicWatchFaceService.this.getResources(), R.drawable.sgg_minutes);
            Intrinsics.checkNotNullExpressionValue(bitmap, "decodeResource(resources, R.drawable.sgg_minutes)");
            this.minutesHandBitmap = bitmap;

            // Loads exactly 17 second-hand frames, matching the array size and the % 17 used to
            // index them.
            for (int i = 0; i <= 16; ++i) {
                this.secondFrames[i] = BitmapFactory.decodeResource(ClassicWatchFaceService.this.getResources(), DialResources.secondHandFrames()[i]);
            }

            // Hour and minute paints share hourColor; the second hand uses secondColor.
            this.hourPaint = new Paint();
            this.hourPaint.setColor(this.hourColor);
            this.hourPaint.setAntiAlias(true);
            this.hourPaint.setFilterBitmap(true);
            this.hourPaint.setStrokeCap(Paint.Cap.SQUARE);
            this.minutePaint = new Paint();
            this.minutePaint.setColor(this.hourColor);
            this.minutePaint.setAntiAlias(true);
            this.minutePaint.setFilterBitmap(true);
            this.minutePaint.setStrokeCap(Paint.Cap.SQUARE);
            this.secondPaint = new Paint();
            this.secondPaint.setColor(this.secondColor);
            this.secondPaint.setAntiAlias(true);
            this.secondPaint.setFilterBitmap(true);
            this.secondPaint.setStrokeCap(Paint.Cap.SQUARE);
        }

        private final void loadFrames() {
            // Loads goal icons 0 through 16: the loop stores the icon at index and stops once next
            // would pass 16, so all 17 slots are filled.
            int index = 0;

            while (true) {
                int next = index + 1;
                this.centerFrames[index] = BitmapFactory.decodeResource(ClassicWatchFaceService.this.getResources(), DialResources.goalIcons()[index]);
                if (next > 16) {
                    return;
                }

                index = next;
            }
        }

        @Override
        public void onDestroy() {
            // Clears any queued tick so the handler no longer drives redraws after the engine is
            // gone.
            this.handler.removeMessages(MSG_UPDATE_TIME);
            super.onDestroy();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            super.onSurfaceChanged(holder, format, width, height);
            this.centerX = (float) width / 2.0F;
            this.centerY = (float) height / 2.0F;
            // Scale is taken relative to the current background, so every bitmap keeps its
            // proportion to it. With a 450-pixel surface and a 300-pixel background, scale is 1.5
            // and a 20 × 150 hand becomes 30 × 225. A later call of the same width gives a scale
            // of 1.
            float scale = (float) width / (float) this.backgroundBitmap.getWidth();
            Bitmap scaled = Bitmap.createScaledBitmap(this.backgroundBitmap, (int) ((float) this.backgroundBitmap.getWidth() * scale), (int) ((float) this.backgroundBitmap.getHeight() * scale), true);
            Intrinsics.checkNotNullExpressionValue(scaled, "createScaledBitmap(backgroundBitmap,\n                (backgroundBitmap.width * scale).toInt(),\n                (backgroundBitmap.height * scale).toInt(), true)");
            this.backgroundBitmap = scaled;
            scaled = Bitmap.createScaledBitmap(this.hoursHandBitmap, (int) ((float) this.hoursHandBitmap.getWidth() * scale), (int) ((float) this.hoursHandBitmap.getHeight() * scale), true);
            Intrinsics.checkNotNullExpressionValue(scaled, "createScaledBitmap(hoursHandBitmap,\n                (hoursHandBitmap.width * scale).toInt(),\n                (hoursHandBitmap.height * scale).toInt(), true)");
            this.hoursHandBitmap = scaled;
            scaled = Bitmap.createScaledBitmap(this.minutesHandBitmap, (int) ((float) this.minutesHandBitmap.getWidth() * scale), (int) ((float) this.minutesHandBitmap.getHeight() * scale), true);
            Intrinsics.checkNotNullExpressionValue(scaled, "createScaledBitmap(minutesHandBitmap,\n                (minutesHandBitmap.width * scale).toInt(),\n                (minutesHandBitmap.height * scale).toInt(), true)");
            this.minutesHandBitmap = scaled;

            // Second frames are scaled by the same factor as the hands so they line up when
            // rotated about the centre.
            for (int i = 0; i <= 16; ++i) {
                Bitmap frame = this.secondFrames[i];
                Intrinsics.checkNotNull(frame);
                this.secondFrames[i] = Bitmap.createScaledBitmap(frame, (int) ((float) frame.getWidth() * scale), (int) ((float) frame.getHeight() * scale), true);
            }

            for (int i = 0; i <= 16; ++i) {
                Bitmap frame = this.centerFrames[i];
                Intrinsics.checkNotNull(frame);
                // Centre icons ignore the scale factor and are forced to frameSize × frameSize.
                this.centerFrames[i] = Bitmap.createScaledBitmap(frame, this.frameSize, this.frameSize, true);
            }

            // The goal icon sits centered on the scaled background.
            float size = (float) this.frameSize;
            // With a 450-pixel scaled background, left = (450 − 96) / 2 = 177 and right = 273; the
            // same box is used for the tap test.
            this.dialLeft = ((float) this.backgroundBitmap.getWidth() - size) / (float) 2;
            this.dialTop = ((float) this.backgroundBitmap.getHeight() - size) / (float) 2;
            this.dialRight = this.dialLeft + size;
            this.dialBottom = this.dialTop + size;
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // When the face becomes visible the zone is read again, because a change while hidden
            // is not received.
            if (visible) {
                this.registerTimeZoneReceiver();
                this.calendar.setTimeZone(TimeZone.getDefault());
                this.invalidate();
            } else {
                this.unregisterTimeZoneReceiver();
            }

            // Called in both branches, so the animation loop starts or stops with visibility.
            this.scheduleUpdate();
        }

        @Override
        public void onPropertiesChanged(Bundle properties) {
            Intrinsics.checkNotNullParameter(properties, "properties");
            super.onPropertiesChanged(properties);
            properties.getBoolean("low_bit_ambient", false);
            properties.getBoolean("burn_in_protection", false);
        }

        // A tap on the goal icon opens the goal shown for the current minute.
        @Override
        public void onTapCommand(
                int tapType,
                int x,
                int y,
                long eventTime
        ) {
            // Only tap type 2 is handled; a tap is inside when its coordinates fall in the icon
            // box, edges included.
            if (tapType == 2) {
                if (x >= this.dialLeft && x <= this.dialRight)
                    if (y >= this.dialTop && y <= this.dialBottom) {
                        // Goal numbers start at 1, so frame index 6 opens goal 7.
                        ClassicWatchFaceService.this.startActivity(GoalsActivity.FACTORY.createIntent(AppContextHolder.INSTANCE.getContext(), this.frameIndex + 1));
                    }
            }
        }

        @Override
        public void onTimeTick() {
            // Redraws on each time tick; in ambient mode, when the 16 ms loop is stopped, these
            // ticks are what move the hands.
            super.onTimeTick();
            this.invalidate();
        }

        public final void tick() {
            this.invalidate();
            if (this.shouldAnimate()) {
                // Aligns each redraw to the next multiple of 16 ms on the wall clock: if the time
                // mod 16 is 5, the next tick comes in 11 ms.
                long delay = 16L - System.currentTimeMillis() % 16L;
                this.handler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, delay);
            }
        }
    }

    /**
     * Holds the Engine only weakly, so queued messages do not keep a finished engine reachable.
     */
    private static final class EngineHandler extends Handler {
        private final WeakReference<Engine> engineRef;

        public EngineHandler(Engine reference) {
            super();
            Intrinsics.checkNotNullParameter(reference, "reference");
            engineRef = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            Engine engine = engineRef.get();
            // A cleared reference or any other message code is ignored, which ends the loop.
            if ((engine != null) && (msg.what == Engine.MSG_UPDATE_TIME)) {
                engine.tick();
            }

        }
    }

    @Override
    public Engine onCreateEngine() {
        // Each request gets a fresh Engine with its own handler, bitmaps and receiver state.
        return new Engine();
    }
}
