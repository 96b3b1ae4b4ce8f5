/*
 * Draws a border on top of a composable's content, only along the sides set in a BorderSides mask.
 * draw paints the content first, then builds the shape's outline for the current size and layout
 * direction and branches on its kind. Rectangular outlines get one straight line per side. Rounded
 * outlines get either one rounded stroke for all four sides or a path of arcs and lines that
 * traces only the chosen sides. Generic outlines get either their own path or lines along their
 * bounds. An empty mask or a non-positive width draws nothing.
 */
package com.work.app.uiCoreCompose.components.border

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.platform.InspectorValueInfo

import kotlin.math.max

/**
 * Border and shape are immutable, and draw reads them on each draw pass, so a different border
 * needs a new modifier instance.
 */
internal class CustomBorderModifier(
    val border: CustomBorder,
    val shape: RoundedCornerShape
) : DrawModifier, InspectorValueInfo(CustomBorderInspector(border, shape)) {

    override fun ContentDrawScope.draw() {
        // Content is drawn first so that the border is painted over it rather than hidden beneath
        // it.
        drawContent()

        // A zero mask selects no sides, so the outline is not built at all.
        if (border.sides == 0) return

        // Converts the Dp width to pixels with the draw scope's density, e.g. 2.dp at density 3
        // gives 6px.
        val px = border.width.toPx()

        if (px <= 0f) return

        val size = this.size
        // RoundedCornerShape yields a Rectangle outline when every corner size is zero and a
        // Rounded outline otherwise; size and layoutDirection matter because corner sizes can be
        // relative and start/end corners swap in RTL.
        val outline = shape.createOutline(size, layoutDirection, this)

        when (outline) {
            is Outline.Rectangle -> with(outline.rect) {
                // A stroked line is centred on its coordinate, so shifting it by half the width
                // keeps the whole stroke inside the bounds: with px 4 and left 0 the line sits at
                // x 2 and covers 0 to 4.
                val halfPx = px / 2

                // Each side is tested and drawn on its own, and every line spans the full edge, so
                // two adjacent sides overlap in a px-by-px square at their shared corner.
                if (BorderSides.hasSide(border.sides, BorderSides.LEFT)) {
                    this@draw.drawLine(
                        border.brush,
                        start = Offset(left + halfPx, top),
                        end = Offset(left + halfPx, bottom), px
                    )
                }

                if (BorderSides.hasSide(border.sides, BorderSides.TOP)) {
                    this@draw.drawLine(
                        border.brush,
                        start = Offset(left, top + halfPx),
                        end = Offset(right, top + halfPx), px
                    )
                }

                if (BorderSides.hasSide(border.sides, BorderSides.RIGHT)) {
                    this@draw.drawLine(
                        border.brush,
                        start = Offset(right - halfPx, top),
                        end = Offset(right - halfPx, bottom), px
                    )
                }

                if (BorderSides.hasSide(border.sides, BorderSides.BOTTOM)) {
                    this@draw.drawLine(
                        border.brush,
                        start = Offset(left, bottom - halfPx),
                        end = Offset(right, bottom - halfPx), px
                    )
                }
            }
            is Outline.Rounded -> {
                val strokeWidth = px
                // Half the stroke width is the inset that keeps a centred stroke inside the
                // shape's bounds.
                val radius = px / 2f
                val brush = border.brush
                // The stroked rectangle starts at (radius, radius) and loses a full px in each
                // dimension, so its stroke's outer edge touches the bounds: a 100x40 box with px 4
                // gives a 96x36 rect at (2,2), whose stroke spans 0 to 100 and 0 to 40.
                val width = size.width - px
                val height = size.height - px
                val topLeft = Offset(radius, radius)
                // True when two stroke widths exceed the smaller dimension, e.g. px 12 on a box 20
                // high gives 24 > 20; the stroke would then cover the whole interior, so a filled
                // shape is drawn instead.
                val topLeftCornerRadius = (strokeWidth * 2) > size.minDimension
                val all = BorderSides.ALL
                val rr = outline.roundRect

                // With all four sides set, the whole shape is drawn as one rounded rect using only
                // the top-left corner radius for every corner.
                if (border.sides == all) {
                    val style = Stroke(width = strokeWidth)

                    when {
                        // No style is given, so the rounded rect is filled across the full size.
                        topLeftCornerRadius -> drawRoundRect(
                            brush = brush,
                            cornerRadius = rr.topLeftCornerRadius
                        )
                        // Insetting by half the stroke would drive the corner radius below zero
                        // here, e.g. corner 2 with px 8 gives 2 - 4; instead the full rounded rect
                        // is filled and the inner rectangle, one stroke width in from each edge,
                        // is clipped away.
                        outline.roundRect.topLeftCornerRadius.x < radius -> {
                            // Fill the rounded rect and cut out the inner area, leaving only the border
                            clipRect(
                                left = strokeWidth,
                                top = strokeWidth,
                                right = size.width - strokeWidth,
                                bottom = size.height - strokeWidth,
                                clipOp = ClipOp.Difference
                            ) {
                                drawRoundRect(
                                    brush = brush,
                                    cornerRadius = rr.topLeftCornerRadius
                                )
                            }
                        }
                        else -> {
                            // The stroke is drawn on the inset rect with the corner radius reduced
                            // by half the stroke, so its outer edge follows the shape's corner:
                            // corner 10 with px 4 gives an inset radius of 8, and the stroke's
                            // outer edge lands at 10.
                            drawRoundRect(
                                brush = brush,
                                topLeft = topLeft,
                                size = Size(width, height),
                                style = style,
                                cornerRadius = CornerRadius(
                                    max(0f, rr.topLeftCornerRadius.x - radius),
                                    max(0f, rr.topLeftCornerRadius.y - radius)
                                )
                            )
                        }
                    }
                } else {
                    // Traces the chosen sides clockwise (top, right, bottom, left) into one path,
                    // every segment inset by half the stroke. A side continues the running contour
                    // when the previous side ended at its start, and opens a new contour
                    // otherwise.
                    val path = androidx.compose.ui.graphics.Path()

                    if (BorderSides.hasSide(border.sides, BorderSides.TOP)) {
                        if (border.enabled) {
                            // The top-left arc is drawn whenever TOP is set, whether or not LEFT
                            // is. Its bounds are the corner's ellipse shrunk by radius on each
                            // side, so the arc's radius is the corner radius minus half the
                            // stroke: corner 10 with px 4 gives bounds (2,2)-(18,18), radius 8. On
                            // an empty path, the arc starts a new contour.
                            path.arcTo(
                                Rect(
                                    rr.left + radius,
                                    rr.top + radius,
                                    rr.topLeftCornerRadius.x * 2 + rr.left - radius,
                                    rr.topLeftCornerRadius.y * 2 + rr.top - radius
                                ),
                                180f, 90f, false
                            )
                        } else {
                            path.moveTo(rr.topLeftCornerRadius.x + rr.left, rr.top + radius)
                        }

                        // The straight top edge runs up to where the top-right corner begins, at
                        // half the stroke below the top.
                        path.lineTo(rr.right - rr.topRightCornerRadius.x, rr.top + radius)

                        if (border.enabled && BorderSides.hasSide(
                                border.sides,
                                BorderSides.RIGHT
                            )
                        ) {
                            // The top-right arc (270 to 360 degrees) is only added when RIGHT is
                            // also set; otherwise the top edge stops short of the corner.
                            path.arcTo(
                                Rect(
                                    rr.right - rr.topRightCornerRadius.x * 2 + radius,
                                    rr.top + radius,
                                    rr.right - radius,
                                    rr.topRightCornerRadius.y * 2 + rr.top - radius
                                ),
                                270f, 90f, false
                            )
                        }
                    }

                    if (BorderSides.hasSide(border.sides, BorderSides.RIGHT)) {
                        // When the top-right arc was drawn, the path already ends at this point;
                        // otherwise a new contour starts where the right edge's straight part
                        // begins.
                        if (!BorderSides.hasSide(border.sides, BorderSides.TOP) || !border.enabled) {
                            path.moveTo(rr.right - radius, rr.topRightCornerRadius.y + rr.top)
                        }

                        // The right edge runs down to where the bottom-right corner begins.
                        path.lineTo(rr.right - radius, rr.bottom - rr.bottomRightCornerRadius.y)

                        if (border.enabled && BorderSides.hasSide(
                                border.sides,
                                BorderSides.BOTTOM
                            )
                        ) {
                            // The bottom-right arc (0 to 90 degrees) is added only when BOTTOM is
                            // also set.
                            path.arcTo(
                                Rect(
                                    rr.right - rr.bottomRightCornerRadius.x * 2 + radius,
                                    rr.bottom - rr.bottomRightCornerRadius.y * 2 + radius,
                                    rr.right - radius,
                                    rr.bottom - radius
                                ),
                                0f, 90f, false
                            )
                        }
                    }

                    if (BorderSides.hasSide(border.sides, BorderSides.BOTTOM)) {
                        // Same rule as for the right edge: continue from the bottom-right arc, or
                        // start a new contour at the bottom edge's right end.
                        if (!BorderSides.hasSide(border.sides, BorderSides.RIGHT) || !border.enabled) {
                            path.moveTo(rr.right - rr.bottomRightCornerRadius.x, rr.bottom - radius)
                        }

                        // The bottom edge runs leftwards to where the bottom-left corner begins.
                        path.lineTo(rr.bottomLeftCornerRadius.x + rr.left, rr.bottom - radius)

                        if (border.enabled && BorderSides.hasSide(
                                border.sides,
                                BorderSides.LEFT
                            )
                        ) {
                            // The bottom-left arc (90 to 180 degrees) is added only when LEFT is
                            // also set.
                            path.arcTo(
                                Rect(
                                    rr.left + radius,
                                    rr.bottom - rr.bottomLeftCornerRadius.y * 2 + radius,
                                    rr.bottomLeftCornerRadius.x * 2 + rr.left - radius,
                                    rr.bottom - radius
                                ),
                                90f, 90f, false
                            )
                        }
                    }

                    if (BorderSides.hasSide(border.sides, BorderSides.LEFT)) {
                        // Continue from the bottom-left arc, or start a new contour at the lower
                        // end of the left edge.
                        if (!BorderSides.hasSide(border.sides, BorderSides.BOTTOM) || !border.enabled) {
                            path.moveTo(rr.left + radius, rr.bottom - rr.bottomLeftCornerRadius.y)
                        }

                        // The left edge ends where the top-left arc began. The path is never
                        // closed, so with all sides traced it still has an open start and end at
                        // that corner.
                        path.lineTo(rr.left + radius, rr.topLeftCornerRadius.y + rr.top)
                    }

                    // All segments are stroked in one call, so segments within the same contour
                    // are joined rather than capped separately.
                    drawPath(
                        path = path,
                        brush = border.brush,
                        style = Stroke(width = strokeWidth)
                    )
                }
            }
            is Outline.Generic -> {
                // With all four sides set, the outline's own path is stroked; the stroke is
                // centred on the path, so half of it falls outside the shape.
                if (border.sides == BorderSides.ALL && border.enabled) {
                    drawPath(
                        path = outline.path,
                        brush = border.brush,
                        style = Stroke(width = px)
                    )
                } else {
                    // For partial sides, straight lines follow the path's bounding rectangle,
                    // inset by half the stroke as in the rectangle branch.
                    val rect = outline.path.getBounds()
                    val halfPx = px / 2

                    if (BorderSides.hasSide(border.sides, BorderSides.LEFT)) {
                        // Each side is its own two-point path stroked separately, so lines meeting
                        // at a corner overlap rather than join.
                        val path = Path().apply {
                            moveTo(rect.left + halfPx, rect.top)
                            lineTo(rect.left + halfPx, rect.bottom)
                        }

                        drawPath(
                            path = path,
                            brush = border.brush,
                            style = Stroke(width = px)
                        )
                    }

                    if (BorderSides.hasSide(border.sides, BorderSides.TOP)) {
                        val path = Path().apply {
                            moveTo(rect.left, rect.top + halfPx)
                            lineTo(rect.right, rect.top + halfPx)
                        }

                        drawPath(
                            path = path,
                            brush = border.brush,
                            style = Stroke(width = px)
                        )
                    }

                    if (BorderSides.hasSide(border.sides, BorderSides.RIGHT)) {
                        val path = Path().apply {
                            moveTo(rect.right - halfPx, rect.top)
                            lineTo(rect.right - halfPx, rect.bottom)
                        }

                        drawPath(
                            path = path,
                            brush = border.brush,
                            style = Stroke(width = px)
                        )
                    }

                    if (BorderSides.hasSide(border.sides, BorderSides.BOTTOM)) {
                        val path = Path().apply {
                            moveTo(rect.left, rect.bottom - halfPx)
                            lineTo(rect.right, rect.bottom - halfPx)
                        }

                        drawPath(
                            path = path,
                            brush = border.brush,
                            style = Stroke(width = px)
                        )
                    }
                }
            }
        }
    }
}
