/*
 * Re-exports the birthday icon lambda as a static Java field that points at one shared instance.
 */
package com.work.app.ui.authorization.composables

import androidx.compose.runtime.Composable

object BirthdayTextFieldSingletons {
    @JvmField
    val birthdayTextFieldLambda: @Composable () -> Unit = BirthdayIconLambda.instance
}
