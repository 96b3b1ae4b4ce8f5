/*
 * Click listener that flips the unreadMessagesState of the fragment's view model and publishes the
 * view state again; both kinds run the same steps.
 */
package app.ui.livechat;

import android.view.View;

import com.work.app.ui.livechatFlow.LivechatFragment;
import com.work.app.ui.livechatFlow.LivechatViewModel;
import com.work.app.ui.livechatFlow.LivechatViewStateImpl;

public final class UnreadToggleListener implements View.OnClickListener {
    public final int kind;
    public final LivechatFragment fragment;

    public UnreadToggleListener(LivechatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                LivechatViewModel viewModel = fragment.getViewModel2();
                LivechatViewStateImpl viewState = viewModel.viewState;
                // XOR with true inverts the flag in place, so two clicks restore it: false becomes
                // true, then false again.
                viewState.unreadMessagesState ^= true;
                // The same mutated viewState instance is posted, not a copy; postValue delivers it
                // to observers on the main thread.
                viewModel.stateLiveData.postValue(viewState);
                return;
            }
            default: {
                LivechatViewModel viewModel = fragment.getViewModel2();
                LivechatViewStateImpl viewState = viewModel.viewState;
                viewState.unreadMessagesState ^= true;
                viewModel.stateLiveData.postValue(viewState);
                return;
            }
        }
    }

}
