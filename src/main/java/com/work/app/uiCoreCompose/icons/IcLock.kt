/*
 * Builds a padlock vector icon, a rounded body with an arched shackle, and exposes it as an
 * extension property on MainIconsPack.Primary. One EvenOdd path holds three subpaths in a 24 by 24
 * viewport. The first read stores the built vector in the private _lock, and later reads return
 * that stored instance.
 */
package com.work.app.uiCoreCompose.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val MainIconsPack.Primary.lock: ImageVector
    get() {
        if (_lock != null) return _lock!!
        _lock = ImageVector.Builder(
            name = "Lock",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // EvenOdd fill means the two inner subpaths, which lie inside the outer one, are cut
            // out. That leaves only an outline of the body and the shackle.
            path(
                fill = SolidColor(Color(0xFF13162A)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Outer contour. It covers x 3.9 to 20.1 and y 3 to 21, with the shackle's outer
                // edge from x 7.5818 to 16.4182 rising to the top at y 3.
                moveTo(12f, 3f)
                curveTo(9.5599f, 3f, 7.5818f, 5.0147f, 7.5818f, 7.5f)
                verticalLineTo(10.5f)
                horizontalLineTo(6.1091f)
                curveTo(4.8891f, 10.5f, 3.9f, 11.5074f, 3.9f, 12.75f)
                verticalLineTo(18.75f)
                curveTo(3.9f, 19.9926f, 4.8891f, 21f, 6.1091f, 21f)
                horizontalLineTo(17.8909f)
                curveTo(19.111f, 21f, 20.1f, 19.9926f, 20.1f, 18.75f)
                verticalLineTo(12.75f)
                curveTo(20.1f, 11.5074f, 19.111f, 10.5f, 17.8909f, 10.5f)
                horizontalLineTo(16.4182f)
                verticalLineTo(7.5f)
                curveTo(16.4182f, 5.0147f, 14.4401f, 3f, 12f, 3f)
                close()
                // Body hole spanning x 5.3728 to 18.6274 and y 12 to 19.5. Against the outer 3.9
                // this leaves a wall 5.3728 - 3.9 = 1.4728 units thick.
                moveTo(17.891f, 12f)
                curveTo(18.2977f, 12f, 18.6274f, 12.3358f, 18.6274f, 12.75f)
                verticalLineTo(18.75f)
                curveTo(18.6274f, 19.1642f, 18.2977f, 19.5f, 17.891f, 19.5f)
                horizontalLineTo(6.1092f)
                curveTo(5.7025f, 19.5f, 5.3728f, 19.1642f, 5.3728f, 18.75f)
                verticalLineTo(12.75f)
                curveTo(5.3728f, 12.3358f, 5.7025f, 12f, 6.1092f, 12f)
                horizontalLineTo(17.891f)
                close()
                // Shackle hole reaching down to y 10.4999, where the body's outer edge begins at
                // 10.5. Its edge at x 9.0545 against the outer 7.5818 gives a shackle 1.4727 units
                // thick, matching the body wall.
                moveTo(9.0545f, 7.4999f)
                verticalLineTo(10.4999f)
                horizontalLineTo(14.9454f)
                verticalLineTo(7.4999f)
                curveTo(14.9454f, 5.843f, 13.6267f, 4.4999f, 12f, 4.4999f)
                curveTo(10.3732f, 4.4999f, 9.0545f, 5.843f, 9.0545f, 7.4999f)
                close()
            }
        }.build()
        return _lock!!
    }

private var _lock: ImageVector? = null
