/*
 * Builds a rule that rejects empty text. Its error message is resolved from a string resource
 * through the fragment when the rule is created, not when it is checked.
 */
package com.work.app.uiCore.input

import androidx.annotation.StringRes
import com.work.app.other.resolveFragmentString
import com.work.app.uiCore.BaseInputFragment

@Deprecated("todo разобраться с фрагментом")
fun BaseInputFragment<*, *>.inputRuleFor(
    @StringRes textId: Int,
): InputRule =
    InputRule(
        text = resolveFragmentString(textId),
        predicate = { it.isNotEmpty() }
    )
