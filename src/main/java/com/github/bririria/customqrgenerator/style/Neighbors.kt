package com.github.bririria.customqrgenerator.style

/**
 * Which of a cell's eight neighbours are dark, so a shape can join or round its edges.
 */
data class Neighbors(
    val topLeft: Boolean = false,
    val topRight: Boolean = false,
    val left: Boolean = false,
    val top: Boolean = false,
    val right: Boolean = false,
    val bottomLeft: Boolean = false,
    val bottom: Boolean = false,
    val bottomRight: Boolean = false,
)
