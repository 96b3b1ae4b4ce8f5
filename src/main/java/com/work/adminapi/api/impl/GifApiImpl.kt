/*
 * Fetches a page of GIFs from the retrofit service and turns the raw entries into GifModel
 * objects, and reports which GIF a user shared. Both calls go through makeRequest from the base
 * class. Its first lambda builds the request body and its second receives that body with a token.
 * getGifs drops incomplete entries and maps the emotion text onto GifEmotion. Pagination falls
 * back to zeros when the response leaves it out.
 */
package com.work.adminapi.api.impl

import com.work.adminapi.AdminApi
import com.work.adminapi.model.GifEmotion
import com.work.adminapi.model.GifModel
import com.work.adminapi.model.GifPagination
import com.work.adminapi.model.GifPaginationWithModels
import com.work.adminapi.request.LogSelectedGifRequest
import com.work.adminapi.retrofit.GifRetrofitApi
import com.work.adminapicore.AdminApiCore
import com.work.networkext.HttpDataStorage

class GifApiImpl(
    config: AdminApi.Config,
    callback: AdminApi.Callback,
    provider: AdminApi.Provider,
    adminApiCore: AdminApiCore,
    httpDataStorage: HttpDataStorage,
    private val gifApi: GifRetrofitApi
) : BaseApiImpl(adminApiCore, httpDataStorage, config, callback, provider) {

    /**
     * Each call asks for PAGE_SIZE items of the given page; when the response has no data the
     * result is an empty list with pagination 0 of 0.
     */
    suspend fun getGifs(pageIndex: Int, query: String): GifPaginationWithModels =
        makeRequest({ }) { _, token ->
            val response = gifApi.fetchGifs(pageIndex, PAGE_SIZE, query, token)
            val gifs = response.data
            if (gifs == null) {
                GifPaginationWithModels(emptyList(), GifPagination(0, 0))
            } else {
                val models = ArrayList<GifModel>()
                // Gifs missing a required field or having an unknown emotion are skipped
                for (gif in gifs) {
                    val id = gif.id ?: continue
                    val url = gif.url ?: continue
                    val width = gif.width ?: continue
                    val height = gif.height ?: continue
                    val sort = gif.sort ?: continue
                    // The text is lowercased, then trimmed, so " Fail " becomes "fail" and maps to
                    // FAIL; a null or unknown value gives null and the elvis continue skips the
                    // entry.
                    val emotion = when (gif.emotion?.lowercase()?.trim()) {
                        "win" -> GifEmotion.WIN
                        "fail" -> GifEmotion.FAIL
                        "wait" -> GifEmotion.WAIT
                        else -> null
                    } ?: continue
                    // previewGifUrl is the one optional field and is passed through without a
                    // check.
                    models.add(GifModel(id, url, sort, width, height, emotion, gif.previewGifUrl))
                }
                // A missing pagination object or field becomes 0, so pages may report 0 of 0 even
                // when models is non-empty.
                GifPaginationWithModels(
                    models,
                    GifPagination(
                        response.pagination?.currentPage ?: 0,
                        response.pagination?.totalPages ?: 0
                    )
                )
            }
        }

    suspend fun logSharedGif(id: String) {
        // The body pairs the GIF id with appPackage from the base class.
        makeRequest({ LogSelectedGifRequest(id, appPackage) }) { request, token ->
            gifApi.logSelectedGif(request, token)
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
