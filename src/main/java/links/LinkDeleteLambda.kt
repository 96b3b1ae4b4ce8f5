/*
 * Builds the dialog for deleting one link. Its positive button is set up by a second instance of
 * this class, and removal happens only when that button is clicked.
 */
package links

import com.work.app.model.LinkModel
import com.work.app.ui.linksFlow.impl.LinksViewModel
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button

/**
 * Builds the delete-link confirmation dialog (kind 0) or its confirm button (any other kind).
 */
internal class LinkDeleteLambda(val viewModel: LinksViewModel, val link: LinkModel, val kind: Int): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val builder = p1 as AlertDialogModelBuilder
                builder.message = com.olimp.app.R.string.confirm_delete_link_message
                builder.positiveButton = button(LinkDeleteLambda(viewModel, link, 1))
                // The negative button only sets a label, so choosing it removes nothing.
                builder.negativeButton = button { label = com.olimp.app.R.string.no }
            }
            else -> {
                val builder = p1 as AlertDialogModelBuilder.ButtonBuilder
                builder.label = com.olimp.app.R.string.yes
                // The captured link id is removed on click, not when the dialog is built.
                builder.onClick = { viewModel.linksStorage.removeLink(link.id) }
            }
        }
    }
}
