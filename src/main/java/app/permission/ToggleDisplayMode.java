package app.permission;

import enums.EnumEntries;
import support.EnumEntriesFactory;

public enum ToggleDisplayMode {
	MODE_ON_OFF,
	MODE_ACTIVE_INACTIVE,
	MODE_NOTHING,
	MODE_ON_OFF_IN_SUMMARY;

	/**
	 * Built once from values() and shared by every getEntries() call.
	 */
	private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

	public static EnumEntries getEntries() {
		return $ENTRIES;
	}
}
