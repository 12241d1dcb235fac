/*
 * Stands in for an inner PlaybackPeriod: most calls go straight to mediaPeriod, while prepare,
 * continueLoading, isLoading and checkPrepareError tolerate its absence. Callbacks from the inner
 * period are re-sent to the stored outer callback with this wrapper as the source. A pending seek
 * position, marked unset by -9223372036854775807, replaces the start position in prepare and is
 * consumed by selectTracks. prepare must run before onPrepared or onLoadRequested arrive, because
 * both use the callback it stores.
 */
package unnamed;

public final class ForwardingMediaPeriod implements PlaybackPeriod, PeriodCallback {
    public final BufferAllocator allocator;
    public PeriodCallback callback;
    public FallbackSource fallbackSource;
    public PlaybackPeriod mediaPeriod;
    public final SourceHandle mediaSourceHandle;
    /**
     * Holds -9223372036854775807 when no seek is pending; any other value overrides
     * startPositionUs.
     */
    public long pendingSeekUs;
    public final long startPositionUs;

    public ForwardingMediaPeriod(SourceHandle handle, BufferAllocator allocator, long startPositionUs) {
        this.mediaSourceHandle = handle;
        this.allocator = allocator;
        this.startPositionUs = startPositionUs;
        this.pendingSeekUs = -9223372036854775807L;
    }

    /**
     * Like the other direct delegates, this needs mediaPeriod to be set beforehand.
     */
    @Override
    public final long seekTo(long positionUs) {
        int i = MediaUtil.sdkInt;
        return this.mediaPeriod.seekTo(positionUs);
    }

    @Override
    public final void reevaluate(long positionUs) {
        int i = MediaUtil.sdkInt;
        this.mediaPeriod.reevaluate(positionUs);
    }

    @Override
    public final void onPrepared(PlaybackPeriod period) {
        int i = MediaUtil.sdkInt;
        this.callback.onPrepared(this);
    }

    /**
     * Returns false while no inner period exists.
     */
    @Override
    public final boolean continueLoading(LoadRequest request) {
        PlaybackPeriod period = this.mediaPeriod;
        return period != null && period.continueLoading(request);
    }

    @Override
    public final long adjustSeekPosition(long positionUs, SeekSettings settings) {
        int i = MediaUtil.sdkInt;
        return this.mediaPeriod.adjustSeekPosition(positionUs, settings);
    }

    @Override
    public final void discardBuffer(long positionUs) {
        int i = MediaUtil.sdkInt;
        this.mediaPeriod.discardBuffer(positionUs);
    }

    /**
     * The callback is stored even when there is no inner period yet; when there is one, it is
     * prepared with this wrapper as its callback, at the pending seek or, if that is unset, at
     * startPositionUs.
     */
    @Override
    public final void prepare(PeriodCallback callback, long positionUs) {
        this.callback = callback;
        PlaybackPeriod period = this.mediaPeriod;
        if (period != null) {
            long seekUs = this.pendingSeekUs;
            if (seekUs == -9223372036854775807L) {
                seekUs = this.startPositionUs;
            }
            period.prepare(this, seekUs);
        }
    }

    @Override
    public final long selectTracks(SelectedTrack[] selections, boolean[] mayRetainStreams, StreamSlot[] streams, boolean[] streamResetFlags, long positionUs) {
        long resetValue;
        long pending = this.pendingSeekUs;
        // For example, startPositionUs 0, pending 5000000 and positionUs 0 select tracks at
        // 5000000; any other positionUs keeps its own value.
        if (pending != -9223372036854775807L && positionUs == this.startPositionUs) {
            positionUs = pending;
            resetValue = -9223372036854775807L;
        } else {
            resetValue = -9223372036854775807L;
        }
        // Both branches clear the pending seek, so it applies at most once.
        this.pendingSeekUs = resetValue;
        int i = MediaUtil.sdkInt;
        return this.mediaPeriod.selectTracks(selections, mayRetainStreams, streams, streamResetFlags, positionUs);
    }

    @Override
    public final void onLoadRequested(SequentialLoader source) {
        int i = MediaUtil.sdkInt;
        this.callback.onLoadRequested(this);
    }

    @Override
    public final long getBufferedPosition() {
        int i = MediaUtil.sdkInt;
        return this.mediaPeriod.getBufferedPosition();
    }

    @Override
    public final long getNextLoadPosition() {
        int i = MediaUtil.sdkInt;
        return this.mediaPeriod.getNextLoadPosition();
    }

    @Override
    public final long readDiscontinuity() {
        int i = MediaUtil.sdkInt;
        return this.mediaPeriod.readDiscontinuity();
    }

    @Override
    public final TrackGroupSet getTrackGroups() {
        int i = MediaUtil.sdkInt;
        return this.mediaPeriod.getTrackGroups();
    }

    /**
     * With no inner period, errors are checked on the fallback source instead; with neither one,
     * nothing happens.
     */
    @Override
    public final void checkPrepareError() {
        PlaybackPeriod period = this.mediaPeriod;
        if (period != null) {
            period.checkPrepareError();
            return;
        }
        FallbackSource source = this.fallbackSource;
        if (source != null) {
            source.checkSourceError();
        }
    }

    @Override
    public final boolean isLoading() {
        PlaybackPeriod period = this.mediaPeriod;
        return period != null && period.isLoading();
    }
}
