/*
 * Callback surface through which the change-password screen reports back presses to its view
 * model.
 */
package com.work.app.ui.changePasswordFlow

interface ChangePasswordContract {

    fun onBackPressed()

}
