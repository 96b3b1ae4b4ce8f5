/*
 * Orders live chat messages by their local date and time, earliest first.
 */
package com.work.app.repository.impl

import com.work.app.model.livechat.LCMessage

class MessageDateComparator : Comparator<LCMessage> {
    override fun compare(lhs: LCMessage, rhs: LCMessage): Int {
        return compareValues(lhs.localDate.dateAndTime, rhs.localDate.dateAndTime)
    }
}
