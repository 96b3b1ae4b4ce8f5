/*
 * Describes a request to add or delete a favourite match for a login as Serializable data; both
 * cases carry the same fields, and delayBefore is zero unless given.
 */
package com.work.app.model

import com.work.api.model.Match
import java.io.Serializable

sealed class FavouriteMatchesAction : Serializable {

    data class Add(
        val type: FavouriteType,
        val login: String,
        val match: Match,
        val screen: Screen,
        val notify: Boolean,
        val delayBefore: Long = 0,
        val interactionType: InteractionType
    ) : FavouriteMatchesAction(), Serializable

    data class Delete(
        val type: FavouriteType,
        val login: String,
        val match: Match,
        val screen: Screen,
        val notify: Boolean,
        val delayBefore: Long = 0,
        val interactionType: InteractionType
    ) : FavouriteMatchesAction(), Serializable

}
