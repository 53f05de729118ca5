package model

import style.Setting

/** A gift that the gifts face can show: an owned face, its goal (0: none), its asset type and its collection. */
class GiftOption(id: String, title: String, val goal: Int, val variant: String, val theme: String) : Setting.Option(id, title)
