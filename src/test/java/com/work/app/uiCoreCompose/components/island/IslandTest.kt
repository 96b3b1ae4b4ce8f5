/*
 * Checks which IslandType a card gets from its index in a group, and the padding, divider and
 * shape each type gets. It also checks how IslandBox draws. typeAt gives the list and the group
 * the same index and count, so that pair alone decides the type. The last test renders an
 * IslandBox in native graphics mode, draws the window's decor view into a bitmap and scans its
 * pixels. It is the only test here that checks real drawing rather than returned values.
 */
package com.work.app.uiCoreCompose.components.island

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.composeIn
import com.work.app.uiCoreCompose.theme.colors.colorSchemes.mainLightColorScheme
import com.work.app.uiCoreCompose.theme.islandSpacing
import com.work.app.uiCoreCompose.zeroPadding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** An island's type from its place in a group, the corners, spacing and divider each type gets, and the box's strip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IslandTest {

    /**
     * One Position serves as both inList and inGroup, so list placement and group placement never
     * disagree in these cases.
     */
    private fun typeAt(index: Int, count: Int): IslandType {
        val position = FlexibleItemPosition.Position(index, count)
        return FlexibleItemPosition(inList = position, inGroup = position).islandTypeForPosition()
    }

    @Test
    fun typeFollowsThePlaceInTheGroup() {
        // A single card has all corners rounded. In a group of three, the first, middle and last
        // cards get top, no and bottom rounding.
        assertEquals(IslandType.ALL_ROUNDED, typeAt(0, 1))
        assertEquals(IslandType.TOP_ROUNDED, typeAt(0, 3))
        assertEquals(IslandType.NO_ROUNDED, typeAt(1, 3))
        assertEquals(IslandType.BOTTOM_ROUNDED, typeAt(2, 3))
        // Only cards with another card below them in the group carry a divider; only the last ones get spacing.
        assertFalse(IslandType.ALL_ROUNDED.hasDivider())
        assertTrue(IslandType.TOP_ROUNDED.hasDivider())
        // Spacing is expressed as top padding of islandSpacing and is compared by PaddingValues
        // equality.
        assertEquals(PaddingValues(top = islandSpacing), IslandType.BOTTOM_ROUNDED.islandTypePadding())
        assertEquals(zeroPadding, IslandType.TOP_ROUNDED.islandTypePadding())
    }

    @Test
    fun shapesRoundOnlyTheCornersOfTheirType() {
        val style = IslandStyle.Primary
        // Primary uses 16 dp corners. RoundedCornerShape takes top-start, top-end, bottom-end,
        // bottom-start in that order, so the top type rounds the first two corners and the bottom
        // type the last two.
        assertEquals(RoundedCornerShape(16.dp), style.shapeFor(IslandType.ALL_ROUNDED))
        assertEquals(RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp), style.shapeFor(IslandType.TOP_ROUNDED))
        assertEquals(RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp), style.shapeFor(IslandType.BOTTOM_ROUNDED))
        // The middle card must be exactly RectangleShape, not a RoundedCornerShape with zero
        // radii.
        assertEquals(RectangleShape, style.shapeFor(IslandType.NO_ROUNDED))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theBoxsStripSitsBehindItsContent() {
        val view = composeIn(mainLightColorScheme) {
            // A blue child fills the whole 200 dp box, so anything drawn behind it is covered. Any
            // red pixel left over would mean the strip was drawn over the content.
            IslandBox(Modifier.size(200.dp), IslandBoxProperties(color = Color.Red)) {
                Box(Modifier.fillMaxSize().background(Color.Blue))
            }
        }.window.decorView
        // Draws the whole decor view into an ARGB_8888 bitmap so that pixel values can be compared
        // directly with toArgb().
        val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // getPixels with the stride equal to the width copies every row into one flat array for
        // the membership checks.
        val pixels = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
        assertTrue(Color.Blue.toArgb() in pixels)
        assertFalse(Color.Red.toArgb() in pixels)
    }

}
