package com.sellanor.chatsdk.src.domain.models

/** Whether the page's file input takes one file or several. */
internal enum class FilePickerMode {
    SINGLE,
    MULTIPLE,
}
