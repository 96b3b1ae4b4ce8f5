/*
 * Carries two wrapped subtitle texts for the description toolbar, and the class is
 * Java-serializable.
 */
package com.work.app.ui.updateFlow.descriptionScreen

import com.work.app.model.textWrapper.TextWrapper
import java.io.Serializable

data class ToolbarUpdateDescriptionViewState(
    val subtitle1TW: TextWrapper,
    val subtitle2TW: TextWrapper,
) : Serializable {
    companion object
}
