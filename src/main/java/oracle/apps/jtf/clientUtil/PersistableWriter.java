/*
 * Type-by-type write operations that a Persistable uses in writeTo. Each value is meant to be read
 * back by the PersistableReader method of the same type. DelimitedStringOutput implements them by
 * framing each value's string form.
 */
package oracle.apps.jtf.clientUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface for writing the output of a Persistable
 *
 *
 */

public interface PersistableWriter
{
  public final static String RCS_ID = "$Header: PersistableWriter.java 115.3 2004/03/17 18:14:49 pseo ship $";

  // Version.
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.clientUtil");

  public void writeString(String inputString) throws IOException;

  public void writeInt(int inputInt) throws IOException;

  public void writeShort(short inputShort) throws IOException;

  public void writeLong(long inputLong) throws IOException;

  public void writeByte(byte inputByte) throws IOException;

  public void writeChar(char inputChar) throws IOException;

  public void writeDouble(double inputDouble) throws IOException;

  public void writeFloat(float inputFloat) throws IOException;

  public void writeBoolean(boolean inputBoolean) throws IOException;

  public void writeBigDecimal(BigDecimal inputBigDecimal) throws IOException;

  /**
   * DelimitedStringOutput casts each key and value to String.
   */
  public void writeHashtable(Hashtable ht) throws IOException;

  /**
   * DelimitedStringOutput writes a null array as length 0.
   */
  public void writeStringArray(String[] inputStringArray) throws IOException;

  public void writeIntArray(int[] inputIntArray) throws IOException;
}
