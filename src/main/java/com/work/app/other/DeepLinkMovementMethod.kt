/*
 * Sends taps on links in a TextView to the activity's deep-link handler, otherwise falling back to
 * plain LinkMovementMethod. On touch release it maps the touch point to a text offset, takes the
 * first URLSpan there and lets the handler consume the event.
 */
package com.work.app.other

import android.app.Activity
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.uiCore.DeepLinkHandlerHolder
import com.work.app.util.parseUri

class DeepLinkMovementMethod(private val args: HashMap<String, Any?>, private val activity: Activity?) : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        if (buffer == null) return super.onTouchEvent(widget, null, event)

        if (widget == null) return super.onTouchEvent(null, buffer, event)

        val deepLink = (activity as? DeepLinkHandlerHolder)?.deepLinkHandler ?: return super.onTouchEvent(widget, buffer, event)

        if (event == null) return super.onTouchEvent(widget, buffer, event)

        if (event.action == MotionEvent.ACTION_UP) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Turns view coordinates into layout coordinates by removing padding and adding
            // scroll; touch x 50, left padding 10 and scrollX 5 give 45.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)

            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            val link = buffer.getSpans(off, off, URLSpan::class.java)

            // With no span at the offset the url is null but still reaches the handler; only a
            // true result consumes the event.
            val url = link.getOrNull(0)?.url?.parseUri()
            deepLink.handleDeepLink(
                args,
                url,
                DeepLinkAnalyzer.CallFrom.Other(DeepLinkAnalyzer.CallFromSource.INTERNAL)
            ).let { if (it) return true }
        }

        return super.onTouchEvent(widget, buffer, event)
    }
}
