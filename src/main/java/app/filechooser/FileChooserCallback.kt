/*
 * Forwards an activity result as a Uri array to the shared fileChooserCallback; mode 0 expects one
 * nullable Uri, and other modes expect a List of Uris.
 */
package app.filechooser

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.sellanor.chatsdk.LiveChat
import com.sellanor.chatsdk.src.utils.FileSharing

internal class FileChooserCallback(
    private val sharing: FileSharing,
    private val mode: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (mode) {
            0 -> {
                // A null Uri is sent as an empty array, so the receiver never gets null.
                val uri = result as Uri?
                LiveChat.instance.fileChooserCallback?.onReceiveValue(
                    if (uri != null) arrayOf(uri) else emptyArray(),
                )
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val uris = result as List<Uri>
                LiveChat.instance.fileChooserCallback?.onReceiveValue(uris.toTypedArray())
            }
        }
    }
}
