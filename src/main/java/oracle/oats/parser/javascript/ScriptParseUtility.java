package oracle.oats.parser.javascript;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.parser.html.HTMLParser;

/**
 * Notice:
 * This class is designed for solving String literal assignment inside script.
 */
public class ScriptParseUtility{
	public static final String PATH_SPLIT = ScriptLiteralPath.PARAM_SPLIT;
	private final static Map<String, Object> INTERESTED_TAG_TABLE;     
    private final static Map<String, Object> INTERESTED_ATTRIBUTE_TABLE;
	static{
		// Interested in all tags and their text content
		INTERESTED_TAG_TABLE = new HashMap<String, Object>();
		INTERESTED_TAG_TABLE.put("_text", new Integer(6));
		// add _all_tag_, we want all tag start event rather than specific ones.
		INTERESTED_TAG_TABLE.put("_all_tag_", "_all_tag_");
		INTERESTED_TAG_TABLE.put("script",	  new Integer(13));
		
		// Specify the interested attributes.
		INTERESTED_ATTRIBUTE_TABLE = new HashMap<String, Object>();
		INTERESTED_ATTRIBUTE_TABLE.put("language", "language"); 
		INTERESTED_ATTRIBUTE_TABLE.put("name",     "name"); 
		INTERESTED_ATTRIBUTE_TABLE.put("onclick",  "onclick"); // Allow deal with onclick event.
        INTERESTED_ATTRIBUTE_TABLE.put("onload",   "onload");
	}
	
	
	/**
	 * This method will parse script and return multiple paths at the same time.
	 * Suggested to use this parse method, if multiple literal string path will be solved. 
	 */
	public static Map<ScriptLiteralPath,ScriptRange> solveGroupScriptLiteral(String source, String[] paths){
		List<ScriptLiteralPath> path_list = new ArrayList<ScriptLiteralPath>();
		for(String path : paths){
			ScriptLiteralPath literalPath = getScriptLiteralPathFromString( path );
			if(literalPath == null)
				continue;
			if(!path_list.contains(literalPath)){
				path_list.add(literalPath);
			}
		}
		try{
		    return parseScript(source,path_list);
		}
		catch(Exception e){
			return null;
		}
	}

	/**
	 * The method is designed for get one literal string value from the source.
	 * Suggested to use the method solveGroupScriptLiteral, if multiple string will be found.
	 */
	public static Map<ScriptLiteralPath,ScriptRange> solveScriptLiteral(String source, String path) {
		List<ScriptLiteralPath> path_list = new ArrayList<ScriptLiteralPath>();
		ScriptLiteralPath literalPath = getScriptLiteralPathFromString( path );
		if(literalPath == null)
			return null;
		path_list.add(literalPath);
		try {
			return parseScript(source,path_list);
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Get variable name inside the passed in path string.
	 */
	public static String getVariableNameByPath(String path){
		String[] args = path.split( PATH_SPLIT );
		return args[0];
	}
	
	/*
	 * Create a script literal path from string. The string can be read from properties file.
	 */
	private static ScriptLiteralPath getScriptLiteralPathFromString(String path){
		String[] args = path.split( PATH_SPLIT );
		if(args.length != 5){
			return null;
		}
		ScriptLiteralPath literal_path = null;
		try{
			literal_path =  new ScriptLiteralPath( 
				                 args[0],               // 0. Variable Name.
				                 Integer.parseInt(args[1]),  // 1. Script Type.
			                      Integer.parseInt(args[2]), // 2. Script Block Index
			                      Integer.parseInt(args[3]), // 3. Literal Block Index
			                      Integer.parseInt(args[4]));// 4. Literal type.				
		}
		catch(Exception e){
		}
		return literal_path;
	}

	private static Map<ScriptLiteralPath,ScriptRange> parseScript(String source, List<ScriptLiteralPath> paths) throws Exception
	{
		HTMLParser parser=new HTMLParser();
		parser.addInterestedTags(INTERESTED_TAG_TABLE, INTERESTED_ATTRIBUTE_TABLE);
		parser.addInterestedTags(INTERESTED_TAG_TABLE, INTERESTED_ATTRIBUTE_TABLE);
		parser.setIsHTML(true);
		ScriptParserCallback parserCallback = new ScriptParserCallback();
		parserCallback.init(null,null);
		for( ScriptLiteralPath literalPath : paths ){
		    parserCallback.addInterestedPath(literalPath);
		}
		parser.parse(source,parserCallback);
		return parserCallback.getScriptResults();
	}
}
