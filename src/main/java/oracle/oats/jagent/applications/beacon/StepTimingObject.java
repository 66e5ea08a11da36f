/*
 * Captures the timing of one script step result and links such objects into a tree for reporting.
 * The constructor reads HTTP or Forms metrics from the step's attached name-value data and derives
 * first-byte and body-download times from the HTTP timestamps. addToParentStep attaches an object
 * to the child list of the parent found by GUID in a StepTimingObjectModel. aggregateTiming then
 * recursively replaces each parent's metrics with the sums of its children, so it is meaningful
 * only after the tree has been linked. convertToMap flattens the resulting metrics and an error
 * description into a map, and print logs the whole subtree at debug level.
 */
package oracle.oats.jagent.applications.beacon;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import oracle.oats.jagent.results.IAttachedData;
import oracle.oats.jagent.results.INameValueData;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.scripting.modules.basic.api.IterationResult;
import oracle.oats.scripting.modules.basic.api.ScriptSection;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptServiceException;
import oracle.oats.scripting.modules.basic.api.internal.StepResultHelper;
import oracle.oats.scripting.modules.formsLT.api.FormsAttachedData;
import oracle.oats.scripting.modules.http.api.ResponseAttachedData;

import org.apache.log4j.Logger;

/**
 * One instance per step result. The HTTP and Forms fields stay 0 unless the attached data supplies
 * Long values for them.
 */
public class StepTimingObject {
	
	private static Logger g_logger = 
			Logger.getLogger(StepTimingObject.class.getName());
	
	//Keys of HTTP timing metrics that are computed here rather than read from the attached data.
	public static final String BODY_DOWNLOAD_MILLIS = "BODY_DOWNLOAD_MILLIS"; //derived. Not directly available.
	public static final String FIRST_BYTE_MILLIS = "FIRST_BYTE_MILLIS";       //derived. Not directly available.
	
	/**
	 * The constructor picks the protocol from the attached data's type string. OTHER covers a
	 * missing attachment, an attachment that is not name-value data, and any unrecognised type.
	 * print chooses its output by this value.
	 */
	public enum ProtocolType {
		HTTP,
		FORMS,
		OTHER
	};
	
	private String m_stepName;
	private String m_guidStr;
	private String m_parentGuidStr;
	//HTTP resource download metrics, read from the step's attached data by their keys.
	private long m_dnsLookupMillis = 0;
    private long m_connectionMillis = 0;
    private long m_totalTime = 0;
    private long m_totalDownloadedMillis = 0;
    private long m_contentDownloadMillis = 0;    
    /**
     * Time to first byte is FIRST_BYTE_RECEIVED_TIME minus LAST_BYTE_SENT_TIME. It stays 0 when
     * either stamp is missing or non-positive.
     */
    private long m_firstByteMillis = 0; //derived
    /**
     * Body download is the content download minus the first-byte time, for example 400 - 250 =
     * 150.
     */
    private long m_bodyDownloadMillis = 0; //derived
    /**
     * Kept apart from m_totalTime. Only this Forms total, not the HTTP TOTAL_TIME, goes into
     * getManualTotalTime.
     */
    private long m_formsTotalTime = 0;
    private long m_firstByteReceivedStamp = 0;
    private long m_lastByteSentStamp = 0;
    private long m_lastByteRecevedStamp = 0;
    private long m_startTime = 0;
    private long m_endTime = 0;
    private ProtocolType m_protocolType = ProtocolType.OTHER;
    
    private IStepResult.StepType m_stepType;
    
    //forms related data
    private long m_formsServerTime = 0;
    private long m_formsDBTime = 0;
    
    /**
     * Created in the constructor for every protocol, so it is never null. It is filled only by the
     * children's addToParentStep, and the getter hands out this same list.
     */
    private final List <StepTimingObject> m_childTimingObjs;
	
	/**
	 * Raw header value from the attached data. It is only logged by print.
	 */
	private Object m_responseHeaders;
	
	/**
	 * aggregateTiming may replace this with a child's error, so a parent can report a failure that
	 * happened in a descendant.
	 */
	private Throwable m_error;
	private String m_errorString;
	
	private StepResult.ResultType m_resultType;
	private ScriptSection m_scriptSection;
	
