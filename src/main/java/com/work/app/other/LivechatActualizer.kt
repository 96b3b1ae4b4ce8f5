/*
 * Declares an empty marker interface with no members.
 */
package com.work.app.other

interface LivechatActualizer
