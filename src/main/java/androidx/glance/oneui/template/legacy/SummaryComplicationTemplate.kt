/*
 * Renders a summary complication as Glance composables, from either one item or a list of items.
 * On SDK levels above UPSIDE_DOWN_CAKE, both public entry points emit only an empty top-level Box,
 * so content is built only on UPSIDE_DOWN_CAKE or lower. The single-item entry chooses its layout
 * from LocalAppWidgetSize. Tiny gets an icon and label strip above large display text, and every
 * other size gets a stacked text column. The list entry puts a column of icons beside a column of
 * texts, and all rows share one fixed height so the two columns line up. Each layout logs its
 * choice through GlanceLog and then builds on createTopLevelModifier.
 */
package androidx.glance.oneui.template.legacy

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.action.Action
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight
import androidx.glance.layout.wrapContentSize
import androidx.glance.layout.wrapContentWidth
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.GlanceLog
import androidx.glance.oneui.template.TextType

@Composable
public fun SummaryComplicationTemplate(
    item: SummaryTemplateItem,
    action: Action? = null,
    contentDescription: String? = null
) {
    // On newer SDKs the Box is built with null in place of the action and only the content
    // description is forwarded, so the item and the action are ignored.
    when {
        (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) -> {
            Box(
                modifier = createTopLevelModifier(null, contentDescription),
                content = {}
            )
        }
        else -> {
            when (LocalAppWidgetSize.current) {
                // Only Tiny gets the compact layout; any other value of LocalAppWidgetSize falls
                // through to the small layout.
                AppWidgetSize.Tiny -> WidgetLayoutTiny(item, action, contentDescription)
                else -> WidgetLayoutSmall(item, action, contentDescription)
            }
        }
    }
}

@Composable
private fun WidgetLayoutTiny(
    item: SummaryTemplateItem,
    action: Action?,
    contentDescription: String? = null
) {
    GlanceLog.d("GWT:GlanceTemplateLayout", "templateName=summary size=tiny dataType=single action=$action")
    Box(
        modifier = createTopLevelModifier(action, contentDescription),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = GlanceModifier.wrapContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both children are full-width columns inside one Box, so they overlap. The icon is
            // pinned to the start and text2 to the end, which puts them on opposite sides of the
            // same 40dp strip.
            Box(
                modifier = GlanceModifier.wrapContentHeight().width(40.dp)
            ) {
                item.icon?.let {
                    Column(
                        modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                        horizontalAlignment = Alignment.Start
                    ) { TemplateIcon(imageData = it, size = IconSize.Tiny) }
                }
                item.text2?.let {
                    Column(
                        modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                        horizontalAlignment = Alignment.End
                    ) {
                        TemplateText(
                            text = it,
                            type = TextType.Label,
                            color = GlanceTheme.colors.onPrimary
                        )
                    }
                }
            }
            // A 1dp gap keeps the icon and label strip from touching the display text below it.
            Spacer(modifier = GlanceModifier.size(1.dp))
            TemplateText(
                text = item.text1,
                type = TextType.Display,
                color = GlanceTheme.colors.onPrimary
            )
        }
    }
}

