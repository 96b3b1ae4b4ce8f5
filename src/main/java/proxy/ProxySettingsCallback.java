/*
 * Turns a proxy-host list item and a FlexibleCallback into a one-argument function. Both variants
 * end in the same two contract calls: onProxyHostChanged with the item's host, or onBackClicked.
 * The variant 0 constructor takes the callback first, and invoke chooses by its Boolean argument
 * and does nothing when the callback is not a ProxySettingsContract. The variant 1 constructor
 * takes the item first, and invoke ignores its argument, chooses by whether the item is already
 * selected, and casts the callback without checking.
 */
package proxy;

import com.work.app.ui.proxySettingsFlow.ProxySettingsContract;
import com.work.app.ui.proxySettingsFlow.item.SettingChangeProxyItem;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProxySettingsCallback implements Function1 {
    // 0: toggled with a boolean, 1: invoked with the list callback
    public final int variant;
    public final SettingChangeProxyItem item;
    public final FlexibleCallback callback;

    public ProxySettingsCallback(SettingChangeProxyItem settingChangeProxyItem, FlexibleCallback flexibleCallback) {
        this.variant = 1;
        this.item = settingChangeProxyItem;
        this.callback = flexibleCallback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                FlexibleCallback flexibleCallback = this.callback;
                ProxySettingsContract contract = flexibleCallback instanceof ProxySettingsContract ? (ProxySettingsContract) flexibleCallback : null;
                if (contract != null) {
                    // true selects this item's host. false calls onBackClicked instead of changing
                    // the host.
                    if (booleanValue) {
                        contract.onProxyHostChanged(this.item.host);
                    } else {
                        contract.onBackClicked();
                    }
                }
                return Unit.INSTANCE;
            default:
                FlexibleCallback listCallback = (FlexibleCallback) obj;
                SettingChangeProxyItem settingChangeProxyItem = this.item;
                // An unselected item switches the proxy to its host. Tapping the item that is
                // already selected calls onBackClicked.
                if (!settingChangeProxyItem.isSelected) {
                    ((ProxySettingsContract) this.callback).onProxyHostChanged(settingChangeProxyItem.host);
                    return Unit.INSTANCE;
                }
                ((ProxySettingsContract) this.callback).onBackClicked();
                return Unit.INSTANCE;
        }
    }

    /**
     * The two constructors differ only in argument order. Callback first gives variant 0, and item
     * first gives variant 1.
     */
    public ProxySettingsCallback(FlexibleCallback flexibleCallback, SettingChangeProxyItem settingChangeProxyItem) {
        this.variant = 0;
        this.callback = flexibleCallback;
        this.item = settingChangeProxyItem;
    }
}
