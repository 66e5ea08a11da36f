package oracle.oats.scripting.modules.functionalTest.common.api.internal.types;

/**
 * A screen point; its text form is "x,y", which fromString reads back.
 */
public class Point implements java.io.Serializable, Comparable<Point>
{
    public int x;

    public int y;

    public Point(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    /** Orders by y, then by x (reading order on the screen). */
    public int compareTo(Point other)
    {
        return y != other.y ? Integer.compare(y, other.y) : Integer.compare(x, other.x);
    }

    /** The point of a text "x,y", or null when the text is no point. */
    public static Point fromString(String text)
    {
        String[] parts = text == null ? new String[0] : text.split(",");
        try
        {
            return parts.length == 2 ? new Point(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())) : null;
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    @Override
    public String toString()
    {
        return x + "," + y;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof Point && ((Point) obj).x == x && ((Point) obj).y == y;
    }

    @Override
    public int hashCode()
    {
        return x * 31 + y;
    }
}
