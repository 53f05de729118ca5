/*
 * Holds one story's content as an immutable value: id and body are required, and showAds is a
 * plain flag, while title, up to four image URL/path pairs, the footer and two action/URL pairs
 * may each be null.
 */
package app.base

/**
 * Generated equality compares all seventeen properties, so two stories sharing an id still differ
 * if any other field differs.
 */
data class StoryModel(val id: String,
                               val title: String?,
                               val body: String,
                               val showAds: Boolean,
                               val imageUrl1: String?,
                               val imagePath1: String?,
                               val imageUrl2: String?,
                               val imagePath2: String?,
                               val imageUrl3: String?,
                               val imagePath3: String?,
                               val imageUrl4: String?,
                               val imagePath4: String?,
                               val footer: String?,
                               val action: String?,
                               val actionUrl: String?,
                               val action2: String?,
                               val actionUrl2: String?)
