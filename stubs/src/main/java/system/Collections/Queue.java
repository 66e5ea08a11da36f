// Stand-in for the converted class library's System.Collections.Queue.
package system.Collections;

public class Queue extends system.Object implements ICollection
{
    private final java.util.LinkedList<java.lang.Object> items = new java.util.LinkedList<java.lang.Object>();

    public Queue() {}

    public void Enqueue(java.lang.Object o) { items.addLast(o); }

    public java.lang.Object Dequeue()
    {
        if (items.isEmpty()) throw new IllegalStateException("Queue empty.");
        return items.removeFirst();
    }

    public void Clear() { items.clear(); }

    public boolean Contains(java.lang.Object o) { return items.contains(o); }

    public int get_Count() { return items.size(); }

    public IEnumerator GetEnumerator() { return new ListEnumerator(new java.util.ArrayList<java.lang.Object>(items)); }
}
