/*
 * Builds the balance screen's content state from the transaction pages resource, the user, the
 * unread message count, a hide-numbers flag and the new bonus ids. With no user the state is
 * empty. Otherwise account items from BalanceContentMapperImpl.createItems come first, followed by
 * a tail chosen by the resource state: a loading item, an error item, or the transaction rows. The
 * view model's mapper supplies the error handler, the empty-list item and the repository used for
 * the currency.
 */
package balance

import com.work.api.model.Transaction
import com.work.api.model.TransactionsPage
import com.work.app.model.MessagesCountState
import com.work.app.model.Resource2
import com.work.app.model.User
import com.work.app.model.betCurrency
import com.work.app.model.getNotReadCount
import com.work.app.ui.balanceFlow.impl.BalanceViewModel
import com.work.app.ui.balanceFlow.impl.BalanceContentMapperImpl
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.ui.balanceFlow.item.FinishedTransactionItem
import com.work.app.ui.balanceFlow.item.NotFinishedTransactionItem
import com.work.app.ui.balanceFlow.item.NotFinishedTransactionsItem
import com.work.app.ui.balanceFlow.item.TransactionLoadItem
import com.work.app.ui.balanceFlow.model.BalanceConstants
import com.work.app.ui.balanceFlow.model.ContentUiState
import com.work.app.ui.common.item.LoadMiniItem
import com.work.app.util.buildErrorItem

class BalanceStateMapper(
    val viewModel: BalanceViewModel,
) : (Resource2<List<TransactionsPage>>, User?, MessagesCountState, Boolean, Set<*>) -> ContentUiState {
    override operator fun invoke(
        resource: Resource2<List<TransactionsPage>>,
        user: User?,
        messagesCountState: MessagesCountState,
        areNumbersHidden: Boolean,
        newBonusIds: Set<*>,
    ): ContentUiState {
        val mapper = viewModel.mapper
        // Only a positive unread count turns on the messages flag; zero leaves it off.
        val withMessages = messagesCountState.getNotReadCount() > 0

        @Suppress("TYPE_INTERSECTION_AS_REIFIED_WARNING")
        return if (user == null) ContentUiState(emptyList()) else {
            // Account items always come before the resource-dependent tail, because the two lists
            // are joined with plus.
            val items =
                BalanceContentMapperImpl.createItems(
                    user,
                    withMessages,
                    areNumbersHidden,
                    newBonusIds as Set<String>,
                ) + when (resource) {
                    is Resource2.Loading 	-> listOf(TransactionLoadItem)
                    is Resource2.Error 		->
                        listOf(
                            buildErrorItem(BalanceConstants.balanceScreen, resource.throwable, mapper.errorMessageHandler),
                        )
                    is Resource2.Success 	->
                        mutableListOf<FlexibleComposeItem>().apply {
                            // All loaded pages are merged into one list in page order, so the
                            // transactions of earlier pages come first.
                            val transactions = resource.data.flatMap { it.transactions }
                            // When no page holds any transaction, the mapper's error item takes
                            // the place of the list and no load-more item is added.
                            if (transactions.isEmpty())
                                add(mapper.errorItem)
                            else {
                                // The currency is read from the repository's user, not from the
                                // user parameter.
                                val currency = mapper.userRepository.getUser().betCurrency
                                // partition keeps the original order within each group. For
                                // example, [f1, n1, f2] gives finished [f1, f2] and not finished
                                // [n1].
                                transactions.partition(Transaction::isFinished)
                                    .also { (finished, notFinished) ->
                                        if (notFinished.isNotEmpty())
                                            // All pending transactions are grouped into one block
                                            // placed above the finished rows, and the block is
                                            // left out when there are none.
                                            add(
                                                NotFinishedTransactionsItem(
                                                    ArrayList(notFinished.map {
                                                        NotFinishedTransactionItem(
                                                            it,
                                                            currency,
                                                            areNumbersHidden,
                                                        )
                                                    }),
                                                ),
                                            )
                                        // Only the final finished row gets isLast true. With three
                                        // finished rows, index 2 equals lastIndex 2.
                                        finished.forEachIndexed { index, element ->
                                            add(
                                                FinishedTransactionItem(
                                                    transaction = element,
                                                    isLast = index == finished.lastIndex,
                                                    betCurrency = currency,
                                                    isBalanceHidden = areNumbersHidden,
                                                ),
                                            )
                                        }
                                        // More can be loaded only when the last page reports it is not the last one
                                        if (resource.data.lastOrNull()?.page?.isLast == false)
                                            add(LoadMiniItem)
                                    }
                            }
                        }
                }
            ContentUiState(items)
        }
    }
}
