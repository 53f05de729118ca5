/*
 * Holds one post: ordering, display text, two actions with URLs, asset location, header colour and
 * goal tags. pendingCount, isDirty and revision sit outside the constructor, so equals, hashCode,
 * toString and copy ignore them.
 */
package post.entity

import com.samsung.sree.post.domain.model.PostType

data class Post(
    val id: String,
    var order: Int,
    val order2: Int,
    val batch: String?,
    val screens: String,
    val type: PostType,
    val title: String?,
    val message: String?,
    val action: String?,
    var actionUrl: String?,
    val action2: String?,
    val actionUrl2: String?,
    val assetUrl: String?,
    var assetPath: String?,
    val header: String?,
    val headerColor: Long,
    val goalNo: Int,
    val goalTags: List<Int>?,
    val showGoalTags: Boolean
) {
    var pendingCount: Int = 0
    var isDirty: Boolean = false
    var revision: Int = 0
}
