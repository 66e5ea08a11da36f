package oracle.apps.fnd.rehosted.balijle.geom;

/**
 * A width and height in doubles.
 */
public abstract class Dimension2D implements Cloneable
{
  public abstract double getWidth();

  public abstract double getHeight();

  public abstract void setSize(double width, double height);

  public void setSize(Dimension2D d)
  {
    setSize(d.getWidth(), d.getHeight());
  }

  public Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError();
    }
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof Dimension2D))
      return false;
    Dimension2D d = (Dimension2D)o;
    return d.getWidth() == getWidth() && d.getHeight() == getHeight();
  }

  public int hashCode()
  {
    long bits = java.lang.Double.doubleToLongBits(getWidth()) * 31 + java.lang.Double.doubleToLongBits(getHeight());
    return (int)(bits ^ (bits >>> 32));
  }

  public String toString()
  {
    return getClass().getName() + "[width=" + getWidth() + ",height=" + getHeight() + "]";
  }

  /** A Dimension2D held in doubles. */
  public static class Double extends Dimension2D
  {
    public double width, height;

    public Double()
    {
    }

    public Double(double width, double height)
    {
      this.width = width;
      this.height = height;
    }

    public double getWidth() { return width; }
    public double getHeight() { return height; }

    public void setSize(double width, double height)
    {
      this.width = width;
      this.height = height;
    }
  }
}
