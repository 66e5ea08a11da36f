package oracle.pharma.oc.gle;

import java.util.Vector;

/**
 * Expanded Vector class. Additional functionality
 * includes ability to:
 * <ul>
 *   <li>decrement elements in a vector</li>
 *   <li>increment elements in a vector</li>
 *   <li>move elements in a vector</li>
 *   <li>sort elements in a vector</li>
 * </ul>
 */
public class OcgleVector extends Vector
{
    /**
     * Decrements the position of the element by one.
     *
     * <p><em>Precondition</em>: While caller may set operation
     * on the first element of vector,
     * this method will treat it as no move operation.
     *
     * @param o element to decrement
     */
    public void decrementElement(Object o)
    {
        // For the first element this asks for index -1, which moveElement clamps to 0, so the
        // element stays where it is.
        moveElement(o, indexOf(o) - 1);
    }

    /**
     * Increments the position of the element by one.
     *
     * <p><em>Precondition</em>: While caller may set operation
     * on the last element of vector,
     * this method will treat it as no move operation.
     *
     * @param o element to increment
     */
    public void incrementElement(Object o)
    {
        // For the last element this asks for index size(), which is clamped to the last index, so
        // the element stays where it is.
        moveElement(o, indexOf(o) + 1);
    }

    /**
     * Move element to the specified index. If the index
     * is larger than the size of vector, it will move the
     * element to the last position. If the index is negative,
     * it will move the element to the first position.
     *
     * <p><em>Precondition</em>: Specified element should
     *  be included within the vector.
     *
     * @param o the element to move
     * @param n the new position of the element
     */
    public void moveElement(Object o, int n)
    {
        // normalize n
        int nn = n;
        // The index is clamped against the size before removal. Example: with size 5, n=9 becomes
        // 4, and after removal 4 equals the new size, so the element is appended.
        if(n < 0)
            nn = 0;
        if(n >= size())
            nn = size() - 1;

        // get rid of the object
        removeElement(o);

        // add it back
        if(nn >= size())
            addElement(o);
        else
            insertElementAt(o, nn);
    }

    /**
     * Sorts the elements in the vector.
     *
     * <p><em>Precondition</em>: Elements stored in the vector
     * should implement the interface OcgleLessThan and shifting
     * order in ascending order based on return values of lessThan
     * method.
     *
     * @param n sort key
     */
    public void sort(int n)
    {
        boolean bltresult = false;
        // This is an insertion sort: each element moves back past every earlier element it is
        // lessThan, using key n.
        for(int i=1; i<size(); i++)
        {
            int new_pos = i;
            Object o = elementAt(i);

            for(int j=i-1; j>=0; j--)
            {
                Object obj = elementAt(j);

                // less than operator
                if(o instanceof OcgleLessThan)
                    bltresult = ((OcgleLessThan) o).lessThan(obj, n);
                else
                {
                    OcgleLessThan lt = (OcgleLessThan) o;
                }

                // The scan stops at the first earlier element that o is not less than, so elements
                // that compare equal keep their order.
                if(bltresult)
                    new_pos = j;
                else
                    break;
            }

            if(new_pos < i)
                moveElement(o, new_pos);
        }
    }

    /**
     * Get the previous field.
     *
     * @param bWrap wrap flag
     * @param n current position
     * @return previous field
     */
    public Object getPreviousField(boolean bWrap, int n)
    {
        // at the first field
        if(n == 0)
        {
            // At position 0 without wrap, n stays 0 and the first field itself is returned.
            if(bWrap)
                n = size() - 1;
        }
        else
            n--;

        return elementAt(n);
    }

    /**
     * Get the next field.
     *
     * @param bWrap wrap flag
     * @param n current position
     * @return next field
     */
    public Object getNextField(boolean bWrap, int n)
    {
        // at the last field
        if(n + 1 == size())
        {
            // At the last position without wrap, n is unchanged and the last field itself is
            // returned.
            if(bWrap)
                n = 0;
        }
        else
            n++;

        return elementAt(n);
    }
}
