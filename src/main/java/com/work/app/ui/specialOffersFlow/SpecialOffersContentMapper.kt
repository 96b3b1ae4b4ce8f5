/*
 * Declares how offers become the UI states the list consumes: success wraps list items built from
 * offers, loading needs no input, and error is built from a throwable.
 */
package com.work.app.ui.specialOffersFlow

import com.work.api.model.SpecialOffer
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.uiState.UiState

interface SpecialOffersContentMapper {
    fun toSuccessState(offers: List<SpecialOffer>): UiState.Success<List<FlexibleComposeItem>>

    fun toLoadingState(): UiState.Loading<List<FlexibleComposeItem>>

    fun toErrorState(throwable: Throwable): UiState.Error<List<FlexibleComposeItem>>
}
