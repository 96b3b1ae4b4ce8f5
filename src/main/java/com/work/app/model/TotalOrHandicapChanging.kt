/*
 * Sealed result saying whether totals or handicaps changed: HasChanges carries the previous list,
 * HasNotChanges is a singleton; both serialize two ways.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
sealed class TotalOrHandicapChanging : java.io.Serializable {

    @Serializable
    data class HasChanges(
        val oldTotalOrHandicapList: List<TotalOrHandicapModel>,
    ) : TotalOrHandicapChanging(), java.io.Serializable

    @Serializable
    data object HasNotChanges : TotalOrHandicapChanging(), java.io.Serializable
}
