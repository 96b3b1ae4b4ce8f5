/*
 * Feeds search intents into a text field: on ACTION_SEARCH the query extra replaces the field's
 * text.
 */
package app.search

import android.app.SearchManager
import android.content.Intent

import androidx.core.util.Consumer

import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract

class SearchQueryConsumer(
    private val textFieldContract: TextFieldContract
): Consumer<Intent> {
    override fun accept(intent: Intent) {
        if (intent.action == Intent.ACTION_SEARCH) {
            // Other actions, or a missing query, leave the field untouched.
            val query = intent.getStringExtra(SearchManager.QUERY)
            query?.let { textFieldContract.setText(it) }
        }
    }
}
