package com.sellanor.chatsdk.src.domain.common

/** The chat page answered with an HTTP error status. */
class WebHttpException(message: String) : Exception(message)
