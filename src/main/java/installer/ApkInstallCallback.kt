/*
 * Dispatches an install command for the given APK file to the navigation pipeline, and every kind
 * value dispatches the same command.
 */
package installer

import com.work.app.model.navCmd.InstallApkNavCmd
import com.work.app.other.NavCmdPipeline
import java.io.File

class ApkInstallCallback(
    val pipeline: NavCmdPipeline,
    val kind: Int,
) : (File) -> Unit {

    override fun invoke(file: File) {
        when (kind) {
            0 -> pipeline.dispatch(InstallApkNavCmd(file))
            else -> pipeline.dispatch(InstallApkNavCmd(file))
        }
    }
}
