/*
 * Immutable ShowState holding one flag; equals and hashCode use only that flag, so two events with
 * equal flags are interchangeable, and toString starts with "Show(isChecked=".
 */
package app.payment2;

import helpers.StringOutlines;

public final class ShowEvent implements ShowState {
    public final boolean isChecked;

    public ShowEvent(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final boolean equals(Object other) {
        return this == other ? true : other instanceof ShowEvent && this.isChecked == ((ShowEvent)other).isChecked;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isChecked);
    }

    @Override
    public final String toString() {
        return StringOutlines.appendValue(new StringBuilder("Show(isChecked="), this.isChecked, ")");
    }
}
