/*
 * Supplies localized text in two ways. Non-final public static String fields are filled once, at
 * class load, by Eclipse NLS from the properties bundle, using the key that equals each field's
 * name. Final String constants hold only their own name as a key and must go through
 * getLocalizedMessage. That method looks the key up in the same bundle for a given or default
 * locale and fills in placeholders with MessageFormat.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Helper class holding string constants
 */
public class Messages extends NLS {

	/**
	 * Final key constants keep their literal value because they are final, so reading one yields
	 * the key text, never the message; pass it to getLocalizedMessage.
	 */
	public final static String CompositeResultHandler_FailToExecuteStep = "CompositeResultHandler_FailToExecuteStep";
	public final static String ER_UNKNOWN_OPCODE = "ER_UNKNOWN_OPCODE";
	public final static String ER_COULDNOT_BE_FORMATTED_TO_NUMBER = "ER_COULDNOT_BE_FORMATTED_TO_NUMBER";
	public final static String ER_EMPTY_EXPRESSION = "ER_EMPTY_EXPRESSION";
	public final static String ER_EXPECTED_BUT_FOUND = "ER_EXPECTED_BUT_FOUND";
	public final static String ER_EXPECTED_DOUBLE_QUOTE = "ER_EXPECTED_DOUBLE_QUOTE";
	public final static String ER_EXPECTED_LOC_PATH = "ER_EXPECTED_LOC_PATH";
	public final static String ER_FUNCTION_ID_DOES_NOT_EXIST = "ER_FUNCTION_ID_DOES_NOT_EXIST";
	public final static String ER_EXPECTED_LOC_PATH_AT_END_EXPR = "ER_EXPECTED_LOC_PATH_AT_END_EXPR";
	public final static String ER_EXPECTED_LOC_STEP = "ER_EXPECTED_LOC_STEP";
	public final static String ER_EXPECTED_NODE_TEST = "ER_EXPECTED_NODE_TEST";
	public final static String ER_EXPECTED_OPERATOR = "ER_EXPECTED_OPERATOR";
	public final static String ER_EXPECTED_SINGLE_QUOTE = "ER_EXPECTED_SINGLE_QUOTE";
	public final static String ER_EXPECTED_VALID_EQUALITY = "ER_EXPECTED_VALID_EQUALITY";
	public final static String ER_EXTRA_ILLEGAL_TOKENS = "ER_EXTRA_ILLEGAL_TOKENS";
	public final static String ER_NULL_ERROR_HANDLER = "ER_NULL_ERROR_HANDLER";
	public final static String ER_PATTERN_LITERAL_NEEDS_BE_QUOTED = "ER_PATTERN_LITERAL_NEEDS_BE_QUOTED";
	public final static String ER_PREDICATE_ILLEGAL_SYNTAX = "ER_PREDICATE_ILLEGAL_SYNTAX";
	public final static String ER_FOUND_COMMA_BUT_NO_PRECEDING_ARG = "ER_FOUND_COMMA_BUT_NO_PRECEDING_ARG";
	public final static String ER_FOUND_COMMA_BUT_NO_FOLLOWING_ARG = "ER_FOUND_COMMA_BUT_NO_FOLLOWING_ARG";
	public final static String ER_FUNCTION_TOKEN_NOT_FOUND = "ER_FUNCTION_TOKEN_NOT_FOUND";
	public final static String ER_UNION_OPERATOR_NOT_SUPPORTED = "ER_UNION_OPERATOR_NOT_SUPPORTED";

	/**
	 * The one bundle base name shared by the NLS initializer and getLocalizedMessage, so both
	 * styles of field read their keys from the same properties files.
	 */
	private final static String	RESOURCE_BUNDLE = "oracle.oats.scripting.modules.functionalTest.api.internal.i18n.Messages";
	/**
	 * Non-final fields like this one are assigned reflectively by NLS.initializeMessages from the
	 * bundle entry whose key equals the field name.
	 */
	public static String CellTest_Cell;
	public static String NodeAttrCountTest_AttributeCount;
	public static String NodeAttrTest_AttributeTest;
	public static String NodeChildCountTest_ChildCount;
	public static String NodeTextTest_TextTest;
	public final static String FunctionalTestService_StepName_mouseClick = "FunctionalTestService_StepName_mouseClick";
	public final static String FunctionalTestService_StepNme_CaptureScreen = "FunctionalTestService_StepNme_CaptureScreen";
	public final static String FunctionalTestService_StepNme_Drag = "FunctionalTestService_StepNme_Drag";
	public final static String FunctionalTestService_StepNme_DragAndDrop = "FunctionalTestService_StepNme_DragAndDrop";
	public final static String FunctionalTestService_StepNme_MouseDown = "FunctionalTestService_StepNme_MouseDown";
	public final static String FunctionalTestService_StepNme_MouseUp = "FunctionalTestService_StepNme_MouseUp";
	public final static String FunctionalTestService_StepNme_Press = "FunctionalTestService_StepNme_Press";
	public final static String FunctionalTestService_StepNme_PressDown_Keys = "FunctionalTestService_StepNme_PressDown_Keys";
	public final static String FunctionalTestService_StepNme_Release_Keys = "FunctionalTestService_StepNme_Release_Keys";

	public final static String FunctionalTestResultReporter_DataTable = "FunctionalTestResultReporter_DataTable";

	public static String PropertyTest_Attribute;

	static {
		// A static initializer runs once, before any static field of the class is first read, so
		// callers always see the NLS-filled values.
		NLS.initializeMessages(RESOURCE_BUNDLE, Messages.class);
	}

	public static String getLocalizedMessage (String strKey, Locale locale, Object... arguments) {
		// ResourceBundle.getBundle resolves locale-specific variants of the bundle and falls back
		// to less specific ones, down to the base bundle.
		ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
		String strPattern = rb.containsKey(strKey) ? rb.getString(strKey) : null;
		if (strPattern == null)
			return strKey;
		// Only an explicitly null varargs array skips formatting; an empty argument list still
		// goes through MessageFormat, which collapses doubled apostrophes and leaves placeholders
		// such as {0} unfilled.
		if (arguments == null)
			return strPattern;
		// Example: a pattern "Expected {0} but found {1}" with arguments "x" and "y" gives
		// "Expected x but found y".
		return MessageFormat.format(strPattern, arguments);
	}

	/**
	 * Uses the JVM default locale at the moment of the call.
	 */
	public static String getLocalizedMessage (String strKey, Object... arguments) {
		return getLocalizedMessage(strKey, Locale.getDefault(), arguments);
	}
}
