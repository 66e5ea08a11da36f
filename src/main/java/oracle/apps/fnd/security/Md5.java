/*
 * Computes MD5 digests incrementally. State.run takes any number of byte slices, holds partial
 * 64-byte chunks in fragbuf, and passes each full chunk as sixteen little-endian words to step,
 * which updates the four-word chaining value in block. State.finish appends the end marker and the
 * bit length and compresses the final chunk or chunks, after which words or bytes yield the
 * digest. The static toWord and toByte convert between little-endian bytes and ints, both for this
 * path and for callers.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

/*
        MD5 message digest algorithm.
*/
public final class Md5 implements DatabaseClass {
  //---------------------------------------------------------------------------
  // CONSTANTS
  //---------------------------------------------------------------------------

  public static final String RCS_ID="$Header: Md5.java 120.1 2006/05/20 00:44:56 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

  /**
   * The chaining value and the digest are four 32-bit words, so BLOCKSIZE is 16 bytes.
   */
  public static final int BLOCKWORDS = 4;
  public static final int BLOCKSIZE  = 4 * BLOCKWORDS;
  /**
   * Each compression consumes sixteen message words, so KEYSIZE is one 64-byte chunk; run and
   * finish buffer input up to this size.
   */
  public static final int KEYWORDS   = 16;
  public static final int KEYSIZE    = 4 * KEYWORDS;

  //---------------------------------------------------------------------------
  // UTIL
  //---------------------------------------------------------------------------
  // Keep the eight LSB of int i.
  private static int keep8 (int i) {return i & 0xFF;}

  // Translate little endian bytes to words, four bytes per word.
  // i.e. toWord(new byte[]{1,0,0,0}, 0, 4, out, 0) == new int[] {1}
  //      toWord(new byte[]{1,0,0,0}, 0, 3, out, 0) == new int[] {1}
  public static void toWord (byte[] bytes, int start, int length, int[] out, int oStart) {
    // Each iteration packs four bytes into one int, lowest byte in the lowest bits, and advances
    // the output by one word; out needs one slot for every four input bytes from oStart.
    for (int i = start, j = i + length, o = oStart; i < j; i += 4, o += 1) {
      // keep8 strips the sign extension of negative bytes, e.g. byte -1 becomes 0xFF rather than
      // 0xFFFFFFFF, which would otherwise set the upper 24 bits of the word.
      out [o] = keep8 (bytes[i + 0]) << 0
             |  keep8 (bytes[i + 1]) << 8
             |  keep8 (bytes[i + 2]) << 16
             |  keep8 (bytes[i + 3]) << 24;
    }
  }
  public int[] toWord (byte[] bytes, int start, int length) {
    int[] out = new int [length / 4];
    toWord (bytes, start, length, out, 0);
    return out;
  }

  // Translate words back to bytes.
  public static void toByte (int[] words, int start, int length, byte[] out, int oStart) {
    // Each word is written as four bytes, so out needs 4 * length slots from oStart.
    for (int i = start, j = i + length, o = oStart; i < j; i += 1, o += 4) {
      int next = words [i];

      // The cast keeps the low eight bits after each shift, least significant first: 0x12345678
      // gives 0x78, 0x56, 0x34, 0x12.
      out[o + 0] = (byte) (next >>>  0);
      out[o + 1] = (byte) (next >>>  8);
      out[o + 2] = (byte) (next >>> 16);
      out[o + 3] = (byte) (next >>> 24);
    }
  }
  public static byte[] toByte (int[] words, int start, int length) {
    byte[] out = new byte [4 * length];
    toByte(words, start, length, out, 0);
    return out;
  }


  //---------------------------------------------------------------------------
  // MD5 FUNCTIONS
  //---------------------------------------------------------------------------

  private static int F          (int x, int y, int z) { return (x & y) | (~x & z); }
  private static int G          (int x, int y, int z) { return (x & z) | (y & ~z); }
  private static int H          (int x, int y, int z) { return (x ^ y) ^  z      ; }
  private static int I          (int x, int y, int z) { return y ^ (x | ~z)      ; }
  /**
   * Left rotation by n bits; every shift used in step lies between 4 and 23, so neither shift
   * reaches 32.
   */
  private static int rotate     (int x, int n)        { return (x << n) | (x >>> (32 - n)); }

