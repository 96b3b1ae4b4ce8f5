package com.work.api.exception

/**
 * A match whose championship and sport are not real ones (ids 0/0 or 1/1). Extends Throwable, as
 * the other exceptions here.
 */
class BrokenMatchException : Throwable("The match has no real championship and sport") {
    fun readableMessage(): String = message.orEmpty()
}
