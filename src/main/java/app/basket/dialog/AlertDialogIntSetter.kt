/*
 * Fills an AlertDialogModelBuilder with the title and message integers given at construction and
 * returns Unit; any other argument type throws ClassCastException at the cast.
 */
package app.basket.dialog

import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder

class AlertDialogIntSetter : Function1<Any?, Any?> {
    val title: Int
    val message: Int

    constructor(title: Int, message: Int) {
        this.title = title
        this.message = message
    }

    override fun invoke(p1: Any?): Any? {
        val builder = p1 as AlertDialogModelBuilder
        builder.title = this.title
        builder.message = this.message
        return Unit
    }
}
