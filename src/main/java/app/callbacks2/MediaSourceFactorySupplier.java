/*
 * Supplies a media source factory by calling DefaultMediaSourceFactory.g with the stored class and
 * data source factory.
 */
package app.callbacks2;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.google.common.base.Supplier;

public final class MediaSourceFactorySupplier implements Supplier {

    public final Class clazz;
    public final int id;
    public final DataSource.Factory factory;

    public MediaSourceFactorySupplier(Class cls, DataSource.Factory factory, int i) {
        this.id = i;
        this.clazz = cls;
        this.factory = factory;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        // All three branches make the same call, so id does not change the result. Each get()
        // calls g again rather than caching the value.
        switch (this.id) {
            case 0:
                return DefaultMediaSourceFactory.g(this.clazz, this.factory);
            case 1:
                return DefaultMediaSourceFactory.g(this.clazz, this.factory);
            default:
                return DefaultMediaSourceFactory.g(this.clazz, this.factory);
        }
    }
}
