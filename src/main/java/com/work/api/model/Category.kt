/*
 * Holds a category's name with two separate integer identifiers, id and serverId.
 */
package com.work.api.model

import java.io.Serializable

data class Category(
    val id: Int,
    val name: String,
    val serverId: Int
) : Serializable
