/*
 * Copies the five fields of a HeaderView into immutable fields and casts the first four to String,
 * so a non-String value in any of them throws ClassCastException during construction.
 */
package app.model2;

import app.features.HeaderView;

public final class Settings2 {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final Object fifth;

    public Settings2(HeaderView headerView) {
        this.first = (String) headerView.first;
        this.second = (String) headerView.second;
        this.third = (String) headerView.third;
        this.fourth = (String) headerView.fourth;
        this.fifth = headerView.fifth;
    }
}
