package com.work.app.remote

import com.olimp.app.R
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper

/**
 * The access dialog's check of an entered secret against the passwords the remote settings give
 * (featuresWithPasswordsSettings.secret). Null means the value is accepted; otherwise the message to
 * show. A blank value gets the empty message before the list is looked at.
 */
fun RemoteSettingsGetter.isSecretCorrect(value: String): TextWrapper? = when {
    value.isBlank() -> R.string.validation_password_is_empty.toTextWrapper()
    !infoSettingsState.value.featuresWithPasswordsSettings.secret.passwords.contains(value) ->
        R.string.validation_password_is_not_correct.toTextWrapper()
    else -> null
}
