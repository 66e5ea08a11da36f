package oracle.apps.fnd.rehosted.balijle.geom;

/**
 * A rectangle with double coordinates: its origin (x, y) and its width and height.
 */
public abstract class Rectangle2D
{
  public abstract double getX();

  public abstract double getY();

  public abstract double getWidth();

  public abstract double getHeight();

  public abstract void setRect(double x, double y, double w, double h);

  public void setBounds(double x, double y, double w, double h)
  {
    setRect(x, y, w, h);
  }

  public boolean isEmpty()
  {
    return getWidth() <= 0 || getHeight() <= 0;
  }

  public String toString()
  {
    return getClass().getName() + "[x=" + getX() + ",y=" + getY() + ",w=" + getWidth()
      + ",h=" + getHeight() + "]";
  }

  /** A Rectangle2D held in doubles. */
  public static class Double extends Rectangle2D
  {
    public double x, y, width, height;

    public Double()
    {
    }

    public Double(double x, double y, double w, double h)
    {
      setRect(x, y, w, h);
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getWidth() { return width; }
    public double getHeight() { return height; }

    public void setRect(double x, double y, double w, double h)
    {
      this.x = x;
      this.y = y;
      this.width = w;
      this.height = h;
    }
  }
}
