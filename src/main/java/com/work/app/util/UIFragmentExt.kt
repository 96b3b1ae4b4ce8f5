/*
 * Passes a toolbar model to the host activity when that activity is a ToolbarActivity. Otherwise,
 * or for a null fragment, nothing happens.
 */
package com.work.app.util

import androidx.fragment.app.Fragment

import com.work.app.ui.common.ToolbarActivity
import com.work.app.ui.common.ToolbarActivityModel

fun Fragment?.setToolbarModel(model: ToolbarActivityModel?) {
    (this?.activity as? ToolbarActivity)?.applyToolbar(model)
}
