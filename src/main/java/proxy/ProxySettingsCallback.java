package proxy;

import com.work.app.ui.proxySettingsFlow.ProxySettingsContract;
import com.work.app.ui.proxySettingsFlow.item.SettingChangeProxyItem;
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback for a proxy host row. Constructor argument order picks the variant: (item, callback)
 * gives 1, and (callback, item) gives 0.
 */
public final class ProxySettingsCallback implements Function1 {
    // 0: toggled with a boolean, 1: invoked with the list callback
    public final int variant;
    public final SettingChangeProxyItem item;
    public final ValsaDexCallback callback;

    public ProxySettingsCallback(SettingChangeProxyItem settingChangeProxyItem, ValsaDexCallback valsaDexCallback) {
        this.variant = 1;
        this.item = settingChangeProxyItem;
        this.callback = valsaDexCallback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ValsaDexCallback valsaDexCallback = this.callback;
                // A callback that is not a ProxySettingsContract turns variant 0 into a no-op.
                ProxySettingsContract contract = valsaDexCallback instanceof ProxySettingsContract ? (ProxySettingsContract) valsaDexCallback : null;
                if (contract != null) {
                    // true selects this item's host, and false goes back instead.
                    if (booleanValue) {
                        contract.onProxyHostChanged(this.item.host);
                    } else {
                        contract.onBackClicked();
                    }
                }
                return Unit.INSTANCE;
            default:
                ValsaDexCallback listCallback = (ValsaDexCallback) obj;
                SettingChangeProxyItem settingChangeProxyItem = this.item;
                // An unselected row switches to its host, and the selected row goes back. Unlike
                // variant 0, the cast is unchecked, so a non-contract callback throws
                // ClassCastException.
                if (!settingChangeProxyItem.isSelected) {
                    ((ProxySettingsContract) this.callback).onProxyHostChanged(settingChangeProxyItem.host);
                    return Unit.INSTANCE;
                }
                ((ProxySettingsContract) this.callback).onBackClicked();
                return Unit.INSTANCE;
        }
    }

    public ProxySettingsCallback(ValsaDexCallback valsaDexCallback, SettingChangeProxyItem settingChangeProxyItem) {
        this.variant = 0;
        this.callback = valsaDexCallback;
        this.item = settingChangeProxyItem;
    }
}
