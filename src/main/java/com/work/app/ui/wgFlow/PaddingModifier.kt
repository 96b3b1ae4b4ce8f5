/*
 * Wraps fixed PaddingValues as a function of Composer and change flags that returns a padding
 * Modifier. The result depends only on the stored padding.
 */
package com.work.app.ui.wgFlow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

@Suppress("FunctionName")
class PaddingModifier(private val paddingValues: PaddingValues) : (Composer, Int) -> Modifier {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) = Modifier.padding(paddingValues)
}
