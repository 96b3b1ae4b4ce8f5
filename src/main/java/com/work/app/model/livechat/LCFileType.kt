package com.work.app.model.livechat

/**
 * Kind of a chat file: images are shown inline, everything else as a document.
 */
enum class LCFileType {
    IMAGE,
    DOCUMENT;

    companion object {
        fun fromMimeType(mimeType: String?): LCFileType =
            if (mimeType?.startsWith("image/", true) == true) IMAGE else DOCUMENT
    }
}
