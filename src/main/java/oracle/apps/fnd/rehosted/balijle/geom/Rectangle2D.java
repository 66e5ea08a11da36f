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

  public void setBounds(Rectangle2D r)
  {
    setRect(r.getX(), r.getY(), r.getWidth(), r.getHeight());
  }

  public double getRight()
  {
    return getX() + getWidth();
  }

  public double getBottom()
  {
    return getY() + getHeight();
  }

  /** The smallest integer rectangle that holds this one. */
  public java.awt.Rectangle getBounds()
  {
    int x1 = (int)Math.floor(getX()), y1 = (int)Math.floor(getY());
    int x2 = (int)Math.ceil(getRight()), y2 = (int)Math.ceil(getBottom());
    return new java.awt.Rectangle(x1, y1, x2 - x1, y2 - y1);
  }

  public boolean contains(double x, double y)
  {
    return x >= getX() && y >= getY() && x < getRight() && y < getBottom();
  }

  public boolean contains(Point2D p)
  {
    return contains(p.getX(), p.getY());
  }

  public boolean contains(Rectangle2D r)
  {
    return !isEmpty() && !r.isEmpty() && r.getX() >= getX() && r.getY() >= getY()
      && r.getRight() <= getRight() && r.getBottom() <= getBottom();
  }

  public boolean intersects(double x, double y, double w, double h)
  {
    return !isEmpty() && w > 0 && h > 0 && x < getRight() && y < getBottom()
      && x + w > getX() && y + h > getY();
  }

  /** Puts into dest the smallest rectangle that holds both src1 and src2; dest may be one of them. */
  public static void union(Rectangle2D src1, Rectangle2D src2, Rectangle2D dest)
  {
    double x1 = Math.min(src1.getX(), src2.getX());
    double y1 = Math.min(src1.getY(), src2.getY());
    double x2 = Math.max(src1.getRight(), src2.getRight());
    double y2 = Math.max(src1.getBottom(), src2.getBottom());
    dest.setRect(x1, y1, x2 - x1, y2 - y1);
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

  public double getLeft()
  {
    return getX();
  }

  public double getTop()
  {
    return getY();
  }
}
