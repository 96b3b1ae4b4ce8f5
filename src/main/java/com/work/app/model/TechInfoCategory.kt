/*
 * Pairs a display name with the tech info items grouped under it.
 */
package com.work.app.model

import com.work.app.model.textWrapper.TextWrapper

data class TechInfoCategory(
    val name: TextWrapper,
    val techInfoItems: List<TechInfoItem>
)
