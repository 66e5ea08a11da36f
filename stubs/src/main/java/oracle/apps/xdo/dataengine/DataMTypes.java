// Plain stand-in for a class of the publishing engine's data engine, whose code is not in this repo
// (the repo holds only XMLPGEN). It carries the state XMLPGEN reads and writes.
package oracle.apps.xdo.dataengine;

import java.sql.Types;

public class DataMTypes {
  /** 1 text, 2 number, 4 date, 5 character LOB, 6 binary LOB. */
  public static int convertJDBCType2DE(int t) {
    switch (t) {
      case Types.NUMERIC:
      case Types.DECIMAL:
      case Types.INTEGER:
      case Types.BIGINT:
      case Types.SMALLINT:
      case Types.DOUBLE:
      case Types.FLOAT:
      case Types.REAL:
        return 2;
      case Types.DATE:
      case Types.TIMESTAMP:
        return 4;
      case Types.CLOB:
        return 5;
      case Types.BLOB:
      case Types.BINARY:
      case Types.VARBINARY:
        return 6;
      default:
        return 1;
    }
  }

  public static int getValueType(Object o) {
    return o instanceof Number ? 2 : o instanceof java.util.Date ? 4 : 1;
  }

  public static Object convertValueTypes(int type, Object v) {
    if (v == null) return null;
    if (type == 2) return new java.math.BigDecimal(v.toString());
    return v;
  }
}
