/*
 * Produces the image-data chunk by running the image's pixels through a PNGDataWriter into a
 * Deflater stream and keeping the compressed bytes. Before compressing, it checks that the PNGInfo
 * asks for filter 0, compression 0, no interlacing and colour type 6 or 2, and throws PNGException
 * otherwise. getDataLength recompresses on every call and replaces compressedData, while getData
 * compresses only when nothing is stored yet.
 */
package oracle.dss.graph.pfj.png;

import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

class PNGDataChunk
  extends PNGChunk
{
  /**
   * Null until the first compression; it is assigned only as the last step of compressData.
   */
  private byte[] compressedData;
  private static final int MIN_BUFFER_SIZE = 256;
  private static final int MAX_BUFFER_SIZE = 10240 * 2;
  private static final int COMPRESSION_FACTOR = 20;
  
  int getDataLength() throws PNGException
  {
    compressData();
    return this.compressedData.length;
  }
  
  String getChunkType()
  {
    return "IDAT";
  }
  
  byte[] getData()
    throws PNGException
  {
    if (this.compressedData == null) {
      compressData();
    }
    return this.compressedData;
  }
  
  boolean isCriticalChunk()
  {
    return true;
  }
  
  private void compressData()
    throws PNGException
  {
    PNGInfo info = getPNGInfo();
    if (info.getFilterType() != 0) {
      throw new PNGException(this, 6, "compressData()", "unknown PNG filter type specified");
    }
    if (info.getCompressionType() != 0) {
      throw new PNGException(this, 6, "compressData()", "unknown PNG compression type specified");
    }
    if ((info.getColorType() != 6) && (info.getColorType() != 2)) {
      throw new PNGException(this, 6, "compressData()", "color type specified is not standard java color type: 8 bps RGB with alpha channel");
    }
    if (info.getInterlaceType() != 0) {
      throw new PNGException(this, 6, "compressData()", "interlacing value other than NO_INTERLACING specified; this encoder does not interlace image data");
    }
    int pixels = info.getImageWidth() * info.getImageHeight();
    
    // estimated compressed size, rounded up to a multiple of 256 and capped
    double total_size = pixels / 20.0D;
    
    // Sets the initial capacity of the output buffer. A 100x100 image gives 10000/20 = 500, which
    // rounds up to 512. A 1000x1000 image gives 50000, which rounds to 50176 and is then capped at
    // 20480.
    int adjusted_size = (int)Math.ceil(total_size / 256.0D) * 256;
    if (adjusted_size > 10240 * 2) {
      adjusted_size = 10240 * 2;
    }
    ByteArrayOutputStream os = new ByteArrayOutputStream(adjusted_size);
    Image image = info.getImage();
    Deflater deflater = new Deflater();
    DeflaterOutputStream deflater_stream = new DeflaterOutputStream(os, deflater, 1024);
    try
    {
      PNGDataWriter helper = new PNGDataWriter(image, deflater_stream, info.getColorType());
      helper.encode();
      // finish() pushes the last compressed block and the zlib trailer into os; without it,
      // toByteArray would return an incomplete stream.
      deflater_stream.finish();
    }
    catch (IOException err)
    {
      System.err.println("IO exception occured in PNGDataChunk.java");
    }
    finally
    {
      // end() releases the Deflater's native memory whether encoding succeeded or not.
      deflater.end();
    }
    this.compressedData = os.toByteArray();
  }
}
