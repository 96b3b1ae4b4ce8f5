/*
 * Three states of a match video: none, upcoming, or live now.
 */
package com.work.app.model

enum class MatchVideoAvailability {
    NOT,
    WILL_BE,
    IS_ON_NOW,
}
