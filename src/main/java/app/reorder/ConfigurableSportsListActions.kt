package app.reorder

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.work.app.ui.configureSportsFlow.item.ConfigurableSportItem
import com.work.app.uiCoreCompose.components.dragDrop.ItemPosition

class ConfigurableSportsListActions(
    val list: SnapshotStateList<*>,
    val argument: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?) =
        when (argument) {
            // move the item from the first position to the second
            0 	-> {
                val items = list as SnapshotStateList<Any?>
                // removeAt runs first, so the target index counts in the list after removal. For
                // example, moving 0 to 2 in [a, b, c] gives [b, c, a].
                items.add((p2 as ItemPosition).index, items.removeAt((p1 as ItemPosition).index))
            }
            // a pinned item may only be dragged over another pinned item
            1 	->
                (p1 as ItemPosition).let {
                    // Out-of-range indexes and non-sport items count as unpinned, so a drag onto them
                    // is refused.
                    when {
                        ((p2 as ItemPosition).index.let(list::getOrNull) as? ConfigurableSportItem)?.isPinned != true -> false
                        else 																								->
                            (list.getOrNull(it.index) as? ConfigurableSportItem)?.isPinned == true
                    }
                }
            // spread the code's characters over the cells until either runs out
            2 	-> {
                val code = p1 as String
                val items = list as SnapshotStateList<String>
                for (i in 0 until items.size) {
                    // A shorter code leaves the later cells unchanged, and a longer one is cut to
                    // the cell count.
                    items[i] = code.getOrNull(i)?.toString() ?: break
                }
                Unit
            }
            // set a single cell
            else 	-> {
                (list as SnapshotStateList<String>)[p1 as Int] = p2 as String
                Unit
            }
        }
}
