/*
 * Supplies one of three values tied to an ImageViewerActivity, chosen by $classId and computed
 * only when invoke runs. These are the "imageUrl" string extra from the activity's intent, a File
 * taken from the intent, or a ComposeDialogsRoutingHost obtained through the activity's scope. The
 * intent and scope are read at call time, so the activity must be able to provide them whenever
 * the lambda is invoked.
 */
package imageviewer;

import app.compat.SystemAccessors;

import android.content.Intent;
import android.os.Build;

import com.work.app.ui.imageViewerFlow.ImageViewerActivity;
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogsRoutingHost;

import java.io.File;
import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

// Lazy providers for ImageViewerActivity: image URL, image file and the dialogs routing host.
public final class ImageViewerArgsLambda implements Function0 {
    public final ImageViewerActivity $this_args;
    public final int $classId;

    public ImageViewerArgsLambda(ImageViewerActivity imageViewerActivity, int classId) {
        this.$classId = classId;
        this.$this_args = imageViewerActivity;
    }

    @Override
    public final Object invoke() {
        Serializable serializable = null;
        ImageViewerActivity imageViewerActivity = this.$this_args;
        switch (this.$classId) {
            case 0:
                ImageViewerActivity.Companion companion = ImageViewerActivity.companion;
                Intent intent = imageViewerActivity.getIntent();
                // A missing intent or a missing extra yields null, not an exception.
                return (intent == null) ? null : intent.getStringExtra("imageUrl");
            case 1:
                ImageViewerActivity.Companion companion2 = ImageViewerActivity.companion;
                // From API 33 the file comes from SystemAccessors.getImageFile. The cast to File
                // throws a ClassCastException if that call returns a non-null value of another
                // type.
                if (Build.VERSION.SDK_INT >= 33) {
                    Intent intent2 = imageViewerActivity.getIntent();
                    serializable = intent2 == null ? null : (File) SystemAccessors.getImageFile(intent2);
                    return serializable;
                }
                Intent intent3 = imageViewerActivity.getIntent();
                if (intent3 != null) {
                    serializable = intent3.getSerializableExtra("imageFile");
                }
                // Below API 33 the raw Serializable is checked with instanceof, so a missing
                // "imageFile" extra, or one of another type, returns null.
                if (serializable instanceof File) {
                    return (File) serializable;
                }
                return null;
            default:
                ImageViewerActivity.Companion companion3 = ImageViewerActivity.companion;
                return (ComposeDialogsRoutingHost) imageViewerActivity.getScope().a(Reflection.a.b(ComposeDialogsRoutingHost.class), null, null);
        }
    }
}
