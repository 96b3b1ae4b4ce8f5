/*
 * Acts on a network viewer link id by kind: 0 opens the HTTP data screen for it, 1 adds it to the
 * view model's selection, and other kinds remove it. Adding while selection is disabled starts a
 * new set and turns selection on.
 */
package app.networkviewer

import com.work.app.model.navCmd.NetworkViewerHttpDataNavCmd
import com.work.app.ui.networkViewerFlow.domain.impl.NVDomainViewModel
import com.work.app.ui.networkViewerFlow.domain.model.SelectionState
import kotlinx.coroutines.flow.update

class SelectionUpdateAction(
    val viewModel: NVDomainViewModel,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(linkViewId: Any?): Any? {
        when (kind) {
            0 -> {
                val link = linkViewId as String
                viewModel.navigate(navCmd = NetworkViewerHttpDataNavCmd(link))
            }
            1 -> {
                val linkViewId = linkViewId as String
                val selectedSet = viewModel.selectionState
                // Copies the current ids into a new mutable set, so the state's own set is left
                // untouched and the update below publishes a new value.
                val values = when (val state = selectedSet.value) {
                    is SelectionState.Enabled -> state.selectedIds.toMutableSet()
                    is SelectionState.Disabled -> LinkedHashSet<String>()
                }
                // An id that is already selected leaves the set the same, but Enabled is still
                // emitted.
                values.add(linkViewId)
                selectedSet.update { SelectionState.Enabled(values) }
            }
            else -> {
                val linkViewId = linkViewId as String
                // Removing the last id keeps selection Enabled with an empty set; it does not
                // switch to Disabled.
                val selectedSet = viewModel.selectionState
                // Removing an id only applies while selection is enabled
                when (val state = selectedSet.value) {
                    is SelectionState.Enabled -> selectedSet.update { SelectionState.Enabled(state.selectedIds - linkViewId) }
                    is SelectionState.Disabled -> Unit
                }
            }
        }
        return Unit
    }
}
