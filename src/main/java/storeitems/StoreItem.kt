package storeitems

/** One row of the store's tabs: a watch face (its product or owned face as data) or a footer button. */
class StoreItem(val kind: Kind, val data: Any?) {
    enum class Kind { ITEM_AVAILABLE_WATCH_FACE_CARD, ITEM_OWNED_WATCH_FACE_CARD, FOOTER_MANAGE_FACES, FOOTER_SETTINGS }
}
