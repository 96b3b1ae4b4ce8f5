package com.work.app.ui.feedback.step2

/**
 * send and askLater are bound to the two buttons in Step2Content.
 */
interface Step2Contract {

    fun send()

    fun askLater()
}
