/*
 * Maps transport and server failures to ErrorMessages and hands anything it does not recognise to
 * its delegate. toErrorMessage tests the branches of one when in order. Media3 HTTP data source
 * errors come first and get detailed parenthesised suffixes. Anything isConnectionError accepts
 * then gets the generic network title and message, and remaining server exceptions show their own
 * title and text. toUiState wraps the same mapping into a UiState.Error by passing this handler to
 * buildErrorUiState.
 */
package com.work.app.handler.impl

import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker
import com.olimp.app.R
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.ErrorMessage
import com.work.app.model.exception.InternetConnectionException
import com.work.app.model.exception.SpecialOffersChangedException
import com.work.app.model.exception.StoriesLoadException
import com.work.app.model.exception.StoriesVideoRenderException
import com.work.app.model.textWrapper.MultiTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.ErrorReport
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.util.buildErrorUiState
import com.work.app.util.isCancellation
import com.work.networkext.exceptions.BaseNetworkException
import com.work.networkext.exceptions.UserBlockedException
import java.io.IOException
import java.net.ConnectException
import java.net.HttpRetryException
import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URISyntaxException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import javax.net.ssl.SSLException
import retrofit2.HttpException

class NetworkErrorMessageHandler(
    val delegate: ErrorMessageHandler,
    errorReport: ErrorReport,
) : AbstractErrorMessageHandler(errorReport) {

    /** The error screen state for a failed request, built as util.buildErrorUiState builds it. */
    fun toUiState(throwable: Throwable): UiState<Nothing> =
        UiState.Error(errorUiState = buildErrorUiState(requestCode = null, throwable = throwable, errorMessageHandler = this))

    override fun toErrorMessage(throwable: Throwable): ErrorMessage {
        return when {
            // These media3 exceptions are IOExceptions, so they must be tested before
            // isConnectionError, which would otherwise fold them into the generic network message.
            // Example: response code 503 gives err_network_message followed by "(HTTP 503)".
            throwable is HttpDataSource.InvalidResponseCodeException -> {
                ErrorMessage(
                    uuid = describeThrowable(throwable),
                    message = MultiTextWrapper(
                        textWrappers = listOf(
                            R.string.err_network_message.toTextWrapper(),
                            "(HTTP ${throwable.responseCode})".toTextWrapper()
                        )
                    )
                )
            }

            throwable is HttpDataSource.CleartextNotPermittedException -> {
                ErrorMessage(
                    uuid = describeThrowable(throwable),
                    message = MultiTextWrapper(
                        textWrappers = listOf(
                            R.string.err_network_message.toTextWrapper(),
                            "(Cleartext HTTP traffic)".toTextWrapper()
                        )
                    )
                )
            }

            throwable is HttpDataSource.InvalidContentTypeException -> {
                ErrorMessage(
                    uuid = describeThrowable(throwable),
                    message = MultiTextWrapper(
                        textWrappers = listOf(
                            R.string.err_network_message.toTextWrapper(),
                            "(${throwable.contentType})".toTextWrapper()
                        )
                    )
                )
            }

            // Runs before the BaseNetworkException branch. So a server exception with a 5xx code,
            // or a 400 carrying the empty-params text, shows the generic connection message
            // instead of the server's own title and text.
            throwable.isConnectionError -> {
                ErrorMessage(
                    uuid = describeThrowable(throwable),
                    title = R.string.err_network_title_2.toTextWrapper(),
                    message = R.string.err_network.toTextWrapper()
                )
            }

            // Only server exceptions that isConnectionError rejected get here. Example: an empty
            // title with an empty msg gives err_network_title_2 over err_network. A set title with
            // an empty msg keeps the title over err_network. A non-empty msg shows title and msg
            // exactly as given, even when the title is empty.
            throwable is BaseNetworkException -> {
                ErrorMessage(
                    uuid = describeThrowable(throwable),
                    title = throwable.title.toTextWrapper().let { titleWrapper ->
                        // Without a server message an empty title falls back to the generic network title
                        when {
                            throwable.msg.isEmpty() -> titleWrapper.takeUnless(
                                TextWrapper::isEmpty
                            ) ?: R.string.err_network_title_2.toTextWrapper()

                            else -> titleWrapper
                        }
                    },
                    message = when {
                        throwable.msg.isEmpty() -> R.string.err_network.toTextWrapper()
                        else -> throwable.msg.toTextWrapper()
                    }
                )
            }

            // A null message becomes empty text, not a fallback string.
            throwable is UserBlockedException -> {
                ErrorMessage(
                    uuid = describeThrowable(throwable),
                    message = throwable.message.orEmpty().toTextWrapper()
                )
            }

            throwable is SpecialOffersChangedException -> {
                ErrorMessage(
                    uuid = describeThrowable(throwable),
                    message = R.string.data_has_changed_try_again_message.toTextWrapper()
                )
            }

            else -> delegate.toErrorMessage(throwable)
        }
    }

    companion object {
        val Throwable.isConnectionError: Boolean
            get() {
                // Whatever isCancellation reports as a cancellation counts as a connection error
                // before any type is checked.
                if (this.isCancellation()) return true

                // A when takes the first matching branch, so a BaseNetworkException is judged only
                // by its code and message rule, never by the type list below. Any other code
                // leaves the when and returns false.
                when (this) {
                    is BaseNetworkException -> {
                        if (code == 400 && msg == "Empty params (No POST Query)") {
                            return true
                        } else if (code in 500 until 600) {
                            return true
                        }
                    }

                    is UnknownHostException,
                    is ConnectException,
                    is HttpRetryException,
                    is MalformedURLException,
                    is NoRouteToHostException,
                    is PortUnreachableException,
                    is ProtocolException,
                    is SocketException,
                    is SocketTimeoutException,
                    is UnknownServiceException,
                    is URISyntaxException,
                    is StoriesLoadException,
                    is StoriesVideoRenderException,
                    is HlsPlaylistTracker.PlaylistStuckException,
                    is InternetConnectionException,
                    is SSLException,
                    is IOException,
                    is HttpException -> {
                        // Any retrofit HttpException counts, whatever its status code. A wrapper
                        // that needs a specific code, as the livechat handler does for 413, must
                        // test it before reaching this handler.
                        return true
                    }
                }
                // Reached by a 4xx BaseNetworkException other than the empty-params case, and by
                // any type not listed, such as a plain RuntimeException.
                return false
            }
    }
}