  /**
   * Each operation adds the round function, the message word and the constant to a with wrapping
   * int arithmetic, rotates the sum and adds b; the caller stores the result back into the
   * register it passed as a.
   */
  private static int FF (int a, int b, int c, int d, int x, int s, int t) { return b + rotate (a + F (b, c, d) + x + t, s);}
  private static int GG (int a, int b, int c, int d, int x, int s, int t) { return b + rotate (a + G (b, c, d) + x + t, s);}
  private static int HH (int a, int b, int c, int d, int x, int s, int t) { return b + rotate (a + H (b, c, d) + x + t, s);}
  private static int II (int a, int b, int c, int d, int x, int s, int t) { return b + rotate (a + I (b, c, d) + x + t, s);}

  // this is method used repeatedly in the core of the algorithm.
  public static void step (int[] start, int[] x, int[] out) {
    // Working copies let out be the same array as start, as run and finish pass block for both:
    // each start word is read again only in the final additions, just before its own slot is
    // written.
    int a = start[0];
    int b = start[1];
    int c = start[2];
    int d = start[3];

    /* Round 1 */
    a = FF (a, b, c, d, x[ 0],  7, 0xd76aa478); /* 1 */
    // The four registers rotate through the a, b, c, d roles, so each line updates a different
    // one; reordering lines or arguments changes the digest.
    d = FF (d, a, b, c, x[ 1], 12, 0xe8c7b756); /* 2 */
    c = FF (c, d, a, b, x[ 2], 17, 0x242070db); /* 3 */
    b = FF (b, c, d, a, x[ 3], 22, 0xc1bdceee); /* 4 */
    a = FF (a, b, c, d, x[ 4],  7, 0xf57c0faf); /* 5 */
    d = FF (d, a, b, c, x[ 5], 12, 0x4787c62a); /* 6 */
    c = FF (c, d, a, b, x[ 6], 17, 0xa8304613); /* 7 */
    b = FF (b, c, d, a, x[ 7], 22, 0xfd469501); /* 8 */
    a = FF (a, b, c, d, x[ 8],  7, 0x698098d8); /* 9 */
    d = FF (d, a, b, c, x[ 9], 12, 0x8b44f7af); /* 10 */
    c = FF (c, d, a, b, x[10], 17, 0xffff5bb1); /* 11 */
    b = FF (b, c, d, a, x[11], 22, 0x895cd7be); /* 12 */
    a = FF (a, b, c, d, x[12],  7, 0x6b901122); /* 13 */
    d = FF (d, a, b, c, x[13], 12, 0xfd987193); /* 14 */
    c = FF (c, d, a, b, x[14], 17, 0xa679438e); /* 15 */
    b = FF (b, c, d, a, x[15], 22, 0x49b40821); /* 16 */

    /* Round 2 */
    a = GG (a, b, c, d, x[ 1],  5, 0xf61e2562); /* 17 */
    d = GG (d, a, b, c, x[ 6],  9, 0xc040b340); /* 18 */
    c = GG (c, d, a, b, x[11], 14, 0x265e5a51); /* 19 */
    b = GG (b, c, d, a, x[ 0], 20, 0xe9b6c7aa); /* 20 */
    a = GG (a, b, c, d, x[ 5],  5, 0xd62f105d); /* 21 */
    d = GG (d, a, b, c, x[10],  9,  0x2441453); /* 22 */
    c = GG (c, d, a, b, x[15], 14, 0xd8a1e681); /* 23 */
    b = GG (b, c, d, a, x[ 4], 20, 0xe7d3fbc8); /* 24 */
    a = GG (a, b, c, d, x[ 9],  5, 0x21e1cde6); /* 25 */
    d = GG (d, a, b, c, x[14],  9, 0xc33707d6); /* 26 */
    c = GG (c, d, a, b, x[ 3], 14, 0xf4d50d87); /* 27 */
    b = GG (b, c, d, a, x[ 8], 20, 0x455a14ed); /* 28 */
    a = GG (a, b, c, d, x[13],  5, 0xa9e3e905); /* 29 */
    d = GG (d, a, b, c, x[ 2],  9, 0xfcefa3f8); /* 30 */
    c = GG (c, d, a, b, x[ 7], 14, 0x676f02d9); /* 31 */
    b = GG (b, c, d, a, x[12], 20, 0x8d2a4c8a); /* 32 */

    /* Round 3 */
    a = HH (a, b, c, d, x[ 5],  4, 0xfffa3942); /* 33 */
    d = HH (d, a, b, c, x[ 8], 11, 0x8771f681); /* 34 */
    c = HH (c, d, a, b, x[11], 16, 0x6d9d6122); /* 35 */
    b = HH (b, c, d, a, x[14], 23, 0xfde5380c); /* 36 */
    a = HH (a, b, c, d, x[ 1],  4, 0xa4beea44); /* 37 */
    d = HH (d, a, b, c, x[ 4], 11, 0x4bdecfa9); /* 38 */
    c = HH (c, d, a, b, x[ 7], 16, 0xf6bb4b60); /* 39 */
    b = HH (b, c, d, a, x[10], 23, 0xbebfbc70); /* 40 */
    a = HH (a, b, c, d, x[13],  4, 0x289b7ec6); /* 41 */
    d = HH (d, a, b, c, x[ 0], 11, 0xeaa127fa); /* 42 */
    c = HH (c, d, a, b, x[ 3], 16, 0xd4ef3085); /* 43 */
    b = HH (b, c, d, a, x[ 6], 23,  0x4881d05); /* 44 */
    a = HH (a, b, c, d, x[ 9],  4, 0xd9d4d039); /* 45 */
    d = HH (d, a, b, c, x[12], 11, 0xe6db99e5); /* 46 */
    c = HH (c, d, a, b, x[15], 16, 0x1fa27cf8); /* 47 */
    b = HH (b, c, d, a, x[ 2], 23, 0xc4ac5665); /* 48 */

    /* Round 4 */
    a = II (a, b, c, d, x[ 0],  6, 0xf4292244); /* 49 */
    d = II (d, a, b, c, x[ 7], 10, 0x432aff97); /* 50 */
    c = II (c, d, a, b, x[14], 15, 0xab9423a7); /* 51 */
    b = II (b, c, d, a, x[ 5], 21, 0xfc93a039); /* 52 */
    a = II (a, b, c, d, x[12],  6, 0x655b59c3); /* 53 */
    d = II (d, a, b, c, x[ 3], 10, 0x8f0ccc92); /* 54 */
    c = II (c, d, a, b, x[10], 15, 0xffeff47d); /* 55 */
    b = II (b, c, d, a, x[ 1], 21, 0x85845dd1); /* 56 */
    a = II (a, b, c, d, x[ 8],  6, 0x6fa87e4f); /* 57 */
    d = II (d, a, b, c, x[15], 10, 0xfe2ce6e0); /* 58 */
    c = II (c, d, a, b, x[ 6], 15, 0xa3014314); /* 59 */
    b = II (b, c, d, a, x[13], 21, 0x4e0811a1); /* 60 */
    a = II (a, b, c, d, x[ 4],  6, 0xf7537e82); /* 61 */
    d = II (d, a, b, c, x[11], 10, 0xbd3af235); /* 62 */
    c = II (c, d, a, b, x[ 2], 15, 0x2ad7d2bb); /* 63 */
    b = II (b, c, d, a, x[ 9], 21, 0xeb86d391); /* 64 */

    // Adding the incoming chaining value to the result of the 64 operations gives the new chaining
    // value.
    out[0] = start[0] + a;
    out[1] = start[1] + b;
    out[2] = start[2] + c;
    out[3] = start[3] + d;
  }

