package oracle.dss.util;

import java.awt.Font;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Writes SVG: XMLWriter with the SVG shape elements (line, rect, circle or ellipse, polygon,
 * path, text, image) and font attributes. Each start... method opens its element and writes its
 * geometry; the caller adds paint attributes and closes it with endElement. A start... method
 * returns false, writing nothing, when the shape is empty.
 */
public class SVGWriter extends XMLWriter
{
    public SVGWriter(OutputStream os, ErrorHandler eh, String charEnc)
    {
        super(os, eh, charEnc);
    }

    public SVGWriter(OutputStream os, ErrorHandler eh)
    {
        super(os, eh);
    }

    public SVGWriter(Writer writer, ErrorHandler eh, String charEnc)
    {
        super(writer, eh, charEnc);
    }

    public SVGWriter(Writer writer, ErrorHandler eh)
    {
        super(writer, eh);
    }

    public boolean startLineElement(int x1, int y1, int x2, int y2)
    {
        startElement("line");
        writeAttribute("x1", x1);
        writeAttribute("y1", y1);
        writeAttribute("x2", x2);
        writeAttribute("y2", y2);
        return true;
    }

    public boolean startRectElement(int x, int y, int width, int height)
    {
        return startRectElement(new Rectangle(x, y, width, height));
    }

    public boolean startRectElement(Rectangle r)
    {
        if (r == null || r.width <= 0 || r.height <= 0)
            return false;
        startElement("rect");
        writeAttribute("x", r.x);
        writeAttribute("y", r.y);
        writeAttribute("width", r.width);
        writeAttribute("height", r.height);
        return true;
    }

    /** A circle when the rectangle is square, else an ellipse, inscribed in it. */
    public boolean startCircleOrEllipseElement(Rectangle r)
    {
        if (r == null || r.width <= 0 || r.height <= 0)
            return false;
        double cx = r.x + r.width / 2.0;
        double cy = r.y + r.height / 2.0;
        if (r.width == r.height)
        {
            startElement("circle");
            writeAttribute("cx", cx);
            writeAttribute("cy", cy);
            writeAttribute("r", r.width / 2.0);
        }
        else
        {
            startElement("ellipse");
            writeAttribute("cx", cx);
            writeAttribute("cy", cy);
            writeAttribute("rx", r.width / 2.0);
            writeAttribute("ry", r.height / 2.0);
        }
        return true;
    }

    public boolean startPolygonElement(Polygon p)
    {
        if (p == null || p.npoints == 0)
            return false;
        StringBuffer points = new StringBuffer();
        for (int i = 0; i < p.npoints; i++)
        {
            if (i > 0)
                points.append(' ');
            points.append(p.xpoints[i]).append(',').append(p.ypoints[i]);
        }
        startElement("polygon");
        writeAttribute("points", points.toString());
        return true;
    }

    /** Any shape (area, arc, general path), as an SVG path. */
    public boolean startPathElement(Shape shape)
    {
        if (shape == null)
            return false;
        StringBuffer d = new StringBuffer();
        double[] c = new double[6];
        for (PathIterator it = shape.getPathIterator(null); !it.isDone(); it.next())
        {
            switch (it.currentSegment(c))
            {
                case PathIterator.SEG_MOVETO: d.append("M").append(n(c[0])).append(' ').append(n(c[1])); break;
                case PathIterator.SEG_LINETO: d.append("L").append(n(c[0])).append(' ').append(n(c[1])); break;
                case PathIterator.SEG_QUADTO:
                    d.append("Q").append(n(c[0])).append(' ').append(n(c[1])).append(' ')
                     .append(n(c[2])).append(' ').append(n(c[3]));
                    break;
                case PathIterator.SEG_CUBICTO:
                    d.append("C").append(n(c[0])).append(' ').append(n(c[1])).append(' ')
                     .append(n(c[2])).append(' ').append(n(c[3])).append(' ')
                     .append(n(c[4])).append(' ').append(n(c[5]));
                    break;
                case PathIterator.SEG_CLOSE: d.append("Z"); break;
            }
            d.append(' ');
        }
        if (d.length() == 0)
            return false;
        startElement("path");
        writeAttribute("d", d.toString().trim());
        return true;
    }

    private static String n(double v)
    {
        return v == Math.rint(v) ? String.valueOf((long)v) : String.valueOf((float)v);
    }

    public boolean startTextElement(int x, int y)
    {
        startElement("text");
        writeAttribute("x", x);
        writeAttribute("y", y);
        return true;
    }

    /** font-family, font-size (points), font-weight and font-style of the font. */
    public void writeFontAttributes(Font font)
    {
        if (font == null)
            return;
        writeAttribute("font-family", font.getFamily());
        writeAttribute("font-size", font.getSize2D());
        if (font.isBold())
            writeAttribute("font-weight", "bold");
        if (font.isItalic())
            writeAttribute("font-style", "italic");
    }

    /** Opens an image element of the size, at the origin, showing the image at the URL. */
    public boolean startImageElement(int width, int height, String url)
    {
        if (width <= 0 || height <= 0 || url == null)
            return false;
        startElement("image");
        writeAttribute("width", width);
        writeAttribute("height", height);
        writeAttribute("xlink:href", url);
        return true;
    }

    /** Writes a whole image element at (x, y). */
    public void writeImageElement(int x, int y, int width, int height, String url)
    {
        if (!startImageElement(width, height, url))
            return;
        writeAttribute("x", x);
        writeAttribute("y", y);
        endElement();
    }
}
