/*
 * Carries a display's pixel and dp sizes, its density and a qualifier string, and renders them as
 * readable text.
 */
package com.work.app.model

data class ScreenInfo(
    private val widthInPx : Int,
    private val heightInPx : Int,
    private val density : Float,
    private val widthInDp : Int,
    private val heightInDp : Int,
    private val qualifier : String
) : java.io.Serializable {

    /**
     * Puts each labeled value on its own line and joins them with "\n", so the result has no
     * trailing newline.
     */
    fun toPresentableString() : String = arrayOf(
        "Width in pixels = $widthInPx px",
        "Height in pixels = $heightInPx px",
        "Density = $density px per inch",
        "Width in dp = $widthInDp dp",
        "Height in dp = $heightInDp dp",
        "Qualifier = $qualifier"
    ).joinToString(
        separator = "\n"
    )

}
