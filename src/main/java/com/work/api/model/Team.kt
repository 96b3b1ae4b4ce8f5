/*
 * Team with a numeric id and a name, serializable by both kotlinx.serialization and Java.
 */
package com.work.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Team(val id: Long, val name: String) : java.io.Serializable {
	override fun toString(): String {
		return "Team(id=$id, name=$name)"
	}
}
