package com.work.app.uiCore

/**
 * Top bar actions. onTabSelected gets the measured header height in pixels, the mini player's top bound.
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
