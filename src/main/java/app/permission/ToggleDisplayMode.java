/*
 * Display modes for a toggle row. AccessibleToggleListener handles MODE_ON_OFF differently from
 * the other three modes.
 */
package app.permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ToggleDisplayMode {
	MODE_ON_OFF,
	MODE_ACTIVE_INACTIVE,
	MODE_NOTHING,
	MODE_ON_OFF_IN_SUMMARY;

	/**
	 * Built once from values() and returned as the same list by getEntries.
	 */
	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

	public static EnumEntries getEntries() {
		return $ENTRIES;
	}
}
