/*
 * Declares two read-only list properties of unspecified element type, secondaryItems and items,
 * for implementers to supply.
 */
package com.work.app.ui.testComponentsScreen

interface TestComponentsContentMapper {
    val secondaryItems: ArrayList<*>
    val items: ArrayList<*>
}
