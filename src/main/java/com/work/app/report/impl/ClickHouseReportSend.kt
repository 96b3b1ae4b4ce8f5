/*
 * Adds at most one message of each kind to the pending ClickHouse event request and sends the
 * batch once it has aged. Under the report's mutex it reads the stored request, merges the new
 * messages into it and stores the result again. Only when the earliest message is more than two
 * minutes old is the request posted through the ClickHouse API and its storage file deleted. Any
 * exception is logged and swallowed, so callers never see a failure.
 */
package com.work.app.report.impl

import com.work.app.model.KoinHelper
import com.work.app.model.logger
import com.work.app.util.currentTimeMillis
import com.work.clickhouseapi.model.BetMessage
import com.work.clickhouseapi.model.CardMessage
import com.work.clickhouseapi.model.ClickMessage
import com.work.clickhouseapi.model.DepositMessage
import com.work.clickhouseapi.model.PageVisitMessage
import com.work.clickhouseapi.model.UserMessage
import com.work.clickhouseapi.model.WithdrawMessage
import com.work.clickhouseapi.request.EventRequest
import kotlinx.coroutines.sync.withLock

internal suspend fun ClickHouseReport.sendMessages(
    betMessage: BetMessage?,
    cardMessage: CardMessage?,
    userMessage: UserMessage?,
    clickMessage: ClickMessage?,
    depositMessage: DepositMessage?,
    withdrawMessage: WithdrawMessage?,
    pageVisitMessage: PageVisitMessage?,
) {
    try {
        // The mutex serialises the read-merge-store sequence, so two concurrent calls cannot both
        // read the same previous request and lose each other's messages.
        mutex.withLock {
            firstCall.tryDelay()

            val prevRequest = buildRequest()

            val request = EventRequest(
                dataSource = dataSource(),
                betMessages = prevRequest.betMessages.mergeMessages(betMessage),
                cardMessages = prevRequest.cardMessages.mergeMessages(cardMessage),
                userMessages = prevRequest.userMessages.mergeMessages(userMessage),
                clickMessages = prevRequest.clickMessages.mergeMessages(clickMessage),
                depositMessages = prevRequest.depositMessages.mergeMessages(depositMessage),
                withdrawMessages = prevRequest.withdrawMessages.mergeMessages(withdrawMessage),
                pageVisitMessages = prevRequest.pageVisitMessages.mergeMessages(pageVisitMessage),
            )

            // 2 * 60 * 1000 is 120000 ms: if the earliest merged message was stamped 130000 ms ago
            // the batch is sent, while at 90000 ms it is only stored.
            val hasExpiredItems = currentTimeMillis() - request.findEarliestTimestamp() > 2 * 60 * 1000

            if (!hasExpiredItems) {
                // keep collecting until the earliest message is older than two minutes
                storeRequest(request)
            } else {
                // The merged request is stored before sending, so if sendEvent throws, control
                // jumps to the outer catch, the file is not deleted and the messages stay stored
                // for a later call.
                storeRequest(request)
                logger.log("send event request, (size: ${request.totalCount()})", "ClickHouse")
                KoinHelper.apiScope.clickHouseProvider.getApi().sendEvent(request)

                // A failed delete is logged on its own and does not undo or repeat the send that
                // already succeeded.
                runCatching {
                    storage.file.delete()
                    logger.log("event request was deleted", "ClickHouse")
                }.onFailure {
                    logger.log(it, "ClickHouse")
                }
            }
        }

    } catch (e: Throwable) {
        logger.log(e, "ClickHouse")
    }
}
