/*
 * Groups a list of favourite states under one key string.
 */
package com.work.app.model

data class FavoriteStatesCached(val key: String, val states: List<FavoriteState>)
