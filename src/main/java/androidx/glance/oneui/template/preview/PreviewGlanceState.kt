package androidx.glance.oneui.template.preview

import androidx.annotation.RestrictTo
import androidx.datastore.preferences.core.Preferences
import androidx.glance.oneui.common.AppWidgetSize

/**
 * State Holder for Glance Template.
 *
 * @property state [Preferences] for each [AppWidgetSize].
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public data class PreviewGlanceState internal constructor(
    public val state: Map<AppWidgetSize, Preferences>
)
