/*
 * Implements SingletonImageLoader.Factory, so its single method builds a new RealImageLoader from
 * a Context on every call. It starts an ImageLoader.Builder and updates builder.c. It then copies
 * the builder's stored values into an ImageRequest.Defaults and wraps two values in kotlin.Lazy.
 * These go, with EventListener.Factory.k0 and a new ComponentRegistry, into
 * RealImageLoader.Options.
 */
package app.coil.setup;

import android.content.Context;

import app.compose.errors.MultiInterfaceAdapter;
import app.bootstrap.ValueSupplier;
import actions.ActionInvoker;

import coil3.ComponentRegistry;
import coil3.EventListener;
import coil3.Extras;
import coil3.ImageLoader;
import coil3.RealImageLoader;
import coil3.SingletonImageLoader;
import coil3.SingletonImageLoaderKt;
import coil3.request.CachePolicy;
import coil3.request.ImageRequest;
import coil3.size.Precision;
import coil3.size.Scale;
import coil3.size.SizeResolver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import okio.FileSystem;

public final class AppImageLoaderFactory implements SingletonImageLoader.Factory {

    @Override
    public final RealImageLoader a(Context context) {
        AppImageLoaderFactory singletonFactory = SingletonImageLoaderKt.a;

        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        Unit unit = Unit.INSTANCE;

        // The call on builder.c must come before builder.c.a() on the next line, so that whatever
        // it changes is reflected in the Extras handed to the defaults.
        builder.c.b(SingletonImageLoaderKt.b, unit);
        Extras extras = builder.c.a();
        FileSystem fileSystem = builder.b.a;
        Object obj = ImageRequest.Defaults.o;
        Scale scale = builder.b.l;
        Precision precision = builder.b.m;
        CoroutineContext coroutineContext = builder.b.b;
        CoroutineContext coroutineContext2 = builder.b.c;
        CoroutineContext coroutineContext3 = builder.b.d;
        CachePolicy cachePolicy = builder.b.e;
        CachePolicy cachePolicy2 = builder.b.f;
        CachePolicy cachePolicy3 = builder.b.g;
        Function1 function1 = builder.b.h;
        Function1 function12 = builder.b.i;
        Function1 function13 = builder.b.j;
        SizeResolver sizeResolver = builder.b.k;

        // The fourteen arguments follow the constructor's order, not the order they were read
        // above: scale and precision come after the size resolver, and extras comes last. The
        // three coroutine contexts, the three cache policies and the three functions share types,
        // so swapping two of them would still compile.
        ImageRequest.Defaults defaults = new ImageRequest.Defaults(fileSystem, coroutineContext, coroutineContext2, coroutineContext3, cachePolicy
                , cachePolicy2, cachePolicy3, function1, function12, function13, sizeResolver, scale, precision, extras);

        // The builder itself is handed to ActionInvoker, so anything that Lazy reads from the
        // builder comes from this same instance.
        Lazy builderLazy = LazyKt.b(new ActionInvoker(builder,11));
        Lazy suppliedLazy = LazyKt.b(new ValueSupplier(14));

        MultiInterfaceAdapter eventListenerFactory = EventListener.Factory.k0;

        // Nothing is registered on this new registry before it goes into the options.
        ComponentRegistry componentRegistry = new ComponentRegistry();
        RealImageLoader.Options options = new RealImageLoader.Options(builder.a, defaults, builderLazy, suppliedLazy, eventListenerFactory, componentRegistry);

        return new RealImageLoader(options);
    }
}
