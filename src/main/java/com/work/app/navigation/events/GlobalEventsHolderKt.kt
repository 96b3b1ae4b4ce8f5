/*
 * Top-level shortcuts that forward a scroll target, or a hide request wrapped with its strategy,
 * to the global event holder.
 */
@file:JvmName("GlobalEventsHolderKt")

package com.work.app.navigation.events

import com.work.app.model.HideOrdinarStrategy

fun hideOrdinar(strategy: HideOrdinarStrategy){
    GlobalEventsHolder.sendShowHideOrdinarEvent(ShowHideOrdinarEvent.HideOrdinar(strategy))
}

fun scrollContent(target: String){
    GlobalEventsHolder.scrollContent(target)
}
