/*
 * Declares an empty interface that requires nothing of its implementations.
 */
package com.work.app.util.dateTime

interface DateTimeHelper {
}
