/*
 * Declares a delegate that creates a tech info item or null.
 */
package com.work.app.mapper

import com.work.app.model.TechInfoItem

interface TechInfoMapperDelegate {
    fun createTechInfo(): TechInfoItem?
}
