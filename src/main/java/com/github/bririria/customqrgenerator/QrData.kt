package com.github.bririria.customqrgenerator

/**
 * Content of a QR code: encode() gives the text that goes into the code.
 */
sealed interface QrData {

    fun encode(): String

    /** A link, encoded as it is. */
    data class Url(val url: String) : QrData {
        override fun encode(): String = url
    }
}
