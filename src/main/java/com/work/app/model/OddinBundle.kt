/*
 * Holds nullable game, sport and tournament ids plus titleTW; it can be serialized by both
 * kotlinx.serialization and Java.
 */
package com.work.app.model

import com.work.app.model.textWrapper.TextWrapper
import kotlinx.serialization.Serializable

@Serializable
data class OddinBundle(
  val gameId: String?,
  val titleTW: TextWrapper,
  val sportId: Int?,
  val tournamentId: Int?,
) : java.io.Serializable
