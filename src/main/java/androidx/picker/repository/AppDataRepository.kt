/*
 * Gives out the app data list held by the wrapped factory, reading the factory's property on every
 * access instead of keeping a copy.
 */
package androidx.picker.repository

import androidx.picker.features.scs.AbstractAppDataListFactory
import androidx.picker.model.AppInfoData

/**
 * AppDataRepository provides DataList<AppInfoData> by AppDataListFactory.
 */
class AppDataRepository(private val appDataListFactory: AbstractAppDataListFactory) {

    val defaultList: List<AppInfoData>
        get() = appDataListFactory.dataList
}
