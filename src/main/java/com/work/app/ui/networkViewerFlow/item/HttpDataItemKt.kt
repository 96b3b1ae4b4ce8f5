/*
 * Wraps three id callbacks in a RememberedHttpDataItemContract that is kept across recompositions
 * and rebuilt only when key changes.
 */
package com.work.app.ui.networkViewerFlow.item

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberHttpDataItemContract(
    key: Any,
    see: (String) -> Unit,
    select: (String) -> Unit,
    unselect: (String) -> Unit,
): RememberedHttpDataItemContract = remember(key) {
    RememberedHttpDataItemContract(see, select, unselect)
}
