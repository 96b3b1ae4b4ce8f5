/*
 * Runs each nested DSL block against a new sub-scope that wraps the same builder. All nested
 * settings therefore collect in one QrVectorOptions.Builder.
 */
package com.github.bririria.customqrgenerator.vector.dsl

import com.github.bririria.customqrgenerator.vector.QrVectorOptions

internal class InternalQrVectorOptionsBuilderScope(
    private val builder: QrVectorOptions.Builder,
) : QrVectorOptionsBuilderScope {
    /**
     * The sub-scope holds no state of its own, so calling colors more than once adds to the same
     * builder.
     */
    override fun colors(block: QrVectorColorsBuilderScope.() -> Unit) {
        block.invoke(
            InternalQrVectorColorsBuilderScope(
                builder = builder
            )
        )
    }

    override fun background(block: QrVectorBackgroundBuilderScope.() -> Unit) {
        block.invoke(InternalQrVectorBackgroundBuilderScope(builder))
    }

    override fun logo(block: QrVectorLogoBuilderScope.() -> Unit) {
        block.invoke(InternalQrVectorLogoBuilderScope(builder))
    }
    /**
     * Sets finder pattern roundness to a fixed 0.05f, replacing any earlier value.
     */
    override fun c() {
        builder.finderPatternRoundness = 0.05f
    }
}
