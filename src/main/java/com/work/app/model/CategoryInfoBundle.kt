/*
 * Java-serializable pairing of a category with its description text.
 */
package com.work.app.model

import com.work.api.model.Category
import java.io.Serializable

data class CategoryInfoBundle(val category: Category, val description: String) : Serializable
