/*
 * Holds a single composable lambda that draws the calendar drawable as an icon with no content
 * description.
 */
package com.work.app.ui.authorization.composables

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.olimp.app.R

internal object BirthdayIconLambda {
    val instance: @Composable () -> Unit = {
        Icon(painterResource(id = R.drawable.ic_calendar), contentDescription = null)
    }
}
