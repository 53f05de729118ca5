/*
 * Serializable record of one auto-donate popup: when and how much to donate, its texts, optional
 * image, up to two actions and a shown flag.
 */
package com.samsung.sree.db

import java.io.Serializable

data class AutoDonatePopupData(
    val id: Long,
    val autoDonateTime: Long,
    val autoDonateAmount: Long,
    val imageUrl: String?,
    val title: String,
    val message: String,
    val goal: Int,
    val action: String,
    val actionUrl: String,
    val action2: String?,
    val action2Url: String?,
    val shown: Boolean
) : Serializable
