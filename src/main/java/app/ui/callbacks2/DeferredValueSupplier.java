/*
 * Lazily builds one of three values from a captured list, chosen by mode. Mode 0 trims path
 * segments, mode 1 builds an AddToWhitelistRequest from whitelist identifiers, and any other mode
 * returns b() of the first element, read as a KType.
 */
package app.ui.callbacks2;

import com.work.adminapi.api.impl.SegmenterApiImpl;
import com.work.adminapi.model.WhitelistIdentifier;
import com.work.adminapi.request.AddToWhitelistRequest;

import io.ktor.http.Url;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

public final class DeferredValueSupplier implements Function0 {
    public final int mode;
    public final ArrayList items;

    /**
     * Every mode reads the same list, so its element types must suit the mode chosen here.
     */
    public DeferredValueSupplier(int i, ArrayList arrayList) {
        this.mode = i;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        ArrayList arrayList = this.items;
        switch (i) {
            case 0:
                // Drops an empty leading and trailing path segment
                Url.Companion companion = Url.Companion;
                // An empty list returns EmptyList.a without calling the helpers. The start index
                // is 1 only when the list has more than one element, so a single-element list
                // always starts at index 0.
                return arrayList.isEmpty() ? EmptyList.a : arrayList.subList(((CharSequence) CollectionsKt.E(arrayList)).length() == 0 && arrayList.size() > 1 ? 1 : 0, ((CharSequence) CollectionsKt.P(arrayList)).length() == 0 ? CollectionsKt.I(arrayList) : CollectionsKt.I(arrayList) + 1);
            case 1:
                int zero = SegmenterApiImpl.ZERO;
                // Logins, emails and phones are each filtered separately and reduced through
                // CollectionsKt.q0. A null result leaves that field of the request null.
                ArrayList logins = new ArrayList();
                for (Object item : arrayList) {
                    if (item instanceof WhitelistIdentifier.Login) {
                        logins.add(item);
                    }
                }
                WhitelistIdentifier.Login login = (WhitelistIdentifier.Login) CollectionsKt.q0(logins);
                String str = login != null ? login.value : null;
                ArrayList emails = new ArrayList();
                for (Object item : arrayList) {
                    if (item instanceof WhitelistIdentifier.Email) {
                        emails.add(item);
                    }
                }
                WhitelistIdentifier.Email email = (WhitelistIdentifier.Email) CollectionsKt.q0(emails);
                String emailValue = email != null ? email.value : null;
                ArrayList phones = new ArrayList();
                for (Object item : arrayList) {
                    if (item instanceof WhitelistIdentifier.Phone) {
                        phones.add(item);
                    }
                }
                WhitelistIdentifier.Phone phone = (WhitelistIdentifier.Phone) CollectionsKt.q0(phones);
                return new AddToWhitelistRequest(str, emailValue, phone != null ? phone.value : null);
            default:
                // Assumes a non-empty list whose first element is a KType. An empty list throws
                // IndexOutOfBoundsException.
                return ((KType) arrayList.get(0)).b();
        }
    }
}
