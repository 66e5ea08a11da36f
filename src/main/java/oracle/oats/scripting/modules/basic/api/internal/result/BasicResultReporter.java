/*
 * Turns a recorded script run held in a ResultModel into an HTML report. createReport resets the
 * counters, builds a fresh DOM tree through createXML, saves that tree as a "_source.xml" file
 * next to the report, and then runs the tree through the XSL template to produce the HTML.
 * createXML walks the initialize, iteration and finish sections under the script element. For each
 * step it recursively emits RESULT_STEP nodes and updates the test, action, comment and page
 * counters and the time-column flags. Only after that does it build the ROOT element, which reads
 * those counters. The counters and m_document are instance fields reset by each createReport, so
 * overlapping calls on one instance would mix their data.
 */
package oracle.oats.scripting.modules.basic.api.internal.result;

import java.awt.Point;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import oracle.oats.scripting.models.IContents;
import oracle.oats.scripting.models.IPriviewImageListResult;
import oracle.oats.scripting.models.IRequest;
import oracle.oats.scripting.models.IResultAction;
import oracle.oats.scripting.models.IScreenShot;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.PriviewImageUtil;
import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.ScreenShotUtil;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.modules.basic.api.exceptions.ResultReportException;
import oracle.oats.scripting.modules.basic.api.i18n.BasicAPIMessages;
import oracle.oats.scripting.modules.basic.api.internal.utilities.XmlUtil;
import oracle.oats.scripting.modules.basic.api.utilities.BundleUtil;
import oracle.oats.scripting.modules.basic.modelElements.result.IResultSubTest;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultCommentElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultFinishElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultInitializeElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultIterationElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultScriptElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultStepElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultTestElement;
import oracle.oats.utilities.OpenScriptInstallation;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A default result reporter that uses an HTML template for output
 */
public class BasicResultReporter extends AbstractResultReporter
{	
	/**
	 * Identifier returned by getReportID; REPORT_HTML is the default report file name set in the
	 * constructor.
	 */
	public static final String REPORT_ID = "singleReport";
	public static final String REPORT_HTML = "BasicReport.htm";
	//result template name
	private static final String TEMPLATE_NAME = "resultTemplate.xml";
	//data table resource name
	private static final String DATATABLE_RESOURCE = "datatable.xls";
	
	//attribute constant names
	private static final String ATTR_key = "key";
	/**
	 * Attribute names written onto ROOT, section and RESULT_STEP elements; the XSL template reads
	 * these names.
	 */
	private static final String ATTR_result = "result";
	private static final String ATTR_summary = "summary";	
	private static final String ATTR_recordTime = "record_time";
	private static final String ATTR_playbackTime = "playback_time";
	private static final String ATTR_timestamp = "time_stamp";
	private static final String ATTR_responseTime = "response_time";
	private static final String ATTR_screenShotFileName = "screen_shot_file_name";
	
	//the results logger
	private static Logger logger = Logger.getLogger(BasicResultReporter.class);

	//template dom xml
	private Document m_document = null;

    //iteration count
	private int m_iterationCount;
	
	//step count
	private int m_stepCount;

	//page count
	private int m_pageCount;

	//test count
	private int m_testCount;
	//total test failure count
	private int m_testFailCount;	
	//total test passed count
	private int m_testPassCount;
	//total test warning count
	private int m_testWarningCount;
	
	//total action count
	private int m_actionsCount;
	//total action failure count
	private int m_actionFailCount;
	//total action passed count
	private int m_actionPassCount;
	//total action warning count
	private int m_actionWarningCount;

	//total comment warning count
	private int m_commentWarningCount;
	//total comment failed count
	private int m_commentFailCount;
	//total comment passed count
	private int m_commentPassCount;
	
	//any time columns flag
	private boolean m_anyRecordedTimes;
	/**
	 * These flags start false in initializeStatistics and are set by checkColumns once any step
	 * carries the matching value. ROOT exposes them so the template can decide which time columns
	 * to show.
	 */
	private boolean m_anyPlaybackTimes;
	private boolean m_anyTimeStamp;
	private boolean m_anyResponseTimes;
		
	/**
	 * Sets the report file name before any report is made, so later output-path lookups in the
	 * base class already see BasicReport.htm.
	 */
	public BasicResultReporter()
    {
        super();
		//set report html file name
		setOutputFileName(REPORT_HTML);
    }

	@Override
	public String getReportID() {
		// The identifier is the same constant for every instance.
		return REPORT_ID;
	}
	
