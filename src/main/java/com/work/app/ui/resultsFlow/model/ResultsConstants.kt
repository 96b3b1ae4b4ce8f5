/*
 * Single shared Screen value built from the string "results".
 */
package com.work.app.ui.resultsFlow.model

import com.work.app.model.Screen

object ResultsConstants {
    val resultsScreen = Screen("results")
}
