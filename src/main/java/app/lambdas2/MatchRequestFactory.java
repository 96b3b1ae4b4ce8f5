/*
 * Builds a single-match request whenever it is invoked. The live flag, sport and match id are
 * captured when the object is made; the language, project id and country id are read from the
 * match API when invoke runs.
 */
package app.lambdas2;

import com.work.api.impl.BaseApiImpl;
import com.work.api.impl.MatchApiImpl;
import com.work.api.request.MatchRequest;

import kotlin.jvm.functions.Function1;

public final class MatchRequestFactory implements Function1 {
    public final boolean live;

    public final int sportId;

    public final long matchId;

    public final MatchApiImpl api;

    public MatchRequestFactory(boolean live, int sportId, long matchId, MatchApiImpl api) {
        this.live = live;
        this.sportId = sportId;
        this.matchId = matchId;
        this.api = api;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is only checked to be a String.
        String str = (String) obj;
        BaseApiImpl baseApiImpl = this.api;
        // Live is sent as 1 or 0; true gives 1 and false gives 0.
        return new MatchRequest(this.live ? 1 : 0, this.sportId, this.matchId, baseApiImpl.lang, baseApiImpl.projectId, baseApiImpl.config.getCountryId());
    }
}
