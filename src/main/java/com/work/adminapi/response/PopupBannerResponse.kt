/*
 * Gson model of a popup banner. data holds an id, name, uuid and a Banner, which carries title and
 * description text, a Button, a preview Image and Styles. Styles nests a Background, a ButtonStyle
 * and two TextStyle blocks. Every style value arrives as a nullable string, including sizes,
 * weights and corner radius, so any numeric use needs parsing.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class PopupBannerResponse{

    @SerializedName("data")
     var data: Data? = null

    class Data{

        @SerializedName("banner")
         var banner: Banner? = null

        @SerializedName("id")
         var id: String? = null

        @SerializedName("name")
         var name: String? = null

        @SerializedName("uuid")
         var uuid: String? = null
    }

    class Styles{

        @SerializedName("background")
         var background: Background? = null

        @SerializedName("button")
         var buttonStyle: ButtonStyle? = null

        /**
         * The description style block fills subtitleTextStyle, which pairs with Banner.subtitle,
         * read from the same key name.
         */
        @SerializedName("description")
         var subtitleTextStyle: TextStyle? = null

        @SerializedName("title")
         var titleTextStyle: TextStyle? = null

    }

    class TextStyle{

        @SerializedName("size")
         var fontSize: String? = null

        @SerializedName("weight")
         var fontWeight: String? = null

        @SerializedName("color")
         var hexColor: String? = null

        /**
         * Hyphenated keys such as line-height need SerializedName because they are not valid
         * Kotlin identifiers.
         */
        @SerializedName("line-height")
         var lineHeight: String? = null
    }

    class Background{
        @SerializedName("color")
        var hexColor: String? = null
    }

    class Banner {
        @SerializedName("button")
         var button: Button? = null

        @SerializedName("preview")
         var image: Image? = null

        @SerializedName("styles")
         var styles: Styles? = null

        /**
         * The description text fills subtitle.
         */
        @SerializedName("description")
         var subtitle: String? = null

        @SerializedName("title")
         var title: String? = null
    }

    class Image{

        @SerializedName("blurHash")
         var blurHash: String? = null

        @SerializedName("path")
         var url: String? = null
    }

    class Button{

        @SerializedName("text")
         var text: String? = null

        /**
         * link fills urlOrDeepLink and is a plain string.
         */
        @SerializedName("link")
        var urlOrDeepLink: String? = null
    }

    class ButtonStyle{

        /**
         * background-color, corner-radius and text-color are hyphenated keys mapped to camel-case
         * fields.
         */
        @SerializedName("background-color")
         var backgroundHexColor: String? = null

        @SerializedName("corner-radius")
         var cornerRadius: String? = null

        @SerializedName("size")
         var fontSize: String? = null

        @SerializedName("weight")
         var fontWeight: String? = null

        @SerializedName("line-height")
         var lineHeight: String? = null

        @SerializedName("text-color")
         var textHexColor: String? = null

    }
}
