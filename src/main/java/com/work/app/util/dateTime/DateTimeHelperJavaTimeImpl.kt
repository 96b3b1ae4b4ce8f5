/*
 * Implements the empty interface and adds no behavior of its own.
 */
package com.work.app.util.dateTime

class DateTimeHelperJavaTimeImpl : DateTimeHelper {
}
