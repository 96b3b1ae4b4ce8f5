package com.work.app.model

// Without a credential the login is done by the saved session.
fun AuthCredential?.toLoginBy(): LoginBy =
    when (this) {
        is AuthCredential.PHONE -> LoginBy.PHONE_AND_PASSWORD
        is AuthCredential.EMAIL -> LoginBy.EMAIL_AND_PASSWORD
        is AuthCredential.LOGIN -> LoginBy.LOGIN_AND_PASSWORD
        // The when covers every sealed subtype plus null, so a new subtype must be mapped here.
        null -> LoginBy.SESSION
    }
