/*
 * Draws a digital watch face: large hour digits above large minute digits, an AM/PM marker only in
 * 12-hour mode, and a weekday-and-day date at the right edge, layered between a background bitmap
 * and a ring bitmap drawn on top. The service loads the fonts and keeps the shared twentyFourHour
 * flag current through a content observer, and the engine reads that flag on every draw. While the
 * engine is visible and not ambient, EngineHandler redraws it on each minute boundary, and while
 * it is visible a broadcast receiver follows time zone, date and locale changes. Hour and minute
 * values 1..17 take a color from GoalColors, and tapping such a digit opens GoalsActivity for that
 * number. onDraw depends on the bitmap scale, text sizes and baselines that onSurfaceChanged sets.
 */
package com.samsung.sree.watchface.digital;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.samsung.sree.R;
import com.samsung.sree.app.ui.screens.goals.GoalsActivity;
import goals.GoalColors;

import q5.AppContextHolder;
import com.samsung.sree.watch.common.TimeFormatSettings;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class DigitalWatchFaceService extends CanvasWatchFaceService {
    public static final Companion COMPANION = new Companion();
    /**
     * These default typefaces stay in use only until onCreateEngine loads the bundled fonts, which
     * happens before the engine's onCreate copies them into its paints.
     */
    private static Typeface giorgioSansBoldTypeface = Typeface.create(Typeface.SANS_SERIF, 0);
    private static Typeface robotoBoldTypeface = Typeface.create(Typeface.SANS_SERIF, 0);
    private static final long updateIntervalMillis = TimeUnit.MINUTES.toMillis(1);
    private ContentResolver contentResolver;
    private ContentObserver contentObserver;
    /**
     * Shared with the engine, which has no flag of its own, so a setting change seen by the
     * observer reaches the next onDraw.
     */
    private boolean twentyFourHour;

    @Override
    public DigitalWatchFaceEngine onCreateEngine() {
        giorgioSansBoldTypeface = ResourcesCompat.getFont(this, R.font.giorgio_sans_bold);
        robotoBoldTypeface = ResourcesCompat.getFont(this, R.font.roboto_bold);
        this.twentyFourHour = TimeFormatSettings.Companion.is24HourFormat(this);
        // The handler is on the main looper, so onChange updates the flag on the same thread that
        // draws.
        Handler handler = new Handler(getMainLooper());
        // Follows changes of the time format setting
        if (this.contentObserver != null) {
            // Dropping the previous observer keeps only one registered when the framework asks for
            // a new engine.
            this.contentResolver.unregisterContentObserver(this.contentObserver);
        }
        this.contentObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                DigitalWatchFaceService digitalWatchFaceService = DigitalWatchFaceService.this;
                digitalWatchFaceService.twentyFourHour = TimeFormatSettings.Companion.is24HourFormat(digitalWatchFaceService);
            }
        };
        ContentResolver contentResolver = getContentResolver();
        this.contentResolver = contentResolver;
        Uri uri = TimeFormatSettings.Companion.getTimeFormatUri();
        contentResolver.registerContentObserver(uri, false, this.contentObserver);
        return new DigitalWatchFaceEngine();
    }

    @Override
    public void onDestroy() {
        // The null check makes a second onDestroy, or one with no engine ever created, a no-op.
        if (this.contentObserver != null) {
            this.contentResolver.unregisterContentObserver(this.contentObserver);
            this.contentObserver = null;
        }
        super.onDestroy();
    }

    public static final class Companion {
        private Companion() {
        }
    }

    private static final class EngineHandler extends Handler {
        /**
         * A weak reference lets a pending delayed tick avoid keeping a destroyed engine alive;
         * such a message is then ignored.
         */
        private final WeakReference<DigitalWatchFaceEngine> reference;

        public EngineHandler(DigitalWatchFaceEngine reference) {
            this.reference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message message) {
            DigitalWatchFaceEngine engine = reference.get();
            // Message 0 is the only one this handler sends and handles.
            if (engine != null && message.what == 0) {
                engine.handleTick();
            }
        }
    }

    public final class DigitalWatchFaceEngine extends CanvasWatchFaceService.Engine {
        private SimpleDateFormat dateFormat;
        private boolean receiverRegistered;
        private Paint backgroundPaint;
        private Paint hourPaint;
        private Paint minutePaint;
        private Paint amPmPaint;
        private Paint datePaint;
        private Bitmap backgroundBitmap;
        private Bitmap sggRingBitmap;
        private boolean lowBitAmbient;
        private float hourLeft;
        private float hourRight;
        private float minuteLeft;
        private float minuteRight;
        private float hourBaseline;
        private float minuteBaseline;
        private float amPmBaseline;
        private float dateMargin;
        private String amString;
        private String pmString;
        /**
         * Index into GoalColors for the hour, or -1 when the hour has no color; onDraw sets it and
         * onTapCommand reads it to pick the goal.
         */
        private int hourColorIndex;
        private int minuteColorIndex;
        private final Handler tickHandler = new EngineHandler(this);
        private Calendar calendar = Calendar.getInstance();
        private final BroadcastReceiver timeZoneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                calendar.setTimeZone(TimeZone.getDefault());
                dateFormat.setTimeZone(TimeZone.getDefault());
                if ("android.intent.action.LOCALE_CHANGED".equals(intent.getAction())) {
                    // The format binds its locale at construction, so a locale change needs a new
                    // instance, which already uses the current default time zone.
                    dateFormat = new SimpleDateFormat("E dd", Locale.getDefault());
                }
                invalidate();
            }
        };
        private final float[] hourTapBounds = new float[2];
        private final float[] minuteTapBounds = new float[2];

        private void registerTimeReceiver() {
            // The flag pairs every register with exactly one unregister, because
            // unregisterReceiver throws for a receiver that is not registered.
            if (this.receiverRegistered) {
                return;
            }
            this.receiverRegistered = true;
            IntentFilter intentFilter = new IntentFilter("android.intent.action.TIMEZONE_CHANGED");
            intentFilter.addAction("android.intent.action.DATE_CHANGED");
            intentFilter.addAction("android.intent.action.LOCALE_CHANGED");
            DigitalWatchFaceService.this.registerReceiver(this.timeZoneReceiver, intentFilter);
        }

        private boolean isActiveAndVisible() {
            return isVisible() && !isInAmbientMode();
        }

        private void unregisterTimeReceiver() {
            if (!this.receiverRegistered) {
                return;
            }
            this.receiverRegistered = false;
            DigitalWatchFaceService.this.unregisterReceiver(this.timeZoneReceiver);
        }

        private void restartTicking() {
            // Clearing pending ticks first keeps a single tick chain; the immediate message draws
            // at once and handleTick then schedules the next one.
            tickHandler.removeMessages(0);
            if (isActiveAndVisible()) {
                tickHandler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            canvas.drawBitmap(backgroundBitmap, 0.0f, 0.0f, backgroundPaint);

            long now = System.currentTimeMillis();
            // The calendar's time zone is kept current by the receiver and by onVisibilityChanged,
            // not here.
            calendar.setTimeInMillis(now);

            // 11 is Calendar.HOUR_OF_DAY, 10 is Calendar.HOUR
            int currentHour = calendar.get(twentyFourHour ? 11 : 10);
            // In 12-hour mode 0 becomes 12, so the hour is 1..12 or 0..23. In 24-hour mode,
            // 00:30 shows as "00".
            if (currentHour == 0 && !twentyFourHour) {
                currentHour = 12;
            }

            // 12 is Calendar.MINUTE
            int currentMinute = calendar.get(12);

            // Values 1..17 are shown in the color of the matching goal
            if (1 <= currentHour && currentHour <= 17) {
                hourColorIndex = currentHour - 1;
                hourPaint.setColor(GoalColors.INSTANCE.getColors()[hourColorIndex]);
            } else {
                hourColorIndex = -1;
                hourPaint.setColor(-1);
            }

            if (1 <= currentMinute && currentMinute <= 17) {
                minuteColorIndex = currentMinute - 1;
                minutePaint.setColor(GoalColors.INSTANCE.getColors()[minuteColorIndex]);
            } else {
                minuteColorIndex = -1;
                minutePaint.setColor(-1);
            }

            String hourStr = String.format(Locale.US, "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(currentHour)}, 1));
            String minuteStr = String.format(Locale.US, "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(currentMinute)}, 1));

            // 9 is Calendar.AM_PM
            String amPmStr = calendar.get(9) == 0 ? amString : pmString;

            // The date comes from a fresh Date, not the calendar, but still uses the same default
            // time zone.
            String dateStr = dateFormat.format(new Date());

            float hourWidth = hourPaint.measureText(hourStr);
            hourLeft = (canvas.getWidth() - hourWidth) / 2;
            hourRight = hourLeft + hourWidth;

            float minuteWidth = hourPaint.measureText(minuteStr);
            minuteLeft = (canvas.getWidth() - minuteWidth) / 2;
            minuteRight = minuteLeft + minuteWidth;

            // The AM/PM text and both digit rows are centered horizontally, and the date is
            // right-aligned with dateMargin left before the edge.
            float amPmX = (canvas.getWidth() - amPmPaint.measureText(amPmStr)) / 2;
            float dateX = canvas.getWidth() - datePaint.measureText(dateStr) - dateMargin;

            float centerY = canvas.getHeight() / 2f;

            canvas.drawText(hourStr, hourLeft, hourBaseline, hourPaint);
            canvas.drawText(minuteStr, minuteLeft, minuteBaseline, minutePaint);

            if (!twentyFourHour) {
                canvas.drawText(amPmStr, amPmX, amPmBaseline, amPmPaint);
            }

            canvas.drawText(dateStr, dateX, centerY, datePaint);

            // The ring bitmap is drawn last so that it lies over the digits and the date.
            canvas.drawBitmap(sggRingBitmap, 0.0f, 0.0f, backgroundPaint);
        }

        public final void handleTick() {
            invalidate();
            if (!isActiveAndVisible()) {
                return;
            }
            // Schedule the next tick at the start of the next interval
            long currentTimeMillis = System.currentTimeMillis();
            // Example: if the current time mod 60000 is 12345, the delay is 47655 ms, so the next
            // tick lands exactly on the next minute boundary.
            long delay = updateIntervalMillis - (currentTimeMillis % updateIntervalMillis);
            tickHandler.sendEmptyMessageDelayed(0, delay);
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);

            // On low-bit ambient screens, anti-aliasing is turned off for the digits while ambient
            // and back on when interactive.
            if (lowBitAmbient) {
                hourPaint.setAntiAlias(!inAmbientMode);
                minutePaint.setAntiAlias(!inAmbientMode);
            }

            // Ambient mode stops the minute ticks, and leaving it starts them again. In ambient
            // mode, redraws come from onTimeTick.
            restartTicking();
        }

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);

            WatchFaceStyle.Builder builder = new WatchFaceStyle.Builder(DigitalWatchFaceService.this);
            // Tap events must be accepted for onTapCommand to be called.
            builder.setAcceptsTapEvents(true);
            builder.setShowUnreadCountIndicator(true);
            setWatchFaceStyle(builder.build());

            Resources resources = getResources();
            dateFormat = new SimpleDateFormat("E dd", Locale.getDefault());

            twentyFourHour = TimeFormatSettings.Companion.is24HourFormat(DigitalWatchFaceService.this);

            amString = resources.getString(R.string.am);
            pmString = resources.getString(R.string.pm);

            backgroundPaint = new Paint();
            backgroundPaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.background));

            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sgg_digital_bg);
            sggRingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sgg_digital_color_band);

            hourPaint = new Paint();
            hourPaint.setTypeface(giorgioSansBoldTypeface);
            hourPaint.setAntiAlias(true);
            hourPaint.setColor(-1);
            // Black shadows keep the digits readable when they are drawn over the background
            // bitmap; the minutes get a wider blur.
            hourPaint.setShadowLayer(6.0f, 0.0f, 0.0f, Color.BLACK);

            minutePaint = new Paint();
            minutePaint.setTypeface(giorgioSansBoldTypeface);
            minutePaint.setAntiAlias(true);
            minutePaint.setColor(-1);
            minutePaint.setShadowLayer(10.0f, 0.0f, 0.0f, Color.BLACK);

            amPmPaint = new Paint();
            amPmPaint.setTypeface(robotoBoldTypeface);
            amPmPaint.setAntiAlias(true);
            amPmPaint.setColor(-1);

            datePaint = new Paint();
            datePaint.setTypeface(robotoBoldTypeface);
            datePaint.setAntiAlias(true);
            datePaint.setColor(-1);
        }

        @Override
        public void onDestroy() {
            tickHandler.removeMessages(0);
            super.onDestroy();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);

            // Both bitmaps are scaled by the ratio of surface width to background width. For
            // example, a 360-pixel background on a 450-pixel surface gives a scale of 1.25, and
            // the ring bitmap gets the same factor so the two stay aligned.
            float scale = (float) width / backgroundBitmap.getWidth();
            backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, (int) (backgroundBitmap.getWidth() * scale), (int) (backgroundBitmap.getHeight() * scale), true);
            sggRingBitmap = Bitmap.createScaledBitmap(sggRingBitmap, (int) (sggRingBitmap.getWidth() * scale), (int) (sggRingBitmap.getHeight() * scale), true);

            // Sizes and positions are fractions of the height. At a height of 450, the digits are
            // 261 px tall, with the hour baseline at 225, the minute baseline at 387 and the AM/PM
            // baseline at 423.
            hourPaint.setTextSize(height * 0.58f);
            minutePaint.setTextSize(height * 0.58f);
            amPmPaint.setTextSize(height * 0.065f);
            datePaint.setTextSize(height * 0.055f);

            hourBaseline = height * 0.5f;
            minuteBaseline = height * 0.86f;
            amPmBaseline = height * 0.94f;
            dateMargin = height * 0.08f;

            // The hour tap band runs from the top to the hour baseline, and the minute band covers
            // the 0.4-height strip above the minute baseline: 0..225 and 207..387 at a height of
            // 450. Where they overlap, the minute band is checked first.
            hourTapBounds[0] = 0f;
            hourTapBounds[1] = hourBaseline;
            minuteTapBounds[0] = minuteBaseline - height * 0.4f;
            minuteTapBounds[1] = minuteBaseline;
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                registerTimeReceiver();
                // Broadcasts are not received while hidden, so the time zone is refreshed when the
                // face becomes visible again.
                calendar.setTimeZone(TimeZone.getDefault());
                dateFormat.setTimeZone(TimeZone.getDefault());
                invalidate();
            } else {
                unregisterTimeReceiver();
            }
            restartTicking();
        }

        @Override
        public void onPropertiesChanged(Bundle properties) {
            super.onPropertiesChanged(properties);

            // The low-bit flag defaults to false when the key is absent and is read again on each
            // ambient mode change.
            lowBitAmbient = properties.getBoolean("low_bit_ambient", false);
            properties.getBoolean("burn_in_protection", false);
        }

        @Override
        public void onTapCommand(int tapType, int x, int y, long eventTime) {
            // Type 2 is TAP_TYPE_TAP, a completed tap; touches and cancelled touches are ignored.
            if (tapType != 2) {
                return;
            }

            if (x >= minuteLeft && x <= minuteRight && y >= minuteTapBounds[0] && y <= minuteTapBounds[1]) {
                // A tap inside the minute box on an uncolored minute does not try the hour box. It
                // falls through to the call below that passes -1.
                if (minuteColorIndex >= 0 && minuteColorIndex <= 16) {
                    startActivity(GoalsActivity.FACTORY.createIntent(AppContextHolder.INSTANCE.getContext(), minuteColorIndex + 1));
                    return;
                }
            } else {
                // A tap outside both boxes does nothing.
                if (!(x >= hourLeft && x <= hourRight && y >= hourTapBounds[0] && y <= hourTapBounds[1])) {
                    return;
                }
                // The goal number passed is the color index plus one, so it matches the digit
                // shown, 1..17.
                if (hourColorIndex >= 0 && hourColorIndex <= 16) {
                    startActivity(GoalsActivity.FACTORY.createIntent(AppContextHolder.INSTANCE.getContext(), hourColorIndex + 1));
                    return;
                }
            }

            // A tap on a digit without a goal color opens the goal list
            startActivity(GoalsActivity.FACTORY.createIntent(AppContextHolder.INSTANCE.getContext(), -1));
        }

        @Override
        public void onTimeTick() {
            super.onTimeTick();
            // In ambient mode the system calls this once a minute, and it is the only source of
            // redraws because the handler ticks are stopped there.
            invalidate();
        }
    }
}
