/*
 * Flattens a report into a VariantList and renders such a list as one XML Report element whose
 * attributes are read by position from the list. The first entry selects the report type. Types 0,
 * 2 and 3 then read a fixed sequence of further entries, and any other type yields only the
 * reportType attribute. An exception during rendering is appended to the partial output instead of
 * being thrown.
 */
package oracle.oats.agent.report;

import oracle.oats.common.vulogging.report.IReport;
import oracle.oats.utilities.StringUtils;
import oracle.oats.utilities.VariantList;

public class ReportMaker {
	
	/**
	 * Delegates entirely to the report's own toVariantList; the resulting list is the input format
	 * ConvertReportToXMLString reads.
	 */
	public static VariantList prepareReport(IReport report){
		VariantList reportVL=report.toVariantList();
		return reportVL;
	}
	
	//convert report to xml string
	public static String ConvertReportToXMLString(VariantList report)
	{
		// Rewinds the cursor so each call starts at the first entry; every advanceIndex below
		// consumes one entry, so the attribute order must match the order in which the list was
		// filled.
		report.resetIndex(0);
		StringBuilder xml= new StringBuilder();
		int reportType;
		try
		{
			// The type is used both as an index into REPORT_TYPE_STRING and as the switch
			// selector; a value outside that array throws, and the output is then just "<Report "
			// followed by the exception text.
			reportType=report.getInteger(report.advanceIndex());
			xml.append("<Report ");
			xml.append("reportType=\"").append(IReport.REPORT_TYPE_STRING[reportType]).append("\" ");
			
			switch(reportType)
			{
				case 0:
					xml.append("vuID =\"").append(report.getInteger(report.advanceIndex())).append("\" ");
					xml.append("state=\"").append(IReport.VUSER_STATE_STRING[report.getInteger(report.advanceIndex())]).append("\" ");
					xml.append("subType=\"").append(StatusPollReport.STBPL_STATE_STRING[report.getInteger(report.advanceIndex())]).append("\" ");
					xml.append("totalRuns=\"").append(report.getInteger(report.advanceIndex())).append("\" ");
					xml.append("failedRuns=\"").append(report.getInteger(report.advanceIndex())).append("\" ");
					xml.append("lastRunAvgEtime=\"").append(report.getFloat(report.advanceIndex())).append("\" ");
					xml.append("lastRunDownloadTime=\"").append(report.getFloat(report.advanceIndex())).append("\" ");
					// String entries are cast and passed through StringUtils.charsToEntities
					// before being quoted as attribute values.
					xml.append("worstError=\"").append(StringUtils.charsToEntities((String)report.getObject(report.advanceIndex()))).append("\" ");
					xml.append("lastError=\"").append(StringUtils.charsToEntities((String)report.getObject(report.advanceIndex()))).append("\" ");
					xml.append("currentItemName=\"").append(StringUtils.charsToEntities((String)report.getObject(report.advanceIndex()))).append("\" ");
					xml.append("currrentPageName=\"").append(StringUtils.charsToEntities((String)report.getObject(report.advanceIndex()))).append("\" ");
					xml.append("m_dataCurrentRecordNumber=\"").append(report.getInteger(report.advanceIndex())).append("\" ");
					xml.append("m_dataCurrentPageParameters=\"").append(StringUtils.charsToEntities((String)report.getObject(report.advanceIndex()))).append("\" ");
					break;
				case 2:
					xml.append("vuID=\"").append(report.getInteger(report.advanceIndex())).append("\" ");
					xml.append("state=\"").append(IReport.VUSER_STATE_STRING[report.getInteger(report.advanceIndex())]).append("\" ");
					xml.append("info=\"").append(StringUtils.charsToEntities((String)report.getObject(report.advanceIndex()))).append("\" ");
					xml.append("errStr=\"").append(StringUtils.charsToEntities((String)report.getObject(report.advanceIndex()))).append("\" ");
					xml.append("url=\"").append(StringUtils.charsToEntities((String)report.getObject(report.advanceIndex()))).append("\" ");
					// The byte array is decoded with the platform default charset before escaping.
					xml.append("retrievedBytes=\"").append(StringUtils.charsToEntities(new String(report.getByteArray(report.advanceIndex())))).append("\" ");
					xml.append("responseheader=\"").append(StringUtils.charsToEntities((String)report.getObject(report.advanceIndex()))).append("\" ");
					xml.append("requestheader=\"").append(StringUtils.charsToEntities((String)report.getObject(report.advanceIndex()))).append("\" ");
					xml.append("contentType=\"").append(StringUtils.charsToEntities((String)report.getObject(report.advanceIndex()))).append("\" ");
					xml.append("runnumber=\"").append(report.getInteger(report.advanceIndex())).append("\" ");
					xml.append("datadesr=\"").append(StringUtils.charsToEntities((String)report.getObject(report.advanceIndex()))).append("\" ");
					break;
				case 3:
					// The group id is read with the untyped get, so its String.valueOf form is
					// appended.
					xml.append("groupid=\"").append(report.get(report.advanceIndex())).append("\" ");
					xml.append("delta=\"").append(report.getInteger(report.advanceIndex())).append("\" ");
					break;
			}
			
			// The opening tag is closed before the closing tag is written.
			xml.append(">");
			xml.append("</Report>\r\n");
			
		}
		catch(Exception e)
		{
			// A failure part-way through keeps the attributes already written and appends the
			// exception text, so callers get a string in every case.
			xml.append(e.toString());
		}
		
		return xml.toString();
	}
}
