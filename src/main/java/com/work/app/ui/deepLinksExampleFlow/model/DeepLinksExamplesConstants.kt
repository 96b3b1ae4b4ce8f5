/*
 * Gives the deep-link examples screen its single shared Screen identifier.
 */
package com.work.app.ui.deepLinksExampleFlow.model

import com.work.app.model.Screen

object DeepLinksExamplesConstants {
    val screen = Screen("deep_links_examples")
}
