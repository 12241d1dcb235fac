/*
 * Narrows a byte range of a media input toward the position of a target time, moving between lower
 * and upper bounds that a TimestampSearcher reports. startSeek must run first, to build
 * searchState from the time-to-position map and the bounds held in seekTable. performSearch then
 * works from that state and either reads in place or asks the caller to reposition the input. Each
 * call that finishes clears searchState and releases the searcher, so the next seek starts fresh.
 */
package unnamed;

public final class BinarySeeker {
    public final int minimumDistance;
    public final SeekTableInfo seekTable;
    /**
     * Null until startSeek runs and null again after a search finishes. performSearch requires it
     * to be set.
     */
    public SearchState searchState;
    public final TimestampSearcher tracker;

    public BinarySeeker(TimePositionMap timeMap, TimestampSearcher searcher, long durationUs, long timeLow, long timeHigh, long positionLow, long positionHigh, int minimumDistance) {
        this.tracker = searcher;
        this.minimumDistance = minimumDistance;
        this.seekTable = new SeekTableInfo(timeMap, durationUs, timeLow, timeHigh, positionLow, positionHigh);
    }

    // Returns 0 when the input is already at the position, otherwise stores it in the holder and returns 1.
    public static final int resultForPosition(MediaInput input, long position, SeekPositionHolder holder) {
        if (position == input.getPosition()) {
            return 0;
        }
        holder.position = position;
        return 1;
    }

    /**
     * Assembles four bytes with the most significant first. For example, bytes 01 02 03 04 at the
     * offset give 0x01020304, which is 16909060. The & 255 masks stop a negative byte from
     * sign-extending into the high bits.
     */
    public static int readBigEndianInt(int offset, byte[] bytes) {
        return bytes[offset + 3] & 255 | ((bytes[offset] & 255) << 24) | ((bytes[offset + 1] & 255) << 16) | ((bytes[offset + 2] & 255) << 8);
    }

    // Narrows the search range from each search result until it is small enough or the result ends the search.
    public final int performSearch(MediaInput input, SeekPositionHolder holder) {
        long nextPosition;
        TimestampSearcher searcher;
        while (true) {
            SearchState state = this.searchState;
            ListenerUtils.requireNonNull(state);
            long lowerPosition = state.lowerPosition;
            long upperPosition = state.upperPosition;
            nextPosition = state.nextPosition;
            long span = upperPosition - lowerPosition;
            long minimum = this.minimumDistance;
            searcher = this.tracker;
            // Example: a lower bound of 1000 and an upper bound of 1500 with minimumDistance 600
            // give a span of 500, so the search ends at 1000.
            if (span <= minimum) {
                this.searchState = null;
                searcher.release();
                return resultForPosition(input, lowerPosition, holder);
            }
            long skipBytes = nextPosition - input.getPosition();
            // A target behind the input, or more than 262144 bytes ahead, is not reached by
            // skipping. The holder gets the position, and the caller must reposition the input and
            // call again.
            if (skipBytes < 0 || skipBytes > 262144) {
                return resultForPosition(input, nextPosition, holder);
            }
            input.skip((int) skipBytes);
            input.resetPeekPosition();
            SeekResult result = searcher.seek(input, state.startPosition);
            int type = result.type;
            long resultOffset = result.offset;
            long resultTimeUs = result.timeUs;
            // Type -3 ends the search at the current next position. Type -2 raises the lower bound
            // and type -1 lowers the upper bound, each recomputing the next position. Any other
            // type ends the search, using the result's timeUs value as the final position.
            if (type == -3) {
                break;
            }
            if (type != -2) {
                if (type != -1) {
                    long remaining = resultTimeUs - input.getPosition();
                    // The input is skipped forward only when the final position lies within 262144
                    // bytes ahead, so the returned 0 or 1 shows whether that position was reached.
                    if (remaining >= 0 && remaining <= 262144) {
                        input.skip((int) remaining);
                    }
                    this.searchState = null;
                    searcher.release();
                    return resultForPosition(input, resultTimeUs, holder);
                }
                state.upperTimeUs = resultOffset;
                state.upperPosition = resultTimeUs;
                state.nextPosition = SearchState.computeNextPosition(state.startPosition, state.lowerTimeUs, resultOffset, state.lowerPosition, resultTimeUs, state.endPosition);
            } else {
                state.lowerTimeUs = resultOffset;
                state.lowerPosition = resultTimeUs;
                state.nextPosition = SearchState.computeNextPosition(state.startPosition, resultOffset, state.upperTimeUs, resultTimeUs, state.upperPosition, state.endPosition);
            }
        }
        this.searchState = null;
        searcher.release();
        return resultForPosition(input, nextPosition, holder);
    }

    public final void startSeek(long targetTimeUs) {
        SearchState current = this.searchState;
        // A repeat call with the same target keeps the current state, so a search paused by a
        // reposition request resumes instead of restarting.
        if (current == null || current.targetTimeUs != targetTimeUs) {
            SeekTableInfo table = this.seekTable;
            long startPosition = table.seekMap.timeToPosition(targetTimeUs);
            long firstTimeUs = table.firstTimeUs;
            long firstPosition = table.firstPosition;
            long lastTimeUs = table.lastTimeUs;
            long lastPosition = table.lastPosition;
            SearchState state = new SearchState(0);
            state.targetTimeUs = targetTimeUs;
            state.startPosition = startPosition;
            state.lowerTimeUs = 0L;
            state.upperTimeUs = firstTimeUs;
            state.lowerPosition = firstPosition;
            state.upperPosition = lastTimeUs;
            state.endPosition = lastPosition;
            state.nextPosition = SearchState.computeNextPosition(startPosition, 0L, firstTimeUs, firstPosition, lastTimeUs, lastPosition);
            this.searchState = state;
        }
    }
}
