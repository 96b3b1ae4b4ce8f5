/*
 * Lists two grammatical cases: nominative and genitive.
 */
package com.work.app.model

enum class TimeUnitCase {
    NOMINATIVE,
    GENITIVE
}
