/*
 * System variant with k, n and a combination count, serializable by both kotlinx.serialization and
 * Java.
 */
package com.work.api.model

import kotlinx.serialization.Serializable

@Serializable
data class SystemVariant(val k: Int, val n: Int, val combinations: Int) : java.io.Serializable {
	/**
	 * For example, k=2 and n=3 give the id "2.3".
	 */
	val id: String = "$k.$n"

	override fun toString(): String {
		return "SystemVariant(k=$k, n=$n, combinations=$combinations)"
	}
}
