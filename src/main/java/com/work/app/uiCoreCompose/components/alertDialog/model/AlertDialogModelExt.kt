/*
 * Extension that wraps a dialog model in its AlertCDR route.
 */
package com.work.app.uiCoreCompose.components.alertDialog.model

fun AlertDialogModel.toAlertCdr(): AlertCDR =
    AlertCDR(
        this
    )
