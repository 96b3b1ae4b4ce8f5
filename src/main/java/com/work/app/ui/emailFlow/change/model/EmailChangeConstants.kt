/*
 * Holds the Screen value named change_email for this flow.
 */
package com.work.app.ui.emailFlow.change.model

import com.work.app.model.Screen

internal object EmailChangeConstants {
    val changeEmailScreen = Screen("change_email")
}
