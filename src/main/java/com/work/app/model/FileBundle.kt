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

/** The file that the nav commands' examples carry: it never exists, and they check for it. */
val fakeFile = File("fake_file")

val fakeFileBundle = FileBundle(fakeFile, fakeFile.name, "text/plain")
