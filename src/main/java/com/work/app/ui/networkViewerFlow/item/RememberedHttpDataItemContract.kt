/*
 * Adapts three plain (String) -> Unit functions to HttpDataItem.Contract, passing each callback's
 * id straight to the matching function.
 */
package com.work.app.ui.networkViewerFlow.item

class RememberedHttpDataItemContract(
    private val seeAction: (String) -> Unit,
    private val selectAction: (String) -> Unit,
    private val unselectAction: (String) -> Unit,
) : HttpDataItem.Contract {
    override fun onSee(id: String) {
        seeAction(id)
    }

    override fun onSelect(id: String) {
        selectAction(id)
    }

    override fun onUnselect(id: String) {
        unselectAction(id)
    }
}