	@Override
	public File createReport(ResultScriptInfo info, ResultModel model) {
        // The XSL stylesheet comes from the external resource "resultTemplate.xml" of the basic
        // API plugin, and is read again on each call.
        File styleFile = BundleUtil.getExternalPluginResourceAsFile("oracle.oats.scripting.modules.basic.api", TEMPLATE_NAME);
        Source stylesource = new StreamSource(styleFile);
        // The counters must be zeroed before createXML runs, otherwise totals from an earlier
        // report on this instance would carry over.
        initializeStatistics();                
        File output;
        try {
            // If the output path cannot be resolved, the method logs a warning and returns null
            // without writing any file.
            output = getOutputFilePath(info, model);
        } catch (ResultReportException e2) {
            logger.warn("Failed to create report.", e2);
            return null;
        }
        StreamResult reportResult = new StreamResult(output.getAbsolutePath());
        try {
            Transformer transformer = XmlUtil.newTransformerInstance(stylesource);

            DocumentBuilderFactory factory = XmlUtil.newDocumentBuilderFactoryInstance();
        	DocumentBuilder docBuilder = factory.newDocumentBuilder();
            
            // A new document is built on every call. All helpers create their nodes through
            // m_document, so it must be set before createXML.
            m_document = docBuilder.newDocument();
            
            //convert to xml
            Element root = createXML(info, model);
            
            // Moves a trailing backup marker to the end of the source XML name. For example,
            // ".../BasicReport.htmbackup" gives ".../BasicReport.htm_source.xmlbackup".
            String repFilepath = output.getAbsolutePath();
            String postfix = "";
            if (repFilepath.endsWith("backup")) {
            	postfix = "backup";
            	repFilepath = repFilepath.substring(0,repFilepath.length()-"backup".length());
            } else if (repFilepath.endsWith("backup1")) {
            	postfix = "backup1";
            	repFilepath = repFilepath.substring(0,repFilepath.length()-"backup".length()-1);
            }
            //write xml file
            writeXmlFile(repFilepath + "_source.xml" + postfix, root);
            
            //transform dom to html
            DOMSource reportSource = new DOMSource(root);            
            // The transform reads the DOM tree and writes the HTML to the absolute output path
            // held by reportResult.
            transformer.transform(reportSource, reportResult);
            
        } catch (Exception e) {
            // Any failure while building, writing or transforming is logged, and null is returned
            // instead of the file.
            logger.error("Failed to initialize reporter", e);
            return null;
        } finally {
            try {
            	// Closes an output stream only if the StreamResult holds one. Failures while
            	// closing are ignored, so they cannot replace the method's result.
            	if(reportResult != null && reportResult.getOutputStream() != null) {
            		reportResult.getOutputStream().close();
            	}
			} catch (IOException e) {
			}
        }
	// The returned file is the transformed HTML report, not the _source.xml copy.
	return output;
	}

	/**
	 * Uses only the first child of the model root, and only if it is a ResultScriptElement. A
	 * missing child list, an empty one, or another type gives null, and so does any exception,
	 * which is logged.
	 */
	private Element createXML(ResultScriptInfo info, ResultModel model){
    	try {
        	ResultModelElement root = (ResultModelElement)model.getRootModelElement();
        	if(root.getChildElementsList() == null)
        		return null;
        	if(root.getChildElementsList().size() == 0)
        		return null;
        	
        	if(!(root.getChildElementsList().get(0) instanceof ResultScriptElement))
        		return null;
        	ResultScriptElement rootElement = (ResultScriptElement)root.getChildElementsList().get(0);
        	//first get every iteration result element
        	List<ModelElement> list = rootElement.getChildElementsList();
        	List<Element> iterationElements = new ArrayList<Element>();
        	// Only initialize, iteration and finish children become sections. Each section is
        	// built fully here, which also fills the counters as its steps are visited.
        	for(ModelElement each : list){
        		if((each instanceof ResultInitializeElement || each instanceof ResultIterationElement || each instanceof ResultFinishElement)){
        			iterationElements.add(generateSectionElement(m_document, (ResultModelElement)each));
        		}
        	}
        	
        	//re-create root element
        	Element rootElm = generateRootElement(info, root); 
        	//set script total time and times
        	generateElement(rootElm, ATTR_recordTime, rootElement, "recordedDuration");
        	generateElement(rootElm, ATTR_playbackTime, rootElement, "TOTAL_TIME");
        	generateElement(rootElm, ATTR_timestamp, rootElement, "START_TIME");
        	generateElement(rootElm, ATTR_responseTime, rootElement, "responseTime");
        	// The script element's own result sits on ROOT as "result"; generateRootElement also
        	// stores it as "result_flag".
        	rootElm.setAttribute(ATTR_result, getStepResult(rootElement));
        	
        	// The sections are appended last, so they follow the i18n and datatable children that
        	// generateRootElement added.
        	for(Element each : iterationElements){
        		rootElm.appendChild(each);
        	}
        	
        	return rootElm;
    		
    	} catch (Exception e){
    		logger.error("Failed to report script result", e);
    	}
		return null;
	}

