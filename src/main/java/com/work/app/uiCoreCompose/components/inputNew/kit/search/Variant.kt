/*
 * Lists the actions a search field can offer: a voice intent, clearing, or nothing.
 */
package com.work.app.uiCoreCompose.components.inputNew.kit.search

import android.content.Intent

sealed class Variant {
    data class Voice(val intent: Intent) : Variant()
    data object Clear : Variant()
    data object Nothing : Variant()
}
