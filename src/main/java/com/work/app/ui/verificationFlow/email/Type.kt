package com.work.app.ui.verificationFlow.email

/** Which fields the e-mail verification screen shows: the e-mail alone, or the e-mail and the code. */
enum class Type { EMAIL_VISIBLE, EMAIL_AND_CODE_VISIBLE }
