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
     * Holds the finished section list, so isFake is false.
     */
    override fun toSuccess(
        source: MainMatchesSource,
        serverMain: Main,
    ): MainSectionsState.Success = MainSectionsState.Success(
        isFake = false,
        contentList = mainMapper.toContents(serverMain),
        mainMatchesSource = source,
    )

    override fun loading(): MainSectionsState.Loading = MainSectionsState.Loading

    /**
     * The matches source is known before the sections arrive, so the list is empty and isFake
     * stays true until toSuccess replaces it.
     */
    override fun toSuccessFromSource(source: MainMatchesSource): MainSectionsState.Success {
        return MainSectionsState.Success(
            isFake = true,
            contentList = emptyList(),
            mainMatchesSource = source,
        )
    }
}
