package app.toolbar

import android.view.View
import com.work.app.ui.common.ToolbarActivityModel
import com.work.app.ui.monoColoredFlow.MonoColoredActivity

// Kind 0 handles a click on the left toolbar action; any other kind the right image action.
class ToolbarClickHandler(
  val model: ToolbarActivityModel,
  val activity: MonoColoredActivity,
  val kind: Int,
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = when (kind) {
    0 -> {
      // The View is only type-checked; a non-View argument throws ClassCastException.
      p1 as View
      when (val onClick = model.leftAction.onClick) {
        is ToolbarActivityModel.OnClick.ExecuteAction -> onClick.action.invoke(activity)
        is ToolbarActivityModel.OnClick.ExecuteNavCmd -> onClick.navCmd.execute(activity)
      }
      // Callers always get Unit, whatever the action or nav command returns.
      Unit
    }

    else -> {
      p1 as View
      (model.rightAction as ToolbarActivityModel.RightAction.Image).onClick.onClick(p1)
      Unit
    }
  }
}
