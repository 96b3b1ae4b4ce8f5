/*
 * Implements ActionListener with a handler that ignores every selected action.
 */
package app.error.ui

import com.work.app.model.Action
import com.work.app.uiCore.widget.errorView.ActionListener

class EmptyActionListener : ActionListener {

    override fun onActionSelected(action: Action) {
        // Do nothing
    }
}
