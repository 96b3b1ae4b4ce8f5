package com.work.app.repository

import com.work.adminapi.model.GifEmotion

interface GifRepository {
    /**
     * count and emotion are both required; the result is untyped Any?.
     */
    suspend fun loadGifs(count: Int, emotion: GifEmotion): Any?
}
