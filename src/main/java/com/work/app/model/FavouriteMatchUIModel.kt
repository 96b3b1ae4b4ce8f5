/*
 * Java-serializable favourite state for a match in the UI; id is private but still counts in
 * equals and hashCode.
 */
package com.work.app.model

data class FavouriteMatchUIModel(private val id: Long, val isAdded: Boolean, val isClickable: Boolean) :
    java.io.Serializable
