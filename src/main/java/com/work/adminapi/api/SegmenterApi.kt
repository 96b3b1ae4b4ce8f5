package com.work.adminapi.api

interface SegmenterApi {
    /**
     * The star projection accepts a list of any element type, and elements can only be read as
     * Any?.
     */
    suspend fun segment(postbacks: ArrayList<*>): Any
}
