/*
 * Configures a user-help block with title, description, a linked button and report keys, and
 * decides whether it can be shown.
 */
package com.work.app.remote.model

import com.work.app.model.ACCheckParams
import com.work.app.model.AvailabilityCondition
import com.work.app.model.textWrapper.TextWrapper

data class HelpOfUserSettings(
    val titleText: TextWrapper,
    val buttonLink: String,
    val buttonText: TextWrapper,
    val reportKeys: List<String>,
    val conditions: AvailabilityCondition,
    val descriptionText: TextWrapper,
) {

    /**
     * True only when link, button text and description are all non-blank and the conditions pass;
     * titleText and reportKeys are not checked, and the condition runs only after the text checks
     * succeed.
     */
    fun isAvailable(params: ACCheckParams): Boolean {
        return buttonLink.isNotBlank() && buttonText.isNotBlank()
                && descriptionText.isNotBlank()
                && conditions.check(params)
    }
}
