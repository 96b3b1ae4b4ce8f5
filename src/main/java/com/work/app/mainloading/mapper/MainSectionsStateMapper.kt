/*
 * Produces MainSectionsState values: a loading state, or success states built from a matches
 * source, with or without admin API Main data.
 */
package com.work.app.mainloading.mapper

import com.work.app.mainloading.model.MainMatchesSource
import com.work.app.mainloading.model.MainSectionsState

interface MainSectionsStateMapper {

    fun loading(): MainSectionsState.Loading

    fun toSuccess(
        source: MainMatchesSource,
        main: com.work.adminapi.model.Main,
    ): MainSectionsState.Success

    fun toSuccessFromSource(source: MainMatchesSource): MainSectionsState.Success
}
