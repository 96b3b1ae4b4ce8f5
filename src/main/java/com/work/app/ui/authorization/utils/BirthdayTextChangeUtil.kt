/*
 * Reformats a birthday field on each text change into dd.mm.yyyy, inserting dots, clamping day and
 * month digits and widening short years to a full century. formatBirthday compares the new text
 * with the previous one. A shorter text is handled as a deletion and cut back to the last
 * unchanged part; otherwise the day, month and year parts are checked in turn. A part typed past
 * two digits has its last character moved into the next part by calling formatBirthday again.
 * Rejected input yields an empty string.
 */
package com.work.app.ui.authorization.utils

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Утилитная функция для корректировки текста ввода даты рождения
 */
object BirthdayTextChangeUtil {

    /**
     * Parses one character as a digit; null or a non-digit character gives null, which callers
     * turn into an empty result.
     */
    private fun Char?.handleDigit(): Int? = toString().toIntOrNull()?.takeIf { it in 0..9 }

    // Две последние цифры текущего года
    private val currentYear by lazy { SimpleDateFormat("yy").format(Date()).toInt() }

    // TODO не хватает проверки того, что дата не может быть раньше мин значения
    fun formatBirthday(currentDate: String, previousDate: String): String {
        // Deletion path: the result is rebuilt from the parts that still equal the previous ones,
        // each followed by a dot. Example: previous 12.05.19 and current 12.05.1 give 12. and 05.,
        // then the changed year stops the loop, the trailing dot is dropped and 12.05 is returned.
        if (currentDate.length < previousDate.length) {
            val prevText = previousDate.removeSuffix(".")
            return buildString {
                val chars = currentDate.split('.')
                val prevChars = prevText.split('.')
                // Example: previous 12.05. and current 12.05 make this true, the loop then stops
                // before the month and the result is 12.
                val isLast = (currentDate == prevText)

                if (chars.isEmpty() || prevChars.isEmpty()) return@buildString

                // Если удалена только завершающая точка, последняя часть не переносится
                for (i in 0..chars.lastIndex - (if (isLast) 1 else 0)) {
                    if (chars[i] != prevChars[i]) {
                        try {
                            // Drops the dot appended after the last matching part; when nothing
                            // matched yet the builder is empty, deleteAt throws and the catch
                            // ignores it, so erasing the only character of 1 yields an empty
                            // string.
                            deleteAt(lastIndex)
                        } catch (e: Throwable) {
                            // Удалять нечего
                        }
                        break
                    }
                    append(chars[i])
                    append(".")
                }
            }
        }

        // Проверим день месяц
        val dayMonthYearSplit = currentDate.split('.')
        val dma1 = dayMonthYearSplit.getOrNull(0) ?: return ""

        val dma2 = dayMonthYearSplit.getOrNull(1)
        val dma3 = dayMonthYearSplit.getOrNull(2)

        // Day part by length: a two-digit day is clamped, and a longer one hands its last digit to
        // the month by recursion, so previous 12 and current 123 are reformatted as 12.3 and give
        // 12.03.
        return when (dma1.length) {
            0 -> ""

            1 -> {
                // One digit from 0 to 3 is kept as typed, 4 to 9 is zero-padded, so 5 becomes 05;
                // any later parts after a one-digit day are dropped.
                val dma1d1 = dma1.getOrNull(0)?.handleDigit() ?: return ""
                when (dma1d1) {
                    0,
                    1,
                    2,
                    3 -> {
                        dma1d1.toString()
                    }

                    else -> {
                        "0$dma1d1"
                    }
                }
            }

            2 -> {
                val dma1d1 = dma1.getOrNull(0)?.handleDigit() ?: return ""
                val dma1d2 = dma1.getOrNull(1)?.handleDigit() ?: return ""
                // Clamps the day into 01..31: 00 becomes 01, 35 becomes 31, and a first digit of 4
                // or more rejects the input. Month length is not considered, so 31 passes for any
                // month.
                val dayString = when (dma1d1) {
                    0 -> when (dma1d2) {
                        0 -> {
                            "$dma1d1" + "1"
                        }

                        else -> {
                            "$dma1d1$dma1d2"
                        }
                    }

                    1,
                    2 -> "$dma1d1$dma1d2"

                    3 -> when (dma1d2) {
                        0,
                        1 -> {
                            "$dma1d1$dma1d2"
                        }

                        else -> {
                            "$dma1d1" + "1"
                        }
                    }

                    else -> return ""
                }

                // With no dot typed yet, a complete day gets the separator appended, so 12 becomes
                // 12.
                when (dma2) {
                    null -> {
                        "$dayString."
                    }

                    else -> {

                        // A month longer than two digits is not trimmed: its last character
                        // becomes a new part of the previous text, so previous 12.05 and current
                        // 12.051 are formatted again as 12.05.1.
                        return when (dma2.length) {
                            0 -> "$dayString."

                            1 -> {
                                val dma2d1 = dma2.getOrNull(0)?.handleDigit() ?: return ""
                                // A month digit 0 or 1 is left open for a second digit; 2 to 9 is
                                // padded and closed, so 12.5 becomes 12.05.
                                when (dma2d1) {
                                    0,
                                    1 -> {
                                        "$dayString.$dma2d1"
                                    }

                                    else -> {
                                        "$dayString.0$dma2d1."
                                    }
                                }
                            }

                            2 -> {
                                val dma2d1 = dma2.getOrNull(0)?.handleDigit() ?: return ""
                                val dma2d2 = dma2.getOrNull(1)?.handleDigit() ?: return ""

                                // Clamps the month into 01..12: 00 becomes 01, 13 to 19 become 12,
                                // and a first digit above 1 rejects the input, so 12.13 gives
                                // 12.12.
                                val monthString = when (dma2d1) {
                                    0 -> when (dma2d2) {
                                        0 -> {
                                            "$dma2d1" + "1"
                                        }

                                        else -> {
                                            "$dma2d1$dma2d2"
                                        }
                                    }

                                    1 -> when (dma2d2) {
                                        0,
                                        1,
                                        2 -> {
                                            "$dma2d1$dma2d2"
                                        }

                                        else -> {
                                            "$dma2d1" + "2"
                                        }
                                    }

                                    else -> return ""
                                }

                                // A complete month likewise gets a trailing dot while no year part
                                // exists.
                                when (dma3) {
                                    null -> {
                                        "$dayString.$monthString."
                                    }

                                    else -> {
                                        return when (dma3.length) {
                                            0 -> "$dayString.$monthString."

                                            1, 2, 3, 4 -> {
                                                // Остался только год
                                                val dma3IsNumber = dma3.toIntOrNull() ?: return ""
                                                // toIntOrNull accepts a leading minus sign, so this
                                                // check rejects a year part such as -1.
                                                if (dma3IsNumber !in 0..9999) return ""
                                                // Branches are tried in order, so 1, 2, 19 and 20
                                                // stay as typed before the range cases apply. With a
                                                // current year of 24: 85 becomes 1985, 10 becomes
                                                // 2010, 24 becomes 2024.
                                                val yearString = when (dma3IsNumber) {
                                                    1,
                                                    2,
                                                    19,
                                                    20 -> {
                                                        // Значит эти цифры из текущего или последнего периода
                                                        "$dma3IsNumber"
                                                    }

                                                    3,
                                                    4,
                                                    5,
                                                    6,
                                                    7,
                                                    8,
                                                    9 -> {
                                                        // Значит эти цифры из прошлого периода, добавляем 19
                                                        "19$dma3IsNumber"
                                                    }

                                                    // currentYear is read from the clock on first use
                                                    // and reused by every later call.
                                                    currentYear -> {
                                                        "20$currentYear"
                                                    }

                                                    // Этот диапазон только для 21 века
                                                    in currentYear..99 -> {
                                                        // Значит пишем 19
                                                        "19$dma3IsNumber"
                                                    }

                                                    in 0..currentYear -> {
                                                        // Значит пишем 20
                                                        "20$dma3IsNumber"
                                                    }

                                                    else -> {
                                                        // Values matched by no branch above, such as three-
                                                        // or four-digit years, are kept unchanged.
                                                        dma3IsNumber.toString()
                                                    }
                                                }

                                                "$dayString.$monthString.$yearString"
                                            }
                                            // Во всех остальных условиях дата нам не интересует вообще
                                            else -> {
                                                ""
                                            }
                                        }
                                    }
                                }
                            }

                            else -> formatBirthday("$previousDate.${dma2.last()}", "$previousDate.")
                        }

                    }
                }
            }

            else -> formatBirthday("$previousDate.${dma1.last()}", "$previousDate.")
        }
    }
}
