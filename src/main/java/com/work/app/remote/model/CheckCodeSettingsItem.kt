/*
 * Pairs a code length with an input type, and can be serialized.
 */
package com.work.app.remote.model

import java.io.Serializable

data class CheckCodeSettingsItem(
    val codeLength: CodeLength,
    val codeInputTypeRemote: CodeInputTypeRemote,
) : Serializable
