package com.work.app.model

import java.io.File

data class FileBundle(
        val file: File,
        val name: String,
        val mimeType: String) {
    /**
     * Derives mimeType from text after the last dot; a name without a dot passes an empty
     * extension.
     */
    constructor(file: File, name: String) :
            this(file, name, mimeTypeByExtension(file.name.substringAfterLast('.', "")))
}
