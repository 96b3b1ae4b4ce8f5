/*
 * Binds a link item to one of two actions on the links contract, chosen by variant. Variant 0
 * passes the item's link model to onLinkEdit, and any other variant passes it to onLinkOpened.
 * With a null contract invoke calls nothing and still returns Unit.
 */
package app.ui.callbacks6;

import com.work.app.ui.linksFlow.LinksContract;
import com.work.app.ui.linksFlow.item.LinkItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LinkItemAction implements Function0 {
    // 0: edit the link, otherwise open it
    public final int variant;
    public final LinksContract contract;
    public final LinkItem item;

    public LinkItemAction(LinksContract linksContract, LinkItem linkItem, int variant) {
        this.variant = variant;
        this.contract = linksContract;
        this.item = linkItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                LinksContract linksContract = this.contract;
                // A null contract makes the action a no-op rather than throwing.
                if (linksContract != null) {
                    linksContract.onLinkEdit(this.item.linkModel);
                }
                return Unit.INSTANCE;
            default:
                LinksContract linksContract2 = this.contract;
                if (linksContract2 != null) {
                    linksContract2.onLinkOpened(this.item.linkModel);
                }
                return Unit.INSTANCE;
        }
    }
}
