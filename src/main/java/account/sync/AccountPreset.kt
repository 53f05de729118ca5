package account.sync

/** A debug override of the Samsung account (SamsungAccountManager.presets): its name and what it is for. */
data class AccountPreset(val name: String, val description: String)
