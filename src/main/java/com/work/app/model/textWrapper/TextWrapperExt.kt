/*
 * Builds TextWrapper subclasses from strings, integers, maps and arbitrary values, turning null,
 * empty or zero input into EmptyTextWrapper.
 */
package com.work.app.model.textWrapper

fun String?.toTextWrapper(): TextWrapper =
    this?.let {
        // Only exact emptiness is checked, so "   " still becomes StringText.
        if (it.isEmpty()) {
            EmptyTextWrapper
        } else {
            StringText(it)
        }
    } ?: EmptyTextWrapper

fun Int.toTextWrapper(): TextWrapper =
    if (this == 0) {
        EmptyTextWrapper
    } else {
        ResText(this)
    }

fun Map<String, String>?.toTextWrapper() : TextWrapper =
    LangNullableMapTextWrapper(this?.toMap<String?, String?>())

fun Map<String, String>.toNotNullTextWrapper() : TextWrapper =
    LangMapTextWrapper(this)

val Any.asTextWrapper : TextWrapper
    get() = when(this) {
        is TextWrapper -> {
            this
        }
        is String -> {
            this.toTextWrapper()
        }
        is Int -> {
            this.toTextWrapper()
        }
        else -> {
            this.toString().toTextWrapper()
        }
    }
