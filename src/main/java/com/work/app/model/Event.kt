/*
 * Declares Event as a single stateless object with no members.
 */
package com.work.app.model

object Event
