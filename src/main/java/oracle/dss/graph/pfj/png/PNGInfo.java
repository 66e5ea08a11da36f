/*
 * Holds the image and the encoding settings that PNGEncoder fixes once per encode call and that
 * the chunk classes read through getPNGInfo. Fields are set only by the constructors and there are
 * no setters, so a PNGInfo does not change after construction. The public constants name the bit
 * depth, colour types and zero-valued settings the encoder uses.
 */
package oracle.dss.graph.pfj.png;

import java.awt.Image;
import java.util.Date;

public class PNGInfo
{
  private Image m_image;
  private int imageWidth;
  private int imageHeight;
  private String imageText;
  /**
   * May be null, in which case the time chunk writes no data bytes.
   */
  private Date creationDate;
  private byte bitsPerPixel;
  private byte colorType;
  private byte compressionType;
  private byte filterType;
  private byte interlaceType;
  public static final byte EIGHT_BITS_PER_PIXEL = 8;
  public static final byte RGBA_COLOR_TYPE = 6;
  public static final byte RGB_COLOR_TYPE = 2;
  public static final byte DEFAULT_PNG_COMPRESSION = 0;
  public static final byte DEFAULT_PNG_FILTERING = 0;
  public static final byte NO_INTERLACING = 0;
  
  /**
   * Values are stored as given, without checks; PNGDataChunk validates the format fields later.
   */
  PNGInfo(Image image, int width, int height, String text, Date creation, byte bps, byte color, byte compression, byte filter, byte interlace)
  {
    this.m_image = image;
    this.imageWidth = width;
    this.imageHeight = height;
    this.imageText = text;
    this.creationDate = creation;
    this.bitsPerPixel = bps;
    this.colorType = color;
    this.compressionType = compression;
    this.filterType = filter;
    this.interlaceType = interlace;
  }
  
  private PNGInfo() {}
  
  /**
   * A shallow copy: the new object shares the same Image, String and Date references.
   */
  public Object clone()
  {
    return new PNGInfo(this.m_image, this.imageWidth, this.imageHeight, this.imageText, this.creationDate, this.bitsPerPixel, this.colorType, this.compressionType, this.filterType, this.interlaceType);
  }
  
  Image getImage()
  {
    return this.m_image;
  }
  
  int getImageWidth()
  {
    return this.imageWidth;
  }
  
  int getImageHeight()
  {
    return this.imageHeight;
  }
  
  String getImageText()
  {
    return this.imageText;
  }
  
  Date getCreationDate()
  {
    return this.creationDate;
  }
  
  byte getBitsPerPixel()
  {
    return this.bitsPerPixel;
  }
  
  byte getColorType()
  {
    return this.colorType;
  }
  
  byte getCompressionType()
  {
    return this.compressionType;
  }
  
  byte getFilterType()
  {
    return this.filterType;
  }
  
  byte getInterlaceType()
  {
    return this.interlaceType;
  }
}
