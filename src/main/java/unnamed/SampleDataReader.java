/*
 * Reads sample bytes from a singly linked chain of nodes, each backed by a 65,536-byte pooled data
 * block, and fills a decoder input buffer, including its encryption info and any supplemental
 * data. The static copy helpers start from any node, walk forward to an absolute offset, copy
 * across node boundaries and return the node where reading stopped, so the next read can carry on
 * from there. releaseUpTo and reserve treat head, readTime and tags as chain nodes, pool as the
 * shared block pool and timestamp as the write position: releaseUpTo hands fully passed blocks
 * back to the pool, and reserve takes one for the write node.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SampleDataReader {
    public Object head, tags, metadata, readTime, pool;
    public long timestamp;

    /**
     * The int argument is the number of bytes to copy, not a time; the bytes go into dst at its
     * current position, which advances. The chain must reach past offset plus that count.
     */
    public static BufferNode copyToBuffer(BufferNode readHead, long offset, ByteBuffer dst, int seekTimeUs) {
        // Advance to the node that holds the read position.
        while (offset >= readHead.end) {
            readHead = (BufferNode) readHead.next;
        }
        BufferNode currentReadHead = readHead;
        int bytesRead = seekTimeUs;
        while (bytesRead > 0) {
            // Each step copies no further than the current node's end. With the node ending at
            // 65536, offset 65500 and 100 bytes wanted, 36 are copied here and the remaining 64
            // come from the next node.
            int toCopy = Math.min(bytesRead, (int) (currentReadHead.end - offset));
            DataBlock dataBlock = (DataBlock) currentReadHead.block;
            byte[] data = dataBlock.data;
            // Node offsets are absolute, so subtracting the node's start gives the index into its
            // block.
            long bufferPosition = offset - currentReadHead.offset;
            dataBlock.getClass();
            dst.put(data, (int) bufferPosition, toCopy);
            bytesRead -= toCopy;
            offset += toCopy;
            // The head moves on only when the node is fully consumed, so the returned node may be
            // the one just past the data.
            if (offset == currentReadHead.end) {
                currentReadHead = (BufferNode) currentReadHead.next;
            }
        }
        return currentReadHead;
    }

    public static BufferNode copyToArray(BufferNode readHead, long offset, byte[] target, int seekTimeUs) {
        // Advance to the node that holds the read position.
        while (offset >= readHead.end) {
            readHead = (BufferNode) readHead.next;
        }
        BufferNode currentReadHead = readHead;
        int bytesRead = seekTimeUs;
        while (bytesRead > 0) {
            int remaining = Math.min(bytesRead, (int) (currentReadHead.end - offset));
            DataBlock dataBlock = (DataBlock) currentReadHead.block;
            byte[] data = dataBlock.data;
            long bufferIndex = offset - currentReadHead.offset;
            dataBlock.getClass();
            // The count minus the bytes still to read is the number already copied, which is where
            // the next chunk lands in the target.
            System.arraycopy(data, (int) bufferIndex, target, seekTimeUs - bytesRead, remaining);
            bytesRead -= remaining;
            offset += remaining;
            if (offset == currentReadHead.end) {
                currentReadHead = (BufferNode) currentReadHead.next;
            }
        }
        return currentReadHead;
    }

    /**
     * Fills buffer with the sample at extrasHolder.position, advancing position and reducing
     * remaining past any header bytes it consumes; it returns the node where reading ended.
     */
    public static BufferNode readSampleData(BufferNode readHead, SampleBuffer buffer, SampleInfo extrasHolder, ParsableByteArray scratch) {
        // When bit 30 of the flags (2^30) is set, an encryption header comes before the sample
        // data and is parsed here.
        if (buffer.hasFlag(1073741824)) {
            long readPosition = extrasHolder.position;
            scratch.ensureCapacity(1);
            readHead = copyToArray(readHead, readPosition, scratch.data, 1);
            long readPosition2 = readPosition + 1;
            // The first header byte packs a subsample flag in its top bit and the IV size in its
            // low seven bits; 0x88, for example, means subsamples with an 8-byte IV.
            boolean subsampleEncryption = (scratch.data[0] & 0x80) != 0;
            int ivSize = scratch.data[0] & 0x7F;
            // The IV array is 16 bytes; a reused array is zeroed so that a shorter IV leaves
            // trailing zeros and no stale bytes.
            if (buffer.cryptoInfo.iv == null) {
                buffer.cryptoInfo.iv = new byte[16];
            } else {
                Arrays.fill(buffer.cryptoInfo.iv, (byte) 0);
            }
            readHead = copyToArray(readHead, readPosition2, buffer.cryptoInfo.iv, ivSize);
            readPosition2 += ivSize;
            // Without subsample data the whole sample counts as one subsample.
            int subsampleCount = 1;
            if (subsampleEncryption) {
                scratch.ensureCapacity(2);
                readHead = copyToArray(readHead, readPosition2, scratch.data, 2);
                readPosition2 += 2;
                scratch.setPosition(0);
                subsampleCount = scratch.readUnsignedShort();
            }
            int[] clearDataSizes = buffer.cryptoInfo.numBytesOfClearData;
            // Existing size arrays are reused when they are long enough; otherwise new ones are
            // made to fit the count.
            if (clearDataSizes == null || clearDataSizes.length < subsampleCount) {
                clearDataSizes = new int[subsampleCount];
            }
            int[] encryptedDataSizes = buffer.cryptoInfo.numBytesOfEncryptedData;
            if (encryptedDataSizes == null || encryptedDataSizes.length < subsampleCount) {
                encryptedDataSizes = new int[subsampleCount];
            }
            if (subsampleEncryption) {
                // Each subsample entry is 6 bytes: a 2-byte clear count followed by a 4-byte
                // encrypted count.
                int subsampleDataLength = subsampleCount * 6;
                scratch.ensureCapacity(subsampleDataLength);
                readHead = copyToArray(readHead, readPosition2, scratch.data, subsampleDataLength);
                readPosition2 += subsampleDataLength;
                scratch.setPosition(0);
                for (int i = 0; i < subsampleCount; i++) {
                    clearDataSizes[i] = scratch.readUnsignedShort();
                    encryptedDataSizes[i] = scratch.readInt();
                }
            } else {
                clearDataSizes[0] = 0;
                // The single subsample's encrypted length is what remains after the header bytes
                // read so far; with 1000 remaining and a 1 + 8 byte header, that is 991.
                encryptedDataSizes[0] = extrasHolder.remaining - (int) (readPosition2 - extrasHolder.position);
            }
            TrackEncryption encryption = (TrackEncryption) extrasHolder.format;
            int sdkInt = Util.SDK_INT;
            byte[] keyBytes = encryption.key;
            byte[] ivKey = buffer.cryptoInfo.iv;
            int mode = encryption.mode;
            int encryptedBlocks = encryption.encryptedBlocks;
            int clearBlocks = encryption.clearBlocks;

            buffer.cryptoInfo.numSubSamples = subsampleCount;
            buffer.cryptoInfo.numBytesOfClearData = clearDataSizes;
            buffer.cryptoInfo.numBytesOfEncryptedData = encryptedDataSizes;
            buffer.cryptoInfo.key = keyBytes;
            buffer.cryptoInfo.iv = ivKey;
            buffer.cryptoInfo.mode = mode;
            buffer.cryptoInfo.encryptedBlocks = encryptedBlocks;
            buffer.cryptoInfo.clearBlocks = clearBlocks;
            MediaCodec.CryptoInfo cryptoInfo = buffer.cryptoInfo.frameworkInfo;
            cryptoInfo.numSubSamples = subsampleCount;
            cryptoInfo.numBytesOfClearData = clearDataSizes;
            cryptoInfo.numBytesOfEncryptedData = encryptedDataSizes;
            cryptoInfo.key = keyBytes;
            cryptoInfo.iv = ivKey;
            cryptoInfo.mode = mode;
            // The encryption pattern is set on the framework object only on API level 24 and
            // above.
            if (Util.SDK_INT >= 24) {
                PatternHolder patternHolder = buffer.cryptoInfo.patternHolder;
                patternHolder.getClass();
                MediaCodec.CryptoInfo.Pattern pattern = (MediaCodec.CryptoInfo.Pattern) patternHolder.pattern;
                pattern.set(encryptedBlocks, clearBlocks);
                ((MediaCodec.CryptoInfo) patternHolder.frameworkInfo).setPattern(pattern);
            }
            long readPosition3 = extrasHolder.position;
            // The header length is moved out of remaining and into position, so later reads start
            // at the payload.
            int bytesRead = (int) (readPosition2 - readPosition3);
            extrasHolder.position = readPosition3 + bytesRead;
            extrasHolder.remaining -= bytesRead;
        }
        // When bit 28 (2^28) is set, a 4-byte size comes first; that many bytes go into data and
        // everything after them into auxBuffer.
        if (buffer.hasFlag(268435456)) {
            scratch.ensureCapacity(4);
            readHead = copyToArray(readHead, extrasHolder.position, scratch.data, 4);
            scratch.setPosition(0);
            int supplementalSize = scratch.readInt();
            extrasHolder.position += 4;
            extrasHolder.remaining -= 4;
            buffer.reset(supplementalSize);
            readHead = copyToBuffer(readHead, extrasHolder.position, buffer.data, supplementalSize);
            extrasHolder.position += supplementalSize;
            extrasHolder.remaining -= supplementalSize;
            // The aux buffer is reallocated only when it is missing or too small; otherwise it is
            // cleared and reused.
            if (buffer.auxBuffer == null || buffer.auxBuffer.capacity() < extrasHolder.remaining) {
                buffer.auxBuffer = ByteBuffer.allocate(extrasHolder.remaining);
            } else {
                buffer.auxBuffer.clear();
            }
            return copyToBuffer(readHead, extrasHolder.position, buffer.auxBuffer, extrasHolder.remaining);
        }
        // With no supplemental data, the whole remainder goes into data, sized to fit.
        buffer.reset(extrasHolder.remaining);
        return copyToBuffer(readHead, extrasHolder.position, buffer.data, extrasHolder.remaining);
    }

    public SampleMetadata build() throws JSONException {
        return new SampleMetadata((JSONObject) metadata, (Date) readTime, (JSONArray) tags, (JSONObject) head, timestamp, (JSONArray) pool);
    }

    public void releaseUpTo(long absolutePosition) {
        // A position of -1 releases nothing.
        if (absolutePosition != -1) {
            // Every node that ends at or before the position is released, so the node holding the
            // position stays as head.
            while (absolutePosition >= ((BufferNode) head).end) {
                BlockPool blockPool = (BlockPool) pool;
                DataBlock toQueue = (DataBlock) ((BufferNode) head).block;
                // Blocks are pushed back under the pool's lock, and notifyAll wakes any thread
                // waiting on the pool.
                synchronized (blockPool) {
                    DataBlock[] blockArray = blockPool.blocks;
                    int i = blockPool.size;
                    blockPool.size = i + 1;
                    blockArray[i] = toQueue;
                    blockPool.allocated--;
                    blockPool.notifyAll();
                }
                ((BufferNode) head).block = null;
                // Each released node is unlinked and its block reference cleared before head moves
                // on.
                BufferNode next = (BufferNode) ((BufferNode) head).next;
                ((BufferNode) head).next = null;
                head = next;
            }
            // A read node left behind the new head is moved up to it.
            if (((BufferNode) readTime).offset < ((BufferNode) head).offset) {
                readTime = head;
            }
        }
    }

    /**
     * Ensures the write node has a block, then returns how many bytes can be written: the smaller
     * of maxLength and the room left between the write position and the node's end.
     */
    public int reserve(int maxLength) {
        if (((BufferNode) tags).block == null) {
            BlockPool blockPool = (BlockPool) pool;
            DataBlock block;
            synchronized (blockPool) {
                blockPool.allocated++;
                int i = blockPool.size;
                // A pooled block is reused if one is available, taking the one pushed most
                // recently.
                if (i > 0) {
                    DataBlock[] dataBlockArr = blockPool.blocks;
                    int i2 = i - 1;
                    blockPool.size = i2;
                    block = dataBlockArr[i2];
                    block.getClass();
                    // The emptied slot is cleared so the pool no longer refers to a block that has
                    // been handed out.
                    blockPool.blocks[blockPool.size] = null;
                } else {
                    block = new DataBlock(new byte[65536]);
                    int i3 = blockPool.allocated;
                    DataBlock[] dataBlockArr2 = blockPool.blocks;
                    int length = dataBlockArr2.length;
                    // When the allocated count outgrows the pool array, the array doubles, so
                    // later releases have a slot to push into.
                    if (i3 > length) {
                        blockPool.blocks = Arrays.copyOf(dataBlockArr2, length + length);
                    }
                }
            }
            // The new next node starts where the write node ends, which keeps the chain's offsets
            // contiguous.
            BufferNode nextNode = new BufferNode(((BufferNode) tags).end);
            ((BufferNode) tags).block = block;
            ((BufferNode) tags).next = nextNode;
        }
        return Math.min(maxLength, (int) (((BufferNode) tags).end - timestamp));
    }
}
