/*
 * Shared shapes for the basket flow's express items. Every rounded shape uses the single 8 dp
 * radius, so changing expressCornerRounding resizes all of them together.
 */
package com.work.app.ui.basketFlow.model

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.work.app.model.Screen

object BasketConstants {
    val couponScreen = Screen.COUPON
    val expressCornerRounding = 8.dp
    val expressCornerShape = RoundedCornerShape(expressCornerRounding)
    /**
     * Start rounds both top corners and End rounds both bottom corners; OnlyStart instead rounds
     * top-start and bottom-start.
     */
    val expressStartCornerShape = RoundedCornerShape(
        topStart = expressCornerRounding,
        topEnd = expressCornerRounding
    )
    val expressEndCornerShape = RoundedCornerShape(
        bottomEnd = expressCornerRounding,
        bottomStart = expressCornerRounding
    )
    /**
     * Square corners on all sides.
     */
    val defaultExpressShape = RectangleShape
    val expressOnlyStartCornerShape = RoundedCornerShape(
        topStart = expressCornerRounding,
        bottomStart = expressCornerRounding
    )
    val expressTopStartCornerShape = RoundedCornerShape(topStart = expressCornerRounding)
    val expressBottomStartCornerShape = RoundedCornerShape(bottomStart = expressCornerRounding)
}
