/*
 * Provides a CoefficientChangedContract whose effect flow completes at once without emitting, so
 * nothing observing it ever shows a change.
 */
package com.work.app.uiCoreCompose.components.betting.coefficients.impl

import com.work.app.uiCoreCompose.components.betting.coefficients.CoefficientChangedContract
import com.work.app.uiCoreCompose.components.betting.coefficients.model.CoefficientChangedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

object PreviewCoefficientChangedContract : CoefficientChangedContract {
    private val changes = emptyFlow<List<CoefficientChangedEffect>>()

    override fun observeEffects(): Flow<List<CoefficientChangedEffect>> = changes
}
