/*
 * Groups optional primary, secondary and tertiary content. Each defaults to null and is
 * module-internal.
 */
package androidx.glance.oneui.template

class CombineData(
    internal val primaryContentData: PrimaryContentData? = null,
    internal val secondaryContentData: SecondaryContentData? = null,
    internal val tertiaryContentData: TertiaryContentData? = null
)
