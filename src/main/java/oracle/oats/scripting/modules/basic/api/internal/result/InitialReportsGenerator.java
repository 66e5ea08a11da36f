/*
 * Writes placeholder reports into a report folder: an HTML page saying execution is not complete,
 * and an XML report whose Script result is "Not Completed". The XML report uses the same file name
 * as GeneralResultReporter.XML_REPORT. Both go through generateReport, which creates the folder
 * when it is missing and logs failures instead of throwing, so one failed file does not stop the
 * other.
 */
package oracle.oats.scripting.modules.basic.api.internal.result;

import java.io.File;

import oracle.oats.utilities.FileUtility;

import org.apache.log4j.Logger;

/**
 * check if the build-in reports exists and sets them empty.
 * for Basic report and the General xml report
 */
public class InitialReportsGenerator {
	private static final String HTM_REPORT_CONTENT = "<html><head><META http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"><TITLE>Results Report</TITLE></head><body>Execution not complete</body></html>";
	private static final String XML_REPORT_CONTENT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Script result=\"Not Completed\"/>";
	private static final String HTM_REPORT_NAME = "BasicReport.htm";
	private static final String XML_REPORT_NAME = "generalReport.xml";
	public static Logger logger = Logger.getLogger(InitialReportsGenerator.class);
	public static void generateInitialReports(File reportFolder)
	{
		//generate empty basic html report
		generateEmptyBasicHtmlReport(reportFolder);
		//generate initial general xml report
		generateInitialGeneralXmlReport(reportFolder);
	}

	private static void generateInitialGeneralXmlReport(File reportFolder) {
		generateReport(reportFolder, XML_REPORT_NAME, XML_REPORT_CONTENT);
	}
	
	private static void generateEmptyBasicHtmlReport(File reportFolder) {
		generateReport(reportFolder, HTM_REPORT_NAME, HTM_REPORT_CONTENT);
	}
	
	private static void generateReport(File reportFolder, String reportName, String reportContent) {
		// mkdir creates only the last folder level. If a parent is missing, the folder stays
		// absent and the write below fails into the warning log.
		if(!reportFolder.exists()){
			reportFolder.mkdir();
			reportFolder = new File(reportFolder.getAbsolutePath());
		}
		File outFile = new File(reportFolder, reportName);
		try {
			outFile.createNewFile();
			FileUtility.writeStringToFile(outFile, reportContent, true);
		} catch (Exception e){
			logger.warn("error generating initial reports" , e);
		}
	}
}
