/*
 * Holds the Screen value used for the confirm-email screen.
 */
package com.work.app.ui.emailFlow.confirm.model

import com.work.app.model.Screen

object EmailConfirmConstants {

    val CONFIRM_EMAIL = Screen.CONFIRM_EMAIL

}
