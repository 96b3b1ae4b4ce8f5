/*
 * Declares an internal marker type with no members.
 */
package com.work.app.other

internal interface HtmlCache
