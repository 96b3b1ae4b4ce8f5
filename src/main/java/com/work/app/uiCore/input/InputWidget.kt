/*
 * Contract for the view that InputUIModel drives. It exposes id, text and error. The Boolean that
 * setError returns is used as the change flag in applyModel.
 */
package com.work.app.uiCore.input

import androidx.core.widget.NestedScrollView

interface InputWidget {
    val id: Int
    val error: String?
    var text: String

    fun setError(error: String?): Boolean
    fun setInputListener(listener: (String) -> Unit)
    fun setEnabled(enabled: Boolean)
    fun requestFocus(focus: Boolean, scrollView: NestedScrollView?, strategy: FocusStrategy)

}
