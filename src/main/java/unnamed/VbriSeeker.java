/*
 * Builds a seek table from a VBRI header in an MPEG audio frame and uses it to map between
 * playback time and byte offset. create reads the frame count, entry count, scale and entry width,
 * then walks the table, giving each entry an evenly spaced time and the cumulative byte position
 * where it starts. The lookups binary-search the parallel timesUs and positions arrays.
 */
package unnamed;

final class VbriSeeker implements SeekMap {

    private final long durationUs;
    private final long dataEndPosition;
    private final long[] timesUs;
    private final long[] positions;

    private VbriSeeker(long[] timesUs, long[] positions, long durationUs, long dataEndPosition) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.durationUs = durationUs;
        this.dataEndPosition = dataEndPosition;
    }

    /**
     * Returns null instead of a seeker when the frame count is not positive or the entry width is
     * not 1 to 4 bytes.
     */
    public static VbriSeeker create(long inputLength, long position, MpegHeader mpegAudioHeader, ParsableByteArray frame) {
        frame.skipBytes(10);
        int numFrames = frame.readInt();
        if (numFrames <= 0) {
            return null;
        }
        int sampleRate = mpegAudioHeader.sampleRate;
        // Samples per frame is 1152 at 32 kHz and above, else 576; for example 1000 frames at
        // 44100 Hz gives 1000*1152*1000000/44100, about 26.12 seconds.
        long durationUs = Util.scaleLargeTimestamp(numFrames, (sampleRate >= 32000 ? 1152 : 576) * 1000000L, sampleRate);
        int numEntries = frame.readUnsignedShort();
        int scale = frame.readUnsignedShort();
        int entrySize = frame.readUnsignedShort();
        frame.skipBytes(2);
        long minPosition = position + mpegAudioHeader.frameSize;
        long[] timesUs = new long[numEntries];
        long[] positions = new long[numEntries];
        for (int index = 0; index < numEntries; index++) {
            // Times are evenly spaced: 4 entries over 8,000,000 us give 0, 2,000,000, 4,000,000
            // and 6,000,000.
            timesUs[index] = (index * durationUs) / numEntries;
            // Each entry records where it starts, before its own bytes are added, and never
            // earlier than the end of the header frame.
            positions[index] = Math.max(position, minPosition);
            int entryBytes;
            // entry width in bytes decides how each table entry is read
            switch (entrySize) {
                case 1:
                    entryBytes = frame.readUnsignedByte();
                    break;
                case 2:
                    entryBytes = frame.readUnsignedShort();
                    break;
                case 3:
                    entryBytes = frame.readUnsignedInt24();
                    break;
                case 4:
                    entryBytes = frame.readUnsignedIntToInt();
                    break;
                default:
                    return null;
            }
            // The long cast keeps entry size times scale from overflowing int.
            position += (long) entryBytes * scale;
        }
        // A mismatch only logs; the seeker is still returned, and an inputLength of -1 skips the
        // check.
        if (inputLength != -1 && inputLength != position) {
            Log2.w("VbriSeeker", "VBRI data size mismatch: " + inputLength + ", " + position);
        }
        return new VbriSeeker(timesUs, positions, durationUs, position);
    }

    @Override // unnamed.SeekMap
    public long getTimeUs(long position) {
        int index = Util.binarySearchFloor(this.positions, position, true, true);
        return this.timesUs[index];
    }

    @Override // unnamed.SeekMap
    public long getDataEndPosition() {
        return this.dataEndPosition;
    }

    @Override // unnamed.SeekMap
    public boolean isSeekable() {
        return true;
    }

    @Override // unnamed.SeekMap
    public SeekPoints getSeekPoints(long timeUs) {
        int index = Util.binarySearchFloor(this.timesUs, timeUs, true, true);
        SeekPoint seekPoint = new SeekPoint(this.timesUs[index], this.positions[index]);
        // When timeUs falls strictly between two entries, the next entry becomes the second point;
        // an exact hit or the last entry gives the same point twice.
        if (seekPoint.timeUs < timeUs && index != this.timesUs.length - 1) {
            int i1 = index + 1;
            SeekPoint seekPoint2 = new SeekPoint(this.timesUs[i1], this.positions[i1]);
            return new SeekPoints(seekPoint, seekPoint2);
        }
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override // unnamed.SeekMap
    public long getDurationUs() {
        return this.durationUs;
    }
}
