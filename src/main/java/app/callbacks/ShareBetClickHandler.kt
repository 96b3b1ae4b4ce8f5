/*
 * Handles clicks in the share-bet dialog, with mode choosing the reaction: mode 0 saves the bet,
 * and every other mode dismisses the dialog. Saving builds a SaveShareBetAction and either runs it
 * at once or hands it to a storage permission check. In the permission case,
 * CheckStoragePermissionListener receives the action instead of it being called directly.
 */
package app.callbacks

import android.os.Build
import android.view.View
import com.gun0912.tedpermission.normal.TedPermission
import com.olimp.app.R
import com.work.app.ui.shareBetFlow.SaveShareBetAction
import com.work.app.ui.shareBetFlow.ShareBetDialog
import com.work.app.util.CheckStoragePermissionListener

class ShareBetClickHandler(
    private val dialog: ShareBetDialog,
    private val mode: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                val activity = dialog.activity
                val action = SaveShareBetAction(dialog)
                // With no attached activity the click does nothing, and the action created above
                // is never run.
                if (activity != null) {
                    // Начиная с API 30 разрешение на запись не запрашивается
                    if (Build.VERSION.SDK_INT >= 30) {
                        action.invoke()
                    } else {
                        // Below API 30 the permission request shows the denied title and message,
                        // a settings button and a close button when the user refuses.
                        TedPermission.create()
                            .setPermissionListener(CheckStoragePermissionListener(action))
                            .setDeniedTitle(R.string.update_flow_permission_denied_title)
                            .setDeniedMessage(R.string.update_flow_permission_denied_message)
                            .setGotoSettingButtonText(R.string.update_flow_permission_denied_to_settings)
                            .setDeniedCloseButtonText(R.string.close)
                            .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                            .check()
                    }
                }
            }

            1 -> dialog.dismissAllowingStateLoss()

            else -> dialog.dismissAllowingStateLoss()
        }
    }
}
