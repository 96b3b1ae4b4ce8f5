/*
 * Shared helpers for building player inputs. One builds a media item whose DRM license requests
 * carry a Referer header only for provider id 0. The other returns an HTTP data source factory
 * that is created lazily and cached for the life of the process.
 */
package com.work.app.ui.liveVideosFlow.player

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import com.work.videosapi.model.MatchVideoProvider
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.HashMap

object PlayerUtil {

    fun createMediaItem(url: String, provider: MatchVideoProvider): MediaItem =
        MediaItem.Builder().apply {
            setUri(Uri.parse(url))
            val headers = HashMap<String, String>()
            if(provider.id == 0) {
                headers["Referer"] = "https://sportsbook.example"
            }
            // For any other provider the header map stays empty.
            setDrmLicenseRequestHeaders(headers)
        }.build()

    private var httpDataSourceFactory: DefaultHttpDataSource.Factory? = null

    /**
     * The first call installs a process-wide cookie manager that accepts cookies only from the
     * original server, then caches the factory. Later calls return that same instance and leave
     * cookie handling unchanged.
     */
    fun createHttpDataSourceFactory(): HttpDataSource.Factory =
        httpDataSourceFactory ?: run {
            // Implement cookie support for URL
            val cookieManager = CookieManager().apply {
                setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
            }
            CookieHandler.setDefault(cookieManager)
            DefaultHttpDataSource.Factory().also {
                httpDataSourceFactory = it
            }
        }

    internal var dataSourceFactory: DefaultDataSource.Factory? = null
}
