/*
 * Produces MainMatchesState variants: plain success and loading values, a success built from top
 * matches or from sorted linked matches with a title, and an error wrapping a throwable.
 */
package com.work.app.mainloading.mapper

import com.work.adminapi.model.TopMatches
import com.work.api.model.MatchesWithLinked
import com.work.app.mainloading.model.MainMatchesState
import com.work.app.model.MainTitleUI

interface MainMatchesStateMapper {

    fun success(): MainMatchesState.Success

    fun loading(): MainMatchesState.Loading

    fun toSuccessFromTop(topMatches: TopMatches): MainMatchesState.Success

    fun toSuccessWithLinked(
        sort: Int,
        title: MainTitleUI,
        matchesWithLinked: MatchesWithLinked,
    ): MainMatchesState.Success

    fun toError(throwable: Throwable): MainMatchesState.Error
}
