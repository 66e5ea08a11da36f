/*
 * Writes the creation date from PNGInfo as a seven-byte time chunk in GMT, or an empty data array
 * when no date is set.
 */
package oracle.dss.graph.pfj.png;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

class PNGTimeChunk
  extends PNGChunk
{
  int getDataLength()
  {
    return 7;
  }
  
  String getChunkType()
  {
    return "tIME";
  }
  
  byte[] getData()
  {
    PNGInfo info = getPNGInfo();
    
    Date date = info.getCreationDate();
    if (date == null) {
      return new byte[0];
    }
    TimeZone gmt = TimeZone.getTimeZone("GMT");
    Calendar calendar = null;
    // For a th_TH default locale, Calendar.getInstance returns a Buddhist calendar, so a
    // GregorianCalendar is built explicitly to keep Gregorian year numbers.
    if ((Locale.getDefault().getLanguage().compareTo("th") == 0) && (Locale.getDefault().getCountry().compareTo("TH") == 0)) {
      calendar = new GregorianCalendar(gmt);
    } else {
      calendar = Calendar.getInstance(gmt);
    }
    calendar.setTime(date);
    byte[] data = new byte[7];
    short year = (short)calendar.get(Calendar.YEAR);
    
    // The year takes two bytes, high byte first, followed by month, day, hour, minute and second
    // at one byte each.
    data[0] = ((byte)(year >> 8));
    data[1] = ((byte)year);
    
    // Calendar months start at 0; the chunk stores 1 to 12.
    data[2] = ((byte)(calendar.get(Calendar.MONTH) + 1));
    
    data[3] = ((byte)calendar.get(Calendar.DAY_OF_MONTH));
    
    data[4] = ((byte)calendar.get(Calendar.HOUR_OF_DAY));
    
    data[5] = ((byte)calendar.get(Calendar.MINUTE));
    
    data[6] = ((byte)calendar.get(Calendar.SECOND));
    
    return data;
  }
  
  boolean isCriticalChunk()
  {
    return false;
  }
}
