package com.work.app.ui.mainMatchesFlow

import androidx.compose.runtime.Composable

// The list passed in is not used; the content is always drawn with a null argument.
internal val MainMatchesPreviewLambda2: @Composable (List<*>) -> Unit = {
    MatchesListContent(null)
}
