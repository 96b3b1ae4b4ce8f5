/*
 * Serializable pair of the available system variants and the currently selected one.
 */
package com.work.app.model

import com.work.api.model.SystemVariant
import java.io.Serializable

data class System2(val variants: List<SystemVariant>, val selected: SystemVariant) : Serializable
