/*
 * Unchangeable holder for one ADF variable. It serves either as a template saying where to look
 * (name, XPath, fragment index, variable index, encode option) or as a solved result that also
 * carries the found value and a tag-derived type. AdfVariableMatcher reads the template fields and
 * builds its results with the seven-argument constructor.
 */
package oracle.oats.scripting.modules.adfload.api.internal;

import oracle.oats.scripting.modules.adfload.api.AdfLoadService;
import oracle.oats.scripting.modules.http.api.HTTPService;

/**
 * Every field is final and set only in a constructor, so an instance never changes after creation.
 */
public class InternalAdfVariable {
	
	private final String m_name;
	
	private final String m_rootname; 
	
	private final AdfLoadService.VariableType m_type;
	
	private final HTTPService.EncodeOptions m_encodeOption;
	
	/**
	 * Number of the parsed CDATA fragment the variable belongs to, as counted by
	 * InternalADFVariablesSolver.
	 */
	private final int m_segmentIndex;
	
	private final String m_xpath;
	
	private final String m_value;
	
	/**
	 * As a template, a negative value asks AdfVariableMatcher for every match; on a result it is
	 * the match count of the node it came from.
	 */
	private final int m_variableIndex;

	/**
	 * Root name is set equal to the variable name.
	 */
	public InternalAdfVariable(final String variableName, 
			final AdfLoadService.VariableType variableType, 
			final int segmentIndex, 
			final String xpath, 
			final String variableValue, 
			final int variableIndex,
			final HTTPService.EncodeOptions encodeOption){
		m_name = variableName;
		m_rootname = variableName;
		m_type = variableType;
		m_segmentIndex = segmentIndex;
		m_xpath = xpath;
		m_value = variableValue;
		m_variableIndex = variableIndex;
		m_encodeOption = encodeOption;

	}
	
	/**
	 * Takes a separate root name, and its parameter order differs from the other constructor, so
	 * argument order must be checked when calling it.
	 */
	public InternalAdfVariable(final String variableName, 
			final String rootName, 
			final String xpath, 
			final String variableValue, 
			final AdfLoadService.VariableType variableType,
			final int segmentIndex,
			final int variableIndex,
			final HTTPService.EncodeOptions encodeOption){
		m_name = variableName;
		m_rootname = rootName;
		m_xpath = xpath;
		m_value = variableValue;
		m_type = variableType;
		m_segmentIndex = segmentIndex;
		m_variableIndex = variableIndex;
		m_encodeOption = encodeOption;	
	}
	
	public String getName(){
		return m_name;
	}
	
	public AdfLoadService.VariableType getType(){
		return m_type;
	}
	
	public HTTPService.EncodeOptions getEncodeOption(){
		return m_encodeOption;
	}
	
	public String getValue(){
		return m_value;
	}
	
	public String getXPath(){
		return m_xpath;
	}
	
	public int getSegmentIndex(){
		return m_segmentIndex;
	}
	
	public int getVariableIndex(){
		return m_variableIndex;
	}
	
	public String getRootName(){
		return m_rootname;
	}

}
