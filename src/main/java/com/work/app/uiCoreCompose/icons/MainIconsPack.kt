/*
 * Groups icons under the nested Primary object, which MainIconsPack.primary also exposes.
 */
package com.work.app.uiCoreCompose.icons

public object MainIconsPack {
    public val primary: Primary = Primary

    public object Primary
}