	/**
	 * Builds the ROOT element with the i18n labels, script name and path, the run date with its
	 * time zone, all counter totals, the datatable entries and the time-column flags.
	 */
	private Element generateRootElement(ResultScriptInfo info, ResultModelElement root) {
		//re-create root element
    	Element rootElm = m_document.createElement("ROOT");
    	rootElm.appendChild(generateI18nElement(m_document));
    	rootElm.setAttribute("script_name", info.getScriptName());
    	rootElm.setAttribute("script", info.getScriptPath().getAbsolutePath());
    	
    	TimeZone currentTimeZone = TimeZone.getDefault();
    	Date time = new Date(root.getTimestamp());
    	// offset in milliseconds split into hours and minutes
    	int hour = currentTimeZone.getOffset(time.getTime()) / 3600000;
    	int ms = currentTimeZone.getOffset(time.getTime()) % 3600000;
    	int minutes = ms / 60000;
    	minutes = Math.abs(minutes);
    	String sign = "+";
    	// A negative hour already prints its own minus sign through %d, so the explicit sign is
    	// dropped. For example, -18000000 ms prints "UTC -5:00".
    	if(hour <0){
    		sign = "";
    	}
    	// The short zone name is chosen for daylight or standard time at that moment and is always
    	// rendered with Locale.US.
    	String timezone = String.format(" %s (UTC %s%d:%02d)", currentTimeZone.getDisplayName(currentTimeZone.inDaylightTime(time), TimeZone.SHORT, Locale.US), sign, hour, minutes);
    	rootElm.setAttribute("test_date", Date_Format.format(time)+timezone);
    	rootElm.setAttribute("openscript_version", OpenScriptInstallation.getOpenScriptVersion());
    	rootElm.setAttribute("iteration_num", String.valueOf(m_iterationCount));
    	rootElm.setAttribute("test_count", String.valueOf(m_testCount));
    	rootElm.setAttribute("fail_count", String.valueOf(m_testFailCount));
    	rootElm.setAttribute("warning_count", String.valueOf(m_testWarningCount));
    	rootElm.setAttribute("pass_count", String.valueOf(m_testPassCount));
    	rootElm.setAttribute("action_count", String.valueOf(m_actionsCount));
    	rootElm.setAttribute("action_fail_count", String.valueOf(m_actionFailCount));
    	rootElm.setAttribute("action_warning_count", String.valueOf(m_actionWarningCount));
    	rootElm.setAttribute("action_pass_count", String.valueOf(m_actionPassCount));
    	rootElm.setAttribute("comment_pass_count", String.valueOf(m_commentPassCount));
    	rootElm.setAttribute("comment_warning_count", String.valueOf(m_commentWarningCount));
    	rootElm.setAttribute("comment_fail_count", String.valueOf(m_commentFailCount));
    	rootElm.setAttribute("page_count", String.valueOf(m_pageCount));
    	
    	// The grand totals add tests, actions and every counted comment. For example, 2 tests, 5
    	// actions and 1 passed comment give a total of 8.
    	int totalTestCount = m_testCount+m_actionsCount+m_commentWarningCount+m_commentFailCount+m_commentPassCount;	
    	int totalFailCount = m_testFailCount+m_actionFailCount+m_commentFailCount;
    	int totalWarningCount = m_testWarningCount+m_actionWarningCount+m_commentWarningCount;
    	int totalPassCount = m_testPassCount+m_actionPassCount+m_commentPassCount;
    	rootElm.setAttribute("total_test_count", String.valueOf(totalTestCount));
    	rootElm.setAttribute("total_pass_count", String.valueOf(totalPassCount));
    	rootElm.setAttribute("total_fail_count", String.valueOf(totalFailCount));
    	rootElm.setAttribute("total_warning_count", String.valueOf(totalWarningCount));
    	// setAttribute replaces the value, so this second write leaves total_pass_count unchanged.
    	rootElm.setAttribute("total_pass_count", String.valueOf(totalPassCount));
    	
    	// This relies on the first child being a ResultScriptElement, which createXML checks
    	// before calling here.
    	ResultScriptElement rootElement = (ResultScriptElement)root.getChildElementsList().get(0);
    	rootElm.setAttribute("result_flag", getStepResult(rootElement));
    	
    	//datatable files report
    	reportDatatable(info, rootElm, (ResultModel)root.getModel());
    	//time column flag
    	rootElm.setAttribute("anyRecordedTimes", String.valueOf(m_anyRecordedTimes));
    	rootElm.setAttribute("anyResponseTimes", String.valueOf(m_anyResponseTimes));
    	rootElm.setAttribute("anyPlaybackTimes", String.valueOf(m_anyPlaybackTimes));
    	rootElm.setAttribute("anyTimeStamp", String.valueOf(m_anyTimeStamp));
    	
    	return rootElm;
	}

