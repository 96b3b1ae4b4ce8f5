/*
 * Touch listener that sends a HideKeyboardNavCmd through the fragment's view model on every touch
 * event it receives, whatever the action.
 */
package app.ui.livechat;

import android.view.MotionEvent;
import android.view.View;

import com.work.app.model.navCmd.HideKeyboardNavCmd;
import com.work.app.ui.common.event.NavCmdEvents;
import com.work.app.ui.livechatFlow.LivechatFragment;

public final class HideKeyboardTouchListener implements View.OnTouchListener {
    public final LivechatFragment fragment;

    public HideKeyboardTouchListener(LivechatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        NavCmdEvents.DefaultImpls.navigate(fragment.getViewModel2(), null, null, new HideKeyboardNavCmd(), 3);
        // Returning false leaves the event unconsumed, so the view still gets its normal touch
        // handling.
        return false;
    }

}
