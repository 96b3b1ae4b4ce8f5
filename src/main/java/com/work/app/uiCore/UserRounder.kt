package com.work.app.uiCore

import com.work.networkext.utils.filterNumeric
import com.work.networkext.utils.trimLeadingZeros
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Границы округления для переданной комнаты
 * @param decimals Кол-во знаков после запятой
 */
data class UserRounder(
    val decimals: Int,
    ) : Serializable {

		companion object {

				/**
				 * Фильтрация недопустимых символов, приведение к BigDecimal
				 * согласно разрядности комнаты.
				 * Если строку разобрать не удалось, возвращается ноль.
				 */
				fun parseDecimal(rounder: UserRounder, value: String): BigDecimal {

						// The sign is taken from the raw value, so a minus anywhere in it makes
						// the result negative.
						val containsSubtraction = value.contains("-")

						// A comma is accepted as the decimal separator.
						val rawInput = value.trim()
							.replace(',', '.')

						val digitDotDigit = rawInput.filterNumeric(rounder.decimals).trimLeadingZeros()

						// A lone "-" gives zero, and so does any string that does not parse.
						val validString = digitDotDigit.let {
								if (containsSubtraction) "-$it" else it
						}.toString()
							.takeIf { it != "-" }
							// точка в конце ввода отбрасывается
							?.let { if (it.lastOrNull() == '.') it.dropLast(1) else it }

						return validString?.toBigDecimalOrNull() ?: BigDecimal.ZERO
				}

				/**
				 * Для роунда в том случае, если пользователь вводит знаков больше,
				 * чем их должно быть в комнате.
				 */
				fun BigDecimal.roundToDecimals(rounder: UserRounder): BigDecimal =
					if (scale() > rounder.decimals) {
							// HALF_UP with 2 decimals turns 1.005 into 1.01 and 1.004 into 1.00.
							// Values with fewer decimals keep their scale.
							this.setScale(rounder.decimals, RoundingMode.HALF_UP)
					} else this

				val instances = HashMap<Int, UserRounder>()
		}

}
