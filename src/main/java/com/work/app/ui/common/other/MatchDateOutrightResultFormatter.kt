/*
 * Exposes a single public dd.MM.yyyy HH:mm date format, created once per instance, with no
 * formatting methods of its own.
 */
package com.work.app.ui.common.other

import com.work.app.util.createDateFormat

class MatchDateOutrightResultFormatter {

    val dateTimeFormat = createDateFormat("dd.MM.yyyy HH:mm")

}
