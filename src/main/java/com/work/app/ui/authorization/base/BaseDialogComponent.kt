/*
 * Contract for dialog components that expose a callback for dismissing them.
 */
package com.work.app.ui.authorization.base

interface BaseDialogComponent {
    val dismissAction: () -> Unit
}
