package app.ui.callbacks2

import com.work.adminapi.request.UnsubscribeFromFavouriteRequest
import com.work.adminapicore.AdminUser
import io.ktor.http.CodecsKt

/**
 * Callbacks sharing a captured [builder]; [mode] 0 appends an encoded byte to it,
 * otherwise an [UnsubscribeFromFavouriteRequest] is built from an [AdminUser] and its text.
 */
internal class FavouriteRequestMapper(
    private val mode: Int,
    private val builder: StringBuilder,
) : (Any?) -> Any {

    /**
     * Mode 0 passes every byte through CodecsKt.g, with no pass-through set. The other mode reads
     * the builder's current text, so it sees only bytes appended before the call.
     */
    override fun invoke(p1: Any?): Any {
        return when (mode) {
            0 -> {
                val b = p1 as Byte
                val s = CodecsKt.g(b)
                builder.append(s)
                Unit
            }

            else -> {
                UnsubscribeFromFavouriteRequest(
                    (p1 as AdminUser).login,
                    builder.toString(),
                )
            }
        }
    }
}
