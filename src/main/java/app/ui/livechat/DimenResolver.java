/*
 * Reads a pixel size from the fragment's resources each time it is invoked. Kind 0 returns the
 * livechatMessageEndMargin dimension and every other kind returns livechatMessageEndMarginExtra,
 * boxed as an Integer.
 */
package app.ui.livechat;

import com.work.app.ui.livechatFlow.LivechatFragment;

import kotlin.jvm.functions.Function0;

public final class DimenResolver implements Function0 {
    public final int kind;
    public final LivechatFragment fragment;

    public DimenResolver(LivechatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return fragment.getResources().getDimensionPixelSize(com.olimp.app.R.dimen.livechatMessageEndMargin);
            }
            default: {
                return fragment.getResources().getDimensionPixelSize(com.olimp.app.R.dimen.livechatMessageEndMarginExtra);
            }
        }
    }

}
