/*
 * Models a parsed JSON tree as a closed set of node kinds, each carrying the key it sits under.
 * Object and Array hold their children as nested nodes, so a whole document is a single root
 * value.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData.model

import androidx.compose.runtime.Immutable

@Suppress("ArrayInDataClass")
@Immutable
sealed class JSONType {
    /**
     * Members are kept as an ordered list rather than a map, so each child's own key names it and
     * order is preserved.
     */
    data class Object(val values: java.util.ArrayList<com.work.app.ui.networkViewerFlow.exploreHttpData.model.JSONType>, val key: String):
        com.work.app.ui.networkViewerFlow.exploreHttpData.model.JSONType()


    data class Array(
        val values: java.util.ArrayList<com.work.app.ui.networkViewerFlow.exploreHttpData.model.JSONType>,
        val key: String
    ):
        com.work.app.ui.networkViewerFlow.exploreHttpData.model.JSONType()

    data class PrimitiveString(val value: String, val key: String):
        com.work.app.ui.networkViewerFlow.exploreHttpData.model.JSONType()


    /**
     * Whole numbers are held as Long, while fractional values use PrimitiveNumberDecimal.
     */
    data class PrimitiveNumber(val value: Long, val key: String):
        com.work.app.ui.networkViewerFlow.exploreHttpData.model.JSONType()


    data class PrimitiveNumberDecimal(val value: Double, val key: String):
        com.work.app.ui.networkViewerFlow.exploreHttpData.model.JSONType()


    data class PrimitiveBoolean(val value: Boolean, val key: String) :
        com.work.app.ui.networkViewerFlow.exploreHttpData.model.JSONType()
    data class Null(val key: String):
        com.work.app.ui.networkViewerFlow.exploreHttpData.model.JSONType()

}
