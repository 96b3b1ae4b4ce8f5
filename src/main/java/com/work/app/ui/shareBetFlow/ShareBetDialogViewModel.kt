package com.work.app.ui.shareBetFlow

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.work.app.model.Event
import com.work.app.model.Screen
import com.work.app.model.navCmd.NavCmd
import com.work.app.other.impl.NavCmdPipelineImpl
import com.work.app.report.AppReport
import com.work.app.repository.impl.GifRepositoryImpl
import com.work.app.ui.shareBetFlow.processor.GifProcessor
import com.work.app.ui.shareBetFlow.processor.VideoProcessor
import com.work.app.uiCore.BaseViewModel
import com.work.app.uiCore.gif.GifDecoderHelper
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import java.nio.ByteBuffer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The share-bet dialog: the bet's snapshot that ShareBetDataMediator holds is written as a PNG, or
 * over the chosen gif as a GIF or an MP4, then saved to Downloads or shared (resolveType*).
 */
class ShareBetDialogViewModel(
    val report: AppReport,
    context: Application,
    val gifRepository: GifRepositoryImpl,
    val navCmdPipeline: NavCmdPipelineImpl,
    gifDecoderHelper: GifDecoderHelper,
    val screen: Screen,
) : BaseViewModel() {

    enum class Action { SAVE, SHARE }

    /** What is written: the snapshot alone, or over the gif as a GIF or a video. */
    sealed class Type(val kind: Action, val bitmap: Bitmap, val directPackage: String?, val title: Int?) {
        class Image(kind: Action, bitmap: Bitmap, directPackage: String?, title: Int?) :
            Type(kind, bitmap, directPackage, title)

        class Gif(kind: Action, bitmap: Bitmap, val byteBuffer: ByteBuffer, directPackage: String?, title: Int?) :
            Type(kind, bitmap, directPackage, title)

        class Video(kind: Action, bitmap: Bitmap, val byteBuffer: ByteBuffer, directPackage: String?, title: Int?) :
            Type(kind, bitmap, directPackage, title)
    }

    internal val shareData: ShareBetDataMediator.Data? = ShareBetDataMediator.pendingData

    val fileStorage = ShareBetFileStorage(context)
    val gifProcessor = GifProcessor(context, gifDecoderHelper)
    val videoProcessor = VideoProcessor(context, gifDecoderHelper)
    val bundleHandler = ShareBetSaver(context)
    val viewStateCreator = ShareBetDialogViewStateCreator()

    val mutableUiState = MutableStateFlow(UIState.INITIALIZATION)
    val uiState: LiveData<UIState> = mutableUiState.asLiveData(scopeContext)

    /** 0..100 while the GIF or video is written. */
    val progress = MutableStateFlow(0)

    val viewState: LiveData<ShareBetDialogViewState> =
        combine(mutableUiState, progress) { state, value -> viewState(state, value) }.asLiveData(scopeContext)

    val closeEvent = MutableLiveData<Event>()

    /** The alert or share command sent once the dialog's closing animation ends. */
    var composeRoute: ComposeDialogRoute? = null
    var navCmd: NavCmd? = null

    /**
     * Save or share (directPackage names the app to share to, or none for the system chooser).
     * Without a gif the snapshot is written alone; with one it is a GIF, or an MP4 when isVideo.
     */
    fun handleAction(action: Action, directPackage: String?, isVideo: Boolean) {
        val data = shareData ?: return showError()
        if (mutableUiState.value == UIState.LOADING) return
        val title = if (action == Action.SHARE && directPackage == null) com.olimp.app.R.string.share else null
        val buffer = data.byteBuffer
        launch {
            when {
                buffer == null -> resolveTypeImage(Type.Image(action, data.snapshot, directPackage, title))
                isVideo -> resolveTypeVideo(Type.Video(action, data.snapshot, buffer, directPackage, title))
                else -> resolveTypeGif(Type.Gif(action, data.snapshot, buffer, directPackage, title))
            }
        }
    }

    fun showError() {
        mutableUiState.value = UIState.ERROR
    }
}

/**
 * The dialog's steps: choosing, writing the file (with its progress), written, the closing
 * animation's two steps, failed.
 */
enum class UIState { INITIALIZATION, LOADING, LOADED_START, LOADED_END, LOADED, ERROR }
