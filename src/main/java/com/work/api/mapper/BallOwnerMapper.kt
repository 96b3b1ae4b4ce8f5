/*
 * Declares an empty singleton object that has no members or behavior.
 */
package com.work.api.mapper

object BallOwnerMapper