    /**
     * The step result must be a StepResultHelper, because it is cast straight away to reach the
     * underlying StepResult.
     */
    public StepTimingObject (IStepResult stepResult) {	
    	StepResult rootStepResult = ((StepResultHelper)stepResult).getStepResult();
    	m_resultType = rootStepResult.getResultType();
    	m_stepType = stepResult.getStepType();

        // The script section is set only for iteration results. For every other result type it
        // stays null.
        setScriptSection(rootStepResult);
        
        g_logger.debug(String.format("IStepResult, "
        		+ "stepName: %s, "
        		+ "stepType: %s, "
        		+ "resultType: %s, "
        		+ "scriptSection: %s, "
        		+ "comment: %s, "
                + "warning: %s, "
                + "error: %s, "
                + "guid: %s, "
                + "toString(): %s",
                stepResult.getStepName(),
                stepResult.getStepType(),
                m_resultType,
                m_scriptSection,
                rootStepResult.getCommentString(),
                rootStepResult.getWarningsString(),
                stepResult.getErrorString(),
                rootStepResult.getGUID(),
                rootStepResult.toString()));

        m_stepName = stepResult.getStepName();
    	m_guidStr = stepResult.getUniqueID();
    	m_parentGuidStr = stepResult.getParentUniqueID();
    	m_error = stepResult.getError();
    	m_errorString = stepResult.getErrorString();
    	
    	m_startTime = stepResult.getStartTime();
    	m_endTime = stepResult.getFinishTime();
    	
    	// The list is created before the protocol branches so that objects without timing data can
    	// still hold children.
    	m_childTimingObjs = new ArrayList<StepTimingObject>();
    	IAttachedData data = stepResult.getAttachedData();
    	if ( null != data && data instanceof INameValueData ) {
    		INameValueData nvd = (INameValueData) data;
    		if (ResponseAttachedData.DATA_TYPE.equals(data.getType())) {
    			//HTTP response data
    			m_protocolType = ProtocolType.HTTP;

                // Each metric passes through scrubLongValue, so a missing key or a non-Long value
                // becomes 0 instead of throwing.
                m_dnsLookupMillis = scrubLongValue(nvd.getValue("DNS_LOOKUP_MILLIS"));  //DNS lookup
                m_connectionMillis = scrubLongValue(nvd.getValue("CONNECTION_MILLIS")); //connect
                m_totalDownloadedMillis = scrubLongValue(nvd.getValue("TOTAL_DOWNLOADED_MILLIS"));
                m_contentDownloadMillis = scrubLongValue(nvd.getValue("CONTENT_DOWNLOAD_MILLIS"));
                m_firstByteReceivedStamp = scrubLongValue(nvd.getValue("FIRST_BYTE_RECEIVED_TIME"));
                m_lastByteSentStamp = scrubLongValue(nvd.getValue("LAST_BYTE_SENT_TIME"));
                
                //don't derive if any of them is not available
                if ( m_firstByteReceivedStamp <= 0 || m_lastByteSentStamp <= 0 ) {
                	g_logger.warn("No timing data available for step result " + 
                              ((stepResult == null ) ? "NULL" : stepResult.getStepName() + 
                              ". Check the logs.") );
                    g_logger.warn("Reported firstByteReceivedStamp=" + m_firstByteReceivedStamp);
                    g_logger.warn("Reported lastByteSentStamp=" + m_lastByteSentStamp);
                } else {
                	//time to first byte
                    m_firstByteMillis = m_firstByteReceivedStamp - m_lastByteSentStamp;
                }
                
                m_lastByteRecevedStamp = scrubLongValue(nvd.getValue("LAST_BYTE_RECEIVED_TIME"));
                // This runs even when the first-byte time was not derived. In that case the body
                // download equals the whole content download time.
                m_bodyDownloadMillis = m_contentDownloadMillis - m_firstByteMillis;
                
                m_responseHeaders = nvd.getValue("RESPONSE_HEADERS");
                
                // The HTTP TOTAL_TIME is only logged. It is not part of the manual total or the
                // map.
                m_totalTime = scrubLongValue(nvd.getValue("TOTAL_TIME"));
    		} else if (FormsAttachedData.DATA_TYPE.equals(data.getType())) {
    			//Forms request data
    			m_protocolType = ProtocolType.FORMS;    			
    			// The Forms TOTAL_TIME is stored separately from the HTTP total, and unlike it, it
    			// is added into getManualTotalTime.
    			m_formsTotalTime = scrubLongValue(nvd.getValue("TOTAL_TIME")); 
    			m_formsServerTime = scrubLongValue(nvd.getValue("SERVER_TIME")); 
    			m_formsDBTime = scrubLongValue(nvd.getValue("DB_TIME")); 
    		} else {
    			//no timing data for other protocols
    			m_protocolType = ProtocolType.OTHER;
    			
    		}
    	} else {
    		m_protocolType= ProtocolType.OTHER;
    	}

    }
	
