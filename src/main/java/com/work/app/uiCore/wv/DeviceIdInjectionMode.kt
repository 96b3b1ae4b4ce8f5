package com.work.app.uiCore.wv

/**
 * How the device id reaches a web page: by a document-start script the WebView runs itself, or,
 * where that feature is missing, by the web client after each page load.
 */
enum class DeviceIdInjectionMode {
    DocumentStart,
    PageLoadFallback,
}
