package oracle.oats.lbrowser.io;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class ByteBufferCache {

  /**
   * Wrapper around byte array so we can return multiple things back from a
   * read.
   * 
   */
  static class ByteBufferWrapper {
    private final byte[] buffer;
    private final int offset;
    private final int length;
    private boolean cacheBuffer;

    public ByteBufferWrapper(byte[] buffer, int offset, int length) {
      this(buffer, offset, length, true);
    }

    public ByteBufferWrapper(final byte[] buffer, final int offset,
        final int length, final boolean cacheBuffer) {
      this.buffer = buffer;
      this.offset = offset;
      this.length = length;
      this.cacheBuffer = cacheBuffer;
    }

    /**
     * Extract out the value in the wrapped buffer. In the event where we just
     * have a byte array entirely filled with the data we want, we can optimize
     * this to avoid the copy.
     * 
     * When this call is returned the underlying buffer wrapped by this instance
     * is indicated as not usable and the byte array resulting from this method
     * should be used instead.
     * 
     * @return the wrapped data as a byte array
     */
    public byte[] toByteArray() {
      // Returns the array itself without copying; cacheBuffer is cleared so returnToCache never
      // recycles an array still in use.
      if (offset == 0 && length == buffer.length) {
        cacheBuffer = false;
        return buffer;
      }
      return Arrays.copyOfRange(buffer, offset, offset + length);
    }
  }

  /**
   * Utility method that adds two byte array together.
   * 
   * @param wrapper1
   * @param wrapper2
   * @return a new byte array with the two buffers combined.
   */
  public static byte[] addTwoByteArrays(ByteBufferWrapper wrapper1,
      ByteBufferWrapper wrapper2) {

    // Only the first argument may be null alone; if both are null or empty a NullPointerException
    // follows.
    if (wrapper1 == null || wrapper1.length == 0) {
      return wrapper2.toByteArray();
    }

    if (wrapper2 == null || wrapper2.length == 0) {
      return wrapper1.toByteArray();
    }

    // Copies past the end of wrapper1's data into a larger array, so the result is zero-filled
    // after wrapper1 and then overwritten by wrapper2.
    byte[] result = Arrays.copyOfRange(wrapper1.buffer, wrapper1.offset,
        wrapper1.offset + wrapper1.length + wrapper2.length);
    System.arraycopy(wrapper2.buffer, wrapper2.offset, result, wrapper1.length,
        wrapper2.length);
    return result;
  }

  /**
   * Combine multiple byte arrays together.
   * 
   * @param byteArrays
   * @return Combined byte array.
   */
  public static byte[] combineMultipleByteArrays(
      List<ByteBufferWrapper> byteArrays) {
    // An empty or null list gives null, not an empty array.
    if (byteArrays == null || byteArrays.size() == 0) {
      return null;
    } else {
      int totalLength = 0;
      for (ByteBufferWrapper oneArray : byteArrays) {
        totalLength += oneArray.length;
      }

      byte[] result = new byte[totalLength];
      int copiedByteCount = 0;
      for (ByteBufferWrapper oneArray : byteArrays) {
        System.arraycopy(oneArray.buffer, oneArray.offset, result,
            copiedByteCount, oneArray.length);
        copiedByteCount += oneArray.length;
      }
      return result;
    }
  }

  private final ConcurrentLinkedQueue<byte[]> cacheQueue;

  private final AtomicInteger cachedBuffers;

  private final int bufferSize;

  private final int maxCacheBuffers;

  private final boolean disableCache;

  /**
   * The parameter is useCache; it is inverted into disableCache here.
   */
  ByteBufferCache(final int bufferSize, final boolean useCache, int maxCacheSize) {
    super();
    this.bufferSize = bufferSize;
    this.cacheQueue = new ConcurrentLinkedQueue<byte[]>();
    this.cachedBuffers = new AtomicInteger();
    this.disableCache = !useCache;
    // Integer division: e.g. a 1,000,000 byte limit with 8192-byte buffers allows 122 cached
    // buffers.
    this.maxCacheBuffers = maxCacheSize / bufferSize;
  }

  /**
   * Retrieve a buffer that can be used for per-thread reading after the buffer
   * is read we need to return the byte[] to the cache so that threads can
   * reuse.
   * 
   * @return a buffer of bufferSize bytes
   */
  public byte[] getBuffer() {
    if (disableCache) {
      // We just allocate a new byte buffer.
      return new byte[bufferSize];
    } else {
      final byte[] buffer = cacheQueue.poll();
      if (buffer == null) {
        return new byte[bufferSize];
      } else {
        // Keeps the counter in step with the queue length, which is costly to compute on a
        // ConcurrentLinkedQueue.
        cachedBuffers.decrementAndGet();
      }
      return buffer;
    }
  }

  /**
   * Return all the byte buffer to the cache so we can reuse in later time.
   * 
   * @param usedByteBuffers
   */
  public void returnToCache(List<ByteBufferWrapper> usedByteBuffers) {
    for (ByteBufferWrapper usedByteBuffer : usedByteBuffers) {
      // Arrays handed out by toByteArray, or of a different size, are not recycled.
      if (usedByteBuffer.cacheBuffer
          && usedByteBuffer.buffer.length == bufferSize) {
        returnToCache(usedByteBuffer.buffer);
      }

    }
    // The list is emptied so the same buffers cannot be returned twice.
    usedByteBuffers.clear();
  }

  /**
   * Return an individual buffer to the cache so we can reuse in a later time.
   * 
   * @param buffer
   */
  public void returnToCache(final byte[] buffer) {
    if (!disableCache) {
      // Check and increment are not atomic, so concurrent returns can push the count slightly past
      // maxCacheBuffers.
      int currentLength = cachedBuffers.get();
      if (currentLength < maxCacheBuffers) {
        cacheQueue.add(buffer);
        cachedBuffers.getAndIncrement();
      }
    }
  }

  @Override
  public String toString() {
    return "ByteBufferCache [disableCache=" + disableCache + ", bufferSize="
        + bufferSize + ", cachedBuffers=" + cachedBuffers + ", maxCacheBuffers="
        + maxCacheBuffers + "]";
  }
}
