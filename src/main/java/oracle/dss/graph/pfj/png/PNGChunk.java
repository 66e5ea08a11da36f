package oracle.dss.graph.pfj.png;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;

/**
 * A chunk of a PNG file: 4-byte data length, 4-byte type, the data, then the CRC-32 of type and
 * data. Subclasses give the type and data from the PNGInfo of the image being encoded.
 */
abstract class PNGChunk
{
  private PNGInfo pngInfo;

  abstract int getDataLength() throws PNGException;

  abstract String getChunkType();

  abstract byte[] getData() throws PNGException;

  /** A critical chunk that fails stops the encoding; an ancillary one is skipped. */
  abstract boolean isCriticalChunk();

  void setPNGInfo(PNGInfo info) throws PNGInvalidParameterException
  {
    if (info == null) {
      throw new PNGInvalidParameterException(this, 0, "setPNGInfo(PNGInfo)", "null PNGInfo parameter");
    }
    this.pngInfo = info;
  }

  PNGInfo getPNGInfo()
  {
    return this.pngInfo;
  }

  void write(DataOutputStream out) throws PNGException
  {
    byte[] data = getData();
    int length = getDataLength();
    if (data == null || data.length != length) {
      throw new PNGException(this, 6, "write(DataOutputStream)", "chunk data length does not match " + getChunkType() + " data");
    }
    byte[] type = toAsciiArray(getChunkType());
    CRC32 crc = new CRC32();
    crc.update(type);
    crc.update(data);
    try
    {
      out.writeInt(length);
      out.write(type);
      out.write(data);
      out.writeInt((int)crc.getValue());
    }
    catch (IOException err)
    {
      throw new PNGException(this, 5, "write(DataOutputStream)", "unable to write " + getChunkType() + " chunk", err);
    }
  }

  /** The int in network (big-endian) byte order. */
  static byte[] toByteArray(int value)
  {
    return new byte[] { (byte)(value >> 24), (byte)(value >> 16), (byte)(value >> 8), (byte)value };
  }

  /** The string as ISO-8859-1 (Latin-1) bytes, one per char, as PNG text is. */
  static byte[] toAsciiArray(String s)
  {
    byte[] b = new byte[s.length()];
    for (int i = 0; i < b.length; i++) {
      char c = s.charAt(i);
      b[i] = (byte)(c < 256 ? c : '?');
    }
    return b;
  }
}
