/*
 * Declares the nested object OlimpIcons.Core, which has no members.
 */
package com.work.app.uiCoreCompose.icons

public object OlimpIcons {
    public object Core
}