	/**
	 * Builds one INITIALIZE, ITERATION or FINISH element with its times, result, summary and id,
	 * then adds its step tree. Only ITERATION sections raise the iteration count.
	 */
	private Element generateSectionElement(Document document, ResultModelElement iterationResultModelElement) {
		//count total iteration times
		countIterations(iterationResultModelElement);
		Element section = null;
		// The caller passes only these three types. Any other type would leave section null and
		// fail on the first setAttribute.
		if(iterationResultModelElement instanceof ResultInitializeElement){
			section = document.createElement("INITIALIZE");
			section.setAttribute("initializePageName", BasicAPIMessages.BasicReporter_InitializeTotal);
			
		}else if(iterationResultModelElement instanceof ResultIterationElement){
			section = document.createElement("ITERATION");
			section.setAttribute("iterationTotalPageName", BasicAPIMessages.BasicReporter_IterationTotal);
			
		}else if(iterationResultModelElement instanceof ResultFinishElement){
			section = document.createElement("FINISH");
			section.setAttribute("finishPageName", BasicAPIMessages.BasicReporter_FinishTotal);
		}
		generateElement(section, ATTR_recordTime, iterationResultModelElement, "recordedDuration");
    	generateElement(section, ATTR_playbackTime, iterationResultModelElement, "TOTAL_TIME");
    	generateElement(section, ATTR_timestamp, iterationResultModelElement, "START_TIME");
    	generateElement(section, ATTR_responseTime, iterationResultModelElement, "responseTime");
		section.setAttribute(ATTR_result, getStepResult(iterationResultModelElement));
		section.setAttribute(ATTR_summary, getSummary(iterationResultModelElement));
    	// The model element id serves as the key, linking this node to files and entries named by
    	// the same id.
    	section.setAttribute(ATTR_key, String.valueOf(iterationResultModelElement.getId()));

		generateStepsUnderSection(document, iterationResultModelElement, section);

		return section;
	}	
	
	/**
	 * Exports each direct ResultModelElement child of a section at depth 0. A null child list
	 * yields a section with no steps.
	 */
	private void generateStepsUnderSection(Document document, ResultModelElement iterationElement, Element resultStepElement) {
		List<ModelElement> sub = iterationElement.getChildElementsList();
		if(sub == null)
			return;
		for(ModelElement each : sub){
			if(each instanceof ResultModelElement){
				exportResultStepElement(document, resultStepElement, (ResultModelElement)each, 0);
			}
		}
	}
	
