/*
 * Click handler for a domain list item that turns taps into select, unselect or see calls on the
 * item's callback, according to kind and the item's selection flags.
 */
package domains;

import com.work.app.ui.networkViewerFlow.domains.item.DomainItem;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DomainItemClickHandler implements Function1 {
  // Selects which of the two click actions this instance performs.
  public final int kind;

  public final DomainItem item;

  /**
   * Must be a DomainItem.Contract; each branch casts to it, and any other implementation throws
   * ClassCastException.
   */
  public final FlexibleCallback callback;

  public DomainItemClickHandler(DomainItem domainItem, FlexibleCallback flexibleCallback, int i) {
    this.kind = i;
    this.item = domainItem;
    this.callback = flexibleCallback;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0:
        // In selection mode a tap toggles: selected calls unselect, unselected calls select.
        // Outside selection mode it calls see, so one tap triggers exactly one callback.
        if (this.item.isUnderSelection) {
            if (this.item.isSelected) {
                ((DomainItem.Contract) this.callback).unselect(this.item.domain);
            } else {
                ((DomainItem.Contract) this.callback).select(this.item.domain);
            }
        } else {
            ((DomainItem.Contract) this.callback).see(this.item.domain);
        }
        return Unit.INSTANCE;
      default:
        // Other kinds only call select, and only when the item is not already in selection mode;
        // otherwise the click does nothing.
        if (!this.item.isUnderSelection) {
            ((DomainItem.Contract) this.callback).select(this.item.domain);
        }
        return Unit.INSTANCE;
    }
  }
}
