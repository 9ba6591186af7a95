/*
 * Shares one MP4 MediaMuxer between encoder threads, with every method synchronized on the
 * wrapper. Tracks are added first; each ready encoder then calls startIfReady, and the muxer
 * starts once that count reaches trackCount. trackCount must be set above zero beforehand, or the
 * muxer never starts.
 */
package app.fileviewer;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class MuxerWrapper {
    public final MediaMuxer muxer;
    public EncoderWorker videoEncoder;
    public int addedTracks = 0;
    public int trackCount = 0;
    public boolean started = false;

    public MuxerWrapper(String output) throws IOException {
        muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    public final synchronized int addTrack(MediaFormat format){
        if(!started) return this.muxer.addTrack(format);
        else throw new IllegalStateException("muxer already started");
    }

    public final synchronized boolean isStarted() { return started; }

    // starts the muxer once every expected track has been added
    public final synchronized boolean startIfReady(){
        addedTracks++;
        // With trackCount 2, the first call returns false, and the second starts the muxer and
        // returns true.
        if(trackCount > 0 && addedTracks == trackCount){
            muxer.start();
            started = true;
            notifyAll();
        }

        return started;
    }

    /**
     * Samples are dropped until every track has reported ready and the muxer has started.
     */
    public final synchronized void writeSampleData(int trackIndex, ByteBuffer bb, MediaCodec.BufferInfo bi){
        if(started)
            muxer.writeSampleData(trackIndex, bb, bi);
    }
}
