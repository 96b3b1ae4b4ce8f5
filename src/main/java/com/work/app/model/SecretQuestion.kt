/*
 * Fixed list of secret questions, each tied to the string resource that holds its display text.
 */
package com.work.app.model

import androidx.annotation.StringRes

import com.olimp.app.R

enum class SecretQuestion(
    @StringRes val resId: Int,
) {
    /**
     * Ordinals follow declaration order, so adding, removing or reordering constants changes
     * ordinal() and the order of entries().
     */
    VARIANT_1(R.string.secret_question_variant_1),
    VARIANT_2(R.string.secret_question_variant_2),
    VARIANT_3(R.string.secret_question_variant_3),
    VARIANT_4(R.string.secret_question_variant_4),
    VARIANT_5(R.string.secret_question_variant_5),
    VARIANT_6(R.string.secret_question_variant_6),
    VARIANT_7(R.string.secret_question_variant_7),
    VARIANT_8(R.string.secret_question_variant_8),
    VARIANT_9(R.string.secret_question_variant_9),
    VARIANT_10(R.string.secret_question_variant_10),
    VARIANT_11(R.string.secret_question_variant_11),
    VARIANT_12(R.string.secret_question_variant_12),
    VARIANT_13(R.string.secret_question_variant_13),
}
