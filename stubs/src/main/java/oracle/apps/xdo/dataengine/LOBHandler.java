// Plain stand-in for a class of the publishing engine's data engine, whose code is not in this repo
// (the repo holds only XMLPGEN). It carries the state XMLPGEN reads and writes.
package oracle.apps.xdo.dataengine;

import java.io.Reader;
import java.sql.ResultSet;
import java.sql.SQLException;

public class LOBHandler {
  public static Reader getCharacterStream(ResultSet rs, int col) throws SQLException {
    return rs.getCharacterStream(col);
  }

  /** Images go into the XML as Base64 text. */
  public static String getBlobAsImage(Object blob) throws SQLException {
    if (!(blob instanceof java.sql.Blob)) return "";
    java.sql.Blob b = (java.sql.Blob) blob;
    return java.util.Base64.getEncoder().encodeToString(b.getBytes(1, (int) b.length()));
  }

  public static String getBfileAsImage(Object bfile) throws SQLException {
    return getBlobAsImage(bfile);
  }
}
