package oracle.apps.wip.util;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
  * LinkedList implements a simple linked list
  * container. The list is managed by an internal
  * cursor.
  */
public class LinkedList
    implements Serializable

{
    /** The internal cursor is reset to the position before the
      * first element in the list. 
      */
    public void reset()
    {
        pre = null;
    }

    /** Returns true if a call to nextElement() will return a value,
      * false otherwise.
      */
    public boolean hasMoreElements()
    {
        return cursor() != null; 
    }

    /** Returns the next object in the iteration defined by the
      * internal cursor.
      */
    public Object nextElement()
    {
        // A null pre means "before the first element", so advancing moves to head.
        if (pre == null)
        {
            pre = head;
        }
        else 
        {
            pre = pre.next;
        }
        if (pre == null)
        {
            throw new NoSuchElementException();
        }
        return pre.data;
    }

    /** Returns the current object pointed to by the internal cursor. 
      */
    public Object currentElement()
    {
        Link link = cursor();
        if (link == null)
        {
            throw new NoSuchElementException();
        }
        return link.data;
    }

    /** Insert a value at the current location of the iteration cursor. 
      */
    public void insert(Object data)
    {
        // The new link takes the cursor's place and the cursor moves onto it, so the next element
        // is the one that was at the cursor before.
        Link link = new Link(data, cursor());
        if (pre != null)
        {
            pre.next = link;
            // Inserting after the tail makes the new link the tail.
            if (pre == tail)
            {
                tail = link;
            }
        }
        else 
        {
            // An empty list gets its first link as both head and tail.
            if (head == null)
            {
                tail = link;
            }
            head = link;
        }
        pre = link;
        len = len + 1;
    }

    /** Append a value to the end of the list. */
    public void append(Object data)
    {
        // Appending leaves the cursor alone; if the cursor was at the end, the new element becomes
        // its next element.
        Link link = new Link(data, null);
        if (head == null)
        {
            tail = link;
            head = link;
        }
        else 
        {
            tail.next = link;
            tail = link;
        }
        len = len + 1;
    }

    /** Remove and return the element at the position of the internal cursor.
      */
    public Object remove()
    {
        Link c = cursor();
        if (c == null)
        {
            throw new NoSuchElementException();
        }
        // If the removed link was the tail, the link before it becomes the tail, or null when the
        // list empties.
        if (tail == c)
        {
            tail = pre;
        }
        // pre stays put, so the cursor now points at the element after the removed one.
        if (pre != null)
        {
            pre.next = c.next;
        }
        else 
        {
            head = c.next;
        }
        len = len - 1;
        return c.data;
    }

    /** Returns the number of elements in the list. */
    public int size()
    {
        return len;
    }

    /** Returns a java.util.Enumeration of this list. */
    public Enumeration elements()
    {
        // This enumeration starts at head, ignores the internal cursor, and is not affected by
        // reset or nextElement.
        return new ListEnumeration(head); 
    }

    /** Returns the link object pointed to by the internal iteration cursor */
    private Link cursor()
    {
        // The cursor element is always the one after pre, or head when pre is null.
        if (pre == null)
        {
            return head;
        }
        else
        {
            return pre.next;
        }
    }

    /** The nodes in the list. */
    class Link
    implements Serializable
    {
        Link(Object v, Link n)
        {
        data = v;
            next = n;
        }
        Object data;
        Link next;
    }

    class ListEnumeration implements Enumeration
    {
        private Link cursor;

        public ListEnumeration(Link list)
        {
            this.cursor = list;
        }

        public boolean hasMoreElements()
        {
            return cursor != null;
        }

        public Object nextElement()
        {
            if (cursor == null)
            {
                throw new NoSuchElementException();
            }
            Object value = cursor.data;
            cursor = cursor.next;
            return value;
        }
    }

    /** The first element in the list. */
    private Link head;

    /** The last element in the list. */
    private Link tail;

    /** The internal iteration cursor */
    private Link pre;

    /** The number of elements in the list. */
    private int len;

    
    public static final String RCS_ID =
    "$Header: LinkedList.java 120.0 2005/05/25 08:32:24 appldev noship $";

}
