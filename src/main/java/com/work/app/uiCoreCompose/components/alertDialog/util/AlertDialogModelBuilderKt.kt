/*
 * Entry points of a small builder DSL. Each call creates a fresh builder, runs the caller's block
 * on it with apply, and converts the result into a model type. Loose text values are normalised by
 * asTextWrapper.
 */
@file:JvmName("AlertDialogModelBuilderKt")

package com.work.app.uiCoreCompose.components.alertDialog.util

import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.alertDialog.model.AlertDialogModel

fun alertDialog(block: AlertDialogModelBuilder.() -> Unit): AlertDialogModel {
    val builder = AlertDialogModelBuilder()
    builder.apply(block)
    return builder.build()
}

fun button(block: AlertDialogModelBuilder.ButtonBuilder.() -> Unit): AlertDialogModel.Button {
    val builder = AlertDialogModelBuilder.ButtonBuilder()
    builder.apply(block)
    return AlertDialogModel.Button(builder.onClick, builder.label.asTextWrapper(), builder.enabled)
}

/**
 * Strings and Ints use their own toTextWrapper overloads. Any other type falls back to its
 * toString, so a Double 1.5 becomes the text "1.5".
 */
fun Any.asTextWrapper(): TextWrapper = when (this) {
    is TextWrapper -> this
    is String -> this.toTextWrapper()
    is Int -> this.toTextWrapper()
    else -> this.toString().toTextWrapper()
}
