package oracle.xdo.util;

/**
 * Non-synchronised version of vector. (a part of the functionality.)
 *
 */

public class FastVector {
    /* This is a not-synchronized version of vector */

    private Object[] array;
    private int curCount;

    public FastVector(){
        this(5);
    }

    public FastVector(int initialSize){
        array = new Object[initialSize];
    }

    /**
     * When full, capacity doubles: 5, 10, 20. An initial size of 0 grows to 1 first.
     */
    public void addElement(Object item) {
        int length = array.length;
        if (length <= curCount) {
            Object[] ar = new Object[length == 0 ? 1 : length*2];
            System.arraycopy(array, 0, ar, 0, length);
            array = ar;
        }
        array[curCount++] = item;
    }

    /**
     * No empty check; popping at size 0 throws ArrayIndexOutOfBoundsException. The popped slot
     * keeps its reference.
     */
    public Object popElement() {
        return array[--curCount];
    }

    public Object elementAt(int pos) {
        return array[pos];
    }

    public int indexOf(Object o) {
        // identity comparison; also finds null
        for (int i = 0 ; i < curCount ; i++)
            if (array[i] == o)
                return i;
        return -1;
    }

    public void setElementAt(Object item, int pos) {
        array[pos] = item;
    }

    /**
     * Only moves the count; no capacity check, and slots past the old count keep whatever they
     * held.
     */
    public void setSize(int size) {
        curCount = size;
    }

    public int size() {
        return curCount;
    }
}
