/*
 * Groups the championships for one sport id with a loading flag, and implements
 * java.io.Serializable.
 */
package com.work.app.ui.lineFlow.model

import com.work.api.model.Championship
import java.io.Serializable

data class LineChampionships(
    val sportId: Int,
    val isLoading: Boolean,
    val championships: List<Championship>,
) : Serializable {

    companion object
}
