/*
 * Writes an Image as a PNG to a file or to a caller-supplied stream: first the signature bytes,
 * then one chunk per class in pngChunkTypes, in array order. Each chunk class is instantiated
 * reflectively, given the PNGInfo built at encode time, and asked to write itself through one
 * DataOutputStream. A failure in a critical chunk aborts encoding, while a non-I/O failure in an
 * ancillary chunk is logged to the optional warning stream and the chunk is skipped. The chunk
 * list is static, so setPNGChunkTypes affects every encoder in the process.
 */
package oracle.dss.graph.pfj.png;

import java.awt.Image;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Date;

public class PNGEncoder
{
  private Image pngImage;
  private String imageText;
  private PNGInfo pngInfo;
  private OutputStream pngStream;
  private PrintStream warningStream;
  /**
   * True only when the constructor opened the stream itself from a File; only then is the stream
   * closed after encoding.
   */
  private boolean isFile = false;
  private static final byte[] pngFileSignature = { -119, 80, 78, 71, 13, 10, 26, 10 };
  /**
   * Shared by all instances; the static initializer fills it with the default order: header, time,
   * text, data, end.
   */
  private static Class[] pngChunkTypes = null;
  
  public PNGEncoder(Image img, File file)
    throws PNGInvalidParameterException
  {
    this(img, file, null);
  }
  
  public PNGEncoder(Image img, OutputStream stream)
    throws PNGInvalidParameterException
  {
    this(img, stream, null);
  }
  
  public PNGEncoder(Image img, File file, PrintStream warning)
    throws PNGInvalidParameterException
  {
    if (img == null) {
      throw new PNGInvalidParameterException(this, 0, "PNGEncoder(Image, File, PrintStream)", "null Image parameter");
    }
    if (file == null) {
      throw new PNGInvalidParameterException(this, 0, "PNGEncoder(Image, File, PrintStream)", "null File parameter");
    }
    this.warningStream = warning;
    this.pngImage = img;
    try
    {
      this.pngStream = new FileOutputStream(file);
    }
    catch (IOException err)
    {
      throw new PNGInvalidParameterException(this, 2, "PNGEncoder(Image, File, PrintStream)", "Invalid File parameter", err);
    }
    this.isFile = true;
  }
  
  public PNGEncoder(Image img, OutputStream stream, PrintStream warning)
    throws PNGInvalidParameterException
  {
    if (img == null) {
      throw new PNGInvalidParameterException(this, 0, "PNGEncoder(Image, OutputStream, PrintStream)", "null Image parameter");
    }
    if (stream == null) {
      throw new PNGInvalidParameterException(this, 0, "PNGEncoder(Image, OutputStream, PrintStream)", "null OutputStream parameter");
    }
    this.pngImage = img;
    this.pngStream = stream;
    this.warningStream = warning;
  }
  
  private PNGEncoder() {}
  
  public void setImageText(String text)
  {
    this.imageText = text;
  }
  
  public void setPNGChunkTypes(Class[] chunkTypes)
    throws PNGInvalidParameterException
  {
    try
    {
      if (chunkTypes == null) {
        throw new PNGInvalidParameterException(this, 0, "setPNGChunkTypes(Class[])", "null parameter");
      }
      int len = chunkTypes.length;
      if (len == 0) {
        throw new PNGInvalidParameterException(this, 1, "setPNGChunkTypes(Class[])", "array length == 0");
      }
      // The whole array is validated before the static field is replaced, so a rejected array
      // leaves the previous list in place; each entry must be PNGChunk or a subclass of it.
      for (int i = 0; i < len; i++)
      {
        if (chunkTypes[i] == null) {
          throw new PNGInvalidParameterException(this, 1, "setPNGChunkTypes(Class[])", "index " + i + " in array is null");
        }
        if (!Class.forName("oracle.dss.graph.pfj.png.PNGChunk").isAssignableFrom(chunkTypes[i])) {
          throw new PNGInvalidParameterException(this, 1, "setPNGChunkTypes(Class[])", "index " + i + " in array is " + " of type " + chunkTypes[i].getName() + "; must derive from PNGChunk");
        }
      }
      pngChunkTypes = chunkTypes;
    }
    catch (ClassNotFoundException t)
    {
      throw rethrow(t);
    }
  }
  
