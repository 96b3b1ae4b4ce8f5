/*
 * Builds an animated icon painter that morphs between two filled outlines, two rounded vertical
 * bars and a pointed shape, drawn in a 171 by 171 viewport. The two node lists hold the end
 * shapes. The composable turns a Boolean into a 0-to-1 fraction through a Compose transition.
 * Whenever that fraction changes, it rebuilds the path by interpolating each node of the first
 * list toward the node at the same index in the second. The morph only works while both lists keep
 * the same length and the same node type at each index, because nodes are paired by position and
 * never by geometry.
 */
package com.work.app.uiCoreCompose.icons.animated

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.Group
import androidx.compose.ui.graphics.vector.Path
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.PathNode.ArcTo
import androidx.compose.ui.graphics.vector.PathNode.CurveTo
import androidx.compose.ui.graphics.vector.PathNode.HorizontalTo
import androidx.compose.ui.graphics.vector.PathNode.LineTo
import androidx.compose.ui.graphics.vector.PathNode.MoveTo
import androidx.compose.ui.graphics.vector.PathNode.QuadTo
import androidx.compose.ui.graphics.vector.PathNode.ReflectiveCurveTo
import androidx.compose.ui.graphics.vector.PathNode.ReflectiveQuadTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeQuadTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeReflectiveCurveTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeReflectiveQuadTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo
import androidx.compose.ui.graphics.vector.PathNode.VerticalTo
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp

/**
 * Outline at fraction 0, shown when playing is true: two capsules 42.75 wide with rounded ends of
 * radius 21.375, the left one spanning x 21.375 to 64.125 and the right one x 106.875 to 149.625,
 * each started by its own MoveTo. LineTo(64.125, 85.5) splits the left straight edge at its
 * midpoint, (21.375 + 149.625) / 2 = 85.5, and the right edge is split into three LineTo nodes, so
 * both subpaths line up one to one with stopPath.
 */
val startPath = listOf(
    MoveTo(42.75f, 0f),
    CurveTo(30.951f, 0f, 21.375f, 9.576f, 21.375f, 21.375f),
    LineTo(21.375f, 149.625f),
    CurveTo(21.375f, 161.424f, 30.951f, 171f, 42.75f, 171f),
    CurveTo(54.549f, 171f, 64.125f, 161.424f, 64.125f, 149.625f),
    LineTo(64.125f, 85.5f),
    LineTo(64.125f, 21.375f),
    CurveTo(64.125f, 9.576f, 54.549f, 0f, 42.75f, 0f),
    MoveTo(106.875f, 149.625f),
    CurveTo(106.875f, 161.424f, 116.451f, 171f, 128.25f, 171f),
    CurveTo(140.049f, 171f, 149.625f, 161.424f, 149.625f, 149.625f),
    LineTo(149.625f, 106.875f),
    LineTo(149.625f, 64.125f),
    LineTo(149.625f, 21.375f),
    CurveTo(149.625f, 9.576f, 140.049f, 0f, 128.25f, 0f),
    CurveTo(116.451f, 0f, 106.875f, 9.576f, 106.875f, 21.375f),
    LineTo(106.875f, 149.625f),
)

/**
 * Outline at fraction 1, shown when playing is false, with 17 nodes typed in the same order as
 * startPath. Straight edges that must pair with a CurveTo are written as cubics whose controls sit
 * a third and two thirds along the line: from (32.1, 169.66) to (82.781, 132.859) the first
 * control x is 32.1 + 50.681 / 3 = 48.994. The three identical LineTo(143.54, 82.26) nodes
 * collapse the right bar's three-point edge into one spot. The second subpath starts where the
 * first one's fifth node ends, so the two pieces meet along the seam near x 83.
 */
