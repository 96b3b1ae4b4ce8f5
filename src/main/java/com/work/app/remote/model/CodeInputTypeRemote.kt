/*
 * Maps a remote input-type string and a code length to SIMPLE or SPECIAL, falling back to SIMPLE
 * whenever the string is unmatched or the length does not suit SPECIAL.
 */
package com.work.app.remote.model

import com.work.app.util.containsIgnoreCase

enum class CodeInputTypeRemote(val remoteValue: String) {
    SIMPLE("simple"),
    SPECIAL("special");

    companion object {
        // Special input is only used for fixed code lengths from 2 to 6
        fun getBy(remoteValue: String, codeLength: CodeLength): CodeInputTypeRemote {
            // Takes the first entry whose remoteValue containsIgnoreCase the given string; when
            // none matches, SIMPLE is used.
            return (entries.find {
                it.remoteValue.containsIgnoreCase(remoteValue)
            } ?: SIMPLE).let {
                when (it) {
                    SIMPLE -> it
                    // SPECIAL with Fixed(4) stays SPECIAL, while with Fixed(7) or Any it becomes
                    // SIMPLE.
                    SPECIAL -> codeLength.takeIf {
                        it is CodeLength.Any
                    }?.let { SIMPLE } ?: (codeLength as CodeLength.Fixed).run {
                        SPECIAL.takeIf {
                            value in 2..6
                        } ?: SIMPLE
                    }
                }
            }
        }
    }
}
