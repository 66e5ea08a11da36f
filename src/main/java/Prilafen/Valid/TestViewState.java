/*
 * Runs a web playback check that the page's hidden view state field matches the value a
 * ViewStateTest expects, and records the outcome on the TestData it is given. PerformTest is the
 * entry point: it claims licences, checks the test object, pulls the field out of the playback
 * HTML with GetViewState, and compares it first as trimmed text and then through DecodeViewState.
 * The nested TestViewStateAttrib holds a single shared description of this class's methods,
 * constructor and type, which _GetType hands out through a lazily cached Class.
 */
package Prilafen.Valid;

import Prilafen.DataObjects.Scripts.Web.Test.ViewStateTest;
import Prilafen.DataObjects.Tester;
import Prilafen.Services.IOptions;
import Prilafen.Utilities.UtilEncode;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Diagnostics.Debug;
import system.Reflection.ParameterInfo;
import system.Type;

// Web Test - View State test.
public class TestViewState
	extends TestBase
	implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;

	public TestViewState(IOptions options)
	{
		super(options);
	}

	@Override
	public boolean PerformTest(TestData testData)
	{
		ViewStateTest test = null;
		String actualViewState = null;

		// Both licences must be claimed. The || short-circuits, so the second claim is tried only
		// after the first succeeds, and failing either sets result 0 before the test object is
		// even looked at.
		if (!Tester.get_Service().get_Licensing().ClaimLicense(20) ||
				!Tester.get_Service().get_Licensing().ClaimLicense(3))
		{
			testData.set_TestResult(0);
			return false;
		}

		// A test object of the wrong type trips the debug assertion but is still reported as a
		// failure through OptionToTestResultEnum rather than thrown.
		if (!(testData.get_TestObject() instanceof ViewStateTest ))
		{
			Debug.Assert(false, "Invalid test type");
			testData.set_TestResult(this.OptionToTestResultEnum(288));
			return false;
		}

		test = (ViewStateTest)testData.get_TestObject();
		if ((test.get_Enabled() == false))
		{
			testData.set_TestResult(0);
			return false;
		}

		// Null comes back for null playback content as well as for any page where no usable field
		// is found, and both cases count as a failure.
		actualViewState = GetViewState(testData.get_PlaybackContent());
		if (actualViewState == null)
		{
			testData.set_TestResult(this.OptionToTestResultEnum(288));
			return false;
		}

		// Trimming here, together with trimming the expected value below, keeps leading and
		// trailing whitespace from failing the exact comparison.
		testData.set_ActualViewState(StringStaticWrapper.Trim(actualViewState));

		if (StringStaticWrapper.op_Equality(StringStaticWrapper.Trim(test.get_ViewState()), testData.get_ActualViewState()))
		{
			testData.set_TestResult(1);
			return true;
		}
		else
		{
			//
			// We can also match with the decoded portions of the actual
			// and expected view states
			//
			String actualDecodedViewState = DecodeViewState(actualViewState);
			String expectedDecodedViewState = DecodeViewState(test.get_ViewState());

			// The untrimmed actual value is passed, but DecodeViewState trims before decoding.
			// When a side cannot be decoded it falls back to its raw text, so this comparison can
			// still pass on raw strings.
			if (StringStaticWrapper.op_Equality(expectedDecodedViewState, actualDecodedViewState))
			{
				testData.set_TestResult(1);
				return true;
			}
		}

		// Reached only when neither the exact match nor the decoded match succeeded.
		testData.set_TestResult(this.OptionToTestResultEnum(288));
		return false;
	}

	/**
	 * Returns the decoded view state cut after its last '>', or the input unchanged when decoding
	 * throws or the decoded text has no '>'. For example, decoded text "ab<c>xyz" has its last '>'
	 * at index 4, so Substring(0, 5) gives "ab<c>".
	 */
	private String DecodeViewState(String viewState)
	{
		String decodedViewState = null;
		int pos = 0;
		String result = null;

		try
		{
			decodedViewState = UtilEncode.DecodeData(StringStaticWrapper.Trim(viewState));
		}
		catch(Throwable ex)
		{
			//if can't decode, just use the view state as is
			result = viewState;
			// Any Throwable is caught, so a value that is not encoded data is compared as plain
			// text instead of failing the test.
			return result;
		}

		//
		// Only extract the HTML portion (up to the last '>') and compare only that.
		//
		pos = StringStaticWrapper.LastIndexOf(decodedViewState, ">");

		if (pos >= 0)
		{
			result = StringStaticWrapper.Substring(decodedViewState, 0, 0 + pos + 1);
		}
		else
		{
			// With no '>' the original encoded input is returned, not the decoded text, so both
			// sides of the comparison stay in the same form.
			result = viewState;
		}

		return result;
	}

	// Finds & extracts a hidden view state field from html document.
	private static String GetViewState(String html)
	{
		int namePos = 0;
		int leftBracketPos = 0;
		int rightBracketPos = 0;
		int leftValuePos = 0;
		int rightValuePos = 0;
		int wsPos = 0;
		String result = null;

		if (html == null)
		{
			return null;
		}

		// View state is named '__VIEWSTATE'
		namePos = StringStaticWrapper.IndexOf(StringStaticWrapper.ToLower(html), "__viewstate");
		if (namePos < 0)
		{
			return null;
		}

		// Look to the left, find start of tag.
		leftBracketPos = StringStaticWrapper.LastIndexOf(html, "<", namePos);
		if (leftBracketPos < 0)
		{
			return null;
		}

		// Look right, find end of tag.
		rightBracketPos = StringStaticWrapper.IndexOf(html, ">", namePos);
		if (rightBracketPos < 0)
		{
			return null;
		}

		// Find the 'value' attribute.
		leftValuePos = StringStaticWrapper.IndexOf(StringStaticWrapper.ToLower(html), "value", leftBracketPos);
		if (leftValuePos < 0)
		{
			return null;
		}

		// Look to the right for '='.
		leftValuePos = StringStaticWrapper.IndexOf(StringStaticWrapper.ToLower(html), "=", leftValuePos);
		if (leftValuePos < 0)
		{
			return null;
		}

		// Look to the right for the nearest white space.
		rightValuePos = StringStaticWrapper.IndexOf(StringStaticWrapper.ToLower(html), " ", leftValuePos + 1);
		wsPos = StringStaticWrapper.IndexOf(StringStaticWrapper.ToLower(html), "\t", leftValuePos + 1);
		if (wsPos >= 0 && (rightValuePos < 0 || wsPos < rightValuePos))
		{
			rightValuePos = wsPos;
		}
		wsPos = StringStaticWrapper.IndexOf(StringStaticWrapper.ToLower(html), "\r", leftValuePos + 1);
		if (wsPos >= 0 && (rightValuePos < 0 || wsPos < rightValuePos))
		{
			rightValuePos = wsPos;
		}
		wsPos = StringStaticWrapper.IndexOf(StringStaticWrapper.ToLower(html), "\n", leftValuePos + 1);
		if (wsPos >= 0 && (rightValuePos < 0 || wsPos < rightValuePos))
		{
			rightValuePos = wsPos;
		}
		// There is no white space after the value - fail
		if (rightValuePos < 0)
		{
			return null;
		}

		// Found it, perform sanity check.
		leftValuePos++; // +1 past '='
		rightValuePos--; // -1 before the white space
		// Rejects values shorter than two characters. In "value=x ", with '=' at p, left becomes
		// p+1 and right also becomes p+1, so null is returned.
		if (rightValuePos <= leftValuePos || leftValuePos < 0 || rightValuePos < 0)
		{
			return null;
		}

		// Return the value.
		result = StringStaticWrapper.Substring(html, leftValuePos, rightValuePos - leftValuePos + 1);

		return result;
	}
	/**
	 * Describes the outer class to the runtime's type system: its three methods, its options
	 * constructor and its type record. The create methods fill this description, and the empty
	 * ones declare no properties, events or fields.
	 */
	public static class TestViewStateAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;

		public TestViewStateAttrib()
		{}

		public void createMethodData()
		{
			ParameterInfo[] params = null;

			// Slot 0 of each parameter array describes the return type and slot 1 the single named
			// parameter. The same layout is used for all three methods.
			params = new ParameterInfo[] {
					TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0),
					TypeInfo.createParameterInfo("testData", "Prilafen.Valid.TestData", 1, 0), 
			};
			addMethodData("PerformTest", null, 198, 0, null, null, params);
			params = new ParameterInfo[] {
					TypeInfo.createParameterInfo(null, "System.String", 0, 0),
					TypeInfo.createParameterInfo("viewState", "System.String", 1, 0), 
			};
			addMethodData("DecodeViewState", null, 129, 0, null, null, params);
			params = new ParameterInfo[] {
					TypeInfo.createParameterInfo(null, "System.String", 0, 0),
					TypeInfo.createParameterInfo("html", "System.String", 1, 0), 
			};
			addMethodData("GetViewState", null, 145, 0, null, null, params);
		}

		public void createConstructorData()
		{
			ParameterInfo[] params = null;

			// Slot 0 (return value) stays empty for a constructor.
			params = new ParameterInfo[] {
					null,
					TypeInfo.createParameterInfo("options", "Prilafen.Services.IOptions", 1, 0), 
			};
			// Only the options constructor is described. The ITypeable constructor is not
			// registered here.
			addConstructorData(".ctor", 6278, 0, null, null, params);
		}

		public void createPropertyData()
		{
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
		}

		public void createTypeData()
		{
			addTypeData("Prilafen.Valid.TestViewState", "Framework", 1048577, null);
		}

		public TestViewStateAttrib(ITypeable that)
		{
			super(that);
		}

		public static TestViewStateAttrib createInstance()
		{
			return new TestViewStateAttrib();
		}

		/**
		 * Built once during class initialisation and returned by _GetType for every TestViewState
		 * instance.
		 */
		public static final TestViewStateAttrib _INSTANCE = createInstance();
	}

	public TestViewState(ITypeable that)
	{
		super(that);
	}

	@Override
	public Type _GetType() throws ClassNotFoundException
	{
		// Loads the class by name on the first call and keeps it in the static field for later
		// calls.
		if (thisClass == null)
		{
			thisClass = Class.forName("Prilafen.Valid.TestViewState");
		}
		// The comparison is against the exact class, so a subclass instance gets null instead of
		// this class's metadata.
		return thisClass != this.getClass() ? null : TestViewStateAttrib._INSTANCE;
	}
	private static Class thisClass;
}