	/**
	 * Walks the step tree depth first. Each element is counted and checked for time columns before
	 * its node is filled, so every nested step adds to the ROOT totals.
	 */
	private Element exportResultStepElement(Document document, Element element, ResultModelElement child, int level) {
		countPassFailWarn(child);
		checkColumns(child);
		Element navigationElement = document.createElement("RESULT_STEP");
		if(child instanceof ResultModelElement){
			// The node is attached to its parent before its own children are visited, so document
			// order follows a pre-order walk of the model.
			element.appendChild(navigationElement);
			ResultModelElement stepElement = child;
			
			//set step result attribute
			navigationElement.setAttribute("step_name", stepElement.getName());
			navigationElement.setAttribute(ATTR_result, getStepResult(stepElement));
			navigationElement.setAttribute(ATTR_summary, getSummary(stepElement));			
			navigationElement.setAttribute(ATTR_key, String.valueOf(stepElement.getId()));
			// Records whether this element's error or warning was raised by a child rather than by
			// itself; the counters rely on the same distinction.
			navigationElement.setAttribute("is_error_from_children", String.valueOf(child.isErrorFromChildren()));
			navigationElement.setAttribute("is_warning_from_children", String.valueOf(child.isWarningFromChildren()));
        	generateElement(navigationElement, ATTR_recordTime, stepElement, "recordedDuration");
	        generateElement(navigationElement, ATTR_playbackTime, stepElement, "TOTAL_TIME");
	        generateElement(navigationElement, ATTR_timestamp, stepElement, "START_TIME");
	        generateElement(navigationElement, ATTR_responseTime, stepElement, "responseTime");
			
			//get screen shot image file name
			if(child instanceof IScreenShot){
				// The screenshot attributes are set only when the image file actually exists in
				// the output folder. Otherwise the node carries no screenshot reference.
				File imageFile = ScreenShotUtil.getScreenShotFile((IScreenShot)child, m_outputFolder.getAbsolutePath());
				if(imageFile.exists()) {
					navigationElement.setAttribute("screenShotExists", "true");					
					navigationElement.setAttribute(ATTR_screenShotFileName, imageFile.getName());
				}
			}

			// priview image list
			if (child instanceof IPriviewImageListResult) {
				generatePriviewImageList(document, navigationElement, (IPriviewImageListResult) child);
			}
			
			// source file
			if(child instanceof IContents) {
				// Writes the captured content next to the report as "<id>_content.txt". The flag
				// is set only if the write succeeded.
				File sourceFile = new File(m_outputFolder, child.getId() + "_content.txt");
				if(writeFile(sourceFile, ((IContents) child).getContentBytes()))
					navigationElement.setAttribute("sourceExists", "true");					
			}
			
			// request file
			if(child instanceof IRequest) {
				// A null request writes no file. Otherwise the bytes are taken in the platform
				// default charset and saved as "<id>_request.txt".
				String request = ((IRequest) child).getRequest();				
				if(request != null) {
					File requestFile = new File(m_outputFolder, child.getId() + "_request.txt");
					if(writeFile(requestFile, request.getBytes()))
						navigationElement.setAttribute("requestExists", "true");					
				}
			}
		}
		
		//handle child steps
		if(child.getChildElementsList() == null || child.getChildElementsList().size() <= 0)
		{
			return navigationElement;
		}
		
		List<ModelElement> sub = child.getChildElementsList();
		// Recursion follows the model depth with no limit; children that are not
		// ResultModelElement are skipped.
		for(ModelElement each : sub){
			if(each instanceof ResultModelElement){
				exportResultStepElement(document, navigationElement, (ResultModelElement)each, level+1);				
			}
		}
		return navigationElement;
	}

	/*
	 * Append priview image list elements as a child, that contains width & height of the image to element.
	 */
	private void generatePriviewImageList(Document document, Element navigationElement, IPriviewImageListResult priviewImageList) {
		// Adds one IMAGE_LIST child per preview image file. Width and height come from
		// PriviewImageUtil.fitInSize with a 100 by 100 box and are written with a "px" suffix.
		File[] imageList = priviewImageList.getPriviewImageList(m_outputFolder.getAbsolutePath());
		for (File imageFile : imageList) {			
			Point imageSize = PriviewImageUtil.fitInSize(imageFile, 100, 100);
			Element priviewImageNode = document.createElement("IMAGE_LIST");
			priviewImageNode.setAttribute("image", imageFile.getName());
			priviewImageNode.setAttribute("width", imageSize.x + "px");
			priviewImageNode.setAttribute("height", imageSize.y + "px");
			navigationElement.appendChild(priviewImageNode);
		}
	}

	/**
	 * Copies the model attribute named attrey onto the element under key, and does nothing when
	 * the attribute is absent.
	 */
	private void generateElement(Element element, String key, ModelElement step, String attrey){
		Expression expression = step.getAttribute(attrey);
		if(expression != null){
			// START_TIME holds epoch milliseconds. Zero means no time and writes nothing; any
			// other value is shown as "MM-dd HH:mm:ss" in the default zone.
			if("START_TIME".equals(attrey)){
				// A non-numeric start time throws NumberFormatException here; createXML then logs
				// it and returns null.
				long time = Long.parseLong(expression.toString());
				if(time != 0){
					Date date = new Date(time);
					SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
					element.setAttribute(key, sdf.format(date));
				}
				
			}else{
				element.setAttribute(key, expression.toString());
			}
		}
	}

	/**
	 * Resets every counter and flag; createReport calls it before each report is built.
	 */
	private void initializeStatistics(){
				
		//iteration count
		m_iterationCount = 0;
		//step count
		m_stepCount = 0;
		//page count
		m_pageCount = 0;
		//test count
		m_testCount = 0;
		//total test failure count
		m_testFailCount = 0;
		//total test passed count
		m_testPassCount = 0;
		//total test warning count
		m_testWarningCount = 0;
		
		//total action count
		m_actionsCount = 0; 
		//total action failure count
		m_actionFailCount = 0; 
		//total action passed count
		m_actionPassCount = 0; 
		//total action warning count
		m_actionWarningCount = 0; 

		//total comment failed count
		m_commentFailCount = 0;		
		//total comment warning count
		m_commentWarningCount = 0;
		//total comment passed count
		m_commentPassCount = 0;

		//any time columns flag
		m_anyPlaybackTimes = false;
		m_anyRecordedTimes = false;
		m_anyTimeStamp = false;
		m_anyResponseTimes = false;
	}

