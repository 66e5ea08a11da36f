/*
 * Implements TDGDateFormat by forwarding each call to one shared ViewFormat. The locale, time
 * zone, error handler and the format string passed to setOracleDateFormat all shape later
 * dateToString and stringToDate results, so they should be set before converting.
 */
package oracle.dss.graph;

import java.sql.Date;
import java.util.Locale;
import java.util.TimeZone;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.graph.pfj.TDGDateFormat;
import oracle.dss.util.ErrorHandler;

public class PFJDateFormat implements TDGDateFormat {
    private ViewFormat format = new ViewFormat();

    public void setLocale(Locale locale) {
	format.setLocale(locale);
    }

    public void setTimeZone(TimeZone zone) {
	format.setTimeZone(zone);
    }

    public void setDateFormat(String fmtStr) {
	format.setOracleDateFormat(fmtStr);
    }

    public String dateToString(Date date) {
	return format.DateToString(date);
    }

    public Date stringToDate(String dateStr) {
	return format.StringToDate(dateStr);
    }

    public void setErrorHandler(ErrorHandler eh) {
	format.setErrorHandler(eh);
    }
}
