/*
 * Type-by-type read operations that mirror PersistableWriter. A Persistable's readFrom calls them
 * in the order its writeTo called the matching write methods. DelimitedStringInput implements them
 * over "[length]text" frames and reports bad input with PersistableFormatException.
 */
package oracle.apps.jtf.clientUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface for reading the output of Persistables
 *
 *
 */

public interface PersistableReader
{
  public final static String RCS_ID = "$Header: PersistableReader.java 115.3 2004/03/17 18:14:40 pseo ship $";

  // Version.
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.clientUtil");

  public String readString() throws IOException;

  public int readInt() throws IOException;

  public short readShort() throws IOException;

  public long readLong() throws IOException;

  public byte readByte() throws IOException;

  public char readChar() throws IOException;

  public double readDouble() throws IOException;

  public float readFloat() throws IOException;

  public boolean readBoolean() throws IOException;

   /**
   * Reads a BigDecimal written in its string form
   *
   */
  public BigDecimal readBigDecimal() throws IOException;

  /**
   * In DelimitedStringInput the returned table maps String names to String values.
   */
  public Hashtable readHashtable() throws IOException;

  public String[] readStringArray() throws IOException;

  public int[] readIntArray() throws IOException;
}
