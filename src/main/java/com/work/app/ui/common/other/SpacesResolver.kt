/*
 * Maps each UISpace value to a pixel size taken from dimension resources. Every size is read once
 * in the constructor through the application Context and cached in fields, so resolve does no
 * resource access.
 */
package com.work.app.ui.common.other

import android.content.Context
import androidx.annotation.Px
import com.olimp.app.R
import com.work.app.model.UISpace
import dagger.Reusable
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@Reusable
class SpacesResolver @Inject constructor(
    @ApplicationContext context: Context
) {
    /**
     * getDimensionPixelSize rounds to whole pixels and returns at least 1 for any nonzero
     * dimension.
     */
    private val oneSpace = context.resources.getDimensionPixelSize(R.dimen.oneSpace)
    private val twoSpace = context.resources.getDimensionPixelSize(R.dimen.twoSpace)
    private val thinSpace = context.resources.getDimensionPixelSize(R.dimen.thinSpace)
    private val sixSpace = context.resources.getDimensionPixelSize(R.dimen.sixSpace)
    private val smallSpace = context.resources.getDimensionPixelSize(R.dimen.smallSpace)
    private val normalSpace = context.resources.getDimensionPixelSize(R.dimen.normalSpace)
    private val mediumSpace = context.resources.getDimensionPixelSize(R.dimen.mediumSpace)
    private val kseniaSpecialSpace = context.resources.getDimensionPixelSize(R.dimen.kseniaSpecialSpace)

    @Px
    fun resolve(uiSpace: UISpace): Int {
        // The when has no else branch and is used as the return value, so a new UISpace constant
        // breaks compilation until it gets a branch here.
        return when(uiSpace) {
            // NONE needs no resource and always yields 0 px.
            UISpace.NONE -> 0
            UISpace.ONE -> oneSpace
            UISpace.TWO -> twoSpace
            UISpace.THIN -> thinSpace
            UISpace.SIX -> sixSpace
            UISpace.SMALL -> smallSpace
            UISpace.KSENIA_SPECIAL -> kseniaSpecialSpace
            UISpace.NORMAL -> normalSpace
            UISpace.MEDIUM -> mediumSpace
        }
    }

}
