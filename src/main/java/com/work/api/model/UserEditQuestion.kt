/*
 * A question paired with its answer, serializable as one value.
 */
package com.work.api.model

import java.io.Serializable

data class UserEditQuestion(val answer: String, val question: String) : Serializable
