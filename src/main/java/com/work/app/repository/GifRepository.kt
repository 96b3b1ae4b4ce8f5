package com.work.app.repository

import com.work.adminapi.model.GifEmotion
import com.work.adminapi.model.GifPaginationWithModels

interface GifRepository {
    /**
     * count is the page index; the result is that page's models with its pagination.
     */
    suspend fun loadGifs(count: Int, emotion: GifEmotion): GifPaginationWithModels
}
