/*
 * Describes where one literal sits inside a page's scripts: its result name, script type, block
 * index, literal index and literal type. toString writes these five fields joined by PARAM_SPLIT
 * in that order. equals compares only the four numeric fields, so two paths that differ only in
 * name count as the same path. The two name builders produce result keys: a default name when none
 * is given, and a suffixed name when one path matches many blocks or literals.
 */
package oracle.oats.parser.javascript;

import oracle.oats.parser.html.a2.HtmlScriptParser;

/**
 * Path to a literal inside a script block, written as
 * variableName:scriptType:scriptBlockIndex:literalIndex:literalType.
 */
public class ScriptLiteralPath {
	/**
	 * Separator placed between the five fields in toString; its order is the same as the
	 * constructor's argument order.
	 */
	public static final String PARAM_SPLIT = ":";
	/**
	 * A block index of -1 makes the path match every block of its script type instead of one
	 * block.
	 */
	public static final int SCRIPT_BLOCK_INDEX_MATCH_ALL = -1;
	/**
	 * A literal index of -1 makes the path match every literal of the wanted type in a block, each
	 * under its own suffixed name.
	 */
	public static final int LITERAL_INDEX_MATCH_ALL = -1;
    public ScriptLiteralPath(String varName, int vbOrJava, int blkIndex, int literalIndex, int literalType)
    {
    	m_variableName = varName;
        m_vbScriptOrJavaScript = vbOrJava;
        m_scriptBlockIndex = blkIndex;
        m_literalIndex = literalIndex;
        m_literalType = literalType;
    }
 
    public int getLiteralIndex() {
		return m_literalIndex;
	}

	public void setLiteralIndex(int literalIndex) {
		m_literalIndex = literalIndex;
	}
	
	public int getLiteralType() {
		return m_literalType;
	}

	public void setLiteralType(int literalType) {
		m_literalType = literalType;
	}

	public int getScriptBlockIndex() {
        return m_scriptBlockIndex;
    }
 
    public void setScriptBlockIndex(int scriptBlockIndex) {
        m_scriptBlockIndex = scriptBlockIndex;
    }
 
    public String getVariableName() {
        return m_variableName;
    }
 
    public void setVariableName(String variableName) {
        m_variableName = variableName;
    }
 
    public int getVbScriptOrJavaScript() {
        return m_vbScriptOrJavaScript;
    }
 
    public void setVbScriptOrJavaScript(int vbScriptOrJavaScript) {
        m_vbScriptOrJavaScript = vbScriptOrJavaScript;
    }
    
    /**
     * Joins the script name for the type, the block index and the literal type with underscores;
     * for block 2 and type 0 this gives "<scriptName>_2_0". The literal index is not part of it.
     */
    public String getDefaultVariableName(){
    	StringBuilder tmp_name = new StringBuilder();
        tmp_name.append(HtmlScriptParser.getScriptName(m_vbScriptOrJavaScript))
					.append("_")
					.append(m_scriptBlockIndex)
					.append("_")
					.append(m_literalType);
        return tmp_name.toString();
    }
    
    /**
     * Appends the given block and literal index to the variable name, or to the default name when
     * none is set. For example, name "price" with block 3 and literal 1 gives "price_3_1".
     */
    public String getVariableNameWithSuffix(int block_index, int literal_index){
    	StringBuilder tmp_name = new StringBuilder();
        if( getVariableName() == null )
        	tmp_name.append( getDefaultVariableName());
        else
        	tmp_name.append( getVariableName());
        tmp_name.append("_")
		.append(block_index)
		.append("_")
		.append(literal_index);
        return tmp_name.toString();
    }
    
    @Override
    public boolean equals(Object obj){
    	// A null argument fails this instanceof test, so equals returns false for it.
    	if(!(obj instanceof ScriptLiteralPath))
    		return false;
    	ScriptLiteralPath another_path = (ScriptLiteralPath) obj;
    	// m_variableName is never compared, so lists using contains treat same-position paths with
    	// different names as duplicates.
    	if(this.m_vbScriptOrJavaScript != another_path.m_vbScriptOrJavaScript)
    		return false;
    	if(this.m_scriptBlockIndex != another_path.m_scriptBlockIndex)
    		return false;
    	if(this.m_literalIndex != another_path.m_literalIndex)
    		return false;
    	if(this.m_literalType != another_path.m_literalType)
    	    return false;
    	return true;
    }
    
    @Override
    public String toString(){
    	StringBuilder ret_str = new StringBuilder();
    	// A null variable name is appended as the text "null".
    	ret_str.append(this.m_variableName)         // 0. path string variable name.
    		   .append(PARAM_SPLIT);
        ret_str.append(this.m_vbScriptOrJavaScript) // 1. script type (VbScript or JavaScript)
        	   .append(PARAM_SPLIT);
        ret_str.append(this.m_scriptBlockIndex)     // 2. script block index.
        	   .append(PARAM_SPLIT);
        ret_str.append(this.m_literalIndex)         // 3. literal index inside the script block.
        	   .append(PARAM_SPLIT);
        ret_str.append(this.m_literalType);         // 4. literal type (String or numeric)
        return ret_str.toString();
    }
    // == Field ==
    private String m_variableName;
    private int m_vbScriptOrJavaScript;
    private int m_scriptBlockIndex;
    private int m_literalIndex;
    private int m_literalType;
}
