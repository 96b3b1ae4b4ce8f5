/*
 * Menu configuration built from a list of items. At construction it keeps the enabled items sorted
 * by order, then picks burger and bottom subsets by each item's visibility flags. Each getter
 * filters one of these precomputed lists per call: it keeps items whose availability check passes
 * for the given params and whose createNavCmd returns non-null for the language and analyzer.
 * Equality and hashing use only the raw item list, since the derived lists follow from it.
 */
package com.work.app.remote.model

import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.ACCheckParams
import com.work.app.model.Language
import com.work.app.model.MenuItem
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import java.io.Serializable

class MenuSettings(private val menuItems: List<MenuItem>) : Serializable {

    /**
     * Computed once when the object is created. sortedBy is stable, so items with the same order
     * keep their input order.
     */
    private val enabledMenuItems = menuItems.filter {
        it.enabled
    }.sortedBy {
        it.order
    }

    private val burgerMenuItems = enabledMenuItems.filter {
        it.availabilityCondition.visibleInBurgerMenu
    }.sortedBy {
        it.order
    }

    private val bottomMenuItems = enabledMenuItems.filter {
        it.availabilityCondition.visibleInBottomMenu
    }.sortedBy {
        it.order
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MenuSettings) return false

        if (menuItems != other.menuItems) return false

        return true
    }

    override fun hashCode(): Int {
        return menuItems.hashCode()
    }

    override fun toString(): String {
        return "MenuSettings(menuItems=$menuItems)"
    }

    /**
     * Burger items are a subset of the enabled items, so every result here also appears in
     * getEnabledMenuItems for the same arguments.
     */
    fun getBurgerMenuItems(
        params: ACCheckParams,
        language: Language,
        deepLinkAnalyzer: DeepLinkAnalyzer
    ) = burgerMenuItems.filter {
        it.availabilityCondition.check(params) &&
                it.createNavCmd(language, deepLinkAnalyzer) != null
    }

    fun getBottomMenuItems(
        params: ACCheckParams,
        language: Language,
        deepLinkAnalyzer: DeepLinkAnalyzer
    ) = bottomMenuItems.filter {
        it.availabilityCondition.check(params) &&
                it.createNavCmd(language, deepLinkAnalyzer) != null
    }

    fun getEnabledMenuItems(
        params: ACCheckParams,
        language: Language,
        deepLinkAnalyzer: DeepLinkAnalyzer
    ) = enabledMenuItems.filter {
        it.availabilityCondition.check(params) &&
                it.createNavCmd(language, deepLinkAnalyzer) != null
    }

    /**
     * Searches all items, including disabled ones, and takes the first item whose key is equal. If
     * nothing matches, it returns EmptyTextWrapper instead of null.
     */
    fun getLabelTWByKey(key: String?, language: Language): TextWrapper {
        return menuItems.find {
            it.key == key
        }?.getLabelTW(language) ?: EmptyTextWrapper
    }
}
