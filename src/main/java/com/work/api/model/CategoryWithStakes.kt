/*
 * Pairs one category with its stakes; Java serialization of it needs every Stake to be
 * serializable.
 */
package com.work.api.model

import java.io.Serializable

data class CategoryWithStakes(
    val stakes: List<Stake>,
    val category: Category
) : Serializable
