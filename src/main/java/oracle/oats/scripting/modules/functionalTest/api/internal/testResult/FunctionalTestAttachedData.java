/*
 * Holds string keys for entries in a step's attached name-value data: the screenshot image,
 * rectangle, path and handle, HTML and XML content locations, action type, actual value, sub-test
 * index and frame.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.testResult;

public class FunctionalTestAttachedData   {

	private static final long serialVersionUID = 1L;
	public static final String DATA_TYPE                      =      "WebdomAttachedData";
	public static final String SCREEN_SHOT_RECT                =       "ScreenShotRect";
	public static final String SCREEN_SHOT_PATH                =     "ScreenShotPath";
	/**
	 * FunctionalTestVUDisplayCreator reads this key, casts its value to a byte array and logs it
	 * as a screenshot.
	 */
	public static final String SCREEN_SHOT_IMG                 =     "ScreenShotImg";
	public static final String VUSER_FOR_SCREEN                =       "VUserForScreen";
	public static final String SCREEN_SHOT_HANDLE             =     "ScreenShotHandle";
	public static final String HTML_FILES_PATH                =    "HTML_FILES_PATH";
	public static final String HTML_CONTENT_FILE              =    "HTML_C0NTENT_FILE";
	
	public static final String XML_FILES_PATH                =    "XmlPath";
	public static final String IS_XML_DOCUMENT              =    "IsXmlDocument";
	public static final String XML_CONTENT_FILE              =  "XML_CONTENT_FILE";
	public static final String RAW_XML              =    "RawXML";
	public static final String ACTION_TYPE              =    "ActionType";
	public static final String XML_TEST								="XMLTest";
	public static final String ACTUAL_VALUE							="ActualValue";
	
	public static final String SUB_TEST_INDEX			="SubTestIndex";
	public static final String FRAME_KEY				="FRAME_KEY";





}
