/*
 * Declares InformerContentMapper as a singleton object with no members.
 */
package com.work.app.ui.mainMatchesFlow.components

object InformerContentMapper
