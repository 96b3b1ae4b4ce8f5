/*
 * Exposes a bonus's raw title through uiTitle as a TextWrapper.
 */
package com.work.app.model

import com.work.api.model.Bonus
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper

val Bonus.uiTitle: TextWrapper get() = title.toTextWrapper()