	/**
	 * Applies each counting rule to one element. The checks are independent, so an element can
	 * fall into several categories at once.
	 */
	private void countPassFailWarn(ResultModelElement each)
	{
		countPages(each);
		countSteps(each);
		countComments(each);
		countTests(each);
		countActions(each);
	}
	
	//generate internationlized element
	private Element generateI18nElement(Document document){
		// Returns localized label text for the template. Each attribute name is a key the template
		// looks up.
		Element i18nElement = m_document.createElement("i18nProperty");
    	i18nElement.setAttribute("passed", BasicAPIMessages.BasicReporter_Passed);
    	i18nElement.setAttribute("warning", BasicAPIMessages.BasicReporter_Warning);
    	i18nElement.setAttribute("failed", BasicAPIMessages.BasicReporter_Failed);
    	i18nElement.setAttribute("ignored", BasicAPIMessages.BasicReporter_Ignored);
    	i18nElement.setAttribute("failure", BasicAPIMessages.BasicReporter_Failure);
    	i18nElement.setAttribute("aborted", BasicAPIMessages.BasicReporter_Aborted);
    	i18nElement.setAttribute("scriptName", BasicAPIMessages.BasicReporter_ScriptName);
    	i18nElement.setAttribute("dataTime", BasicAPIMessages.BasicReporter_DateTime);
    	i18nElement.setAttribute("resultversion", BasicAPIMessages.BasicReporter_ResultVersion);
    	i18nElement.setAttribute("iterations", BasicAPIMessages.BasicReporter_Iterations);
    	i18nElement.setAttribute("totalSteps", BasicAPIMessages.BasicReporter_TotalSteps);
    	i18nElement.setAttribute("totalTests", BasicAPIMessages.BasicReporter_TotalTests);
    	i18nElement.setAttribute("overallResult", BasicAPIMessages.BasicReporter_OverallResult);
    	i18nElement.setAttribute("scriptSummary", BasicAPIMessages.BasicReporter_ScriptSummary);
    	i18nElement.setAttribute("section", BasicAPIMessages.BasicReporter_Section);
    	i18nElement.setAttribute("initializeSectionName", BasicAPIMessages.BasicReporter_InitializeSectionName);
    	i18nElement.setAttribute("iterationSectionName", BasicAPIMessages.BasicReporter_IterationSectionName);
    	i18nElement.setAttribute("finishSectionName", BasicAPIMessages.BasicReporter_FinishSectionName);
    	i18nElement.setAttribute("page", BasicAPIMessages.BasicReporter_Page);
    	i18nElement.setAttribute("recordedTime", BasicAPIMessages.BasicReporter_RecordedTime);
    	i18nElement.setAttribute("playbackTime", BasicAPIMessages.BasicReporter_PlaybackTime);
    	i18nElement.setAttribute("timeStamp", BasicAPIMessages.BasicReporter_TimeStamp);
    	i18nElement.setAttribute("responseTime", BasicAPIMessages.BasicReporter_ResponseTime);
    	i18nElement.setAttribute("total", BasicAPIMessages.BasicReporter_Total);
    	i18nElement.setAttribute("result", BasicAPIMessages.BasicReporter_Result);
    	i18nElement.setAttribute("summary", BasicAPIMessages.BasicReporter_Summary);
    	i18nElement.setAttribute("scriptTotal", BasicAPIMessages.BasicReporter_ScriptTotal);
    	i18nElement.setAttribute("testResultsSummary", BasicAPIMessages.BasicReporter_TestResultsSummary);
    	i18nElement.setAttribute("totalPasses", BasicAPIMessages.BasicResultReporter_TotalPasses);
    	i18nElement.setAttribute("totalFailures", BasicAPIMessages.BasicResultReporter_TotalFailures);
    	i18nElement.setAttribute("totalWarnings", BasicAPIMessages.BasicResultReporter_TotalWarnings);
    	i18nElement.setAttribute("totalActions", BasicAPIMessages.BasicResultReporter_TotalActions);
    	i18nElement.setAttribute("totalComments", BasicAPIMessages.BasicResultReporter_TotalComments);
    	i18nElement.setAttribute("name", BasicAPIMessages.BasicResultReporter_Name);
    	i18nElement.setAttribute("more", BasicAPIMessages.BasicResultReporter_More);
    	i18nElement.setAttribute("less", BasicAPIMessages.BasicResultReporter_Less);
    	i18nElement.setAttribute("expandAll", BasicAPIMessages.BasicResultReporter_ExpandAll);
    	i18nElement.setAttribute("collapseAll", BasicAPIMessages.BasicResultReporter_CollapseAll);
    	i18nElement.setAttribute("htmlSource", BasicAPIMessages.BasicResultReporter_HTMLSource);
    	i18nElement.setAttribute("screenShot", BasicAPIMessages.BasicResultReporter_ScreenShot);
    	i18nElement.setAttribute("request", BasicAPIMessages.BasicResultReporter_Request);
    	// These four keys repeat ones set above. Since setAttribute replaces the earlier value,
    	// these messages are the ones kept.
    	i18nElement.setAttribute("recordedTime", BasicAPIMessages.BasicResultReporter_recordedTime);
    	i18nElement.setAttribute("playbackTime", BasicAPIMessages.BasicResultReporter_playbackTime);
    	i18nElement.setAttribute("timeStamp", BasicAPIMessages.BasicResultReporter_timeStamp);
    	i18nElement.setAttribute("responseTime", BasicAPIMessages.BasicResultReporter_responseTime);
    	i18nElement.setAttribute("similarities", BasicAPIMessages.BasicResultReporter_similarities);
    	i18nElement.setAttribute("datatable", BasicAPIMessages.BasicResultReporter_datatable);
    	i18nElement.setAttribute("script", BasicAPIMessages.BasicResultReporter_script);
    	return i18nElement;
	}
	
