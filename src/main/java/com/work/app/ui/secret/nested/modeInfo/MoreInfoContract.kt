/*
 * Lets the more-info screen report that it was dismissed.
 */
package com.work.app.ui.secret.nested.modeInfo

interface MoreInfoContract {

    fun onDismiss()

}
