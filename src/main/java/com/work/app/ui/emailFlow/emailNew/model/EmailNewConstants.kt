/*
 * Holds the navigation Screen value for the set-email route.
 */
package com.work.app.ui.emailFlow.emailNew.model

import com.work.app.model.Screen

object EmailNewConstants {
    val setEmailScreen = Screen("set_email")
}
