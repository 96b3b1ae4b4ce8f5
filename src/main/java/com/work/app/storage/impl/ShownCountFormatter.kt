/*
 * Formats a ShownCount as its two destructured components joined by a comma, id first.
 */
package com.work.app.storage.impl

internal class ShownCountFormatter : (SplashScreensStorageImpl.ShownCount) -> String {

    override fun invoke(shownCount: SplashScreensStorageImpl.ShownCount): String {
        val (id, shown) = shownCount
        return "$id,$shown"
    }

}
