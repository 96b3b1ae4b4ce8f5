/*
 * Supplies one of four values chosen by id. Case 0 builds a new MediaSource.Factory from a class
 * on every call, and cases 1 and 2 return the stored factory itself.
 */
package app.callbacks2;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.base.Supplier;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FactorySupplier implements Supplier {

    public final int id;
    public final Object obj;

    public FactorySupplier(Object obj, int i) {
        this.id = i;
        this.obj = obj;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        int i = this.id;
        Object obj = this.obj;
        switch (i) {
            case 0:
                Class cls = (Class) obj;
                try {
                    return (MediaSource.Factory) cls.getConstructor(new Class[0]).newInstance(new Object[0]);
                } catch (Exception e) {
                    // Any reflection failure, including a missing public no-argument constructor,
                    // is wrapped in IllegalStateException.
                    throw new IllegalStateException(e);
                }
            case 1:
                return (DefaultMediaSourceFactory) obj;
            case 2:
                return (DefaultRenderersFactory) obj;
            default:
                // Any id other than 0 to 2 reads the AtomicBoolean afresh on each call and returns
                // it boxed.
                return Boolean.valueOf(((AtomicBoolean) obj).get());
        }
    }
}
