/*
 * Writes a finished script run as a report file, either XML or CSV, chosen by the report id given
 * to the constructor. createReport first resolves the output path and then builds a DOM tree in
 * m_document. createXML turns the script element's initialize, iteration and finish children into
 * sections, and exportResultStepElement nests their steps under them. The tree is then sent
 * through a Transformer, which uses no stylesheet for XML and the template.xml stylesheet for CSV.
 * m_iterationCount is shared state: it is reset per report, raised while sections are built and
 * read when the root is built.
 */
package oracle.oats.scripting.modules.basic.api.internal.result;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.internal.StepDescriptionTypeNameManager;
import oracle.oats.scripting.modules.basic.api.exceptions.ResultReportException;
import oracle.oats.scripting.modules.basic.api.i18n.BasicAPIMessages;
import oracle.oats.scripting.modules.basic.api.internal.utilities.XmlUtil;
import oracle.oats.scripting.modules.basic.api.utilities.BundleUtil;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultFinishElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultInitializeElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultIterationElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultScriptElement;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 * General reporter class for the Basic modules reports and implements the IResultReporter interface
 * implements a result reporter for the basic recording default reports in the editor. 
 */
public class GeneralResultReporter extends AbstractResultReporter
{
	private static Logger logger = Logger.getLogger(GeneralResultReporter.class.getName());
	public static final String XML_REPORT = "generalReport.xml"; //$NON-NLS-1$
	public static final String CSV_REPORT = "generalReport.csv"; //$NON-NLS-1$
	public static final String REPORT_XML_ID = "xml";
	public static final String REPORT_CSV_ID = "csv";
	public static final String TEMPLATE = "template.xml";
	
	/**
	 * Owner document for every DOM node the generate methods build. createReport replaces it on
	 * each call before createXML runs, so each report is built in a fresh document.
	 */
	private Document m_document = null;
	
	private String m_reportID;
	
	private boolean m_isXMLReport;
	
	//Get total number of iterations in the test script, used when iteration element is counted
	private int m_iterationCount;
	/**
	 * Creates a new GeneralResultReporter for the given report id
	 */
	public GeneralResultReporter(String reportID)
	{
		m_reportID = reportID;
		
		// Only the exact id "xml" selects XML output. Every other id, including null, selects CSV.
		if (REPORT_XML_ID.equals(m_reportID)) {
			this.setOutputFileName(XML_REPORT);
			m_isXMLReport = true;
		} else {
			this.setOutputFileName(CSV_REPORT);
			m_isXMLReport =false;
		}
	}
	
	@Override
	public String getReportID() {
		return m_reportID;
	}
	
	@Override
	public File createReport(ResultScriptInfo info, ResultModel model) {
		
		// Reset per report because countIterations increments it while sections are built and
		// generateRootElement reads it afterwards. Without the reset, a second report from the
		// same instance would add to the first count.
		m_iterationCount = 0;
	    
		File reportFile = null;
		StreamResult resultStream = null;
		DOMSource domSource=null;
		
		try {
			// The output path is resolved first. If that fails, nothing is built and null is
			// returned.
			reportFile = getOutputFilePath(info, model);
			
			resultStream = new StreamResult(reportFile.getAbsolutePath());			
		} catch (ResultReportException e1) {
			logger.warn("Failed to create report.", e1); //$NON-NLS-1$
			return null;
		}	
		
		try {
			
		DocumentBuilderFactory factory = XmlUtil.newDocumentBuilderFactoryInstance();
		DocumentBuilder builder;
		
		builder = factory.newDocumentBuilder();		
		
		// The document must exist before createXML runs, since every element in the tree is
		// created from m_document.
		m_document = builder.newDocument();
		Element root = createXML(info, model);
		
		domSource = new DOMSource(root);		
		
		 
		} catch (Exception e) {
			logger.error("Failed to initialize reporter", e); //$NON-NLS-1$
			return null;
		}
		
	    
		try{
			Transformer transformer = null;
		// XML output passes a null stylesheet to XmlUtil. CSV output loads template.xml from the
		// basic API plugin and uses it as the XSLT stylesheet applied to the same DOM tree.
		if (m_isXMLReport) {
			transformer = XmlUtil.newTransformerInstance(null);
		} else {
			File templateFile = BundleUtil.getExternalPluginResourceAsFile("oracle.oats.scripting.modules.basic.api", 
			                              TEMPLATE); //$NON-NLS-1$
			Source xsltSource = new StreamSource(templateFile);
			transformer = XmlUtil.newTransformerInstance(xsltSource);
		}
		
  	    transformer.transform(domSource, resultStream);
			
		} catch ( Exception e) {
			logger.error("Failed to write xml report", e); //$NON-NLS-1$
			// A transform failure is logged, but the report file is still returned, so callers get
			// a path even when writing did not complete.
			return reportFile;
		}finally{
			try {//close stream
				if(resultStream!=null&&resultStream.getOutputStream()!=null){
					resultStream.getOutputStream().close();
				}
			} catch (IOException e) {
			}
			
		}		
			 		
		return reportFile;
	}	
	
