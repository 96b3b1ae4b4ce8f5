/*
 * Declares the country selection events; the only one is a close event.
 */
package com.work.app.ui.selectCountryFlow.model

sealed interface SelectCountryEvent {
    data object OnCloseEvent : SelectCountryEvent
}
