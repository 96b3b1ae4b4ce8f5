/*
 * Declares an internal class that has no members or body.
 */
package com.sellanor.chatsdk.src.core.managers

internal class SessionManagerImpl
