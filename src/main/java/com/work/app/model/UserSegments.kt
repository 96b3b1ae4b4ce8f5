/*
 * Global, replaceable supplier of the current segment list; defaults to null.
 */
package com.work.app.model

object UserSegments {

    var current: () -> List<String>? = { null }
}
