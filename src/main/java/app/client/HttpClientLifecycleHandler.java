/*
 * Completion callback that takes a nullable Throwable and always returns Unit. The one-argument
 * constructor fixes mode at 0 and the two-argument one at 1, and invoke branches on that value.
 * Each branch acts only when the cause is non-null, so a normal completion just returns Unit.
 */
package app.client;

import io.ktor.client.HttpClient;
import io.ktor.client.statement.HttpResponse;
import io.ktor.client.utils.ClientEventsKt;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScopeKt;

public final class HttpClientLifecycleHandler implements Function1 {

    /** 0: completion of the client itself, 1: completion of a response. */
    public final int mode;
    public final HttpClient client;

    public HttpClientLifecycleHandler(HttpClient httpClient) {
        this.mode = 0;
        this.client = httpClient;
    }

    @Override
    public Object invoke(Object argument) {
        HttpClient httpClient = this.client;
        // Unchecked cast: null passes through as a normal completion, and a non-Throwable argument
        // throws ClassCastException.
        Throwable cause = (Throwable) argument;
        switch (mode) {
            case 0:
                if (cause != null) {
                    CoroutineScopeKt.b(httpClient.a, null);
                } else {
                    AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = HttpClient.l;
                }
                return Unit.INSTANCE;
            // Reached for mode 1, the only other value either constructor sets.
            default:
                if (cause != null) {
                    httpClient.j.a(ClientEventsKt.e);
                }
                return Unit.INSTANCE;
        }
    }

    public HttpClientLifecycleHandler(HttpClient httpClient, HttpResponse response) {
        this.mode = 1;
        this.client = httpClient;
    }
}
