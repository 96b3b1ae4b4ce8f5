/*
 * Builds a championship matches request whenever it is invoked. The sport, live flag, page and
 * championship id are captured when the object is made. The language, project id and country id
 * are read from the match API only when invoke runs.
 */
package app.lambdas2;

import com.work.api.impl.BaseApiImpl;
import com.work.api.impl.MatchApiImpl;
import com.work.api.request.ChampMatchesRequest;

import kotlin.jvm.functions.Function1;

public final class ChampMatchesRequestFactory implements Function1 {
    public final Integer sportId;

    public final boolean live;

    public final int page;

    public final long championshipId;

    public final MatchApiImpl api;

    public ChampMatchesRequestFactory(Integer sportId, boolean live, int page, long championshipId, MatchApiImpl api) {
        this.sportId = sportId;
        this.live = live;
        this.page = page;
        this.championshipId = championshipId;
        this.api = api;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is only checked to be a String.
        String str = (String) obj;
        BaseApiImpl baseApiImpl = this.api;
        // Live is sent as 1 or 0. With sportId null, the request gets null there, because the
        // field is a boxed Integer.
        return new ChampMatchesRequest(this.sportId, this.live ? 1 : 0, this.page, this.championshipId, baseApiImpl.lang, baseApiImpl.projectId, baseApiImpl.config.getCountryId());
    }
}
