/*
 * Java-serializable record of a stake name's full, short, category and technical forms.
 */
package com.work.api.model

import java.io.Serializable

data class StakeName(
	val value: String,
	val shortValue: String,
	val categoryName: String,
	val technicalValue: String,
	val totalOrHandicapValue: String
) : Serializable
