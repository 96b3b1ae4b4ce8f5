/*
 * Returns a value chosen by selector: 0 gives the service's default channel id string, and any
 * other value gives a new BaseRemoteMessageResolver.
 */
package app.services.lambda

import com.olimp.app.R
import com.work.app.services.OurHmsMessageService
import com.work.app.services.resolver.BaseRemoteMessageResolver

class HmsServiceProvider(
    val service: OurHmsMessageService,
    val selector: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (selector) {
            0 -> service.getString(R.string.default_channel_id)
            else -> BaseRemoteMessageResolver(service)
        }
    }
}
