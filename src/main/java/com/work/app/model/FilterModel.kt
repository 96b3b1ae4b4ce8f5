/*
 * Implemented by filter holders to expose their enabled filters as events.
 */
package com.work.app.model

interface FilterModel {
    fun toAllEnabledModels(): List<FilterEventModel>
}
