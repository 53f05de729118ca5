package app.cards

// Data for Quick Donation card

data class CardQuickDonateData(val currency: String, val amount: Long, val goalNo: Int)