	/**
	 * Create the xml report according to the sample xml report 
	 * @param info
	 * @param model
	 */
	private Element createXML(ResultScriptInfo info, 
			ResultModel model) {	
		
		try {
			ResultModelElement rootElement = (ResultModelElement)model.getRootModelElement();		
			// The tree is reported only when the root's first child is the script element;
			// otherwise createXML returns null.
			if(rootElement.getChildElementsList() == null || rootElement.getChildElementsList().size() == 0 ||
					!(rootElement.getChildElementsList().get(0) instanceof ResultScriptElement))
				return null;
	
			ResultScriptElement scriptElement = (ResultScriptElement)rootElement.getChildElementsList().get(0);
			List<ModelElement> iterations = scriptElement.getChildElementsList();
			
			List<Element> sectionElements = new ArrayList<Element>();
		
			// Initialize sections are pushed to the front, and iteration and finish sections are
			// appended in order. For example, children [Iteration, Initialize, Iteration, Finish]
			// give [Initialize, Iteration, Iteration, Finish]. Other child kinds are skipped.
			for(ModelElement child_element: iterations) {
				
				if(child_element instanceof ResultIterationElement || 
						child_element instanceof ResultFinishElement ) {
						sectionElements.add(generateSectionElement(m_document, (ResultModelElement)child_element));
				} else if(child_element instanceof ResultInitializeElement ) {
					sectionElements.add(0,generateSectionElement(m_document, (ResultModelElement)child_element));
				}				
			}
			
			// The root is built after the loop because its iterationNum attribute reads
			// m_iterationCount, which is final only once every section has been generated.
			Element root = generateRootElement(m_document, info, rootElement);
		    
			for(Element sectionElement : sectionElements) {
				root.appendChild(sectionElement);
			}
			return root;
		} catch(Exception te) {
			logger.error("Failed to report script result", te); //$NON-NLS-1$
			throw new RuntimeException(te);
		}	
	}	
		
	private Element generateRootElement(Document document, ResultScriptInfo info, ResultModelElement rootElement) {
		Element root = document.createElement("Script"); //$NON-NLS-1$
		root.setAttribute("name",info.getScriptName()); //$NON-NLS-1$
		
		// Reading index 0 as the script element relies on the check already made in createXML.
		ResultScriptElement scriptElement = (ResultScriptElement)rootElement.getChildElementsList().get(0);
		root.setAttribute("duration",String.valueOf(scriptElement.getTotalTime())); //$NON-NLS-1$
		root.setAttribute("result",getStepResult(scriptElement)); //$NON-NLS-1$
		root.setAttribute("workspace",info.getWorkspace()); //$NON-NLS-1$
		root.setAttribute("testDate", Date_Format.format(new Date(rootElement.getTimestamp()))); //$NON-NLS-1$
		root.setAttribute("reportTime", Date_Format.format(new Date(System.currentTimeMillis()))); //$NON-NLS-1$
		root.setAttribute("iterationNum", String.valueOf(m_iterationCount)); //$NON-NLS-1$
		root.setAttribute("type", StepDescriptionTypeNameManager.getSimpleTypeName(rootElement)); //$NON-NLS-1$
		
		//add i18n property names
		Element i18n = document.createElement("i18nProperty"); //$NON-NLS-1$
		i18n = generateI18nElement(i18n);
		if(i18n != null) {
			root.appendChild(i18n);
		}
	
		return root;
	}
	
