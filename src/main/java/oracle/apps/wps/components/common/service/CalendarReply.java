/*
 * Serializable reply holding two arrays of CalendarInterval, one for days and one for weeks. Each
 * interval has a start, an end, a representDate and a weekend flag.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;


public class CalendarReply implements Serializable
{
    static final public String RCS_ID = "$Header: CalendarReply.java 120.0 2005/05/24 17:42:00 builder noship $";


    public static class CalendarInterval implements Serializable
    {
        public long start; 

        public long end;


        public long representDate;


        public boolean isWeekend;
    }

    public CalendarInterval [] days;

    public CalendarInterval [] weeks;
}
