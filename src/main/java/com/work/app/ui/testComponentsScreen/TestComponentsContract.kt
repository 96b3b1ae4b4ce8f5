/*
 * Declares a single button-click callback that implementations must handle.
 */
package com.work.app.ui.testComponentsScreen

interface TestComponentsContract {
    fun onButtonClick()
}
