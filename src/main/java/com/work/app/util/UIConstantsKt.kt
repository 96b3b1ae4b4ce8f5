/*
 * A shared TextWrapper built from a fixed literal.
 */
package com.work.app.util

import com.work.app.model.textWrapper.toTextWrapper

val textWrapper = "text".toTextWrapper()