    private void setScriptSection(StepResult stepResult){
        if(stepResult.getResultType() == StepResult.ResultType.IterationResult){
            IterationResult itrResult = (IterationResult)stepResult;
            m_scriptSection = itrResult.getSection();
        }
    }
    
    public ScriptSection getScriptSection(){
        return m_scriptSection;
    }
    
    /**
     * Depth-first roll-up. A node with children discards its own DNS, connection, first-byte,
     * body-download and Forms values and takes the sums of its children. Leaves keep the values
     * read in the constructor. Content download and TOTAL_TIME are never aggregated.
     */
    public void aggregateTiming(boolean addRunOnly){
        //aggregate the entire step's timing as the root step
        if (m_childTimingObjs != null && m_childTimingObjs.size() > 0) {
            //first reset
        	m_dnsLookupMillis = 0;
        	m_connectionMillis = 0;
        	m_firstByteMillis = 0;
        	m_bodyDownloadMillis = 0;
            m_formsTotalTime = 0;
            m_formsServerTime = 0;
            m_formsDBTime = 0;
            // The reset has already happened. An Initialize or Finish iteration therefore reports
            // all zeros when addRunOnly is set, and its children are not aggregated at all.
            if( addRunOnly &&
                    ((m_resultType ==  StepResult.ResultType.IterationResult && 
                      m_scriptSection == ScriptSection.Initialize)  ||
                     (m_resultType ==  StepResult.ResultType.IterationResult && 
                      m_scriptSection == ScriptSection.Finish) )
              ){
                //only add the run section's timing
                g_logger.debug(String.format("ignoring timing info"));
            }else{
                // Each child is aggregated before it is read, so its figures already include its
                // own descendants.
                for (StepTimingObject childStep : m_childTimingObjs) {
                    childStep.aggregateTiming(addRunOnly);
                    m_dnsLookupMillis += childStep.getDnsLookupMillis();
                    m_connectionMillis += childStep.getConnectionMillis();
                    m_firstByteMillis += childStep.getFirstByteMillis();
                    m_bodyDownloadMillis += childStep.getBodyDownloadMillis();
                    m_formsTotalTime += childStep.getFormsTotalTime();
                    m_formsServerTime += childStep.getFormsServerTime();
                    m_formsDBTime += childStep.getFormsDBTime();
                    // When several children failed, the last failing child in list order sets the
                    // error. If no child failed, the node keeps its own error.
                    if (childStep.getError() != null) {
                        m_error = childStep.getError();	                
                    }
                }
            }
        }
    }
    
    /**
     * Writes directly into the parent's private child list. Nothing happens when no object with
     * the parent GUID is in the model. The contains check keeps repeated calls from adding the
     * same child twice.
     */
    public void addToParentStep(StepTimingObjectModel objectModel) {
    	StepTimingObject parent = objectModel.findByGuid(m_parentGuidStr);
    	if (parent != null && 
    			!parent.m_childTimingObjs.contains(this)) {
    		parent.m_childTimingObjs.add(this);
    	}
    }
    
