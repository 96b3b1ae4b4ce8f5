/*
 * Holds seventeen named TextStyle slots that make up one themed text set; each instance is built
 * from a shared base list by index and then recolored.
 */
package com.work.app.uiCoreCompose.theme.typography

import androidx.compose.ui.text.TextStyle

/**
 * As a data class, two sets with equal styles compare equal field by field.
 */
data class TextStyles(
    val thin1: TextStyle,
    val thin2: TextStyle,
    val thin3: TextStyle,
    val light1: TextStyle,
    val light2: TextStyle,
    val light3: TextStyle,
    val normal1: TextStyle,
    val normal2: TextStyle,
    val normal3: TextStyle,
    val medium1: TextStyle,
    val medium2: TextStyle,
    val medium3: TextStyle,
    val large1: TextStyle,
    val large2: TextStyle,
    val large3: TextStyle,
    val special26: TextStyle,
    val special28: TextStyle,
)
