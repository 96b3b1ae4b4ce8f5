/*
 * Combines grammatical case with number, and nominative has two plural forms.
 */
package com.work.app.model

enum class TimeUnitForm {
    NOMINATIVE_SINGLE,
    NOMINATIVE_PLURAL,
    NOMINATIVE_PLURAL_2,
    GENITIVE_SINGLE,
    GENITIVE_PLURAL
}
