/*
 * Clears the owner's uploading flag, then starts an upload by calling uploadEvents(true).
 */
package app.device;

public final class ResumeUploadTask implements Runnable {
    public final SessionTracker owner;

    public ResumeUploadTask(SessionTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.uploading.set(false);
        this.owner.uploadEvents(true);
    }
}
