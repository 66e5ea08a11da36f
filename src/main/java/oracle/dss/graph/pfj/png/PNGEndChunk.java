package oracle.dss.graph.pfj.png;

/**
 * IEND: the empty chunk that ends a PNG file.
 */
class PNGEndChunk
  extends PNGChunk
{
  int getDataLength()
  {
    return 0;
  }

  String getChunkType()
  {
    return "IEND";
  }

  byte[] getData()
  {
    return new byte[0];
  }

  boolean isCriticalChunk()
  {
    return true;
  }
}