	//check if object is Iteration, then increment iteration count
	private void countIterations(ResultModelElement model)
	{
		// Only true iterations are counted; initialize and finish sections are not.
		if(model instanceof ResultIterationElement)
			m_iterationCount++;
	}

	//check if object has the columns: Playback Time, Recorded Time, Timestamp, or response time
	private void checkColumns(ResultModelElement model)
	{
		// Any single step carrying a value is enough to turn the matching report column on for the
		// whole report.
		if(model.getAttribute("TOTAL_TIME") != null)
			m_anyPlaybackTimes = true;
		
		if(model.getAttribute("START_TIME") != null)
			m_anyTimeStamp = true;
		
		if(model.getAttribute("recordedDuration") != null)
			m_anyRecordedTimes = true;
		if(checkSRTColumn(model))
			m_anyResponseTimes = true;
	}
	
	/**
	 * A response time counts only when it is present and not negative, so a negative value does
	 * not show the column.
	 */
	private boolean checkSRTColumn(ResultModelElement model){
		Long responseTime = model.getLongAttr("responseTime", null);
		if(responseTime == null)
			return false;
		if(responseTime<0)
			return false;
		return true;
	}
	
	//check if object is step, then increment step count
	private void countSteps(ResultModelElement model)
	{
		// instanceof also counts subclasses of ResultStepElement, unlike countPages.
		if(model instanceof ResultStepElement)
			m_stepCount++;
	}
	
	//check if object is a test, then increment test count
	private void countTests(ResultModelElement model) 
	{
		// Each test lands in exactly one bucket, with fail checked before warning and pass as the
		// fallback.
		if(model instanceof ResultTestElement)
		{
			m_testCount++;
			if(isTestFail(model))
				m_testFailCount++;
			else if(isTestWarning(model))
				m_testWarningCount++;
			else
				m_testPassCount++;
		}
	}

	//check if object is an action, then increment action count
	private void countActions(ResultModelElement model) 
	{
		if(model instanceof IResultAction)
		{
			m_actionsCount++;
				// An action counts as failed only when the error is its own and not inherited from
				// children; warnings follow the same rule.
				if(isLeafError(model)) 
					m_actionFailCount++;
				else 
					if(isLeafWarning(model))
						m_actionWarningCount++;
					else
						m_actionPassCount++;
		}
	}

	/**
	 * A test fails when it has an error and either raised it itself or has a direct IResultSubTest
	 * child that raised its own error.
	 */
	private boolean isTestFail(ResultModelElement model) {
		
		if(model instanceof ResultTestElement && isError(model)){
			if(isLeafError(model))
				return true;
			else
				for(ModelElement each : model.getChildElementsList()){
					if(each instanceof IResultSubTest){
						if(isLeafError((ResultModelElement)each))
							return true;
					}
				}
		}
		return false;
	}
	
	/**
	 * Uses the same rule as isTestFail, applied to warnings.
	 */
	private boolean isTestWarning(ResultModelElement model) {
		
		if(model instanceof ResultTestElement && isWarning(model)){
			if(isLeafWarning(model))
				return true;
			for(ModelElement each : model.getChildElementsList()){
				if(each instanceof IResultSubTest){
					if(isLeafWarning((ResultModelElement)each))
						return true;
				}
			}
		}
		return false;
	}

	//check if object is a page, then increment page count
	private void countPages(ResultModelElement model)
	{
		// Uses exact class equality, so only plain ResultStepElement objects count as pages and
		// subclasses are left out.
		if(model.getClass().equals(ResultStepElement.class))
			m_pageCount++;
	}
	
