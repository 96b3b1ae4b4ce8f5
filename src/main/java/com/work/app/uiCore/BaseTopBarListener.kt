package com.work.app.uiCore

/**
 * Top bar actions. The index passed to onTabSelected is the index of the selected tab.
 */
interface BaseTopBarListener {
    fun onCloseClick()
    fun onTabSelected(index: Int)
    fun onBackClick()
    fun onMenuClick()

    // The balance button and the measured top bar height; listeners without them keep these empty.
    fun onBonusClicked() {}
    fun onBalanceClicked() {}
    fun onTopBarMeasured(height: Int, enabled: Boolean) {}
}
