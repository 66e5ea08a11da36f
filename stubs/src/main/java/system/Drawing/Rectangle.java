// Stand-in for the converted class library's System.Drawing.Rectangle (a struct).
package system.Drawing;

public class Rectangle extends system.ValueType
{
    public int X;
    public int Y;
    public int Width;
    public int Height;

    public Rectangle() {}

    public Rectangle(int x, int y, int width, int height) { X = x; Y = y; Width = width; Height = height; }
}
