package com.work.app.deepLink

import java.io.Serializable

/**
 * One parameter of a deep-link example: its key and colour, sample value, where it stands in the
 * link, and whether it may be left out.
 */
data class DeepLinkParameter(
    val type: Type,
    val item: DeepLinkParameters.Item,
    val value: String,
    val format: Format,
    val mandatory: Mandatory,
) : Serializable {

    sealed class Type : Serializable {
        data object String : Type()
        data object Number : Type()
        data object Boolean : Type()
        data class Enum(val values: List<kotlin.String>) : Type()
    }

    enum class Format {
        PATH,
        QUERY,
    }

    sealed class Mandatory : Serializable {
        data object Required : Mandatory()
        data class Optional(val defaultValue: kotlin.String?) : Mandatory()
    }
}
