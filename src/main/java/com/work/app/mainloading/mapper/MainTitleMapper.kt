/*
 * Turns an admin API MainTitle into MainTitleUI, given a fallback text passed as titleIfEmpty.
 */
package com.work.app.mainloading.mapper

import com.work.adminapi.model.MainTitle
import com.work.app.model.MainTitleUI
import com.work.app.model.textWrapper.TextWrapper

interface MainTitleMapper {
    fun toTitleUI(
        mainTitle: MainTitle,
        titleIfEmpty: TextWrapper
    ): MainTitleUI
}
