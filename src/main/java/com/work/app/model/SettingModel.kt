/*
 * Serializable pair of a string setting key and its string value.
 */
package com.work.app.model

import java.io.Serializable

data class SettingModel(val key: String, val value: String) : Serializable
