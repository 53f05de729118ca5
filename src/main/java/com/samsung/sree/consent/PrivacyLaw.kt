package com.samsung.sree.consent

/**
 * The privacy law that governs ad consent in the user's country; UNSET while the country is not
 * known.
 */
enum class PrivacyLaw {
    UNSET,
    NONE,
    GDPR,
    KVKK,
    CPRA,
    LGPD;

    companion object {
        /** ISO codes of the EU and EEA countries, the United Kingdom and Switzerland. */
        @JvmField
        val GDPR_COUNTRIES = setOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO",
            "GB", "CH",
        )
    }
}
