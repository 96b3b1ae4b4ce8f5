/*
 * Gives the item's runtime class name, which the default viewType is built from.
 */
package com.work.app.uiCore.listCore

internal fun FlexibleItem<*>.getItemClassName() = this::class.java.name

