/*
 * Acts as an AWT ImageConsumer that pulls an Image's pixels from its producer and writes them as
 * PNG scanlines into a deflating stream. encode starts production and waits on this object until
 * imageComplete, or an I/O failure inside a setPixels callback, calls stop. Incoming pixels are
 * turned into default RGB ints, then either written row by row as they arrive or, when they arrive
 * out of order, copied into an accumulator that imageComplete flushes. An I/O error is stored in
 * m_iox and rethrown by encode.
 */
package oracle.dss.graph.pfj.png;

import java.awt.Image;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.util.Hashtable;
import java.util.zip.DeflaterOutputStream;

public class PNGDataWriter
  implements ImageConsumer
{
  private ImageProducer m_producer;
  private DeflaterOutputStream m_stream;
  private int m_bytesPerPixel;
  private int m_nWidth = -1;
  private int m_nHeight = -1;
  private int m_nHintflags = 0;
  private boolean m_bStarted = false;
  private boolean m_bEncoding;
  private IOException m_iox;
  private byte[] m_xPNGValues;
  private boolean m_bAccumulate = false;
  private int[] m_intAccumulator;
  private static final ColorModel m_rgbModel = ColorModel.getRGBdefault();
  private int m_nNextLine = 0;
  int[] m_nRGBPixels = null;
  
  public PNGDataWriter(Image img, DeflaterOutputStream stream, byte bpp)
  {
    this.m_producer = img.getSource();
    this.m_stream = stream;
    // The bpp argument carries the PNG colour type: 2 (RGB) gives three bytes per pixel, and any
    // other value gives four (RGBA).
    this.m_bytesPerPixel = 4;
    if (bpp == 2) {
      this.m_bytesPerPixel = 3;
    }
  }
  
  public synchronized void encode()
    throws IOException
  {
    this.m_bEncoding = true;
    this.m_iox = null;
    this.m_producer.startProduction(this);
    // The producer may deliver everything on this thread before startProduction returns, in which
    // case stop has already cleared the flag; otherwise wait releases the monitor until stop calls
    // notifyAll.
    while (this.m_bEncoding) {
      try
      {
        wait();
      }
      catch (InterruptedException interruptedexception) {}
    }
    if (this.m_iox != null) {
      throw this.m_iox;
    }
  }
  
  private void encodePixelsWrapper(int x, int y, int w, int h, int[] rgbPixels, int off, int scansize)
    throws IOException
  {
    if (!this.m_bStarted)
    {
      this.m_bStarted = true;
      // One scanline is a leading byte left at 0 (PNG filter type none) followed by width *
      // bytesPerPixel colour bytes; for example, width 10 in RGBA gives 41 bytes.
      this.m_xPNGValues = new byte[this.m_nWidth * this.m_bytesPerPixel + 1];
    }
    // pixels that do not arrive as complete top-down scanlines are buffered until the image is complete
    if ((!this.m_bAccumulate) && (((this.m_nHintflags & 0x2) == 0) || ((this.m_nHintflags & 0x4) == 0)) && ((x != 0) || (y != this.m_nNextLine) || (scansize != this.m_nWidth)))
    {
      this.m_bAccumulate = true;
      this.m_intAccumulator = new int[this.m_nWidth * (this.m_nHeight - this.m_nNextLine)];
    }
    if (this.m_bAccumulate) {
      for (int row = 0; row < h; row++)
      {
        // Accumulator row 0 is the first row not yet written; with two rows already streamed,
        // image row 3 lands in accumulator row 1.
        int row_y = y + row - this.m_nNextLine;
        int row_off_src = off + row * scansize;
        System.arraycopy(rgbPixels, row_off_src, this.m_intAccumulator, x + row_y * this.m_nWidth, w);
      }
    } else {
      for (int row = 0; row < h; row++) {
        writePixels(w, 1, rgbPixels, off + row * scansize);
      }
      this.m_nNextLine += h;
    }
  }
  
  private void encodeFinish()
    throws IOException
  {
    if (this.m_bAccumulate) {
      writePixels(this.m_nWidth, this.m_nHeight - this.m_nNextLine, this.m_intAccumulator, 0);
    }
  }
  
  private void writePixels(int w, int h, int[] rgbPixels, int off)
    throws IOException
  {
    for (int row = 0; row < h; row++)
    {
      int row_off_src = row * w + off;
      for (int col = 0; col < w; col++)
      {
        int rgb = rgbPixels[(row_off_src + col)];
        int col_off_src = col * this.m_bytesPerPixel;
        // Each ARGB int becomes R, G, B, with alpha last for RGBA; 0x80FF4020 gives FF 40 20 80.
        this.m_xPNGValues[(col_off_src + 1)] = ((byte)(rgb >> 16));
        this.m_xPNGValues[(col_off_src + 2)] = ((byte)(rgb >> 8));
        this.m_xPNGValues[(col_off_src + 3)] = ((byte)rgb);
        if (this.m_bytesPerPixel > 3) {
          this.m_xPNGValues[(col_off_src + 4)] = ((byte)(rgb >> 24));
        }
      }
      this.m_stream.write(this.m_xPNGValues);
    }
  }
  
  private synchronized void stop()
  {
    this.m_bEncoding = false;
    notifyAll();
  }
  
  public void setDimensions(int width, int height)
  {
    this.m_nWidth = width;
    this.m_nHeight = height;
  }
  
  public void setProperties(Hashtable props) {}
  
  public void setColorModel(ColorModel model) {}
  
  public void setHints(int hintflags)
  {
    this.m_nHintflags = hintflags;
  }
  
  public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] pixels, int off, int scansize)
  {
    if (this.m_nRGBPixels == null) {
      // A reused one-row buffer sized to the image width; each row is converted here and passed on
      // alone with stride w.
      this.m_nRGBPixels = new int[this.m_nWidth];
    }
    for (int row = 0; row < h; row++)
    {
      int rowOff = off + row * scansize;
      for (int col = 0; col < w; col++)
      {
        int pixel = pixels[(rowOff + col)] & 0xFF;
        this.m_nRGBPixels[col] = model.getRGB(pixel);
      }
      try
      {
        encodePixelsWrapper(x, y + row, w, 1, this.m_nRGBPixels, 0, w);
      }
      catch (IOException e)
      {
        this.m_iox = e;
        stop();
        return;
      }
    }
  }
  
  public void setPixels(int x, int y, int w, int h, ColorModel model, int[] pixels, int off, int scansize)
  {
    // Only the exact default RGB model instance passes through unconverted; any other model goes
    // through getRGB for each pixel.
    if (model == m_rgbModel) {
      try
      {
        encodePixelsWrapper(x, y, w, h, pixels, off, scansize);
      }
      catch (IOException e)
      {
        this.m_iox = e;
        stop();
        return;
      }
    } else {
      if (this.m_nRGBPixels == null) {
        this.m_nRGBPixels = new int[this.m_nWidth];
      }
      for (int row = 0; row < h; row++)
      {
        int rowOff = off + row * scansize;
        for (int col = 0; col < w; col++) {
          this.m_nRGBPixels[col] = model.getRGB(pixels[(rowOff + col)]);
        }
        try
        {
          encodePixelsWrapper(x, y + row, w, 1, this.m_nRGBPixels, 0, w);
        }
        catch (IOException e)
        {
          this.m_iox = e;
          stop();
          return;
        }
      }
    }
  }
  
  public void imageComplete(int status)
  {
    this.m_producer.removeConsumer(this);
    // 4 is ImageConsumer.IMAGEABORTED; any other status flushes the accumulated rows. stop runs in
    // both cases so the waiting encode returns.
    if (status == 4) {
      this.m_iox = new IOException("image aborted");
    } else {
      try
      {
        encodeFinish();
      }
      catch (IOException e)
      {
        this.m_iox = e;
      }
    }
    stop();
  }
}
