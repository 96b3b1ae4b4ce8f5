package com.work.api.exception

/**
 * A match whose championship and sport are placeholders (ids 0/0 or 1/1): the API returned no
 * real match for it.
 */
class BrokenMatchException : Throwable("Broken match")
