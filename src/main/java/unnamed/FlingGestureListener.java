/*
 * Turns a fling gesture into a direction code and an approximate duration in milliseconds. When
 * the direction equals the one in the host's flingConfig, it passes the target's id and the
 * duration to host.dispatchFling. Every callback returns false, so no gesture is reported as
 * consumed.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class FlingGestureListener implements GestureDetector.OnGestureListener {
    public final GestureHost host;
    public final GestureTarget target;

    public FlingGestureListener(GestureHost gestureHost, GestureTarget gestureTarget) {
        this.host = gestureHost;
        this.target = gestureTarget;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final synchronized boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        int direction;
        int duration;
        boolean matches;
        GestureHost gestureHost = this.host;
        // Without a host, no direction is computed and the fling is ignored.
        if (gestureHost == null) {
            return false;
        }
        // The axis with the larger absolute velocity decides the direction, and a tie goes to the
        // vertical branch. The codes are 1 for rightward, 2 for leftward, 8 for downward and 4 for
        // upward, and -1 when the chosen axis has zero velocity.
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            direction = -1;
            if (velocityX > 0.0f) {
                // Duration is distance divided by velocity, scaled to milliseconds. For example, a
                // 300 px move at 1500 px/s gives 300 / 1500 * 1000 = 200.
                duration = (int) ((motionEvent2.getX() - motionEvent.getX()) / velocityX * 1000.0f);
                direction = 1;
            } else if (velocityX < 0.0f) {
                duration = (int) ((motionEvent2.getX() - motionEvent.getX()) / velocityX * 1000.0f);
                direction = 2;
            } else {
                duration = 0;
            }
        } else if (velocityY > 0.0f) {
            duration = (int) ((motionEvent2.getY() - motionEvent.getY()) / velocityY * 1000.0f);
            direction = 8;
        } else if (velocityY < 0.0f) {
            duration = (int) ((motionEvent2.getY() - motionEvent.getY()) / velocityY * 1000.0f);
            direction = 4;
        } else {
            duration = 0;
            direction = -1;
        }
        // The configured direction is read while holding the host's lock, which is separate from
        // this listener's own lock.
        synchronized (gestureHost) {
            matches = direction == gestureHost.flingConfig.getDirection();
        }
        if (matches) {
            this.host.dispatchFling(this.target.id, duration);
        }
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final synchronized boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }
}
