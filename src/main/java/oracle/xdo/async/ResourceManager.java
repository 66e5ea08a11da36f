package oracle.xdo.async;

/** A count of resources (threads) that callers take and give back, waiting while none is free. */
public class ResourceManager
{
  private final int total;
  private int free;

  public ResourceManager(int n)
  {
    total = n;
    free = n;
  }

  public synchronized void getResource()
  {
    while (free == 0)
    {
      try
      {
        wait();
      }
      catch (InterruptedException e)
      {
        Thread.currentThread().interrupt();
        return;
      }
    }
    free--;
  }

  public synchronized void releaseResource()
  {
    if (free < total)
      free++;
    notifyAll();
  }

  /** True while some resource is taken. */
  public synchronized boolean activeFound()
  {
    return free < total;
  }

  public void sleep(int ms)
  {
    try
    {
      Thread.sleep(ms);
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
    }
  }
}
