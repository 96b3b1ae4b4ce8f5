/*
 * Exposes coefficient change effects as a Flow, each emission carrying a whole list of them.
 */
package com.work.app.uiCoreCompose.components.betting.coefficients

import com.work.app.uiCoreCompose.components.betting.coefficients.model.CoefficientChangedEffect
import kotlinx.coroutines.flow.Flow

interface CoefficientChangedContract {
    fun observeEffects(): Flow<List<CoefficientChangedEffect>>
}
