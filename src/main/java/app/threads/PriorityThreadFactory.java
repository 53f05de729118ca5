/*
 * Thread factory whose priority field picks one of three thread kinds: 0 gives a minimum-priority
 * daemon thread and 1 delegates to l0_2. Any other value wraps the runnable in f6.b_2 under a
 * fixed thread name.
 */
package app.threads;

import com.squareup.picasso.l0_2;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    public final int priority;

    public PriorityThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        switch (priority) {
            case 0:
                Thread thread = new Thread(runnable);
                thread.setPriority(1);
                thread.setDaemon(true);
                return thread;
            case 1:
                return new l0_2(0, runnable);
            default:
                return new Thread(new f6.b_2(2, runnable), "glide-active-resources");
        }
    }
}
