/*
 * Turns touches on the lockscreen action view into either an unlock swipe or a tap. A press hides
 * the info view. Once the finger passes touch slop, the touched view fades with distance, and on
 * older platforms it also shrinks. On release, a long enough swipe is sorted into a SwipeDirection
 * and sent to onUnlockRequested. Otherwise the views are restored and, if no swipe ever started,
 * onDrag gets the release point.
 */
package app.zen.ui;

import android.os.SemSystemProperties;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class SwipeTouchListener implements View.OnTouchListener {

    /**
     * True at One UI platform level 110100 and above (Build.VERSION.SEM_PLATFORM_INT, which One UI
     * reads from ro.build.version.sep); there the action view only fades, with no 0.9 scale.
     */
    public static final boolean IS_NEW_PLATFORM = SemSystemProperties.getInt("ro.build.version.sep", 0) >= 110100;

    public final float touchSlop;
    public final float swipeThreshold;
    public final View infoView;
    public final View actionView;
    public final FadeCallback swipeCallback;
    public final FadeCallback tapCallback;
    /**
     * Raw screen coordinates of the last ACTION_DOWN; every distance is measured from here.
     */
    public float downX;
    public float downY;
    /**
     * Set once a move passes touchSlop and cleared on release; it tells a drag apart from a tap.
     */
    public boolean swiping;

    public SwipeTouchListener(LockscreenBaseActivity activity, FadeCallback swipeCallback, FadeCallback tapCallback,
                       View actionView, View infoView) {
        this.swipeCallback = swipeCallback;
        this.tapCallback = tapCallback;
        touchSlop = ViewConfiguration.get(activity)
                .getScaledTouchSlop();
        // 200 is swipe threshold in dp units
        swipeThreshold = Math.round(200 * activity.getResources()
                .getDisplayMetrics().density);
        this.infoView = infoView;
        this.actionView = actionView;
    }

    public final void fadeOut() {
        if (IS_NEW_PLATFORM) {
            actionView.animate().alpha(0f).start();
        } else {
            actionView.animate().alpha(0f).scaleX(0.9f).scaleY(0.9f).start();
        }
        infoView.animate().alpha(0f).start();
    }

    public final void fadeIn() {
        if (IS_NEW_PLATFORM) {
            actionView.animate().alpha(1f).start();
        } else {
            actionView.animate().alpha(1f).scaleX(1f).scaleY(1f).start();
        }
        infoView.animate().alpha(1f).start();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getRawX();
                downY = motionEvent.getRawY();
                swiping = false;
                // A pivot at 80% of the height makes the shrink during a drag pull toward the
                // lower part of the view.
                view.setPivotY(view.getHeight() * 0.8f);
                infoView.animate().alpha(0f).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The differences are down minus current, so a positive diffX means the finger
                // moved left and a positive diffY means it moved up.
                float diffX = downX - motionEvent.getRawX();
                float diffY = downY - motionEvent.getRawY();
                float swipeLength = (float) Math.sqrt(diffX * diffX + diffY * diffY);
                if (swipeLength > swipeThreshold + 2 * touchSlop) {
                    // Pick the direction from the quadrant of the swipe angle
                    double angleInRadians = Math.atan2(diffY, diffX);
                    SwipeDirection direction;
                    // For example, down at (500, 1000) and up at (500, 400) give diffX 0 and diffY
                    // 600, an angle of π/2, so UP. An angle of exactly π/4 goes to LEFT because
                    // that test comes first.
                    if (angleInRadians <= Math.PI / 4 && angleInRadians >= -Math.PI / 4) {
                        direction = SwipeDirection.LEFT;
                    } else if (angleInRadians >= 3 * Math.PI / 4 || angleInRadians <= -3 * Math.PI / 4) {
                        direction = SwipeDirection.RIGHT;
                    } else if (angleInRadians >= Math.PI / 4 && angleInRadians <= 3 * Math.PI / 4) {
                        direction = SwipeDirection.UP;
                    } else {
                        direction = SwipeDirection.DOWN;
                    }
                    swipeCallback.owner.onUnlockRequested(direction);
                } else {
                    if (!IS_NEW_PLATFORM) {
                        view.animate().scaleX(1f).scaleY(1f).alpha(1f).start();
                    } else {
                        view.animate().alpha(1f).start();
                    }
                    infoView.animate().alpha(1f).start();
                    if (!swiping) {
                        // ACTION_CANCEL also reaches this line, so a cancelled touch that never
                        // passed slop is reported as a tap too.
                        tapCallback.owner.onDrag(motionEvent.getRawX(), motionEvent.getRawY());
                    }
                }
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                diffX = downX - motionEvent.getRawX();
                diffY = downY - motionEvent.getRawY();
                swipeLength = (float) Math.sqrt(diffX * diffX + diffY * diffY);
                // The move that first crosses touchSlop only sets swiping; scaling and fading
                // start with the next move.
                if (swiping) {
                    if (!IS_NEW_PLATFORM) {
                        // Over swipeThreshold, scale drops linearly from 1 to 0.9 and alpha from 1
                        // to 0: at half the threshold, scale is 0.95 and alpha is 0.5.
                        float incr = 1.f - Math.min(1, swipeLength / swipeThreshold) * 0.1f;
                        view.setScaleX(incr);
                        view.setScaleY(incr);
                    }
                    view.setAlpha(1 - Math.min(1, swipeLength / swipeThreshold));
                } else if (swipeLength > touchSlop) {
                    swiping = true;
                }
                break;
        }
        // Returning true consumes every event, including action types not handled above.
        return true;
    }
}
