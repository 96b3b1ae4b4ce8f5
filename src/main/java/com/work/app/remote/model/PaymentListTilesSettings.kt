/*
 * Decides whether a user belongs to any configured tile segment, and EMPTY gives a default
 * instance that matches no user.
 */
package com.work.app.remote.model

class PaymentListTilesSettings(
    private val tilesSegments: List<String>,
    val isForced: Boolean
) {

    /**
     * Returns true at the first user segment found in tilesSegments. Example: tiles [a, b] and
     * user [c, b] give true.
     */
    fun isTilesSegment(userSegments: List<String>?): Boolean {
        if (tilesSegments.isEmpty() || userSegments.isNullOrEmpty()) {
            return false
        } else {
            for ( itemSegment in userSegments ) {
                if (tilesSegments.contains(itemSegment)) {
                    return true
                }
            }
            return false
        }
    }

    companion object {
        /**
         * With no segments, isTilesSegment always returns false.
         */
        val EMPTY = PaymentListTilesSettings(
            tilesSegments = emptyList(),
            isForced = false
        )
    }
}