  //---------------------------------------------------------------------------
  // SUM ALGORITHM
  //  Care should be taken not to modify this block; it is a shared public
  //  array and the API doesn't prevent that from happening.
  //---------------------------------------------------------------------------
  public static final int[] INITBLOCK = new int [] {
    0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476
  };

  public static class State {
    //{{{ DATA MEMBERS
    private int [] block   = new int [BLOCKWORDS];
    /**
     * Scratch space for the sixteen words of the chunk being compressed; its contents mean nothing
     * between calls.
     */
    private int [] key     = new int [KEYWORDS];
    /**
     * Holds input bytes that do not yet fill a 64-byte chunk; fragcnt says how many are valid and
     * stays below 64 between run calls.
     */
    private byte[] fragbuf = new byte [KEYSIZE];
    private int fragcnt;
    /**
     * Byte count of all input so far plus any start value given to reset; finish encodes it as the
     * length in bits.
     */
    private int total;
    //}}}

    //{{{ CTORS AND RESET METHODS
    public State() { reset (INITBLOCK); }

    public State (int[] start)                { reset (start, 0); }
    public State (int[] start, int startTotal) { reset (start, startTotal); }

    public void reset ()                    { reset (INITBLOCK); }
    public void reset (int[] st)            { reset (st, 0); }
    /**
     * Only the first four words of st are read. Because fragbuf is emptied rather than restored, a
     * state built from an earlier words() result continues that hash correctly only if it was
     * taken after a whole number of 64-byte chunks and strTot is that byte count.
     */
    public void reset (int[] st, int strTot) {
      block[0] = st [0];
      block[1] = st [1];
      block[2] = st [2];
      block[3] = st [3];
      fragcnt = 0;
      total = strTot;
    }
    //}}}