  public final void encode()
    throws PNGException
  {
    // Defaults to colour type 6, which is PNGInfo.RGBA_COLOR_TYPE.
    encode((byte)6);
  }
  
  public final void encode(byte colorType)
    throws PNGException
  {
    int width = this.pngImage.getWidth(null);
    int height = this.pngImage.getHeight(null);
    // Only zero sizes are rejected here; the colour-type and format checks happen inside
    // PNGDataChunk when it compresses.
    if ((width == 0) || (height == 0)) {
      throw new PNGException(this, 3, "encode()", "image width == 0 || image height == 0");
    }
    // Uses bit depth 8 with compression, filter and interlace all 0, the only values PNGDataChunk
    // accepts; the date is taken now and the text comes from setImageText.
    this.pngInfo = new PNGInfo(this.pngImage, width, height, this.imageText, new Date(), (byte)8, colorType, (byte)0, (byte)0, (byte)0);
    try
    {
    try
    {
      this.pngStream.write(pngFileSignature);
    }
    catch (IOException err)
    {
      throw new PNGException(this, 5, "encode()", "unable to write PNG file signature", err);
    }
    int len = pngChunkTypes.length;
    DataOutputStream dataStream = new DataOutputStream(this.pngStream);
    for (int i = 0; i < len; i++)
    {
      PNGChunk chunk = null;
      try
      {
        // Each chunk class needs a no-argument constructor reachable from here, or newInstance
        // throws and encoding stops.
        chunk = (PNGChunk)pngChunkTypes[i].newInstance();
      }
      catch (InstantiationException err)
      {
        throw new PNGException(this, 4, "encode()", "error instantiating PNGChunk", err);
      }
      catch (IllegalAccessException err)
      {
        throw new PNGException(this, 4, "encode()", "error instantiating PNGChunk", err);
      }
      try
      {
        chunk.setPNGInfo(this.pngInfo);
      }
      catch (PNGInvalidParameterException err) {}
      try
      {
        chunk.write(dataStream);
      }
      catch (PNGException err)
      {
        // A failure in a critical chunk, or any failure caused by an IOException, ends encoding;
        // other failures in ancillary chunks are only logged.
        if (chunk.isCriticalChunk()) {
          throw err;
        }
        if ((err.getNestedException() instanceof IOException)) {
          throw err;
        }
        log("Error writing ancillary chunk; skipping chunk: " + chunk.getClass().getName() + "; Exception detail: " + err.getMessage());
      }
      catch (Exception err)
      {
        throw new PNGException(this, 7, "encode()", "unknown Exception thrown when writing chunk", err);
      }
    }
    try
    {
      dataStream.flush();
    }
    catch (IOException err)
    {
      throw new PNGException(this, 5, "encode()", "unable to flush the .png stream", err);
    }
    }
    finally
    {
    // A stream passed in by the caller is flushed but left open; a file stream opened by the
    // constructor is closed even when encoding threw.
    if (this.isFile) {
      try
      {
        this.pngStream.close();
      }
      catch (IOException err)
      {
        log("Unable to close() the .png file output stream; Exception detail: " + err.toString());
      }
    }
    }
  }
  
  private void log(String logStr)
  {
    // Warnings are dropped when no warning stream was given.
    if (this.warningStream != null)
    {
      if (logStr == null) {
        logStr = "null";
      }
      this.warningStream.println(getClass().getName() + ": Warning: " + logStr);
    }
  }
  
  // throws a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T)thrown;
  }
  
  static
  {
    try
    {
      // If a class is missing, the initializer fails with an ExceptionInInitializerError when
      // PNGEncoder is first initialized.
      pngChunkTypes = new Class[] { Class.forName("oracle.dss.graph.pfj.png.PNGHeaderChunk"), Class.forName("oracle.dss.graph.pfj.png.PNGTimeChunk"), Class.forName("oracle.dss.graph.pfj.png.PNGTextChunk"), Class.forName("oracle.dss.graph.pfj.png.PNGDataChunk"), Class.forName("oracle.dss.graph.pfj.png.PNGEndChunk") };
    }
    catch (Throwable t)
    {
      throw rethrow(t);
    }
  }
}
