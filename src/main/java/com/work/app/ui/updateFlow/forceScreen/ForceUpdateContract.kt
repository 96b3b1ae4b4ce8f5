package com.work.app.ui.updateFlow.forceScreen

interface ForceUpdateContract {
    /**
     * The single user action the force update screen exposes.
     */
    fun onUpdateClick()
}
