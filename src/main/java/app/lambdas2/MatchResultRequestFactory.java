/*
 * Builds a match result request whenever it is invoked. The match id and result type are captured
 * when the object is made; the language, project id and country id are read from the match API
 * when invoke runs.
 */
package app.lambdas2;

import com.work.api.impl.BaseApiImpl;
import com.work.api.impl.MatchApiImpl;
import com.work.api.request.MatchResultRequest;

import kotlin.jvm.functions.Function1;

public final class MatchResultRequestFactory implements Function1 {
    public final long matchId;

    public final int resultType;

    public final MatchApiImpl api;

    public MatchResultRequestFactory(long matchId, int resultType, MatchApiImpl api) {
        this.matchId = matchId;
        this.resultType = resultType;
        this.api = api;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is only checked to be a String.
        String str = (String) obj;
        // The value is boxed before the zero check. A resultType of 3 reaches the request as 3,
        // and 0 reaches it as null. The last argument is always 1.
        Integer boxedResultType = Integer.valueOf(this.resultType);

        BaseApiImpl baseApiImpl = this.api;

        // A result type of 0 is sent as no value.
        return new MatchResultRequest(this.matchId, this.resultType == 0 ? null : boxedResultType, baseApiImpl.lang, baseApiImpl.projectId, baseApiImpl.config.getCountryId(), 1);
    }
}
