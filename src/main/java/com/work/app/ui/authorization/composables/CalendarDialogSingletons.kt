/*
 * Gathers the OK, Cancel and calendar content lambdas as static Java fields, each pointing at the
 * single instance held by its internal object.
 */
package com.work.app.ui.authorization.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object CalendarDialogSingletons {
    @JvmField
    val okButtonLambda: @Composable RowScope.() -> Unit = OkButtonLambda.instance

    @JvmField
    val cancelButtonLambda: @Composable RowScope.() -> Unit = CancelButtonLambda.instance

    @JvmField
    val dialogContentLambda: @Composable () -> Unit = CalendarDialogContentLambda.instance
}
