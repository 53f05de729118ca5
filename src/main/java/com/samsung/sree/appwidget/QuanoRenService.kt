/*
 * Serves list items for the cover widget by giving each adapter intent to a new QuanoRenFactory
 * bound to the application context.
 */
package com.samsung.sree.appwidget

import android.content.Intent
import android.widget.RemoteViewsService
import com.samsung.sree.App
import ld.QuanoRenFactory

class QuanoRenService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return QuanoRenFactory(App.appContext, intent)
    }
}
