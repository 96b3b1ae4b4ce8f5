/*
 * Kinds of subscription-related clicks, each paired with the lowercase label reported as its
 * analytics value.
 */
package com.work.app.model

enum class SubscriptionClickType(val analyticsValue: String) {
    FAVOURITES(analyticsValue = "favourites"),

    SUBSCRIPTION_ALL(analyticsValue = "subscription_all"),

    SUBSCRIPTION_MAIN(analyticsValue = "subscription_main"),

    SUBSCRIPTION_RESULT(analyticsValue = "subscription_result")
}
