/*
 * Decides whether an XPath-style path can address an element of a given WebDOM class by parsing
 * the path and checking the test class of its last segment. A static map from class name to
 * accepted test class names is built on the first call to validate. The generic element class is
 * handled apart from the map: it accepts any last segment except those on a short deny list. Parse
 * failures and unknown class names yield false rather than an exception.
 */
package oracle.oats.scripting.modules.webdom.api.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import oracle.oats.scripting.modules.basic.xpath.api.exception.XPathException;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Path;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.webdom.api.elements.DOMAlertDialog;
import oracle.oats.scripting.modules.webdom.api.elements.DOMBrowser;
import oracle.oats.scripting.modules.webdom.api.elements.DOMButton;
import oracle.oats.scripting.modules.webdom.api.elements.DOMCheckbox;
import oracle.oats.scripting.modules.webdom.api.elements.DOMConfirmDialog;
import oracle.oats.scripting.modules.webdom.api.elements.DOMDialog;
import oracle.oats.scripting.modules.webdom.api.elements.DOMDocument;
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.api.elements.DOMFrame;
import oracle.oats.scripting.modules.webdom.api.elements.DOMImage;
import oracle.oats.scripting.modules.webdom.api.elements.DOMLink;
import oracle.oats.scripting.modules.webdom.api.elements.DOMLoginDialog;
import oracle.oats.scripting.modules.webdom.api.elements.DOMPromptDialog;
import oracle.oats.scripting.modules.webdom.api.elements.DOMRadioButton;
import oracle.oats.scripting.modules.webdom.api.elements.DOMSelect;
import oracle.oats.scripting.modules.webdom.api.elements.DOMTable;
import oracle.oats.scripting.modules.webdom.api.elements.DOMText;

public class PathValidator {
	
	/** mapping between WebDOM classes and corresponding test class name */
	private static Map<String,List<String>> gMappings = new HashMap<String,List<String>>();
	
	/**
	 * Test class names that a path segment may carry; several can map to one WebDOM class, for
	 * example the four button forms all map to DOMButton.
	 */
	private static final String ALERT_DIALOG = "dialog_alert";
	private static final String BODY = "body";
	private static final String INPUT_SUBMIT = "input_submit";
	private static final String INPUT_RESET = "input_reset";
	private static final String INPUT_BUTTON = "input_button";
	private static final String BUTTON = "button";
	private static final String INPUT_CHECKBOX = "input_checkbox";
	private static final String CONFIRM_DIALOG = "dialog_confirm";
	private static final String DIALOG = "dialog";
	private static final String DOCUMENT = "document";
	private static final String INPUT_IMAGE = "input_image";
	private static final String IMG = "img";
	private static final String LINK = "a";
	private static final String FRAME = "frame";
	private static final String IFRAME = "iframe";
	private static final String LOGIN_DIALOG = "dialog_login";
	private static final String PROMPT_DIALOG = "dialog_prompt";
	private static final String INPUT_RADIO = "input_radio";
	private static final String SELECT = "select";
	private static final String TABLE = "table";
	private static final String INPUT_TEXT = "input_text";
	private static final String INPUT_PASSWORD = "input_password";
	private static final String INPUT_TEXTAREA = "input_textarea";
	private static final String INPUT_FILE = "input_file";
	private static final String TEXTAREA = "textarea";
	private static final String WINDOW = "window";
	
