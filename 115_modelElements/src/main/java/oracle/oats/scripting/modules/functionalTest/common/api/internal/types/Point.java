package oracle.oats.scripting.modules.functionalTest.common.api.internal.types;

/**
 * A screen point; its text form is "x,y", which fromString reads back.
 */
public class Point
{
    private final int m_x;

    private final int m_y;

    public Point(int x, int y)
    {
        m_x = x;
        m_y = y;
    }

    public int getX()
    {
        return m_x;
    }

    public int getY()
    {
        return m_y;
    }

    public static Point fromString(String text)
    {
        String[] parts = text.split(",");
        return new Point(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
    }

    @Override
    public String toString()
    {
        return m_x + "," + m_y;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof Point && ((Point) obj).m_x == m_x && ((Point) obj).m_y == m_y;
    }

    @Override
    public int hashCode()
    {
        return m_x * 31 + m_y;
    }
}
