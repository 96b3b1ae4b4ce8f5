/*
 * Converts a server MainTitle into MainTitleUI, copying the link and visibility unchanged and
 * choosing the text to display.
 */
package com.work.app.mainloading.mapper.impl

import com.work.adminapi.model.MainTitle
import com.work.app.mainloading.mapper.MainTitleMapper
import com.work.app.model.MainTitleUI
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper

class MainTitleMapperImpl : MainTitleMapper {

    override fun toTitleUI(mainTitle: MainTitle, titleIfEmpty: TextWrapper): MainTitleUI {
        // Text that is blank or made only of spaces falls back to titleIfEmpty; any other text is
        // wrapped as given.
        return mainTitle.let { title ->
            val textWrapper = mainTitle.text
                .takeIf { it.isNotBlank() }
                ?.toTextWrapper()
                ?: titleIfEmpty
            MainTitleUI(
                link = title.link,
                textWrapper = textWrapper,
                isVisibleFlag = title.isVisible,
            )
        }
    }
}