val stopPath = listOf(
    MoveTo(32.1f, 1.34f),
    CurveTo(29.46f, -0.58f, 25.75f, 1.31f, 25.75f, 4.58f),
    LineTo(25.75f, 166.42f),
    CurveTo(25.75f, 169.69f, 29.46f, 171.58f, 32.1f, 169.66f),
    CurveTo(48.994f, 157.393f, 65.887f, 145.126f, 82.781f, 132.859f),
    LineTo(83.092f, 85.726f),
    LineTo(83.403f, 38.593f),
    CurveTo(66.302f, 26.175f, 49.201f, 13.758f, 32.1f, 1.34f),
    MoveTo(82.781f, 132.859f),
    CurveTo(92.908f, 125.506f, 103.034f, 118.153f, 113.161f, 110.799f),
    CurveTo(123.287f, 103.446f, 133.414f, 96.093f, 143.54f, 88.74f),
    LineTo(143.54f, 82.26f),
    LineTo(143.54f, 82.26f),
    LineTo(143.54f, 82.26f),
    CurveTo(123.494f, 67.704f, 103.449f, 53.149f, 83.403f, 38.593f),
    CurveTo(123.494f, 67.704f, 103.449f, 53.149f, 83.403f, 38.593f),
    LineTo(82.781f, 132.859f),
)

/**
 * Returns a painter whose vector content recomposes when playing changes. The content lambda
 * ignores the viewport size it receives, because every coordinate is fixed to the 171-unit
 * viewport declared here. A tintColor of Color.Unspecified leaves the fill's own color untinted.
 */
