package com.work.app.ui.verificationFlow.phone

/** Which fields the phone verification screen shows: the phone alone, or the phone and the code. */
enum class Type { PHONE_VISIBLE, PHONE_AND_CODE_VISIBLE }
