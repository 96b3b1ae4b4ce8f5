/*
 * Joins id, URL hash code, startsAt, endsIn, maxShownCount and extension with underscores, giving
 * for example "7_<hash>_<start>_<end>_3.png".
 */
package com.work.app.model

import com.work.adminapi.model.SplashScreen

fun SplashScreen.generateFileName(): String {
    return "${id}_${url.hashCode()}_${startsAt}_${endsIn}_${maxShownCount}.${extension}"
}
