// Plain stand-in for a class of the publishing engine's data engine, whose code is not in this repo
// (the repo holds only XMLPGEN). It carries the state XMLPGEN reads and writes.
package oracle.apps.xdo.dataengine;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class Format {
  /** Dates and timestamps in the canonical form of the engine's XML (ISO 8601). */
  public String formatToCanonicalTimestamp(Timestamp t) {
    return t == null ? "" : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(t);
  }

  public String formatToCanonicalDate(Date d) {
    return d == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(d);
  }

  public Object getDateObject(String format, String value) {
    try {
      return new Timestamp(new SimpleDateFormat(format).parse(value).getTime());
    } catch (java.text.ParseException e) {
      return value;
    }
  }
}