    /**
     * Logs this step, then recurses into the children between begin and end markers. HTTP steps
     * log their raw stamps and metrics, Forms steps log their three times, and other steps log
     * start, end and duration.
     */
    public void print() {
    	g_logger.debug("\n");
    	g_logger.debug(String.format("Step: %s, guidStr: %s", m_stepName, m_guidStr));
    	if (m_protocolType == ProtocolType.HTTP) {
    		//show a list of timings.
            g_logger.debug(formatVariableForDebug( "DNS_LOOKUP_MILLIS", m_dnsLookupMillis+""));
            g_logger.debug(formatVariableForDebug( "CONNECTION_MILLIS", m_connectionMillis+""));
    		g_logger.debug(formatVariableForDebug( "FIRST_BYTE_RECEIVED_TIME", m_firstByteReceivedStamp+""));
    		g_logger.debug(formatVariableForDebug( "LAST_BYTE_SENT_TIME", m_lastByteSentStamp+""));
    		g_logger.debug(formatVariableForDebug( FIRST_BYTE_MILLIS, m_firstByteMillis+""));
    		g_logger.debug(formatVariableForDebug( BODY_DOWNLOAD_MILLIS, m_bodyDownloadMillis+""));
    		g_logger.debug(formatVariableForDebug( "CONTENT_DOWNLOAD_MILLIS", m_contentDownloadMillis+""));
    		g_logger.debug(formatVariableForDebug( "TOTAL_TIME", m_totalTime+""));
    		g_logger.debug(formatVariableForDebug( "TOTAL_DOWNLOADED_MILLIS", m_totalDownloadedMillis+""));
    		g_logger.debug(formatVariableForDebug( "RESPONSE_HEADERS", m_responseHeaders+""));
    	} else if (m_protocolType == ProtocolType.FORMS) {
            g_logger.debug(formatVariableForDebug( "TOTAL_TIME", m_formsTotalTime+""));
            g_logger.debug(formatVariableForDebug( "SERVER_TIME", m_formsServerTime+""));
            g_logger.debug(formatVariableForDebug( "DB_TIME", m_formsDBTime+""));   		
    	} else {
    		StringBuffer bfr = new StringBuffer();
    		bfr.append("Start Time: ");
    		bfr.append(new Date(m_startTime));
    		bfr.append("\n");
    		bfr.append("End Time:   ");
    		bfr.append(new Date(m_endTime));
    		bfr.append("\n");
    		bfr.append("Duration:   ");
    		// Duration is in milliseconds because the start and end times are passed to Date as
    		// epoch millis.
    		long duration = m_endTime - m_startTime;
    		bfr.append(duration).append(" msec");
    		g_logger.debug(bfr.toString());
    			
    	}
    	
    	if (m_childTimingObjs != null && m_childTimingObjs.size() > 0) {
    		g_logger.debug("-------------CHILDREN BEGIN:-------------");
         for(StepTimingObject child : m_childTimingObjs) {
             child.print();
         }
         g_logger.debug("-------------CHILDREN END:-------------");
    	}
    }
    
    //Simple formatter for the view of the output variables
    public static String formatVariableForDebug(String key, String value) {
        // Yields, for example, TOTAL_TIME = '42', or TOTAL_TIME has zero length. for an empty
        // value. The callers in print append "" to the value, so they never pass null.
        StringBuilder sb = new StringBuilder();
        sb.append(key);
        if (value == null) {
            sb.append(" is null.");
        } else if (value.length() == 0) {
            sb.append(" has zero length.");
        } else {
            sb.append(" = '").append(value).append("'");
        }
        return sb.toString();
    }
    
    /**
     * Sums the protocol-specific components rather than using a measured total. For example, DNS
     * 10 + connect 20 + first byte 250 + body 150 = 430 ms for HTTP. Content download is left out
     * because the first-byte and body parts already split it.
     */
    public long getManualTotalTime() {
        return m_dnsLookupMillis + //DNS lookup, HTTP step type
               m_connectionMillis + //HTTP step type
               m_firstByteMillis + //HTTP step type
               m_bodyDownloadMillis + //HTTP step type
               m_formsTotalTime //Forms step type
               ;
    }


	public long getDnsLookupMillis() {
		return m_dnsLookupMillis;
	}


	public long getConnectionMillis() {
		return m_connectionMillis;
	}


	public long getContentDownloadMillis() {
		return m_contentDownloadMillis;
	}


	public long getFirstByteMillis() {
		return m_firstByteMillis;
	}


	public long getBodyDownloadMillis() {
		return m_bodyDownloadMillis;
	}


	public long getFormsServerTime() {
		return m_formsServerTime;
	}


	public long getFormsDBTime() {
		return m_formsDBTime;
	}


	public long getFormsTotalTime() {
		return m_formsTotalTime;
	}
	
	/**
	 * Wall-clock span of the step, taken from the step result's start and finish times.
	 */
	public long getDuration() {
		return getEndTime() - getStartTime();
	}


	public long getStartTime() {
		return m_startTime;
	}


	public long getEndTime() {
		return m_endTime;
	}

    public Throwable getError() {
        return m_error;
    }
    
