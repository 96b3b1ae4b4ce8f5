/*
 * Builds player components on demand for a Guava Supplier, one kind per supplier. The components
 * are the audio manager, a renderers factory, a media source factory, a track selector, or a
 * bandwidth meter held in a static field. Kinds 1 to 3 construct a new object on every get call.
 * The last kind creates the meter once under a class lock and returns that same instance
 * afterwards.
 */
package app.player;

import android.content.Context;

import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.common.util.SystemClock;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;

/** Supplies one of the player's components, chosen by kind. */
public final class PlayerComponentSupplier implements Supplier {
    public
    PlayerComponentSupplier(Context context, int kind)
    {
        this.kind = kind;
        this.context = context;
    }

    public final int kind;
    public final Context context;

    @Override
    public final Object get ()
    {
        // Kind 4 and any value outside 0 to 3 all reach the bandwidth-meter branch.
        switch(this.kind)
        {
            case 0:
            {
                Context context = this.context;

                return AudioManagerCompat.getAudioManager(context);
            }
            case 1:
            {
                final Context context = this.context;

                return new DefaultRenderersFactory(context);
            }
            case 2:
            {
                DefaultExtractorsFactory extractorsFactory;

                extractorsFactory = new DefaultExtractorsFactory();

                DefaultHttpDataSource.Factory httpDataSourceFactory;

                httpDataSourceFactory = new DefaultHttpDataSource.Factory();

                DefaultDataSource.Factory dataSourceFactory;

                Context context = this.context;
                // The HTTP factory is wrapped in a DefaultDataSource.Factory built with the
                // context. That factory is then paired with the default extractors to create the
                // media source factory.
                dataSourceFactory = new DefaultDataSource.Factory(context, httpDataSourceFactory);

                return new DefaultMediaSourceFactory(dataSourceFactory, extractorsFactory);
            }
            case 3:
            {
                final Context context = this.context;

                return new DefaultTrackSelector(context);
            }
            default:
            {
                Context context = this.context;

                ImmutableList<Long> defaultWeights = DefaultBandwidthMeter.p;

                DefaultBandwidthMeter bandwidthMeter;

                // Lazily creates the shared bandwidth meter instance
                synchronized(DefaultBandwidthMeter.class)
                {
                    // The static field is checked and assigned inside the same lock, so two get
                    // calls running through this code at once create at most one meter.
                    if(DefaultBandwidthMeter.v == null)
                    {
                        // The builder's own fields, read just after construction, are passed
                        // unchanged to the meter's constructor.
                        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context);
                        HashMap bitrateEstimates = builder.b;
                        SystemClock clock = builder.d;
                        boolean resetOnNetworkChange = builder.e;
                        Context builderContext = builder.a;
                        int weight = builder.c;

                        DefaultBandwidthMeter.v = new DefaultBandwidthMeter(builderContext, bitrateEstimates, weight, clock, resetOnNetworkChange);
                    }

                    // Every call after the first returns the instance stored here, whichever
                    // supplier or context created it.
                    bandwidthMeter = DefaultBandwidthMeter.v;
                }

                return bandwidthMeter;
            }
        }
    }
}
