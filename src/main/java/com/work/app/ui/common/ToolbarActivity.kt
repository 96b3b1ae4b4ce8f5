/*
 * Implementers render a toolbar from a model, which may be null.
 */
package com.work.app.ui.common

interface ToolbarActivity {
    fun applyToolbar(model: ToolbarActivityModel?)
}
