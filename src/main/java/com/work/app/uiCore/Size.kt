/*
 * Serializable width and height pair, both defaulting to zero.
 */
package com.work.app.uiCore

import java.io.Serializable

data class Size(val width: Int = 0, val height: Int = 0): Serializable
