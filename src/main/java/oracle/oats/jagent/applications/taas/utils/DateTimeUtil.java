/*
 * Formats a Date as a compact date-and-time string, and passes null through unchanged.
 */
package oracle.oats.jagent.applications.taas.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil
{
    
    private static final String DATE_TIME_FORMAT = "yyyyMMdd HH:mm:ss";

    
    public static String format(Date timeStamp)
    {
        if (timeStamp == null)
        {
            return null;
        }
        
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT);
        return sdf.format(timeStamp);
    }
    
}