    //{{{ SUM RUN FUNCTION
    public void run (byte[] input, int start, int length) {
      // Counted before buffering, so total includes bytes still waiting in fragbuf.
      total += length;

      // finish the fragment in the fragbuffer (if any)
      if (fragcnt > 0) {
        // Tops up a partly filled chunk first so bytes keep their order: with fragcnt 60 and
        // length 10, four bytes complete the chunk, it is compressed, and the other six fall
        // through.
        int fraglen = KEYSIZE - fragcnt;
        if (fraglen > length) {
          fraglen = length;
        }
        System.arraycopy (input, start, fragbuf, fragcnt, fraglen);

        start  += fraglen;
        length -= fraglen;
        fragcnt += fraglen;

        if (fragcnt == KEYSIZE) {
          toWord(fragbuf, 0, KEYSIZE, key, 0);
          step (block, key, block);
          fragcnt = 0;
        }
      }

      // sum the blocks
      while (length >= KEYSIZE) {
        // Full chunks are converted straight from input, bypassing fragbuf.
        toWord (input, start, KEYSIZE, key, 0);
        step (block, key, block);

        start  += KEYSIZE;
        length -= KEYSIZE;
      }

      // put the trailing data in the fragbuffer
      if (length > 0) {
        // Fewer than 64 bytes remain here, and fragcnt is 0, since an earlier fragment either was
        // completed above or used up all of input.
        System.arraycopy (input, start, fragbuf, 0, length);
        fragcnt = length;
      }
    }
    //}}}

    //{{{ FINISH ROUTINE
    private static void zerofill (byte[] arry, int start) {
      int len = arry.length;
      for (int i = start; i < len; i += 1) { arry[i] = 0; }
    }

    /**
     * Call after the last run; it compresses the padding into block, so words and bytes give the
     * digest only afterwards.
     */
    public void finish () {
      // add an end marker to the fragbuf.
      fragbuf[fragcnt++] = (byte) 0x80; // a one bit and the rest is zeros.

      // clean out the block before the length field.
      if (fragcnt >= (KEYSIZE - 8 + 1)) {
        // The length needs bytes 56 to 63, so when the marker lands at byte 56 or later (fragcnt
        // 57 or more) the rest of this chunk is zeroed and compressed and the length goes into a
        // fresh chunk; e.g. 56 leftover bytes put the marker at 56 and cost one extra step.
        zerofill (fragbuf, fragcnt);

        toWord (fragbuf, 0, KEYSIZE, key, 0);
        step (block, key, block);

        fragcnt = 0;
      }

      // Zeroes everything after the marker, including stale bytes from earlier chunks and the
      // length field.
      zerofill (fragbuf, fragcnt);

      // add the bit length as a little endian long.
      fragbuf[56] = (byte) (total <<  3);
      // Bytes 56 to 60 hold total * 8 in eight-bit pieces: shifting total right by 5, 13, 21, 29
      // equals shifting the bit count by 8, 16, 24, 32. For total 3 the bit length is 24, so byte
      // 56 is 24 and the others are zero.
      fragbuf[57] = (byte) (total >>> 5);
      fragbuf[58] = (byte) (total >>> 13);
      fragbuf[59] = (byte) (total >>> 21);
      fragbuf[60] = (byte) (total >>> 29);
      // the remaining three bytes stay zero.

      // add the final block.
      toWord (fragbuf, 0, 64, key, 0);
      // From here block holds the digest.
      step (block, key, block);
    }
    //}}}

    //{{{ GETTERS
    public void words (int[] o, int start) {
      // Copies the four chaining words, which form the digest only after finish.
      o[start + 0] = block[0];
      o[start + 1] = block[1];
      o[start + 2] = block[2];
      o[start + 3] = block[3];
    }
    public int[] words() {
      int[] out = new int [4];
      words(out, 0);
      return out;
    }

    public void bytes (byte[] o, int start) {
      // Little-endian order, 16 bytes, the usual byte layout of an MD5 digest.
      Md5.toByte(block, 0, 4, o, start);
    }
    public byte[] bytes () {
      return Md5.toByte (block, 0, 4);
    }
    //}}}
  }
}
