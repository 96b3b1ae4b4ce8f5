/*
 * Pairs a sport id with its icon resource and its color palette.
 */
package com.work.app.model

data class SportUIModel(val sportId: Int, val iconResId: Int, val sportColor: SportColor = SportColorDefault)
