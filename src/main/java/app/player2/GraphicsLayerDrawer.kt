/*
 * Wraps a GraphicsLayer as a cache-draw block: on every draw pass the node's content is recorded
 * into that layer, and the layer is drawn in its place.
 */
package app.player2

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer

class GraphicsLayerDrawer(val layer: GraphicsLayer) : Function1<CacheDrawScope, DrawResult> {
    override fun invoke(scope: CacheDrawScope): DrawResult {
        return scope.onDrawWithContent {
            // Record the content into the layer, then draw the layer itself
            layer.record {
                this@onDrawWithContent.drawContent()
            }
            drawLayer(layer)
        }
    }
}
