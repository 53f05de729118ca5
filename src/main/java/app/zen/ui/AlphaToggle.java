/*
 * Callback that takes a faded flag; FadeCallback maps true to alpha 0 and false to alpha 1.
 */
package app.zen.ui;

public interface AlphaToggle {

    void setFaded(boolean faded);
}
