package androidx.work.impl.model

import app.base.AssetInfoModel
import app.base.StoryModel
import app.mapping.fromDbArt
import com.samsung.sree.db.Art
import com.samsung.sree.db.ContentMetadata
import com.samsung.sree.db.StoryEntity
import com.samsung.sree.server.ResponseRemoteCard
import com.samsung.sree.server.ResponseRemotePost
import com.samsung.sree.topic_landing.domain.model.CustomCardParams
import com.samsung.sree.topic_landing.domain.model.EvneBexPageModel
import com.samsung.sree.topic_landing.domain.model.RemoteCard
import com.samsung.sree.topic_landing.domain.model.RemotePost

// Shared one-argument mapper: [kind] picks the conversion. A null input maps to null.
class MapperDispatcher(val kind: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        if (p1 == null) return null
        return when (kind) {
            // The charge screen's text arts (LambdaDispatcher kind 27), and the debug screen's stored arts (15), as
            // the models their readers take.
            13, 15 -> (p1 as List<Art>).map { it.fromDbArt() }

            // A story row (QueryDispatcher kind 27) as the model the story card reads.
            19 -> {
                val s = p1 as StoryEntity
                StoryModel(s.id, s.title, s.body, s.showAds, s.imageUrl1, s.imagePath1, s.imageUrl2, s.imagePath2,
                    s.imageUrl3, s.imagePath3, s.imageUrl4, s.imagePath4, s.footer, s.action, s.actionUrl,
                    s.action2, s.actionUrl2)
            }

            // A stored topic landing page (QueryDispatcher kinds 28/29) as its page model; see EvneBexFetcher
            // for which ContentMetadata field holds which page field.
            20 -> {
                val p = p1 as ContentMetadata
                val assets = (p.headerAssets ?: emptyMap<String, com.samsung.sree.db.AssetInfo>())
                        as Map<String, com.samsung.sree.db.AssetInfo>
                EvneBexPageModel(
                    pageId = p.title,
                    title = p.subtitle,
                    subtitle = p.description,
                    msg = p.url,
                    headerAssets = assets.mapValues { AssetInfoModel(it.value.assetUrl, it.value.assetPath) },
                    headerMaker = p.thumbnail,
                    headerMakerUrl = p.icon,
                    cards = ((p.tags ?: emptyList<Any>()) as List<ResponseRemoteCard>).map {
                        RemoteCard(it.cardId, it.order, CustomCardParams(it.params.id, it.params.goal, it.params.flag, it.params.mode))
                    },
                    posts = ((p.items ?: emptyList<Any>()) as List<ResponseRemotePost>).map { RemotePost(it.postId, it.order) },
                    navigation = p.enabled,
                    button = p.type,
                    buttonUrl = p.status,
                    span = (p.attributes ?: emptyMap<String, Map<String, Int>>()) as Map<String, Map<String, Int>>,
                    order = (p.order ?: emptyMap<String, Map<String, Int>>()) as Map<String, Map<String, Int>>,
                    shareLink = p.owner,
                )
            }

            // A card's position, for the card-id-to-order map of the page.
            22, 24 -> (p1 as ResponseRemoteCard).order

            else -> throw IllegalArgumentException("Unknown mapper kind $kind")
        }
    }
}
