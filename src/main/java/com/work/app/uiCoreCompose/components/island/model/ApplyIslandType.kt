/*
 * Holds either a fixed IslandType or Auto, which carries no type.
 */
package com.work.app.uiCoreCompose.components.island.model

import com.work.app.uiCoreCompose.components.island.IslandType

sealed class ApplyIslandType {
    data class Value(val islandType: IslandType) : ApplyIslandType()
    data object Auto : ApplyIslandType()
}
