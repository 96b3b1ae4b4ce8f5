package com.work.app.uiCoreCompose.components.betting.ordinarActionButton

/**
 * Actions the ordinar action button calls from its click handlers: the bet itself and the
 * add-to-basket action it carries.
 */
interface OrdinarActionButtonContract {

    fun placeBet()

    fun onAddToCouponClick()
}
