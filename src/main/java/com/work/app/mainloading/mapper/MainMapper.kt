/*
 * Converts data into loading, success and error forms of Main, builds content lists from the admin
 * API Main model, and trims success results.
 */
package com.work.app.mainloading.mapper

import com.work.api.model.UserTrimmingInfo
import com.work.app.mainloading.model.Main
import com.work.app.mainloading.model.MainMatchesState
import com.work.app.mainloading.model.MainSectionsState

interface MainMapper {

    fun toLoading(): Main.Loading

    fun toSuccess(
        mainMatches: MainMatchesState.Success,
        sections: MainSectionsState.Success,
    ): Main.Success

    fun toContents(main: com.work.adminapi.model.Main): ArrayList<Main.Content>

    fun toError(throwable: Throwable): Main.Error

    /**
     * MainRepositoryImpl calls this on each success emission whenever trimming info is non-null.
     */
    fun applyTrimming(
        success: Main.Success,
        info: UserTrimmingInfo,
    ): Main.Success
}
