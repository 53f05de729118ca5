/*
 * Fades a pair of owner views through each view's property animator. Mode 2 animates the right
 * button and the bottom message, and any other mode animates the left button and the bottom
 * message. A true flag animates alpha to 0, and false animates it back to 1.
 */
package app.zen.ui;

public final class FadeCallback implements AlphaToggle {
    public final LockscreenBaseActivity owner;
    public final int mode;

    public FadeCallback(LockscreenBaseActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void setFaded(boolean faded) {
        switch (mode) {
            case 2:
                owner.binding.rightButton.animate().alpha(faded ? 0f : 1f).start();
                owner.binding.getBottomMsg().animate().alpha(faded ? 0f : 1f).start();
                break;
            default:
                owner.binding.leftButton.animate().alpha(faded ? 0f : 1f).start();
                owner.binding.getBottomMsg().animate().alpha(faded ? 0f : 1f).start();
                break;

        }
    }
}
