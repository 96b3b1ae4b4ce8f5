/*
 * Models the two kinds of media item the admin API handles: a Banner or a Stories group. Both can
 * be serialized through kotlinx.serialization and through Java serialization. Because Media is
 * sealed, kotlinx.serialization can encode it polymorphically, tagging each object with its
 * subclass's serial name. Each subclass overrides equals, hashCode and toString with
 * field-by-field versions, so items holding the same values compare equal and hash alike.
 */
package com.work.adminapi.model.media

import kotlinx.serialization.Serializable

@Serializable
sealed class Media : java.io.Serializable {
    @Serializable
    data class Banner(
        val id: String,
        val link: Link?,
        val title: String,
        val serverType: String,
        val viewFormat: BannerViewFormat,
        val serverGroup: String,
        val imageContent: ImageContent,
    ) : Media(), java.io.Serializable {
        /**
         * Two banners are equal only when all seven properties match; link is nullable, and !=
         * treats two null links as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Banner) return false

            if (id != other.id) return false
            if (link != other.link) return false
            if (title != other.title) return false
            if (serverType != other.serverType) return false
            if (viewFormat != other.viewFormat) return false
            if (serverGroup != other.serverGroup) return false
            if (imageContent != other.imageContent) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            // A null link adds 0, so for a banner without a link the running value here is just 31
            // times id.hashCode(); Int arithmetic wraps on overflow rather than failing.
            result = 31 * result + (link?.hashCode() ?: 0)
            result = 31 * result + title.hashCode()
            result = 31 * result + serverType.hashCode()
            result = 31 * result + viewFormat.hashCode()
            result = 31 * result + serverGroup.hashCode()
            result = 31 * result + imageContent.hashCode()
            return result
        }

        override fun toString(): String {
            return "Banner(id=$id, link=$link, title=$title, serverType=$serverType, viewFormat=$viewFormat, serverGroup=$serverGroup, imageContent=$imageContent)"
        }
    }

    @Serializable
    data class Stories(
        val id: String,
        val name: String,
        val preview: ImageContent,
        val elements: List<StoriesElement>,
    ) : Media(), java.io.Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Stories) return false

            if (id != other.id) return false
            if (name != other.name) return false
            if (preview != other.preview) return false
            // List equality is order-sensitive, so the same story elements in a different order
            // make two Stories unequal.
            if (elements != other.elements) return false

            return true
        }

        /**
         * Uses the same four properties as equals, so equal Stories always get equal hash codes.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + preview.hashCode()
            result = 31 * result + elements.hashCode()
            return result
        }

        override fun toString(): String {
            return "Stories(id=$id, name=$name, preview=$preview, elements=$elements)"
        }
    }
}
