package oracle.apps.fnd.rehosted.balijle.geom;

/**
 * A point with double coordinates.
 */
public abstract class Point2D implements Cloneable
{
  public abstract double getX();

  public abstract double getY();

  public abstract void setLocation(double x, double y);

  public void setLocation(Point2D p)
  {
    setLocation(p.getX(), p.getY());
  }

  public double distance(Point2D p)
  {
    double dx = p.getX() - getX(), dy = p.getY() - getY();
    return Math.sqrt(dx * dx + dy * dy);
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
    if (!(o instanceof Point2D))
      return false;
    Point2D p = (Point2D)o;
    return p.getX() == getX() && p.getY() == getY();
  }

  public int hashCode()
  {
    long bits = java.lang.Double.doubleToLongBits(getX()) * 31 + java.lang.Double.doubleToLongBits(getY());
    return (int)(bits ^ (bits >>> 32));
  }

  public String toString()
  {
    return getClass().getName() + "[" + getX() + ", " + getY() + "]";
  }

  /** A Point2D held in doubles. */
  public static class Double extends Point2D
  {
    public double x, y;

    public Double()
    {
    }

    public Double(double x, double y)
    {
      this.x = x;
      this.y = y;
    }

    public double getX() { return x; }
    public double getY() { return y; }

    public void setLocation(double x, double y)
    {
      this.x = x;
      this.y = y;
    }
  }
}
