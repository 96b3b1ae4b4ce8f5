package com.work.app.uiCore

/**
 * Top bar actions. The index passed to onTabSelected is the index of the selected tab.
 */
interface BaseTopBarListener {
    fun onCloseClick()
    fun onTabSelected(index: Int)
    fun onBackClick()
    fun onMenuClick()
}
