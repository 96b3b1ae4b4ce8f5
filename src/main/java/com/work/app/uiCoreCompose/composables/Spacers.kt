/*
 * Fixed gaps for Compose layouts, where every function ends in a Spacer sized on one axis only.
 * verticalSpacer(height) and horizontalSpacer(width) are the two builders. Each no-argument
 * variant passes one theme dimension to them, and the scope extensions forward to them as well.
 */
package com.work.app.uiCoreCompose.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.work.app.uiCoreCompose.theme.sizeF
import com.work.app.uiCoreCompose.theme.sizeG
import com.work.app.uiCoreCompose.theme.sizeI
import com.work.app.uiCoreCompose.theme.sizeJ
import com.work.app.uiCoreCompose.theme.sizeK
import com.work.app.uiCoreCompose.theme.sizeL
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.spacingLarge

/**
 * Callable only inside a Column's scope; it forwards the height to verticalSpacer and adds nothing
 * else.
 */
@Composable
fun ColumnScope.columnSpacer(height: Dp) = verticalSpacer(height)

/**
 * Callable only inside a Row's scope; it forwards the width to horizontalSpacer.
 */
@Composable
fun RowScope.rowSpacer(width: Dp) = horizontalSpacer(width)

@Composable
fun verticalSpacer(height: Dp) {
    // Only the height is constrained; the width is left to the surrounding layout.
    Spacer(Modifier.height(height))
}

/**
 * The default gap is the theme's itemSpacing, the same value horizontalSpacer() uses.
 */
@Composable
fun verticalSpacer() = verticalSpacer(itemSpacing)

@Composable
fun verticalSpacerLarge() = verticalSpacer(spacingLarge)

@Composable
fun verticalSpacerI() = verticalSpacer(sizeI)

@Composable
fun verticalSpacerL() = verticalSpacer(sizeL)

@Composable
fun verticalSpacerK() = verticalSpacer(sizeK)

@Composable
fun verticalSpacerJ() = verticalSpacer(sizeJ)

@Composable
fun verticalSpacerG() = verticalSpacer(sizeG)

@Composable
fun verticalSpacerF() = verticalSpacer(sizeF)

@Composable
fun horizontalSpacer(width: Dp) {
    // Mirrors verticalSpacer: only the width is constrained.
    Spacer(Modifier.width(width))
}

@Composable
fun horizontalSpacer() = horizontalSpacer(itemSpacing)

@Composable
fun horizontalSpacerI() = horizontalSpacer(sizeI)

@Composable
fun horizontalSpacerJ() = horizontalSpacer(sizeJ)

@Composable
fun horizontalSpacerG() = horizontalSpacer(sizeG)

@Composable
fun horizontalSpacerF() = horizontalSpacer(sizeF)
