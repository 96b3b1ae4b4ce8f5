/*
 * Wraps a Session's value as a TextWrapper through the value's own toTextWrapper extension.
 */
@file:JvmName("SessionExtKt")

package com.work.app.model

import com.work.api.model.Session
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper

fun Session.toTextWrapper(): TextWrapper = value.toTextWrapper()
