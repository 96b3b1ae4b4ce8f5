/*
 * Holds an optional path and casino page, serializable by kotlinx and Java.
 */
package com.work.app.model

import com.work.api.model.CasinoPage
import kotlinx.serialization.Serializable

@Serializable
data class CasinoBundle(val path: String?, val casinoPage: CasinoPage?) : java.io.Serializable
