package com.work.app.mainloading.mapper.impl

import com.work.adminapi.model.Main
import com.work.app.mainloading.mapper.MainMapper
import com.work.app.mainloading.mapper.MainSectionsStateMapper
import com.work.app.mainloading.model.MainMatchesSource
import com.work.app.mainloading.model.MainSectionsState

class MainSectionsStateMapperImpl(
    private val mainMapper: MainMapper,
) : MainSectionsStateMapper {

    /**
     * Holds the finished section list, so isLoading is false.
     */
    override fun toSuccess(
        source: MainMatchesSource,
        serverMain: Main,
    ): MainSectionsState.Success = MainSectionsState.Success(
        isLoading = false,
        contentList = mainMapper.toContents(serverMain),
        matchesSource = source,
    )

    override fun loading(): MainSectionsState.Loading = MainSectionsState.Loading

    /**
     * The matches source is known before the sections arrive, so the list is empty and isLoading
     * stays true until toSuccess replaces it.
     */
    override fun toSuccessFromSource(source: MainMatchesSource): MainSectionsState.Success {
        return MainSectionsState.Success(
            isLoading = true,
            contentList = emptyList(),
            matchesSource = source,
        )
    }
}
