/*
 * Contract for a lockscreen screen: its layout id, how to finish it, and its activity class.
 */
package app.zen.ui;

public interface ActivityHost {
    int getLayoutId();

    void finishActivity();

    Class getActivityClass();
}
