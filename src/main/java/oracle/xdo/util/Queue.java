package oracle.xdo.util;

/*
 * A very simple growable FIFO queue backed by a circular array.
 *
 * The geometric expected growth for this queue, is 2*previous_size+1
 */
public class Queue {
    private int max, front ,rear;
    private Object queue[];

  public Queue(int size) {
    /* one extra slot distinguishes full from empty */
    max = size + 1;
    queue = new Object[max];
    front = 0;
    rear = -1;
  }

  public void insert(Object value) {
    if (isFull()) {
      /* allocate a twice as big array */
      int max1 = max-1;
      // Capacity goes from max1 to 2*max1 slots plus the spare, for example 3 to 6.
      Object newqueue[] = new Object[max1*2+1] ; // 2*max+2-1

      // The items are copied in order starting from front, so the oldest lands in slot 0.
      for (int i = 0; i < max1; i++)
        newqueue[i] = queue[(front + i) % max];

      max = max1*2+1;
      queue = newqueue;
      front = 0;
      rear = max1 - 1;

    } else if (rear == max - 1)
      rear = -1;
    queue[++rear] = value;
  }

  public Object remove() {
    // No empty check; removing from an empty queue returns a stale slot or null.
    Object temp = queue[front++];
    if (front == max)
      front = 0;
    return temp;
  }

  public Object peek() {
    return queue[front];
  }

  public Object peek(int n) {
    // No wrap-around; n past the array end throws even when the items wrap.
    return queue[front+n];
  }

  public boolean isEmpty() {
    return (rear+1 == front || (front+max-1 == rear));
  }

  public boolean isFull() {
    return (rear+2 == front || (front+max-2 == rear));
  }

  public int size() {
    if (rear >= front)
      return (rear-front+1);
    else
      return (max-front + (rear+1));
  }
}
