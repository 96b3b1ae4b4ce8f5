/*
 * Page position; isLastPage is fixed when the record is built and is true only when currentPage
 * equals totalPages, as with page 3 of 3.
 */
package com.work.adminapi.model

import java.io.Serializable

data class GifPagination(
    val totalPages: Int,
    val currentPage: Int
) : Serializable {

    val isLastPage = currentPage == totalPages
}