    /**
     * Returns null when there is no error. A recognised WebDomService failure yields a fixed
     * message. Otherwise the result looks like In step "Login", the error is "message
     * (file:line)", with the location added only when a frame of the class named script has a line
     * number.
     */
    public String getRootCause(){
        if (m_error == null) {
            return null;
        }
        
        String funcError = getWebDomError(m_error);
        if (funcError != null) {
        	return funcError;
        }

        StringBuilder sb = new StringBuilder();
        // Uses the step's own name even when the error was copied up from a child by
        // aggregateTiming.
        String stepName = m_stepName;

        sb.append("In step \"").append(stepName).append("\"");
        sb.append( ", the error is ");
        String className = "script";
        final String lineNumberTxt = findErrorLineNumber(className, m_error);

        sb.append("\"").append(m_errorString);
        if ( lineNumberTxt != null ) {
            sb.append(" (");
            sb.append(lineNumberTxt);
            sb.append(")");
        }
        sb.append("\"");

        return sb.toString();
    }
    
    /**
     * Walks the stack trace from the last element toward the first and stops at the first frame
     * whose class name matches exactly. If that frame has a negative line number, the result is
     * null, even if other frames would match.
     */
    private String findErrorLineNumber(final String className, final Throwable t) {

        if (t == null) {
            return null;
        }

        final StackTraceElement[] stack = t.getStackTrace();
        for ( int i = stack.length - 1; i >= 0; i-- ) {
            final StackTraceElement elem = stack[i];
            if (className.equals(elem.getClassName())) {
                final int lineNumber = elem.getLineNumber();
                if (lineNumber < 0) { // no line number available
                    return null;
                } else {
                    return elem.getFileName() + ":" + lineNumber;
                }
            }
        }
        return null;
    }

    /**
     * The failure is recognised only when a ScriptServiceException message has the expected prefix
     * and suffix. Any other error falls through to the generic message.
     */
    private String getWebDomError(final Throwable t) {
        if (t == null) {
            return null;
        }

        // recognised only by the exception's message text
        if (t instanceof ScriptServiceException && 
            t.getMessage().startsWith("Failed to create script service") &&
            t.getMessage().endsWith("WebDomService")) {
            return "The script execution failed when creating the WebDomService. " +
                    "The Functional ATS Test type is not supported. " +
                    "Please use a Load Type instead.";
        } 
        
        return null;
    }    
    
    /**
     * Only boxed Long values are accepted. An Integer or a String, such as 5 or "5", yields 0.
     */
    private long scrubLongValue(Object longObj) {
    	return longObj instanceof Long ? (long) longObj : 0;
    }

	public String getGuidStr() {
		return m_guidStr;
	}

	public String getParentGuidStr() {
		return m_parentGuidStr;
	}

	public String getStepName() {
		return m_stepName;
	}

	public List<StepTimingObject> getChildTimingObjs() {
		return m_childTimingObjs;
	}
	
    /**
     * Passes a null name so that the map takes the step's own name.
     */
    public static HashMap<String, Object> convertToMap(final StepTimingObject timingObj) {
    	return convertToMap(timingObj,null);
    }	

    /**
     * Values are boxed longs except error_description and step_name. total_time is the manual
     * component sum, not TOTAL_TIME. A non-empty stepName overrides the stored name, and
     * error_description is null when the object has no error.
     */
    public static HashMap<String, Object> convertToMap(final StepTimingObject timingObj,
                                                       final String stepName) { 
        HashMap<String, Object> result = new HashMap <String, Object>();
        
        result.put("total_time", timingObj.getManualTotalTime());
        result.put("dns_lookup_time", timingObj.getDnsLookupMillis());
        result.put("connect_time", timingObj.getConnectionMillis());
        result.put("first_byte_time", timingObj.getFirstByteMillis());
        result.put("body_download_time", timingObj.getBodyDownloadMillis());
        
        result.put("forms_total_time", timingObj.getFormsTotalTime());
        result.put("forms_server_time", timingObj.getFormsServerTime());
        result.put("forms_db_time", timingObj.getFormsDBTime());        
        
        result.put("error_description", (timingObj.getError() != null) ? timingObj.getRootCause() : null);
        result.put("step_name", (stepName != null && stepName.length() >= 1) ? stepName : timingObj.getStepName());        
        
        return result;
    }

    public IStepResult.StepType getStepType() {
        return m_stepType;
    }
}
