/*
 * Filters the given games once at construction, keeping only the enabled ones in their original
 * order.
 */
package com.work.app.remote.model

class AllGamesSettings(remoteAllGames: List<RemoteAllGameModel>) {

    val enabledRemoteAllGames = remoteAllGames.filter { it.enabled }

}
