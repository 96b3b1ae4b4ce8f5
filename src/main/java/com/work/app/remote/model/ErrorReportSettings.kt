/*
 * Pairs an HTTP form message config with an enabled flag, and can be serialized.
 */
package com.work.app.remote.model

import com.work.networkext.model.HttpData

import java.io.Serializable

data class ErrorReportSettings(
    val config: HttpData.FormMessageConfig,
    val isEnabled: Boolean,
) : Serializable
