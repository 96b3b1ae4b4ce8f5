package com.work.jscheckerapi.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Элемент проверки JS.
 *
 * @property content Данные проверки; `null`, если отсутствуют.
 * @property pattern Паттерн проверки; `null`, если отсутствует.
 * @property h Значение поля `h` в JSON; `null`, если отсутствует.
 */
@Serializable
data class JsCheckItem(
    val content: JsCheckContent? = null,
    val pattern: String? = null,
    @SerialName("h") val h: String? = null
)
