/*
 * Keeps up to ten spare char arrays and ten spare byte arrays, all of one length fixed at
 * construction, so callers can reuse buffers instead of allocating new ones. An alloc call pops
 * the most recently freed array, or makes a new one when none is held. A free call pushes the
 * array back. The static Default methods route to one shared pool of DEFAULT_BUFSIZE (16388)
 * elements.
 */
package oracle.xdo.util;

/**
 * Class for the buffer pool (pool(cache) for arrays).
 */

public class ArrayPool {
    /* Pool of reusable arrays of one fixed size. */

    private char charArrArr[][] = new char[MAX_POOL_SIZE][];
    private byte byteArrArr[][] = new byte[MAX_POOL_SIZE][];

    private int chsize = 0;
    private int bysize = 0;
    private int arrsize;
    private static final int MAX_POOL_SIZE  = 10;


    public ArrayPool(int arrsz) {
        arrsize = arrsz;
    }

    synchronized public char[] allocCharArr() {
        if (chsize == 0)
            return (new char[arrsize]);
        char[] rc = charArrArr[--chsize];
        // A reused char array is cleared to all zeros, so it looks like a new one.
        for (int jj=0; jj<arrsize; jj++)
            rc[jj] = 0;
        return rc;
    }

    synchronized public void freeCharArr(char[] chars) {
        // An array of another length, or one freed when ten are already held, is not kept.
        if (chsize < MAX_POOL_SIZE
            && chars.length == arrsize) {
            charArrArr[chsize++] = chars;
        }
    }

    synchronized public byte[] allocByteArr() {
        if (bysize == 0)
            return new byte[arrsize];
        // A reused byte array is returned with whatever contents it had when it was freed.
        return byteArrArr[--bysize];
    }

    synchronized public void freeByteArr(byte[] bytes) {
        if (bysize < MAX_POOL_SIZE
            && bytes.length == arrsize) {
            byteArrArr[bysize++] = bytes;
        }
    }

    synchronized public static char[] allocCharArrDefault() {
        return arrPool.allocCharArr();
    }

    synchronized public static void freeCharArrDefault(char[] chars) {
        arrPool.freeCharArr(chars);
    }

    synchronized public static byte[] allocByteArrDefault() {
        return arrPool.allocByteArr();
    }

    synchronized public static void freeByteArrDefault(byte[] bytes) {
        arrPool.freeByteArr(bytes);
    }

    public static final int DEFAULT_BUFSIZE = (16*1024+4);
    private static final ArrayPool arrPool = new ArrayPool(DEFAULT_BUFSIZE);
}
