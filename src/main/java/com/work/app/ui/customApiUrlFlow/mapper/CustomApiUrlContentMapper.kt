package com.work.app.ui.customApiUrlFlow.mapper

import com.work.app.model.CustomApiUrl

internal interface CustomApiUrlContentMapper {

    /**
     * Items of different types share one list, hence Any as the element type.
     */
    fun buildItems(customApiUrl: CustomApiUrl): ArrayList<Any>

}
