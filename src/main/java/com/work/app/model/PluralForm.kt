package com.work.app.model

enum class PluralForm {
    ONE,
    FEW,
    MANY;

    companion object {

        /**
         * Определяет форму склонения для числа number по правилам русского языка.
         *
         * @param number целое число (например: 1, 2, 5, 11, 21…)
         * @return PluralForm соответствующая форма
         */
        fun ofNumber(number: Int): PluralForm = when {
            // For example, 21 gives ONE, 11 gives MANY, 22 gives FEW and 12 gives MANY. Negative
            // numbers always give MANY, because Kotlin's % keeps the sign.
            number % 10 == 1 && number % 100 != 11    -> ONE

            // few: оканчивается 2,3,4, но не 12,13,14
            number % 10 in 2..4
                    && (number % 100 < 10 || number % 100 >= 20) -> FEW

            // всё остальное –  5–20, 25–30, и т.п.
            else                               -> MANY
        }
    }
}
