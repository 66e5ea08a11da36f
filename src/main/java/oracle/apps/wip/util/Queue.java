package oracle.apps.wip.util;

/**
 * A queue of objects. Objects may be added via enqueue, and removed via
 * dequeue. Objects are removed from the queue on a First-In-First-Out basis
 * so the first item that was added is the first item to be retrieved.
 */
public class Queue
{
    /**
     * Initializes a new queue.
     */
    public Queue()
    {
    	first = null;
    }

    /**
     * Returns the number of elements currently in the queue. If the queue is
     * empty, this value will be zero. It will always be greater than or equal
     * to zero.
     * @return The number of queue elements.
     */
    public int size()
    {
    	return this.size;
    }

    /**
     * Adds a new element to the queue.
     * @param data Pointer to data to add to the queue.
     */
    public void enqueue(Object data)
    {
    	QueueSlot slot = new QueueSlot(data);

    	// Doubly linked: first and last are both null when empty, and size tracks the count.
    	slot.prev = this.last;
    	slot.next = null;

    	if (this.first == null)
    	    this.first = slot;
    	else
            this.last.next = slot;

        this.last = slot;

        this.size++;
    }

    /**
     * Removes the first element from this queue. If the queue is empty, the
     * method dequeue throws an exception.
     * @return The first element that was added to the queue.
     */
    public Object dequeue()
    {
    	// If we are empty, throw an exception.
	    if (this.first == null)
	        throw new IllegalStateException(
	             "Cannot dequeue an empty queue");

	    Object waiter = this.first.waiter;

    	this.first  = this.first.next;

    	// Removing the only element must also clear last, or the next enqueue would link to a
    	// stale slot.
    	if (this.first == null)
    	    this.last = null;
    	else
    	    this.first.prev = null;

        this.size--;

    	return waiter;
    }

    /**
     * Returns the first element from this queue, without removing it. If the
     * queue is empty, the method throws an exception.
     * @return The first element that was added to the queue.
     */
    public Object peek()
    {
    	// If we are empty, throw an exception.
	    if (this.first == null)
	        throw new IllegalStateException(
	             "Cannot peek an empty queue");

    	return this.first.waiter;
    }

    /**
     * Tests if this queue is empty.
     * @return true if, and only if, the queue contains no elements; false
     * otherwise.
     */
    public boolean isEmpty()
    { return this.first == null; }

    private static class QueueSlot
    {
    	protected QueueSlot(Object data)
    	{
    	    this.waiter = data;
    	    this.next   = null;
            this.prev   = null;
    	}

    	protected Object   waiter;
    	protected QueueSlot prev;
    	protected QueueSlot next;
    }

    private int size = 0;
    private QueueSlot first;
    private QueueSlot last = null;

    public static final String RCS_ID = "$Header: Queue.java 120.0 2005/05/25 07:28:51 appldev noship $";
}
