package com.work.app.ui.matchFlow.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A small object hosting commonly used out-of-line @Composable lambdas.
 *
 * Because these lambdas do not capture any data, they do not trigger recomposition
 * of the scopes they are used in.
 */
public object ComposableSingletonsMatchContentKt {
  /**
   * Shows the filled share icon at 16dp without a content description.
   */
  public val `shareIconLambda`: @Composable () -> Unit = @Composable {
    // A null contentDescription marks the icon as decorative, so screen readers skip it; the
    // surrounding button or text must carry the share label itself.
    Icon(imageVector = Icons.Filled.Share, contentDescription = null, modifier = Modifier.size(16.dp))
  }


  /**
   * Empty content that renders nothing.
   */
  public val `matchContentLambda`: @Composable () -> Unit = @Composable {
  }

}