	/**
	 * Validate Xpath for a given class
	 * @param path
	 * 			valid XPath
	 * @param clazz
	 * 			Full qualified classname of WebDOM object
	 * @return true if the last path segment matches the given class
	 */
	public static boolean validate(String path, String clazz) {
		// The mappings are filled lazily on first use. The size check and fill are
		// synchronized, so only one call runs initMappings and others wait for the full map.
		synchronized (PathValidator.class) {
			if ( gMappings.size() == 0 )
				initMappings();
		}
		
		try {
			
			// Parse errors surface as TransformerException or XPathException and are turned into
			// false below; an empty segment list also means false.
			PathSegments pss = PathUtil.parsePath(new Path(path));
			
			if ( pss == null || pss.size() <= 0 )
				return false;
			
			// Only the final segment matters: a path whose last segment has the test class "a"
			// validates for DOMLink and fails for DOMButton.
			PathSegment ps = pss.get(pss.size()-1);
			
			// DOMElement is not in the map. It rejects window, document, plain dialog, login
			// dialog and prompt dialog segments, and accepts everything else, including alert and
			// confirm dialogs and test classes that appear nowhere in the map.
			if ( DOMElement.class.getName().equals(clazz)) {
				if ( WINDOW.equals(ps.getTestClass()) ) return false;
				if ( DOCUMENT.equals(ps.getTestClass()) ) return false;
				if ( DIALOG.equals(ps.getTestClass()) ) return false;
				if ( LOGIN_DIALOG.equals(ps.getTestClass()) ) return false;
				if ( PROMPT_DIALOG.equals(ps.getTestClass()) ) return false;
				
				//Generic element: any other test class is accepted
				return true;
			}
			// A class name without an entry, such as a misspelled name, returns false instead of
			// failing.
			List<String> mapping = gMappings.get(clazz);
			
			if ( mapping == null )	return false;
			
			// Membership uses exact, case-sensitive string comparison, so "input_text" matches
			// DOMText but a differently cased value would not.
			if ( mapping.contains(ps.getTestClass()) ) return true; 
			
		} 
		catch (TransformerException e) {
			return false;
		}
		catch (XPathException e) {
			return false;
		}
		
		// Reached when the class has a mapping that does not contain the segment's test class.
		return false;
	}
	
	
	/**
	 * Initializing the mapping between WebDOM <i>Class</i> and corresponding 
	 * test names
	 */
	private static void initMappings() {
		
		// Each class gets a fresh list; reusing one list would make every entry share the same
		// contents.
		List<String> mapping = new ArrayList<String>();
		mapping.add(ALERT_DIALOG);
		gMappings.put(DOMAlertDialog.class.getName(), mapping);
		
		// DOMButton: "input_submit", "input_button", "input_reset" , "button"
		mapping = new ArrayList<String>();
		mapping.add(INPUT_SUBMIT);
		mapping.add(INPUT_RESET);
		mapping.add(INPUT_BUTTON);
		mapping.add(BUTTON);
		gMappings.put(DOMButton.class.getName(), mapping);
		
		// DOMCheckbox: "input_checkbox"
		mapping = new ArrayList<String>();
		mapping.add(INPUT_CHECKBOX);
		gMappings.put(DOMCheckbox.class.getName(), mapping);
		
		mapping = new ArrayList<String>();
		mapping.add(CONFIRM_DIALOG);
		gMappings.put(DOMConfirmDialog.class.getName(), mapping);
		
		mapping = new ArrayList<String>();
		mapping.add(DIALOG);
		gMappings.put(DOMDialog.class.getName(), mapping);

		mapping = new ArrayList<String>();
		mapping.add(DOCUMENT);
		gMappings.put(DOMDocument.class.getName(), mapping);
		
		mapping = new ArrayList<String>();
		mapping.add(INPUT_IMAGE);
		mapping.add(IMG);
		gMappings.put(DOMImage.class.getName(), mapping);
		
		mapping = new ArrayList<String>();
		mapping.add(LINK);
		gMappings.put(DOMLink.class.getName(), mapping);
		
		mapping = new ArrayList<String>();
		mapping.add(FRAME);
		mapping.add(IFRAME);
		gMappings.put(DOMFrame.class.getName(), mapping);
		
		mapping = new ArrayList<String>();
		mapping.add(LOGIN_DIALOG);
		gMappings.put(DOMLoginDialog.class.getName(), mapping);
		
		mapping = new ArrayList<String>();
		mapping.add(PROMPT_DIALOG);
		gMappings.put(DOMPromptDialog.class.getName(), mapping);
		
		mapping = new ArrayList<String>();
		mapping.add(INPUT_RADIO);
		gMappings.put(DOMRadioButton.class.getName(), mapping);
		
		mapping = new ArrayList<String>();
		mapping.add(SELECT);
		gMappings.put(DOMSelect.class.getName(), mapping);
		
		mapping = new ArrayList<String>();
		mapping.add(TABLE);
		gMappings.put(DOMTable.class.getName(), mapping);
		
		mapping = new ArrayList<String>();
		mapping.add(INPUT_TEXT);
		mapping.add(INPUT_PASSWORD);
		mapping.add(INPUT_TEXTAREA);
		mapping.add(INPUT_FILE);
		mapping.add(TEXTAREA);
		mapping.add(BODY);
		// DOMText covers single-line, password, textarea and file inputs, textarea tags and body,
		// so a body segment validates as DOMText.
		gMappings.put(DOMText.class.getName(), mapping);
		
		mapping = new ArrayList<String>();
		mapping.add(WINDOW);
		// DOMBrowser is the only class that accepts window, which DOMElement rejects.
		gMappings.put(DOMBrowser.class.getName(), mapping);
	}
}