	private Element generateI18nElement(Element i18nElement)
	{
		 i18nElement.setAttribute("name", BasicAPIMessages.BasicReporter_Page); //$NON-NLS-1$
		 i18nElement.setAttribute("recid", BasicAPIMessages.BasicReporter_RecordID); //$NON-NLS-1$
		 i18nElement.setAttribute("duration", BasicAPIMessages.BasicReporter_PlaybackTime); //$NON-NLS-1$
		 i18nElement.setAttribute("result", BasicAPIMessages.BasicReporter_Result); //$NON-NLS-1$
		 i18nElement.setAttribute("summary", BasicAPIMessages.BasicReporter_Summary); //$NON-NLS-1$
		 i18nElement.setAttribute("type", BasicAPIMessages.BasicReporter_Type); //$NON-NLS-1$

		return i18nElement;
	}
			
	private Element generateSectionElement(Document document, ResultModelElement sectionElement) {
		// Counting happens here, so each iteration section adds one to m_iterationCount as it is
		// generated.
		countIterations(sectionElement);
		
		Element section = null;
		if (sectionElement instanceof ResultInitializeElement) {
			section =  document.createElement("Initialize"); //$NON-NLS-1$
			section.setAttribute("name", BasicAPIMessages.BasicReporter_InitializeTotal); //$NON-NLS-1$
		} else if (sectionElement instanceof ResultIterationElement) {
			section =  document.createElement("Run"); //$NON-NLS-1$
			section.setAttribute("name", BasicAPIMessages.BasicReporter_IterationTotal); //$NON-NLS-1$
		}	else if (sectionElement instanceof ResultFinishElement) {
			section =  document.createElement("Finish"); //$NON-NLS-1$
			section.setAttribute("name", BasicAPIMessages.BasicReporter_FinishTotal); //$NON-NLS-1$
		}
		
		// A recorded id of zero is treated as absent, and no recid attribute is written.
		if(sectionElement.getRecordedId() != 0)
			section.setAttribute("recid",String.valueOf(sectionElement.getRecordedId())); //$NON-NLS-1$
		section.setAttribute("duration", String.valueOf(sectionElement.getTotalTime())); //$NON-NLS-1$
		
		section.setAttribute("result", getStepResult(sectionElement)); //$NON-NLS-1$
		// Result and summary differ for inherited problems. The result shows Failed or Warning
		// whenever the element carries any message, while the summary repeats only messages the
		// element raised itself.
		section.setAttribute("summary", escapeQuoteIfCSV(getSummary(sectionElement))); //$NON-NLS-1$
		section.setAttribute("type", StepDescriptionTypeNameManager.getSimpleTypeName(sectionElement)); //$NON-NLS-1$
	    
		generateStepsUnderSection(document, sectionElement, section);
		return section;
	}
	
	/**
	 * Only direct children become top-level steps at level 0; exportResultStepElement descends
	 * from there.
	 */
	private void generateStepsUnderSection(Document document, ResultModelElement iterationElement, Element sectionElement) {
		
		List<ModelElement> subElements = iterationElement.getChildElementsList();		
		
		if(subElements==null){
			return;
		}
	    
	    for(ModelElement element: subElements)  {
	    	// add a "node" to the element.
	    	if(element instanceof ResultModelElement )
	    		 exportResultStepElement(document, sectionElement, (ResultModelElement)element, 0);	    		
	    }
	}	
	
