/*
 * Collects literals from script code while an HTML parser feeds it tag, text, comment and
 * attribute events. Text and comments between a script start tag and its end tag are gathered into
 * one buffer. At the end tag, a per-language block counter is advanced and the block is matched
 * against the interested paths. onclick and onload attribute values are handled as one-shot blocks
 * of their own. Each match is stored with its absolute offset in the source. Call init before
 * addInterestedPath, because init replaces the path list and creates the buffers.
 */
package oracle.oats.parser.javascript;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.parser.html.HTMLParserCallback;
import oracle.oats.parser.html.a2.HTMLTagDictionary;
import oracle.oats.parser.html.a2.HtmlScriptParser;

public class ScriptParserCallback extends HTMLParserCallback 
{
    /**
     * Each key is a new path holding the actual block index, so a later put with an equal path
     * replaces the earlier range.
     */
    private Map<ScriptLiteralPath,ScriptRange> m_scriptResult;
    private boolean m_isInScript;
    /**
     * The script type of the current block; it is reset to 1 at each block start and may be
     * replaced by a language attribute.
     */
    private int m_vbScriptOrJavaScript;
    private StringBuilder m_scriptText;
	private List<ScriptLiteralPath> m_interested_literal_path;
	/** Script block counter for each script language.
	 * */
	private Map<String , Integer> m_scriptBlockCounterMap;
	
    // initialize the parser
	public void init(HashMap<ScriptLiteralPath,ScriptRange> scriptResult,
			List<ScriptLiteralPath> interested_path)
	{
	    // A map supplied by the caller is filled directly, so results accumulate in it; otherwise
	    // a fresh map is made.
	    if (scriptResult!= null)
			m_scriptResult = scriptResult;
	    else
	    	m_scriptResult =  new HashMap<ScriptLiteralPath,ScriptRange>();
		m_isInScript = false;
		m_scriptText = new StringBuilder();
		// Replaces any list built by earlier addInterestedPath calls, which is why init must come
		// first.
		m_interested_literal_path = interested_path;
		m_scriptBlockCounterMap = new HashMap<String,Integer>();
	}
	
	/**
	 * A counter starts at -1 so the first block of a language gets index 0; after the third block
	 * it holds 2.
	 */
	private void indexCounterIncrease(String scriptLanguage ){
		if(m_scriptBlockCounterMap.get(scriptLanguage) == null){
			m_scriptBlockCounterMap.put(scriptLanguage, new Integer(-1));
		}
		m_scriptBlockCounterMap.put(scriptLanguage, m_scriptBlockCounterMap.get(scriptLanguage)+1 );
	}
	
	/**
	 * A read also creates the -1 entry when it is absent, so later comparisons never see null.
	 */
	private Integer getIndexCounterValue(String scriptLanguage){
		if(m_scriptBlockCounterMap.get(scriptLanguage) == null){
			m_scriptBlockCounterMap.put(scriptLanguage, new Integer(-1));
		}
		return m_scriptBlockCounterMap.get(scriptLanguage);
	}
	
	public void addInterestedPath(ScriptLiteralPath addPath){
		if( m_interested_literal_path == null )
			m_interested_literal_path = new ArrayList<ScriptLiteralPath>();
		// The duplicate check uses equals, which ignores the variable name.
		if(!m_interested_literal_path.contains(addPath))
		    m_interested_literal_path.add(addPath);
	}
	
	// handle all text and tag
    @Override
	public boolean handleText(String data, char [] data2, int pos, int line, int col)
	{
		super.handleText(data, data2, pos, line, col);
		// Text is kept only while inside a script block.
		if (m_isInScript)
		{
			m_scriptText.append(data2);
		}
		
		return true;
	}
	
    @Override
	public boolean handleComment(String data, int pos, int line, int col)
	{
		super.handleComment(data, pos, line, col);
		// Comment content inside a script block goes into the same buffer as the script text.
		if (m_isInScript)
		{
			m_scriptText.append(data);
		}
		return true;
	}

    @Override
	public boolean handleStartTag(String tag, String data, int pos, int line, int col)
	{
		super.handleStartTag(tag, data, pos, line, col);
		// A start tag with dictionary code 13 opens a block, and the same code in handleEndTag
		// closes it.
		if (HTMLTagDictionary.htmlTagToInt(tag) == 13)
			handleStartScriptBlock();
		return true;
	}
	
    /**
     * True only while an onclick or onload value is being matched, so result offsets also add the
     * attribute value start.
     */
    private boolean m_isHandleAttribute = false;
    private void handleStartScriptBlock()
    {
        m_isInScript = true;
		m_vbScriptOrJavaScript = 1;
		m_parser.setNeedCleanString(false); // prevent space to be dropped off.
		// Clears the text left over from the previous block.
		m_scriptText.setLength(0);
    }
    
