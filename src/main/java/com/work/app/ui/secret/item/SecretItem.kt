/*
 * Abstract base for horizontally padded secret-list rows; subclasses supply a secret id and query
 * matching.
 */
package com.work.app.ui.secret.item

import com.work.app.model.SecretId
import com.work.app.uiCoreCompose.components.island.FlexibleIslandItem
import com.work.app.uiCoreCompose.horizontalPadding

abstract class SecretItem : FlexibleIslandItem(
    paddingValues = horizontalPadding
) {
		abstract fun matchesQuery(query: String): Boolean
		
		abstract val secretId: SecretId
		
		companion object {
				
				/**
				 * Only the empty string is rejected, so a whitespace-only query still counts as
				 * valid.
				 */
				fun isValidQuery(query: String): Boolean =
						query.isNotEmpty()
		}
}
