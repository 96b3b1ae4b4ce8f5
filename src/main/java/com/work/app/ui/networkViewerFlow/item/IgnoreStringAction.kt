/*
 * A (String) -> Unit that accepts an id and does nothing.
 */
package com.work.app.ui.networkViewerFlow.item

class IgnoreStringAction : (String) -> Unit {
    override fun invoke(id: String) {
        // Intentionally does nothing
    }
}