    private void handleEndScriptBlock(String scriptContent)
    {
    	if (m_debug)
    		System.out.println("Parsing Script:\n" + scriptContent);
    	m_isInScript = false;
		// The counter must advance before matching so that tryMatchLiterals compares paths against
		// this block's index.
		indexCounterIncrease(HtmlScriptParser.getScriptName(m_vbScriptOrJavaScript));   // Add counter first.
		tryMatchLiterals(scriptContent);                  // Then comparing it.
    }
    
    @Override
	public boolean handleTagCompleted(String tag)
	{
		super.handleTagCompleted(tag);
		boolean needAdjust = true;
		return true;
	}

    @Override
	public boolean handleEndTag(String tag, String data, int pos, int line, int col)
	{
		super.handleEndTag(tag, data, pos, line, col);
		// begin to do parsing for script block, and set the flag
		boolean needAdjust = false;
		if (HTMLTagDictionary.htmlTagToInt(tag) == 13)
		{
			needAdjust = true;
			handleEndScriptBlock(m_scriptText.toString());
		}
		return true;
	}

    private void tryMatchLiterals(String scriptText)
    {
    	// A path is tried only when its script type equals the current one and its block index
    	// equals the current counter or is -1. For example, a path with block 1 matches only the
    	// second block of its language.
    	for( ScriptLiteralPath literalPath : m_interested_literal_path ){
    		if( literalPath.getVbScriptOrJavaScript() != m_vbScriptOrJavaScript)
    			continue;
    		if( literalPath.getScriptBlockIndex() != getIndexCounterValue(HtmlScriptParser.getScriptName(m_vbScriptOrJavaScript))                 // real block index meets requirement 
    			&& literalPath.getScriptBlockIndex() != ScriptLiteralPath.SCRIPT_BLOCK_INDEX_MATCH_ALL )  // passed in flag indicate that, this literal string can match all.
    			continue;
    		tryMatchLiteral(literalPath, scriptText);
    	}
    } 
    
    /**
     * Parse the passed in literalPath, to match the value inside scriptText, and then put value into result map.
     * @param literalPath
     * @param scriptText
     */
    private void tryMatchLiteral(ScriptLiteralPath literalPath, String scriptText){
    	// A new parser is built for each path, so every path scans the block from its first
    	// literal.
    	HtmlScriptParser scriptParser =	new HtmlScriptParser(scriptText, m_vbScriptOrJavaScript);
    	
    	// if the index doesn't match MATCH_ALL flag, then we just use the match by index.
    	// otherwise use multiple match, where each result gets a suffixed variable name.
    	if( literalPath.getLiteralIndex() == ScriptLiteralPath.LITERAL_INDEX_MATCH_ALL )
    		matchAllIndexedLiteral( scriptParser , literalPath );
    	else
    		mathchLiteralByIndex(scriptParser, literalPath );
    }
    
    
    /**
     * Get the match literal by the index (literalPath.m_literalIndex).
     * @param scriptParser Script parser used for parsing scripts.
     * @param literalPath  Param indicates the match variable path.
     */
    private void mathchLiteralByIndex( HtmlScriptParser scriptParser,
    		                           ScriptLiteralPath literalPath){
    	String resultAttrValue = null;
    	boolean bWantStrings = (literalPath.getLiteralType() == 0);
    	// iFound counts every literal returned, of both kinds. A match needs both the wanted kind
    	// and the exact position. With literals "a", 5, "b", string index 2 gives "b", while
    	// string index 1 gives nothing because position 1 is numeric.
    	int iFound = -1;
    	int startPos = 0;
    	String sLiteral;
    	do
		{
			iFound++;
			sLiteral = scriptParser.getNextLiteral();
			boolean bHaveString = (scriptParser.getLastLiteralType() == HtmlScriptParser.STRING_LITERAL);
			if (bHaveString == bWantStrings && iFound == literalPath.getLiteralIndex())
			{
				resultAttrValue = sLiteral;
                startPos = scriptParser.getLiteralStartPos();
			}
		}while(sLiteral != null);
    	if (resultAttrValue != null)
		{
    		if (m_debug)
    			System.out.println(resultAttrValue);
    		String variable_name = null;
    		// A path matching all blocks gets a name suffixed with the real block and literal
    		// index; otherwise the given name is used, or the default name when that is null.
    		if( literalPath.getScriptBlockIndex() == ScriptLiteralPath.SCRIPT_BLOCK_INDEX_MATCH_ALL )
    			variable_name = literalPath.getVariableNameWithSuffix(this.getIndexCounterValue(HtmlScriptParser.getScriptName(m_vbScriptOrJavaScript)), literalPath.getLiteralIndex());
    		else if( literalPath.getVariableName() == null )
    			variable_name = literalPath.getDefaultVariableName();
    		else
    			variable_name = literalPath.getVariableName(); // No multiple match allow, using original path variable name
    		// The key stores the real block index instead of -1, so matches from different blocks
    		// stay separate.
    		ScriptLiteralPath path = new ScriptLiteralPath(variable_name,
														   literalPath.getVbScriptOrJavaScript(),
														   this.getIndexCounterValue(HtmlScriptParser.getScriptName(m_vbScriptOrJavaScript)),
														   literalPath.getLiteralIndex(),
														   literalPath.getLiteralType());
			if (m_isHandleAttribute)
			{
				// attribute scripts are offset by the attribute value start.
				m_scriptResult.put(path,
						new ScriptRange(m_parser.getContentStartPosition() + m_parser.getValueStart() + startPos,
								resultAttrValue));
			}else
			{
				// For a script element the offset is the parser's content start plus the literal's
				// start within the block.
				m_scriptResult.put(path,
						new ScriptRange(m_parser.getContentStartPosition() + startPos,
								resultAttrValue));
			}			
		}
    }
    
