package com.work.app.ui.customApiUrlFlow

import com.work.app.model.CustomApiUrl
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract

/**
 * Extends FlexibleCallback, so one implementation can also be passed as the list callback.
 */
interface CustomApiUrlContract : FlexibleCallback {

    fun onAddEntry()
    fun createTextField(entry: CustomApiUrl.Entry): TextFieldContract
    fun setEntryEnabled(entry: CustomApiUrl.Entry, to: Boolean)
    fun deleteEntry(entry: CustomApiUrl.Entry)
}
