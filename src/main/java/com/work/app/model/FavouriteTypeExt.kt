/*
 * Maps each favourite type to a subscription click type; the exhaustive when needs a branch for
 * every new type.
 */
package com.work.app.model

val FavouriteType.subscriptionClickType: SubscriptionClickType
    get() = when (this) {
        FavouriteType.LITE -> SubscriptionClickType.SUBSCRIPTION_MAIN
        FavouriteType.FULL -> SubscriptionClickType.SUBSCRIPTION_ALL
        FavouriteType.FAVOURITE -> SubscriptionClickType.FAVOURITES
    }
