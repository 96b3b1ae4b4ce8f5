/*
 * Contract for registering and unregistering ActivityActionsListener instances; storage and
 * dispatch are left to implementers.
 */
package com.work.app.ui.common.other

interface ActivityActionsListenersHolder {

    fun addListener(listener: ActivityActionsListener)
    fun removeListener(listener: ActivityActionsListener)
}
