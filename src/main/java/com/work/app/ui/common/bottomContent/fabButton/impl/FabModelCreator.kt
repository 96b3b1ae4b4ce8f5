/*
 * Empty object that FabViewModel uses as a with receiver when choosing the button model.
 */
package com.work.app.ui.common.bottomContent.fabButton.impl

object FabModelCreator {
}