@Composable
private fun WidgetLayoutSmall(
    item: SummaryTemplateItem,
    action: Action?,
    contentDescription: String? = null
) {
    GlanceLog.d("GWT:GlanceTemplateLayout", "templateName=summary size=small dataType=single action=$action")
    Column(
        modifier = createTopLevelModifier(action, contentDescription)
            .padding(
                vertical = 2.5.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When an icon exists, text1 sits in the icon's row. Otherwise it is drawn at the top of
        // the column below, so text1 appears exactly once either way.
        item.icon?.let {
            Row(
                modifier = GlanceModifier
                    .fillMaxWidth().wrapContentHeight()
                    .padding(
                        start = 7.dp,
                        end = 8.dp
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TemplateIcon(imageData = it, size = IconSize.Tiny)
                Spacer(modifier = GlanceModifier.size(1.dp))
                // text1 gets up to 3 lines only when it is the sole text. For example, with text2
                // = null and text3 = null, maxLine is 3, and if either one is set it drops to 1.
                TemplateText(
                    text = item.text1,
                    type = TextType.Body,
                    color = GlanceTheme.colors.onPrimary,
                    maxLine = if (item.text2 == null && item.text3 == null) 3 else 1
                )
            }
        }

        Column(
            modifier = GlanceModifier
                .fillMaxWidth().wrapContentHeight()
                .padding(
                    horizontal = 8.dp
                )
        ) {
            // This mirrors the text1 in the icon row above and uses the same maxLine rule, so a
            // layout without an icon still shows text1 first.
            if (item.icon == null) {
                TemplateText(
                    text = item.text1,
                    type = TextType.Body,
                    color = GlanceTheme.colors.onPrimary,
                    maxLine = if (item.text2 == null && item.text3 == null) 3 else 1
                )
            }
            // When text2 is the last line it is a Label with room for 2 lines. When text3 follows,
            // it becomes a one-line Body so that text3 still fits.
            item.text2?.let {
                if (item.text3 == null) {
                    TemplateText(
                        text = it,
                        type = TextType.Label,
                        color = GlanceTheme.colors.onPrimary,
                        maxLine = 2
                    )
                } else {
                    TemplateText(
                        text = it,
                        type = TextType.Body,
                        color = GlanceTheme.colors.onPrimary,
                        maxLine = 1
                    )
                }
            }
            item.text3?.let {
                // No maxLine is passed here, so the line limit is whatever TemplateText uses by
                // default.
                TemplateText(text = it, type = TextType.Label, color = GlanceTheme.colors.onPrimary)
            }
        }
    }
}

@Composable
public fun SummaryComplicationTemplate(
    list: List<SummaryTemplateItem> = emptyList(),
    action: Action? = null,
    contentDescription: String? = null
) {
    when {
        (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) -> {
            Box(
                modifier = createTopLevelModifier(null, contentDescription),
                content = {}
            )
        }
        else -> {
            when {
                // An empty list matches no branch, so nothing is emitted at all, not even the
                // top-level Box carrying the action and content description.
                list.isNotEmpty() -> WidgetLayoutSmall(list, action, contentDescription)
            }
        }
    }
}

@Composable
private fun WidgetLayoutSmall(
    list: List<SummaryTemplateItem> = emptyList(),
    action: Action?,
    contentDescription: String? = null
) {
    GlanceLog.d("GWT:GlanceTemplateLayout", "templateName=summary size=small dataType=multiple action=$action")

    // Each icon row and each text row uses this height, so row i in one column lines up with row i
    // in the other. For example, three items give both columns a height of 3 × 17 = 51dp.
    val itemHeight = 17.dp

    Box(
        modifier = createTopLevelModifier(action, contentDescription),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // icon column
            Column(
                modifier = GlanceModifier
                    .wrapContentSize()
                    .padding(
                        start = 5.dp
                    )
            ) {
                list.forEach {
                    Row(
                        modifier = GlanceModifier
                            .wrapContentWidth()
                            .height(itemHeight),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // An item without an icon still emits its empty 17dp row, which keeps the
                        // icons of later items aligned with their texts.
                        it.icon?.let { image -> TemplateIcon(imageData = image, size = IconSize.Tiny) }
                    }
                }
            }

            // text column
            Column(
                modifier = GlanceModifier
                    .wrapContentSize()
                    .padding(
                        start = 2.dp,
                        end = 5.dp
                    )
            ) {
                list.forEach {
                    Row(
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .height(itemHeight),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Text1 is passed by position and is not limited to a number of lines. The
                        // color here is onSecondary, while the single-item layouts use onPrimary.
                        TemplateText(
                            it.text1,
                            type = TextType.Body,
                            color = GlanceTheme.colors.onSecondary
                        )
                    }
                }
            }
        }
    }
}
