/*
 * Builds a registration request whenever it is invoked. The login, password, nickname, email,
 * promo code and chosen country are captured when the object is made; the language and configured
 * country are taken from the registration API when invoke runs.
 */
package app.lambdas2;

import com.work.api.impl.BaseApiImpl;
import com.work.api.impl.RegistrationApiImpl;
import com.work.api.request.RegisterRequest;

import kotlin.jvm.functions.Function1;

public final class RegisterRequestFactory implements Function1 {
    public final String login;

    public final String password;

    public final String nickname;

    public final RegistrationApiImpl api;

    public final String email;

    public final String promoCode;

    /**
     * The country the caller chose. It is sent next to the config's country id, and the two are
     * never compared.
     */
    public final int countryId;

    public RegisterRequestFactory(String login, String password, String nickname, RegistrationApiImpl api, String email, String promoCode, int countryId) {
        this.login = login;
        this.password = password;
        this.nickname = nickname;
        this.api = api;
        this.email = email;
        this.promoCode = promoCode;
        this.countryId = countryId;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is only checked to be a String.
        String str = (String) obj;
        // Reading the static value initialises RegistrationApiImpl.
        int registrationVersion = RegistrationApiImpl.registrationVersion;
        BaseApiImpl baseApiImpl = this.api;
        // Two country ids go into the request: the captured one comes first, then the config one.
        // Unlike the match factories, no project id is passed.
        return new RegisterRequest(this.login, this.password, this.nickname, baseApiImpl.lang, this.email, this.promoCode, this.countryId, baseApiImpl.config.getCountryId());
    }
}
