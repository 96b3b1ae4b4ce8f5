/*
 * Describes how an app update is delivered: through an external URL with an optional deeplink and
 * package name, or as a downloadable APK file. Both cases can be encoded with
 * kotlinx.serialization or with Java serialization. Their equality, hashing and string form are
 * written by hand over every constructor property, so they behave like data classes.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
sealed class UpdateBy : java.io.Serializable {
    @Serializable
    class Other(val url: String, val deeplink: String?, val versionName: String, val packageName: String?) : UpdateBy(),
        java.io.Serializable {
        override fun toString(): String {
            return "Other(url=$url, deeplink=$deeplink, versionName=$versionName, packageName=$packageName)"
        }


        /**
         * All four properties must match, and the nullable deeplink and packageName count as equal
         * when both are null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Other) return false

            if (url != other.url) return false
            if (deeplink != other.deeplink) return false
            if (versionName != other.versionName) return false
            if (packageName != other.packageName) return false

            return true
        }

        /**
         * Each field is folded in with multiplier 31 and null maps to 0, so values that are equal
         * by equals get the same hash.
         */
        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + (deeplink?.hashCode() ?: 0)
            result = 31 * result + versionName.hashCode()
            result = 31 * result + (packageName?.hashCode() ?: 0)
            return result
        }
    }

    @Serializable
    class Apk(val url: String, val fileName: String, val versionName: String) : UpdateBy(), java.io.Serializable {
        override fun toString(): String {
            return "Apk(url=$url, fileName=$fileName, versionName=$versionName)"
        }

        /**
         * Two Apk values with the same url but a different fileName or versionName are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Apk) return false

            if (url != other.url) return false
            if (fileName != other.fileName) return false
            if (versionName != other.versionName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + fileName.hashCode()
            result = 31 * result + versionName.hashCode()
            return result
        }
    }
}
