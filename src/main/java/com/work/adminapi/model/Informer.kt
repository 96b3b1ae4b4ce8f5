/*
 * Plain data model for an informer with its nested dialog and tag, marked for both
 * kotlinx.serialization and Java serialization.
 */
package com.work.adminapi.model

import kotlinx.serialization.Serializable

@Serializable
data class Informer(
    val id: String,
    val tag: Tag,
    val title: String,
    val dialog: Dialog
) : java.io.Serializable {
    /**
     * Only title and description are non-null; every image and button field may be null.
     */
    @Serializable
    data class Dialog(
        val title: String,
        val blurHash: String?,
        val imagePath: String?,
        val buttonLink: String?,
        val description: String,
        val buttonColor: String?,
        val buttonTitle: String?,
        val buttonTextColor: String?,
    ) : java.io.Serializable

    @Serializable
    data class Tag(
        val path: String?,
        val blurHash: String?
    ) : java.io.Serializable
}
