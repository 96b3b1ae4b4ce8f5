package app.lambdas2;

import com.work.api.impl.BaseApiImpl;
import com.work.api.impl.SportsApiImpl;
import com.work.api.request.AllSportsRequest;
import com.work.api.request.SportsRequest;

import kotlin.jvm.functions.Function1;

/**
 * Function that picks a sports request by kind. The constructor takes (api, kind), the reverse of
 * field order.
 */
public final class SportsRequestFactory implements Function1 {
    public final int kind;

    public final SportsApiImpl api;

    public SportsRequestFactory(SportsApiImpl api, int kind) {
        this.kind = kind;
        this.api = api;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is only checked to be a String.
        String str = (String) obj;
        // Kind 0 builds the request for all sports, any other kind the sports request.
        switch (this.kind) {
            case 0:
                return new AllSportsRequest(this.api.lang, this.api.config.getCountryId());
            default:
                // Any kind other than 0, negatives included, lands here. SportsRequest always gets
                // null and 1 as its first two arguments.
                return new SportsRequest(null, 1, this.api.lang, this.api.config.getCountryId());
        }
    }
}
