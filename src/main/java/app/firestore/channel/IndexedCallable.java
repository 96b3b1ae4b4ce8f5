/*
 * Performs one of four jobs chosen by kind on an untyped source, which must have the type that
 * kind expects or the cast in call() throws ClassCastException. Kind 0 builds a new gRPC channel
 * for a GrpcCallProvider: it tries ProviderInstaller to update the SSL context, builds and
 * registers the channel, sets provider.c to call options carrying the provider's credentials and
 * its queue's a value, and returns the channel. Kind 1 runs a Runnable and returns null. Kind 2
 * hands out the next alarm id kept in a WorkDatabase preference, and any other kind returns the
 * source as an AssetFileDescriptor.
 */
package app.firestore.channel;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.utils.IdGenerator;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.firestore.core.DatabaseInfo;
import com.google.firebase.firestore.remote.GrpcCallProvider;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.firestore.util.Logger;
import com.google.firestore.v1.FirestoreGrpc;

import io.grpc.CallCredentials;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.android.AndroidChannelBuilder;
import io.grpc.stub.AbstractStub;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class IndexedCallable implements Callable {
    public final int kind;
    public final Object source;

    public IndexedCallable(Object obj, int i) {
        kind = i;
        source = obj;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                // Builds a new gRPC channel and stores the resulting call options on the provider.
                GrpcCallProvider provider = (GrpcCallProvider) this.source;
                Context context = provider.e;
                try {
                    ProviderInstaller.a(context);
                } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IllegalStateException e) {
                    // A failed ProviderInstaller update is only logged; the channel is still built
                    // with whatever SSL context is present.
                    Logger.c("GrpcCallProvider", "Failed to update ssl context: %s", e);
                }
                DatabaseInfo databaseInfo = provider.f;
                ManagedChannelBuilder userAgentableChannelBuilder = ManagedChannelBuilder.b(databaseInfo.c);
                if (!databaseInfo.d) {
                    userAgentableChannelBuilder.d();
                }
                userAgentableChannelBuilder.c(TimeUnit.SECONDS);
                AndroidChannelBuilder channelBuilder = new AndroidChannelBuilder(userAgentableChannelBuilder);
                channelBuilder.b = context;
                ManagedChannel managedChannel = channelBuilder.a();
                AsyncQueue asyncQueue = provider.b;
                // ChannelActionRunnable kind 0 passes this new channel to provider.a as a queued
                // task rather than on this callable's executor.
                asyncQueue.b(new ChannelActionRunnable(provider, managedChannel, 0));
                AbstractStub stub = FirestoreGrpc.a(managedChannel);
                CallCredentials credentials = provider.g;
                // Options are layered one stub at a time, first with the credentials from
                // provider.g and then with asyncQueue.a; only the options of the last stub are
                // kept in provider.c.
                CallOptions options = stub.b.c(credentials);
                Channel channel = stub.a;
                AbstractStub stubWithCredentials = new FirestoreGrpc.FirestoreStub(channel, options);
                CallOptions options2 = stubWithCredentials.b.e(asyncQueue.a);
                Channel channel2 = stubWithCredentials.a;
                provider.c = new FirestoreGrpc.FirestoreStub(channel2, options2).b;
                Logger.a("GrpcCallProvider", "Channel successfully reset.");
                // This becomes the result of the task that ChannelActionRunnable stores in
                // provider.a.
                return managedChannel;
            }
            case 1: {
                Runnable action = (Runnable) this.source;
                action.run();
                return null;
            }
            case 2: {
                // Returns the stored id and saves the next one, wrapping to 0 after Integer.MAX_VALUE.
                IdGenerator idGenerator = (IdGenerator) this.source;
                WorkDatabase database = idGenerator.a;
                Long id = database.p().b("next_alarm_manager_id");
                int result = id != null ? id.intValue() : 0;
                // Example: a stored 5 returns 5 and saves 6; no stored value returns 0 and saves
                // 1; a stored Integer.MAX_VALUE returns it and saves 0.
                Preference preference = new Preference("next_alarm_manager_id", (long) (result == Integer.MAX_VALUE ? 0 : result + 1));
                database.p().a(preference);
                return Integer.valueOf(result);
            }
            default: {
                AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) this.source;
                return assetFileDescriptor;
            }
        }
    }
}
