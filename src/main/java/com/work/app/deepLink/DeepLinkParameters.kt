/*
 * Defines the shared catalog of deep link keys and ready-made parameters. Each Item pairs a key
 * with a Compose color. Each parameter combines a type, an Item, a string value, the QUERY format
 * and a mandatory rule. The other catalogs and DeepLinkExample build on these instances.
 */
package com.work.app.deepLink

import androidx.compose.ui.graphics.Color

import com.work.app.model.HistoryFilter
import com.work.app.model.deepLinkParameter

import java.io.Serializable

object DeepLinkParameters {
    /**
     * Data class, so two Items are equal only when both key and color match.
     */
    data class Item(
        val key: String,
        val color: Color,
    ) : Serializable

    val idItem = Item("id", Color(0xFF66B36B))
    val idsItem = Item("ids", Color(0xFF715BF7))
    val tabItem = Item("tab", Color(0xFFCD6874))
    val urlItem = Item("url", Color(0xFFF75BF1))
    val codeItem = Item("code", Color(0xFF6B00BF))
    val itemItem = Item("item", Color(0xFF64C900))
    val typeItem = Item("type", Color(0xFF3B7816))
    val textItem = Item("text", Color(0xFF497143))
    val titleItem = Item("title", Color(0xFFFE001E))
    val isLiveItem = Item("isLive", Color(0xFF64C900))

    val productItem = Item("product", Color(0xFFB59292))
    val champIdItem = Item("champID", Color(0xFFCF1717))
    val matchIdItem = Item("matchID", Color(0xFF107177))
    val sportIdItem = Item("sportID", Color(0xFF5B9CF7))
    val stakeIdItem = Item("stakeID", Color(0xFF59D32E))

    val directionItem = Item("direction", Color(0xFFF28F1A))
    val promoTagItem = Item("promoTag", Color(0xFF497143))
    val promoCodeItem = Item("promoCode", Color(0xFF715BF7))
    /**
     * Shares the key type with typeItem but has a different color, so the two are distinct Items
     * and are kept apart when deduplicated.
     */
    val typeAltItem = Item("type", Color(0xFFCD6874))
    val openingFormatItem = Item("openingFormat", Color(0xFF8F8F8F))
    val cacheIdItem = Item("cache_id", Color(0xFF715BF7))

    /**
     * The accepted values come from mapping every HistoryFilter entry to its deepLinkParameter, so
     * a new entry widens this enum. It is the only parameter here marked Optional, with null
     * passed in.
     */
    val historyFilterParameter =
        DeepLinkParameter(
            DeepLinkParameter.Type.Enum(HistoryFilter.entries.map { it.deepLinkParameter }),
            tabItem,
            "win",
            DeepLinkParameter.Format.QUERY,
            DeepLinkParameter.Mandatory.Optional(null),
        )

    val codeParameter =
        DeepLinkParameter(
            DeepLinkParameter.Type.String,
            codeItem,
            "TEST",
            DeepLinkParameter.Format.QUERY,
            DeepLinkParameter.Mandatory.Required,
        )

    val champIdParameter =
        DeepLinkParameter(
            DeepLinkParameter.Type.Number,
            champIdItem,
            "12345",
            DeepLinkParameter.Format.QUERY,
            DeepLinkParameter.Mandatory.Required,
        )

    val matchIdParameter =
        DeepLinkParameter(
            DeepLinkParameter.Type.Number,
            matchIdItem,
            "77599694",
            DeepLinkParameter.Format.QUERY,
            DeepLinkParameter.Mandatory.Required,
        )

    val stakeIdParameter =
        DeepLinkParameter(
            DeepLinkParameter.Type.Number,
            stakeIdItem,
            "1234567890",
            DeepLinkParameter.Format.QUERY,
            DeepLinkParameter.Mandatory.Required,
        )

    val promoCodeParameter =
        DeepLinkParameter(
            DeepLinkParameter.Type.String,
            promoCodeItem,
            "TEST",
            DeepLinkParameter.Format.QUERY,
            DeepLinkParameter.Mandatory.Required,
        )

    val urlParameter =
        DeepLinkParameter(
            DeepLinkParameter.Type.String,
            urlItem,
            "https://google.com/",
            DeepLinkParameter.Format.QUERY,
            DeepLinkParameter.Mandatory.Required,
        )

    /**
     * sportIdParameter and sportIdOneParameter share the same type, item and Required rule and
     * differ only in value ("3" versus "1"). DeepLinkExample deduplication therefore keeps just
     * whichever of the two comes first.
     */
    val sportIdParameter =
        DeepLinkParameter(
            DeepLinkParameter.Type.Number,
            sportIdItem,
            "3",
            DeepLinkParameter.Format.QUERY,
            DeepLinkParameter.Mandatory.Required,
        )

    val sportIdOneParameter =
        DeepLinkParameter(
            DeepLinkParameter.Type.Number,
            sportIdItem,
            "1",
            DeepLinkParameter.Format.QUERY,
            DeepLinkParameter.Mandatory.Required,
        )

    /**
     * Both direction parameters carry the same two allowed values and differ only in the one they
     * hold.
     */
    val directionDepositParameter =
        DeepLinkParameter(
            DeepLinkParameter.Type.Enum(listOf("deposit", "withdrawal")),
            directionItem,
            "deposit",
            DeepLinkParameter.Format.QUERY,
            DeepLinkParameter.Mandatory.Required,
        )

    val directionWithdrawalParameter =
        DeepLinkParameter(
            DeepLinkParameter.Type.Enum(listOf("deposit", "withdrawal")),
            directionItem,
            "withdrawal",
            DeepLinkParameter.Format.QUERY,
            DeepLinkParameter.Mandatory.Required,
        )
}
