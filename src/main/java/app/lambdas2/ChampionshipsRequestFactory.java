/*
 * Builds a championships request whenever it is invoked. The sport, live flag and limit are
 * captured when the object is made; the language and country id are read from the API when invoke
 * runs.
 */
package app.lambdas2;

import com.work.api.impl.BaseApiImpl;
import com.work.api.impl.ChampionshipsApiImpl;
import com.work.api.request.ChampionshipsRequest;

import kotlin.jvm.functions.Function1;

public final class ChampionshipsRequestFactory implements Function1 {
    public final int sportId;

    public final boolean live;

    public final int limit;

    public final ChampionshipsApiImpl api;

    public ChampionshipsRequestFactory(int sportId, boolean live, int limit, ChampionshipsApiImpl api) {
        this.sportId = sportId;
        this.live = live;
        this.limit = limit;
        this.api = api;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is only checked to be a String.
        String str = (String) obj;
        BaseApiImpl baseApiImpl = this.api;
        // The final argument is null for live requests and 1 otherwise. Live itself is sent as 1
        // or 0. Unlike the match factories, no project id is passed.
        return new ChampionshipsRequest(this.sportId, this.live ? 1 : 0, this.limit, baseApiImpl.lang, baseApiImpl.config.getCountryId(), this.live ? null : 1);
    }
}
