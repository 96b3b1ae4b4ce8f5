/*
 * Callbacks for informer items: a scroll report with the visible ids and an action, a click by id
 * and optional title, and an action carrying the informer with an index.
 */
package com.work.app.ui.mainMatchesFlow.event

import com.work.adminapi.model.Informer
import com.work.app.report.event.informers.InformerScrollingEvent

interface InformerEvents {

    fun onInformersScrolled(visibleInformersIds: ArrayList<String>, action: InformerScrollingEvent.Action)

    fun onInformerClick(informerId: String, title: String?)

    fun onInformerAction(informer: Informer, index: Int)
}
