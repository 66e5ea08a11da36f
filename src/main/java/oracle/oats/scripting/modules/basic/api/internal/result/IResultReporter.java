/*
 * Defines what a report writer provides: building a report file from a script's run info and
 * result model, resolving where that file goes, a settable output file name, and an id naming the
 * report kind. It also bundles ConcurrentSimpleDateFormat, a lock-guarded date formatter that
 * implementations can share across threads.
 */
package oracle.oats.scripting.modules.basic.api.internal.result;

import java.io.File;
import java.text.DateFormatSymbols;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.modules.basic.api.exceptions.ResultReportException;

/**
 *Result reporter interface implemented by specific reporters
 */
public interface IResultReporter
{
	/** Key used in settings for the report name */
	String REPORT_NAME_SETTING = "reportName";//$NON-NLS-1$
	

	/**
	 * This method creates a report
	 * @param runStatus the runStatus attached to a result model
	 * @param resultModel the result model
	 * @return the created report file
	 */
	public File createReport(ResultScriptInfo runStatus, ResultModel resultModel);
	
	
	/**
	 * This method translates the output path and name into a file
	 * 
	 * @param rso
	 *            ResultScriptInfo
	 * @param model
	 *            <code>ResultModel</code>
	 * @return File the output file
	 * 
	 * @throws ResultReportException if the output file cannot be determined
	 */
	public File getOutputFilePath(ResultScriptInfo rso, ResultModel model)
			throws ResultReportException;


	public String getOutputFileName();


	public void setOutputFileName(String outputFileName);
	
	public String getReportID();
	
	/**
	 * Because it is nested in an interface, this class is implicitly public and static. It wraps
	 * one SimpleDateFormat, which is not thread-safe on its own, and makes every format and parse
	 * call synchronized on the wrapper so concurrent callers cannot corrupt its internal calendar.
	 */
	class ConcurrentSimpleDateFormat 
	{
		
		 SimpleDateFormat m_formatter;
		 /**
		  * Each constructor builds the wrapped formatter with the matching SimpleDateFormat
		  * constructor. The no-argument form uses the default pattern and symbols for the default
		  * locale.
		  */
		 public ConcurrentSimpleDateFormat() {
	         super();
	         m_formatter = new SimpleDateFormat();
	     }
	     
	     public ConcurrentSimpleDateFormat(String s) {
	         super();
	         m_formatter = new SimpleDateFormat(s);	         
		 }

		public ConcurrentSimpleDateFormat(String s, Locale locale) {
	         super();
	         m_formatter = new SimpleDateFormat(s,locale);
		}

		public ConcurrentSimpleDateFormat(String s, DateFormatSymbols formatsymbols) {
	         super();
	         m_formatter = new SimpleDateFormat(s, formatsymbols);	    
		}

		public synchronized String format(Date date) {
	        return m_formatter.format(date);
		}
	     
	     
		public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
	        return m_formatter.format(date, toAppendTo, pos);
		}
		
		public synchronized Date parse(String text, ParsePosition pos) {
	        return m_formatter.parse(text, pos);
		}
	 
		public synchronized Date parse(String text) throws ParseException {
	        return m_formatter.parse(text);	    
		}

	};
}