	//check if object is a comment, then increment comment count
	private void countComments(ResultModelElement model)
	{
		if(model instanceof ResultCommentElement)
		{
			// For comments, a warning is checked before an error. A comment that is neither and
			// was not reported as passed is left out of all three counts.
			if(isLeafWarning(model)) 
				m_commentWarningCount++;
			else 
				if(isLeafError(model))
					m_commentFailCount++;
				else 
					if(isReportedPassed((ResultCommentElement)model))
						m_commentPassCount++;
		}
	}
	
	/**
	 * Precedence is error "[3]", then warning "[2]", then ignored error "[4]", then aborted
	 * session "[5]" for a script element only, and otherwise "[1]". Empty messages count as
	 * absent.
	 */
	private String getStepResult(ResultModelElement model)
	{
		if(model.getErrorMessage() != null && model.getErrorMessage().length() > 0)
			return "[3]";
        if(model.getWarning() != null && model.getWarning().length() > 0)	            	
        	return "[2]";
    	if(model.getIgnoredErrorMessage() != null && model.getIgnoredErrorMessage().length() > 0)	            	
    		return "[4]";
    	if(model instanceof ResultScriptElement){
    		ResultModel resultModel = (ResultModel)model.getModel();
    		if(resultModel.isSessionAborted())
    			return "[5]";
    	}
    	return "[1]";
    	
	}

	/**
	 * Joins the error, the warning and the comment with spaces. For example, error "E" and comment
	 * "C" give "E C".
	 */
	private String getSummary(ResultModelElement model){
		String result = "";
		if(isError(model))
			result += model.getErrorMessage() + " ";
		if(isWarning(model))
			result += model.getWarning() + " ";
		result += model.getComment();
		return result;
	}

	/**
	 * An empty error message counts the same as none.
	 */
	private boolean isError(ResultModelElement model){
		if(model.getErrorMessage() != null && model.getErrorMessage().length() > 0)
			return true;
		return false;
	}
	
	private boolean isWarning(ResultModelElement model){
		if(model.getWarning() != null && model.getWarning().length() > 0)
			return true;
		return false;
	}
	
	/**
	 * True only for comments whose type is ReportPass.
	 */
	private boolean isReportedPassed(ResultCommentElement model){
		if(model.getCommentType() != null && model.getCommentType().equals(ResultCommentElement.ResultCommentType.ReportPass))
			return true;
		return false;
	}
	
	//return true if this element result is error which has no children have error
	private boolean isLeafError(ResultModelElement model){
		if(isError(model) && !model.isErrorFromChildren())
			return true;
		return false;
	}
	
	//return true if this element result is warning which has no children have warning
	private boolean isLeafWarning(ResultModelElement model){
		if(isWarning(model) && !model.isWarningFromChildren())
			return true;
		return false;
	}

	//report datatable
	private void reportDatatable(ResultScriptInfo info, Element root, ResultModel model){
		// File.list returns null when the folder is missing or unreadable, and the check below
		// turns that into no entries.
		File resultFolder = new File(info.getResultFolder(), model.getSessionName());
		// The filter accepts any name ending in "datatable.xls", so both the bare file and
		// prefixed copies are included.
		String[] datatables = resultFolder.list(new FilenameFilter() {
		   @Override
		   public boolean accept(File dir, String name) {
		       return name.endsWith(DATATABLE_RESOURCE);
		   }
		});
		if(datatables == null || datatables.length == 0)
			return;
		for(String each : datatables){
			Element table = m_document.createElement("datatable");
			// The bare "datatable.xls" file is named after the script. A prefixed name such as
			// "login.datatable.xls" keeps its prefix: indexOf gives 6, minus 1 is 5, and the name
			// becomes "login".
			if(each.equals(DATATABLE_RESOURCE)){
				table.setAttribute("name", model.getScriptName());
			} else {
				table.setAttribute("name", each.substring(0, each.indexOf(DATATABLE_RESOURCE)-1));
			}
			table.setAttribute("file", each);
			root.appendChild(table);
			
		}
		
	}

	/**
	 * Writes the bytes to the given file and reports success as a boolean instead of throwing.
	 */
	private boolean writeFile(File output, byte[] contents) {
		FileOutputStream fos = null;
		// Null contents create no file and return false.
		if(contents == null)
			return false;
		try {
			fos = new FileOutputStream(output);
			fos.write(contents);
		} catch (Exception e) {
			return false;
		} finally {
			try {
				if(fos != null)
					fos.close();
			} catch (Exception e) {
			}
		}
		
		// Reached only when the stream was opened and written; failures to close are ignored.
		return true;			
	}
}
