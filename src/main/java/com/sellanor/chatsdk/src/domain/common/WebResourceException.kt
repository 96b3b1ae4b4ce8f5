package com.sellanor.chatsdk.src.domain.common

/** The chat page could not be loaded (no network, bad address ...). */
class WebResourceException(message: String) : Exception(message)