    /**
     * Parse passed in script, and put all literals that match the scriptLiteralPath specified into the result map.
     * @param scriptParser
     * @param literalPath
     */
    private void matchAllIndexedLiteral( HtmlScriptParser scriptParser,
    		                             ScriptLiteralPath literalPath ){
    	// Every literal of the wanted kind is recorded, and iFound counts literals of both kinds.
    	// In block 0 with literals "x", 3, "y", a string path named "n" yields "n_0_0" and
    	// "n_0_2".
    	boolean bWantStrings = (literalPath.getLiteralType() == 0);
    	int iFound = -1;
    	
    	while(scriptParser.hasMoreElements()){
    		iFound++;
    		Object result_literal = scriptParser.nextElement();  // Method nextElement returns object.
    		boolean bHaveString = (scriptParser.getLastLiteralType() == HtmlScriptParser.STRING_LITERAL);
    		int startPos = 0;
    		if(bWantStrings == bHaveString){
    			String variable_name = 
    				literalPath.getVariableNameWithSuffix(this.getIndexCounterValue(HtmlScriptParser.getScriptName(m_vbScriptOrJavaScript)), iFound);
    			ScriptLiteralPath path = new ScriptLiteralPath(variable_name,
					   literalPath.getVbScriptOrJavaScript(),
					   this.getIndexCounterValue(HtmlScriptParser.getScriptName(m_vbScriptOrJavaScript)),
					   iFound,
					   literalPath.getLiteralType());
    			startPos = scriptParser.getLiteralStartPos();
    			
				if (m_isHandleAttribute)
				{
					// attribute scripts are offset by the attribute value start.
					m_scriptResult.put(path,
							new ScriptRange(m_parser.getContentStartPosition() + m_parser.getValueStart() + startPos,
									result_literal.toString()));
				}else
				{
					m_scriptResult.put(path,
							new ScriptRange(m_parser.getContentStartPosition() + startPos,
									result_literal.toString()));
				}			      		   
    		}
    	}
    }
    
    @Override
    public boolean handleAttribute(String tag, String attName, String attValue)
    {
        super.handleAttribute(tag, attName, attValue);
        // only get 'language' for script tags.
        if (HTMLTagDictionary.htmlTagToInt(tag) == 13 )
        {
        	// A language attribute on a script tag sets the type used for this block's matching
        	// and counting.
        	if("language".equalsIgnoreCase(attName)){
        		m_vbScriptOrJavaScript = HtmlScriptParser.getScriptInt(attValue);
        	}
        }
        else{
            // The onclick value is opened and closed at once as a block, so it advances the block
            // counter for its language like a script element.
            if("onclick".equalsIgnoreCase(attName)){
            	m_isHandleAttribute = true;
            	handleStartScriptBlock();
            	handleEndScriptBlock(attValue);
            	m_isHandleAttribute = false;
            }
            // onload is handled the same way, so an element carrying both attributes counts as two
            // blocks.
            if("onload".equalsIgnoreCase(attName)){
            	m_isHandleAttribute = true;
            	handleStartScriptBlock();
            	handleEndScriptBlock(attValue);
            	m_isHandleAttribute = false;
            }
        }
        return true;
    }
    
	/**
	 * Returns the live map, which is the same one passed to init if there was one.
	 */
	public Map<ScriptLiteralPath,ScriptRange> getScriptResults()
	{
		return m_scriptResult;
	}
}