@Composable
public fun rememberPlayToPauseIcon(
    playing: Boolean
): VectorPainter = rememberVectorPainter(
    defaultWidth = 171.dp,
    defaultHeight = 171.dp,
    viewportWidth = 171f,
    viewportHeight = 171f,
    name = "ic_play_to_pause",
    tintColor = Color.Unspecified
) { _, _ ->
    val transition = updateTransition(
        targetState = playing,
        label = "PlayToPause"
    )

    // The target fraction is 0 when playing is true and 1 otherwise, reached over a 150 ms tween.
    // If playing flips mid-animation, the transition continues from the current value instead of
    // jumping, so the path can be read at any fraction in between. Reading this state reruns the
    // node mapping below on every change.
    val stopStartPath by transition.animateFloat(
        transitionSpec = {
            tween(durationMillis = 150)
        }
    ) { playing ->
        if (playing) 0f else 1f
    }
    // Morphs node by node between the pause bars (fraction 0) and the play triangle (fraction 1).
    val pathNodes =
        startPath.mapIndexed { index, start ->
            when (start) {
                is PathNode.Close -> start
                is RelativeMoveTo ->
                    stopPath[index].let { stop ->
                        require(stop is RelativeMoveTo)
                        // Relative deltas are interpolated just like absolute values. This stays
                        // consistent because the point they are measured from is itself the
                        // interpolated end of the previous node.
                        RelativeMoveTo(
                            lerp(start.dx, stop.dx, stopStartPath),
                            lerp(start.dy, stop.dy, stopStartPath)
                        )
                    }
                is MoveTo ->
                    stopPath[index].let { stop ->
                        require(stop is MoveTo)
                        // At fraction 0.5 the first node lands at (lerp(42.75, 32.1, 0.5), lerp(0,
                        // 1.34, 0.5)) = (37.425, 0.67), halfway between the two subpath starts.
                        MoveTo(
                            lerp(start.x, stop.x, stopStartPath),
                            lerp(start.y, stop.y, stopStartPath)
                        )
                    }
                is RelativeLineTo ->
                    stopPath[index].let { stop ->
                        require(stop is RelativeLineTo)
                        RelativeLineTo(
                            lerp(start.dx, stop.dx, stopStartPath),
                            lerp(start.dy, stop.dy, stopStartPath)
                        )
                    }
                is LineTo ->
                    stopPath[index].let { stop ->
                        require(stop is LineTo)
                        // The mid-edge point LineTo(64.125, 85.5) travels to (83.092, 85.726). At
                        // fraction 1 the result equals the stop node, since lerp returns its stop
                        // value when the fraction is 1.
                        LineTo(
                            lerp(start.x, stop.x, stopStartPath),
                            lerp(start.y, stop.y, stopStartPath)
                        )
                    }
                is RelativeHorizontalTo ->
                    stopPath[index].let { stop ->
                        require(stop is RelativeHorizontalTo)
                        // The when is an expression over the sealed PathNode type, so it must list
                        // every subtype, including these single-axis ones. A stop node of another
                        // kind makes require throw IllegalArgumentException during composition.
                        RelativeHorizontalTo(
                            lerp(start.dx, stop.dx, stopStartPath)
                        )
                    }
                is HorizontalTo ->
                    stopPath[index].let { stop ->
                        require(stop is HorizontalTo)
                        HorizontalTo(
                            lerp(start.x, stop.x, stopStartPath)
                        )
                    }
                is RelativeVerticalTo ->
                    stopPath[index].let { stop ->
                        require(stop is RelativeVerticalTo)
                        RelativeVerticalTo(
                            lerp(start.dy, stop.dy, stopStartPath)
                        )
                    }
                is VerticalTo ->
                    stopPath[index].let { stop ->
                        require(stop is VerticalTo)
                        // A vertical node keeps the current x and moves only y, so the paired stop
                        // node must also be vertical. A diagonal edge on either side has to be
                        // written as LineTo in both lists.
                        VerticalTo(
                            lerp(start.y, stop.y, stopStartPath)
                        )
                    }
                is RelativeCurveTo ->
                    stopPath[index].let { stop ->
                        require(stop is RelativeCurveTo)
                        RelativeCurveTo(
                            lerp(start.dx1, stop.dx1, stopStartPath),
                            lerp(start.dy1, stop.dy1, stopStartPath),
                            lerp(start.dx2, stop.dx2, stopStartPath),
                            lerp(start.dy2, stop.dy2, stopStartPath),
                            lerp(start.dx3, stop.dx3, stopStartPath),
                            lerp(start.dy3, stop.dy3, stopStartPath)
                        )
                    }
                is CurveTo ->
                    stopPath[index].let { stop ->
                        require(stop is CurveTo)
                        // Both control points and the end point are interpolated independently.
                        // For example, the bottom-left cap's first control moves from (21.375,
                        // 161.424) toward (25.75, 169.69) and reaches (23.5625, 165.557) at
                        // fraction 0.5.
                        CurveTo(
                            lerp(start.x1, stop.x1, stopStartPath),
                            lerp(start.y1, stop.y1, stopStartPath),
                            lerp(start.x2, stop.x2, stopStartPath),
                            lerp(start.y2, stop.y2, stopStartPath),
                            lerp(start.x3, stop.x3, stopStartPath),
                            lerp(start.y3, stop.y3, stopStartPath)
                        )
                    }
                is RelativeReflectiveCurveTo ->
                    stopPath[index].let { stop ->
                        require(stop is RelativeReflectiveCurveTo)
                        RelativeReflectiveCurveTo(
                            lerp(start.dx1, stop.dx1, stopStartPath),
                            lerp(start.dy1, stop.dy1, stopStartPath),
                            lerp(start.dx2, stop.dx2, stopStartPath),
                            lerp(start.dy2, stop.dy2, stopStartPath)
                        )
                    }
                is ReflectiveCurveTo ->
                    stopPath[index].let { stop ->
                        require(stop is ReflectiveCurveTo)
                        // The first control of a reflective curve mirrors the previous node's
                        // second control. The pairing of that previous node therefore affects this
                        // curve's shape as well.
                        ReflectiveCurveTo(
                            lerp(start.x1, stop.x1, stopStartPath),
                            lerp(start.y1, stop.y1, stopStartPath),
                            lerp(start.x2, stop.x2, stopStartPath),
                            lerp(start.y2, stop.y2, stopStartPath)
                        )
                    }
                is RelativeQuadTo ->
                    stopPath[index].let { stop ->
                        require(stop is RelativeQuadTo)
                        RelativeQuadTo(
                            lerp(start.dx1, stop.dx1, stopStartPath),
                            lerp(start.dy1, stop.dy1, stopStartPath),
                            lerp(start.dx2, stop.dx2, stopStartPath),
                            lerp(start.dy2, stop.dy2, stopStartPath)
                        )
                    }
                is QuadTo ->
                    stopPath[index].let { stop ->
                        require(stop is QuadTo)
                        // Quadratic nodes carry one control point and one end point, and both are
                        // interpolated.
                        QuadTo(
                            lerp(start.x1, stop.x1, stopStartPath),
                            lerp(start.y1, stop.y1, stopStartPath),
                            lerp(start.x2, stop.x2, stopStartPath),
                            lerp(start.y2, stop.y2, stopStartPath)
                        )
                    }
                is RelativeReflectiveQuadTo ->
                    stopPath[index].let { stop ->
                        require(stop is RelativeReflectiveQuadTo)
                        RelativeReflectiveQuadTo(
                            lerp(start.dx, stop.dx, stopStartPath),
                            lerp(start.dy, stop.dy, stopStartPath)
                        )
                    }
                is ReflectiveQuadTo ->
                    stopPath[index].let { stop ->
                        require(stop is ReflectiveQuadTo)
                        ReflectiveQuadTo(
                            lerp(start.x, stop.x, stopStartPath),
                            lerp(start.y, stop.y, stopStartPath)
                        )
                    }
                is RelativeArcTo ->
                    stopPath[index].let { stop ->
                        require(stop is RelativeArcTo)
                        // Arc flags are Booleans and cannot be interpolated, so both come from the
                        // start node and the stop node's flags are never read. With differing
                        // flags, the arc keeps the start side's sweep choice even at fraction 1.
                        RelativeArcTo(
                            lerp(start.horizontalEllipseRadius, stop.horizontalEllipseRadius, stopStartPath),
                            lerp(start.verticalEllipseRadius, stop.verticalEllipseRadius, stopStartPath),
                            lerp(start.theta, stop.theta, stopStartPath),
                            start.isMoreThanHalf,
                            start.isPositiveArc,
                            lerp(start.arcStartDx, stop.arcStartDx, stopStartPath),
                            lerp(start.arcStartDy, stop.arcStartDy, stopStartPath)
                        )
                    }
                is ArcTo ->
                    stopPath[index].let { stop ->
                        require(stop is ArcTo)
                        // As with the relative arc, only the two radii, theta and the two arcStart
                        // coordinates move. The flags stay fixed to startPath's values.
                        ArcTo(
                            lerp(start.horizontalEllipseRadius, stop.horizontalEllipseRadius, stopStartPath),
                            lerp(start.verticalEllipseRadius, stop.verticalEllipseRadius, stopStartPath),
                            lerp(start.theta, stop.theta, stopStartPath),
                            start.isMoreThanHalf,
                            start.isPositiveArc,
                            lerp(start.arcStartX, stop.arcStartX, stopStartPath),
                            lerp(start.arcStartY, stop.arcStartY, stopStartPath)
                        )
                    }
            }
        }

    // With rotation 0, both scales 1 and zero translation, the group applies an identity
    // transform, so the pivot (12, 12) has no visible effect. The group only names the node that
    // holds the path.
    Group(
        name = "PlayToPause",
        rotation = 0f,
        pivotX = 12f,
        pivotY = 12f,
        scaleX = 1f,
        scaleY = 1f,
        translationX = 0f,
        translationY = 0f
    ) {
        // The shape is drawn by its solid black fill. pathData is rebuilt on every change of the
        // fraction, so this node always shows the currently interpolated outline.
        Path(
            fill = SolidColor(Color.Black),
            strokeLineWidth = 2f,
            stroke = SolidColor(Color.Unspecified),
            strokeLineCap = StrokeCap.Butt,
            pathData = pathNodes,
        )
    }
}
