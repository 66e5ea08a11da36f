package oracle.oats.scripting.modules.functionalTest.common.api.internal.types;

/**
 * A screen point; its text form is "x,y", which fromString reads back.
 */
public class Point
{
    public final int x;

    public final int y;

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

    public static Point fromString(String text)
    {
        String[] parts = text.split(",");
        return new Point(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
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
