/*
 * Models two kinds of promo media, a banner and a story. Each wraps an admin-API media object and
 * an optional preview file path. Both are Serializable through the sealed parent and hand-write
 * equality, hashing and text over their constructor fields.
 */
package com.work.app.model

import com.work.adminapi.model.media.Media
import java.io.Serializable

sealed class PromoMedia : Serializable {
    class Banner(val source: Media.Banner, private val previewFilePath: String?) : PromoMedia() {
        /**
         * Taken from source when the object is built; equals and hashCode leave it out because it
         * follows from source.
         */
        val id: String = source.id

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Banner) return false

            if (source != other.source) return false
            if (previewFilePath != other.previewFilePath) return false

            return true
        }

        override fun hashCode(): Int {
            var result = source.hashCode()
            // A null previewFilePath hashes to 0 through Kotlin's nullable hashCode, so a banner
            // without a preview still gets a hash.
            result = 31 * result + previewFilePath.hashCode()
            return result
        }

        override fun toString(): String {
            return "Banner(source=$source, previewFilePath=$previewFilePath)"
        }
    }

    class Stories(val name: String, val source: Media.Stories, private val previewFilePath: String?) :
        PromoMedia() {
        val id: String = source.id

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Stories) return false

            // Two stories with the same source but different names are not equal.
            if (name != other.name) return false
            if (source != other.source) return false
            if (previewFilePath != other.previewFilePath) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + source.hashCode()
            result = 31 * result + previewFilePath.hashCode()
            return result
        }

        override fun toString(): String {
            return "Stories(name=$name, source=$source, previewFilePath=$previewFilePath)"
        }
    }
}
