package app.mp4;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingSeiMessageQueue;
import androidx.media3.extractor.CeaUtil;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;

import com.google.common.base.Function;

public final class Mp4TrackSeiConsumer implements Function, ReorderingSeiMessageQueue.SeiConsumer {
    public final FragmentedMp4Extractor extractor;

    public Mp4TrackSeiConsumer(FragmentedMp4Extractor extractor) {
        this.extractor = extractor;
    }

    @Override
    public void consume(long presentationTimeUs, ParsableByteArray seiBuffer) {
        CeaUtil.a(presentationTimeUs, seiBuffer, this.extractor.I);
    }

    @Override
    public Object apply(Object t) {
        FragmentedMp4Extractor fragmentedMp4Extractor = this.extractor;
        // Throws NullPointerException if the extractor is null; the input must be a Track or the
        // cast throws.
        fragmentedMp4Extractor.getClass();
        Track track = (Track) t;
        return track;
    }
}
