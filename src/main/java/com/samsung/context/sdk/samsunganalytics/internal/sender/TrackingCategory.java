/*
 * Defines the tracking categories; each constant carries a short code, which getAbbrev returns.
 */
package com.samsung.context.sdk.samsunganalytics.internal.sender;

public enum TrackingCategory {

    DEVICE("dvc"),
    UIX("uix");

    String abbrev;

    TrackingCategory(String abbrev) {
        this.abbrev = abbrev;
    }

    public String getAbbrev() {
        return abbrev;
    }
}
