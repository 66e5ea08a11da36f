/*
 * Builds the fixed 13-byte header chunk from PNGInfo: width and height as four bytes each, then
 * the bit depth, colour type, compression, filter and interlace bytes.
 */
package oracle.dss.graph.pfj.png;

class PNGHeaderChunk
  extends PNGChunk
{
  int getDataLength()
  {
    return 13;
  }
  
  String getChunkType()
  {
    return "IHDR";
  }
  
  byte[] getData()
  {
    byte[] headerData = new byte[13];
    PNGInfo info = getPNGInfo();
    byte[] imgWidth = toByteArray(info.getImageWidth());
    byte[] imgHeight = toByteArray(info.getImageHeight());
    // Only the first four bytes of each converted value are copied, at offsets 0 and 4.
    System.arraycopy(imgWidth, 0, headerData, 0, 4);
    System.arraycopy(imgHeight, 0, headerData, 4, 4);
    headerData[8] = info.getBitsPerPixel();
    headerData[9] = info.getColorType();
    headerData[10] = info.getCompressionType();
    headerData[11] = info.getFilterType();
    headerData[12] = info.getInterlaceType();
    return headerData;
  }
  
  boolean isCriticalChunk()
  {
    return true;
  }
}
