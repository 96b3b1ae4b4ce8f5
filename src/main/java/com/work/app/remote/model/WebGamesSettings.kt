/*
 * Holds a list of RemoteWebGameModel entries as a Serializable data class.
 */
package com.work.app.remote.model

import java.io.Serializable

data class WebGamesSettings(
    val remoteWebGameModels: List<RemoteWebGameModel>
): Serializable
