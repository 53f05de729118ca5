/* Stand-in (see ComplicationDataSourceService): a watch face's request for one complication's data. */
package androidx.wear.watchface.complications.datasource

import androidx.wear.watchface.complications.data.ComplicationType

class ComplicationRequest(val complicationInstanceId: Int, val complicationType: ComplicationType)
