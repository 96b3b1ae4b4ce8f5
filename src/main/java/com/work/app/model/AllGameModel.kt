/*
 * Describes one game entry; AllGameItemModelComparator sorts these by isFavorite and order. Label
 * text and the navigation command come from the wrapped menu item, which receives the language and
 * deep link analyzer unchanged.
 */
package com.work.app.model

import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.textWrapper.TextWrapper

data class AllGameModel(
    val id: String,
    val order: Int,
    val imageUrl: String?,
    val imageResId: Int?,
    val isFavorite: Boolean,
    val canBeSelected: Boolean,
    val menuItem: MenuItem
){
    fun getLabelTW(language: Language): TextWrapper{
        return menuItem.getLabelTW(language)
    }

    fun getNavCmd(language: Language, deepLinkAnalyzer: DeepLinkAnalyzer): NavCmd?{
        return menuItem.createNavCmd(language, deepLinkAnalyzer)
    }
}
