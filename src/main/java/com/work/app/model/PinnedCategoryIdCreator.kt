/*
 * Builds ids for pinned categories from a category name and a sport id.
 */
package com.work.app.model

object PinnedCategoryIdCreator {
    fun createId(sportId: Int, categoryName:String): String {
        // Example: "Top" with sportId 3 gives "top_3".
        return categoryName.lowercase() + "_" + sportId
    }
}
