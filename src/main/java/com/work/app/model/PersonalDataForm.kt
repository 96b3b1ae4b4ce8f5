/*
 * Holds a person's names, document number and secret question with its answer as one immutable
 * value.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

/**
 * Works with both kotlinx serialization and Java serialization.
 */
@Serializable
data class PersonalDataForm(
    val name: String,
    val lastName: String,
    val patronymic: String,
    val documentNumber: String,
    val secretQuestion: SecretQuestion,
    val secretQuestionAnswer: String
) : java.io.Serializable
