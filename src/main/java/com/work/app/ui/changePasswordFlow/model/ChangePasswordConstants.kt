/*
 * Holds a shared Screen value for this flow and a preset SendCodeResponse that is built on a Push
 * request.
 */
package com.work.app.ui.changePasswordFlow.model

import com.work.app.model.Screen
import com.work.app.model.SendCodeRequest
import com.work.app.model.SendCodeResponse

object ChangePasswordConstants {
    val screen = Screen("change_password")
    
    val sendCodeResponse = SendCodeResponse(
        SendCodeRequest.Push("1234567890"),
        "123456"
    )
}
