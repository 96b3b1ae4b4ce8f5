/*
 * Maps sport responses to Sport models in input order, into an ArrayList presized to the input
 * size. A null id becomes 0 and a null name becomes empty.
 */
package com.work.api.mapper

import com.work.api.model.Sport
import com.work.api.response.SportResponse

internal inline val List<SportResponse>.asSports: ArrayList<Sport>
    get() = ArrayList<Sport>(size).apply {
        this@asSports.forEach { sportResponse ->
            add(
                Sport(
                    id = sportResponse.id ?: 0,
                    name = sportResponse.name.orEmpty(),
                    matchCount = sportResponse.matchCount,
                )
            )
        }
    }
