/*
 * Packs the five per-user inputs into one UserBundle in parameter order without changing any
 * value; ContentStateCombiner then reads the user, balance flags, favourites and message counts
 * from that single object.
 */
package app.menu

import com.work.app.model.FavouriteMatches
import com.work.app.model.MessagesCountState
import com.work.app.model.User
import com.work.app.ui.common.uiMenu.model.UserBundle

class UserBundleCombiner : (User?, Boolean, FavouriteMatches, MessagesCountState, Boolean) -> UserBundle {
    override fun invoke(
        user: User?,
        isBalanceHidden: Boolean,
        favouriteMatches: FavouriteMatches,
        messagesCountState: MessagesCountState,
        isBalanceRefreshing: Boolean
    ): UserBundle = UserBundle(user, isBalanceHidden, favouriteMatches, messagesCountState, isBalanceRefreshing)
}
