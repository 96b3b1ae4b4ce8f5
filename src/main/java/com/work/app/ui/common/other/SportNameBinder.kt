/*
 * Injectable holder of two TextWrapper labels, built once per instance from string resources;
 * internal limits their use to this module.
 */
package com.work.app.ui.common.other

import com.olimp.app.R
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import dagger.Reusable
import javax.inject.Inject

@Reusable
class SportNameBinder @Inject constructor() {

    internal val allText: TextWrapper = R.string.all.toTextWrapper()
    internal val otherText: TextWrapper = R.string.other.toTextWrapper()
}
