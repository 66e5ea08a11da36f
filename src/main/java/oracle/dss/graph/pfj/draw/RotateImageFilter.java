package oracle.dss.graph.pfj.draw;

import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;

/**
 * Turns an image by a multiple of 90 degrees (counter-clockwise; other angles are taken to the
 * nearest multiple): collects the pixels, then hands them on turned, width and height swapped for
 * 90 and 270 degrees.
 */
public class RotateImageFilter extends ImageFilter
{
    private final int m_nQuarterTurns;
    private int m_width;
    private int m_height;
    private int[] m_pixels;

    public RotateImageFilter(int nAngle)
    {
        m_nQuarterTurns = ((Math.round(nAngle / 90.0f) % 4) + 4) % 4;
    }

    public void setDimensions(int width, int height)
    {
        m_width = width;
        m_height = height;
        m_pixels = new int[width * height];
        if (m_nQuarterTurns % 2 == 1)
            consumer.setDimensions(height, width);
        else
            consumer.setDimensions(width, height);
    }

    public void setColorModel(ColorModel model)
    {
        consumer.setColorModel(ColorModel.getRGBdefault());
    }

    public void setHints(int hints)
    {
        consumer.setHints(TOPDOWNLEFTRIGHT | COMPLETESCANLINES | SINGLEPASS | (hints & SINGLEFRAME));
    }

    public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] pixels, int off, int scansize)
    {
        for (int j = 0; j < h; j++)
            for (int i = 0; i < w; i++)
                m_pixels[(y + j) * m_width + x + i] = model.getRGB(pixels[off + j * scansize + i] & 0xff);
    }

    public void setPixels(int x, int y, int w, int h, ColorModel model, int[] pixels, int off, int scansize)
    {
        for (int j = 0; j < h; j++)
            for (int i = 0; i < w; i++)
                m_pixels[(y + j) * m_width + x + i] = model.getRGB(pixels[off + j * scansize + i]);
    }

    public void imageComplete(int status)
    {
        if (status != IMAGEERROR && status != IMAGEABORTED && m_pixels != null)
        {
            boolean swap = (m_nQuarterTurns % 2 == 1);
            int w = swap ? m_height : m_width;
            int h = swap ? m_width : m_height;
            int[] out = new int[w * h];
            for (int y = 0; y < m_height; y++)
            {
                for (int x = 0; x < m_width; x++)
                {
                    int nx, ny;
                    switch (m_nQuarterTurns)
                    {
                        case 1: nx = y; ny = m_width - 1 - x; break;
                        case 2: nx = m_width - 1 - x; ny = m_height - 1 - y; break;
                        case 3: nx = m_height - 1 - y; ny = x; break;
                        default: nx = x; ny = y; break;
                    }
                    out[ny * w + nx] = m_pixels[y * m_width + x];
                }
            }
            consumer.setPixels(0, 0, w, h, ColorModel.getRGBdefault(), out, 0, w);
        }
        super.imageComplete(status);
    }
}
