/*
 * Pairs a page of GIF models with its pagination; withModels makes a new holder that takes a new
 * model list but keeps the source's pagination.
 */
package com.work.adminapi.model

import java.io.Serializable

data class GifPaginationWithModels(
    val models: List<GifModel>,
    val pagination: GifPagination
) : Serializable {
    
    companion object {
        @JvmStatic
        fun withModels(
            models1: GifPaginationWithModels, 
            models: List<GifModel>
        ): GifPaginationWithModels {
            // Works like copy(models = models), and the models1 instance itself stays unchanged.
            return GifPaginationWithModels(
                models = models,
                pagination = models1.pagination
            )
        }
    }
}