	private Element exportResultStepElement(Document document, Element iteration, ResultModelElement element, int level) {
		
		String nodeName = "Step";
		// Only a level-0 element with children becomes a StepGroup. Nested elements stay Step even
		// when they have children, so a group holding a step with substeps gives StepGroup > Step
		// > Step.
		if(level == 0 && element instanceof ResultModelElement && element.getChildElementsList().size() > 0)
			nodeName="StepGroup";

		Element navigation = document.createElement(nodeName); 
		
		if(element instanceof ResultModelElement) {
			ResultModelElement navigationElement = element;
			StringBuffer name_prefix = new StringBuffer();
			for(int i = 0; i <= level; i++) {
				if( i == level){
					name_prefix.append("");
				} else {
					name_prefix.append("");
				}	
			}
			navigation.setAttribute("name", escapeQuoteIfCSV(name_prefix.toString() + navigationElement.getName()));	 //$NON-NLS-1$
			if(navigationElement.getRecordedId() != 0)
				navigation.setAttribute("recid", String.valueOf(navigationElement.getRecordedId())); //$NON-NLS-1$
			navigation.setAttribute("duration", String.valueOf(navigationElement.getTotalTime())); //$NON-NLS-1$
			navigation.setAttribute("result", getStepResult(navigationElement)); //$NON-NLS-1$
			navigation.setAttribute("summary", escapeQuoteIfCSV(getSummary(navigationElement))); //$NON-NLS-1$
			navigation.setAttribute("type", StepDescriptionTypeNameManager.getSimpleTypeName(navigationElement)); //$NON-NLS-1$
			// The node is attached to its parent before its children are exported, so each
			// recursive call appends under this node in child-list order.
			iteration.appendChild(navigation);	
		}
		
		if(element.getChildElementsList() != null && element.getChildElementsList().size() > 0) {
			List<ModelElement> children = element.getChildElementsList();
			for(ModelElement child: children) {
				if(child instanceof ResultModelElement) {
					// Level grows by one per nesting depth and affects only the StepGroup choice
					// and the prefix loop above.
					exportResultStepElement(document, navigation, (ResultModelElement)child, level + 1);	
				}
			}
		}
		
		return navigation;
	}	
	
	/**
	 * Errors win over warnings, and an element with neither is Passed. Messages inherited from
	 * children count here too, since the FromChildren flags are not checked.
	 */
	private String getStepResult(ResultModelElement element) {
		if(element.getErrorMessage()!= null && element.getErrorMessage().length() > 0 )
			return BasicAPIMessages.BasicReporter_Failed;
		else if (element.getWarning() != null && element.getWarning().length() > 0)
			return BasicAPIMessages.BasicReporter_Warning;
		else
			return BasicAPIMessages.BasicReporter_Passed;
	}
	
	/**
	 * Falls through the own error, then the own warning, then the comment. For example, an element
	 * whose only error came from a child and which has no warning of its own shows its comment.
	 */
	private String getSummary(ResultModelElement element) {
	
		if(ifError(element)) {
			return element.getErrorMessage();
		}
		if(ifWarning(element)){
			return element.getWarning();
		}
		return element.getComment();
	}
	
	private boolean  ifError(ResultModelElement element) {

		if(element.getErrorMessage()!= null && element.getErrorMessage().length() > 0 ) {
		
			// An error message carried up from a child element is not treated as this element's
			// own error.
			return !element.isErrorFromChildren();
	
		} else {
			return false;
		}
	}
	
	private boolean  ifWarning(ResultModelElement element) {
		
		if(element.getWarning()!= null && element.getWarning().length() > 0 ) {
			return !element.isWarningFromChildren();
	
		} else {
			return false;
		}
	}
	
	/**
	 * For CSV, each double quote is doubled, so say "hi" becomes say ""hi"". XML output is left as
	 * is, because DOM serialization escapes it.
	 */
	private String escapeQuoteIfCSV(String text) {
		if(m_isXMLReport) {
			return text;
		}
		
		return text.replace("\"", "\"\"");
	}
	
	private void countIterations(ResultModelElement element){
		if(element instanceof ResultIterationElement){
			m_iterationCount++;
		}
	}
}
