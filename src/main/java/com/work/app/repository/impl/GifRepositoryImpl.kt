/*
 * Loads pages of GIFs by emotion from the admin API and reports shared GIFs in the background.
 */
package com.work.app.repository.impl

import com.work.adminapi.model.GifEmotion
import com.work.adminapi.model.GifModel
import com.work.adminapi.model.GifPaginationWithModels
import com.work.app.network.ApiScope
import com.work.app.repository.GifRepository
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class GifRepositoryImpl(
    private val apiScope: ApiScope,
) : GifRepository, CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    override suspend fun loadGifs(
        count: Int,
        emotion: GifEmotion,
    ): GifPaginationWithModels {
        // The emotion enum name is lowercased with Locale.ROOT, so the query value does not depend
        // on the device language.
        return apiScope.adminProvider
            .getApi()
            .gifApi
            .getGifs(count, emotion.name.lowercase(Locale.ROOT))
    }

    fun logSharedGif(gif: GifModel?) {
        gif ?: return
        // This runs fire-and-forget on the IO dispatcher, so the caller is not suspended, and
        // runCatching keeps any failure from reaching the caller.
        launch {
            runCatching {
                apiScope.adminProvider
                    .getApi()
                    .gifApi
                    .logSharedGif(gif.id)
            }
        }
    }
}
