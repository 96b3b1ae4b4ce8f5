/*
 * Listens for network type changes from media3's NetworkTypeObserver and updates fields of a
 * DefaultBandwidthMeter while holding the meter's own lock. It records the new type in n. For
 * types other than 0, 1 and 8 it also sets the country in o once, recomputes l from the type,
 * passes the elapsed time to the meter's i method, and zeroes several fields and the sliding
 * percentile.
 */
package app.player.bandwidth;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.SlidingPercentile;

import com.google.common.base.Ascii;
import com.google.common.collect.ImmutableList;

import java.util.Locale;

/**
 * Resets the bandwidth estimate of a {@link DefaultBandwidthMeter} when the network type changes.
 * */
public final class BandwidthNetworkListener
        implements NetworkTypeObserver.Listener {
    public final DefaultBandwidthMeter bandwidthMeter;

    @Override
    public final void onNetworkTypeChanged(int i) {
        DefaultBandwidthMeter bandwidthMeter = this.bandwidthMeter;
        ImmutableList<Long> immutableList = DefaultBandwidthMeter.p;
        // Locks on the meter object, so these writes cannot interleave with other code
        // synchronized on the same meter.
        synchronized (bandwidthMeter) {
            int i2 = bandwidthMeter.n;
            // Proceeds only if n is 0 or e is set, and the type differs or o is still null; n 3
            // with e false skips everything, while n 0 and i 3 proceeds.
            if ((i2 == 0 || bandwidthMeter.e) && (i2 != i || bandwidthMeter.o == null)) {
                // n takes the new type even for 0, 1 and 8, where the reset below is skipped.
                bandwidthMeter.n = i;

                if (!(i == 1 || i == 0 || i == 8)) {
                    if (bandwidthMeter.o == null) {
                        Context context = bandwidthMeter.a;
                        String upperCase;
                        TelephonyManager telephonyManager;
                        String networkCountryIso;
                        // Prefer the network country, fall back to the locale's country
                        if (context != null
                                && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                            upperCase = Ascii.c(networkCountryIso);
                        } else {
                            upperCase = Ascii.c(Locale.getDefault().getCountry());
                        }
                        bandwidthMeter.o = upperCase;
                    }
                    bandwidthMeter.l = bandwidthMeter.h(i);

                    bandwidthMeter.d.getClass();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Passes 0 ms when g is 0 or less, otherwise the time since h cast to int,
                    // along with the old i and new l, before h and i are reset.
                    bandwidthMeter.i(bandwidthMeter.g > 0 ? (int) (elapsedRealtime - bandwidthMeter.h) : 0, bandwidthMeter.i, bandwidthMeter.l);
                    bandwidthMeter.h = elapsedRealtime;
                    bandwidthMeter.i = 0;
                    bandwidthMeter.k = 0;
                    bandwidthMeter.j = 0;

                    SlidingPercentile slidingPercentile = bandwidthMeter.f;
                    slidingPercentile.b.clear();
                    slidingPercentile.d = -1;
                    slidingPercentile.e = 0;
                    slidingPercentile.f = 0;
                }
            }
        }
    }

    public BandwidthNetworkListener(DefaultBandwidthMeter defaultBandwidthMeter) {
        this.bandwidthMeter = defaultBandwidthMeter;
    }
}
