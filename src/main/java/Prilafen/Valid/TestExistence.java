package Prilafen.Valid;

import Prilafen.DataObjects.Scripts.TestableObject;
import Prilafen.DataObjects.Scripts.Web.Testable.Form;
import Prilafen.DataObjects.Scripts.Web.Testable.FormElement;
import Prilafen.DataObjects.Scripts.Web.Testable.ImageMap;
import Prilafen.DataObjects.Scripts.Web.Testable.ImageMapArea;
import Prilafen.DataObjects.Tester;
import Prilafen.Services.IOptions;

import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.ArrayList;
import system.Collections.IEnumerator;
import system.IDisposable;
import system.Reflection.ParameterInfo;
import system.Type;

/** 
 * Class with routines for performing tests on objects.
 *  <br>
 *  This class is meant to check for existence/non-existence and enabled/disabled of objects at a high level.<br> 
 *  It has code to deal with image maps and HTML forms so that their component areas are checked individually.<br>
 */
public class TestExistence extends TestBase implements Cloneable, ITypeableImplementable
{
	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;
	
	// Cached class object used by _GetType()
	private static Class thisClass;
	
/*
	**************************************************************************************
	*							     Data Members
	**************************************************************************************
	*/
	
	// Running count of comparisons performed
	private int m_numComparisons;
	
	// Match flags for the playback objects and the index where the next search starts
	private int [] m_match;
	private int m_startIndex;
	
	// Options service handed to the test data
	private IOptions m_optionsService;
	
/*
************************************************************************************************************************************************
*							     Methods
************************************************************************************************************************************************
*/

	// Constructor.
	public TestExistence(IOptions options) 
	{
		super(options);
		m_numComparisons = 0;
		m_startIndex = 0;
		
		// Keep reference to options service
		m_optionsService = options;
		
	}//TestExistence(...)
	
	// Getter for NumComparisons

	public int get_NumComparisons()
	{
		// Returns the number of comparisons performed so far.
		
		
		int result = 0;
		
		result = m_numComparisons;
		
		return result;
		
	}//get_NumComparisons()
	
	// This routines compares objects and returns the result.
	// It is the guts of the test engine.
	public boolean PerformTest(TestData testData)
	{
		
		// Declare local vars
		int intTestObjectsCount;
		int intPlaybackObjectsCount;
		int i;
		int j;
		int k;
		ImageMap objImageMap;
		Form objForm;
		boolean result;
		
		// Set defaults
		intTestObjectsCount = 0;
		intPlaybackObjectsCount = 0;
		i = 0;
		j = 0;
		k = 0;
		result = false;
		objImageMap = null;
		objForm = null;
		
/*
************************************************************************************************************************************************
*							     Bad license. So return eval.
************************************************************************************************************************************************
*/
		
		// Check the license
		if (Tester.get_Service().get_Licensing().ClaimLicense(20) == false)
		{
			testData.set_TestResult(0);				// 0 = eval only
			result = false;
			return result;
		}//if
		
/*
************************************************************************************************************************************************
*							     Passes the options object so the option calls can be made locally
************************************************************************************************************************************************
*/
		
		testData.set_OptionsService(m_optionsService);
	
/*
************************************************************************************************************************************************
*							     Check to make sure the test type is existence.
************************************************************************************************************************************************
*/
		
		if (! isExistence(testData))
		{
			result = false;
			return result;
		}//if
		
/*
************************************************************************************************************************************************
*							     Set up new object and missing object lists
************************************************************************************************************************************************
*/
		
		testData.set_MissingObjects(createArrayList());
		testData.set_NewObjects(createArrayList());
		
/*
************************************************************************************************************************************************
*							     Expand the image maps and forms.
************************************************************************************************************************************************
*/
		
		ExpandImageMaps(testData);
		
		ExpandForms(testData);
		
/*
************************************************************************************************************************************************
*							     Remove added objects from lists
************************************************************************************************************************************************
*/
		
		RemoveAddedObjects(testData);
		
/*
************************************************************************************************************************************************
*							     Check for all pass
************************************************************************************************************************************************
*/
		
		if (CheckForPass(testData))
		{
			result = true;
			return result;
		}//if
		
/*
************************************************************************************************************************************************
*							     Disable all if all disabled in test sets
************************************************************************************************************************************************
*/
		
		if (! CheckForAllDisabled(testData))
		{
			result = false;											// Not really pass
			return result;
		}//if
		
/*
************************************************************************************************************************************************
*							     Check for case of nothing to playback and
*							     objects to test
************************************************************************************************************************************************
*/
		
		// Get some counts
		intTestObjectsCount = testData.get_TestObjects().get_Count();
		intPlaybackObjectsCount = testData.get_PlaybackObjects().get_Count();
		
		// Check for none.
		if ((intPlaybackObjectsCount == 0) && (intTestObjectsCount == 0))
		{
			testData.set_TestResult(OptionToTestResultEnum(282));		// Extra object option
			result = true;
			return result;
		}//if
		
		// Check for objects to test and none to match against
		if (! CheckForNoPlaybackObjects(testData))
		{
			result = false;
			return result;
		}//if

		// Set up local arrays
		m_match = new int[intPlaybackObjectsCount];
		m_startIndex = 0;
		objImageMap = null;
		objForm = null;

		// Look for a matching playback object for each test object
		nextTestObject:
		for(i = 0; i < intTestObjectsCount; i++)
		{
			// The search for each test object resumes just after the previous match, so test and
			// playback objects that appear in the same order are matched in one pass each, without
			// rescanning from zero.
			j = m_startIndex;
			// Do-while so the start index itself is compared before the loop can stop; the loop
			// ends once SmartAdd wraps back round to m_startIndex.
			do
			{

				// Compare type and data. Requires DataIsEqual
				m_numComparisons += 1;
				// Types must be equal before DataIsEqual is called, so the casts below only ever
				// compare objects of the same runtime type.
				if ((m_match[j] == 0) &&
					(ObjectStaticWrapper.GetType(testData.get_TestObjects().get_Item(i)) ==
					ObjectStaticWrapper.GetType(testData.get_PlaybackObjects().get_Item(j))))
				{
					if (((TestableObject)testData.get_TestObjects().get_Item(i))
							.DataIsEqual((TestableObject)testData.get_PlaybackObjects().get_Item(j)
									,testData.get_OptionsService()))
					{
						// Mark this playback object as consumed so SmartAdd skips it and it cannot
						// match a second test object; duplicates in the test list each need their
						// own playback object.
						m_match[j] = 1;
						// The next test object starts searching after this match. SmartAdd
						// compares against the old m_startIndex, so if every other slot is already
						// matched it returns that old index.
						m_startIndex = SmartAdd(j);	
						continue nextTestObject;
					}//if
				}//if
		
				// Increment and check for end of array
				j = SmartAdd(j);

			}//do
			while (j != m_startIndex);
			
			// Found no match
			testData.get_MissingObjects().Add(testData.get_TestObjects().get_Item(i));
			
		}//for(i)
		
		// See which ones had no match and add them to either the child or the new objects collection
		for (k = 0; k < m_match.length; k++)
		{
			// Remember the most recent image map
			if ((testData.get_PlaybackObjects().get_Item(k) instanceof ImageMap ? 
				(ImageMap)testData.get_PlaybackObjects().get_Item(k) : (ImageMap)null) != null)
			{
				objImageMap = (ImageMap)testData.get_PlaybackObjects().get_Item(k);			
			}//if
			
			// Remember the most recent form
			if ((testData.get_PlaybackObjects().get_Item(k) instanceof Form ? (Form)testData.get_PlaybackObjects().get_Item(k) : (Form)null) != null)
			{
				objForm = (Form)testData.get_PlaybackObjects().get_Item(k);			
			}//if
			
			// This part of the value is no match
			if (m_match[k] == 0)
			{
				// An image map has been added
				if ((objImageMap != null) && (((testData.get_PlaybackObjects().get_Item(k)) instanceof ImageMapArea ?
					(ImageMapArea)(testData.get_PlaybackObjects().get_Item(k)) : (ImageMapArea)null) != null))
				{
					// An unmatched area is reported as a child, paired with its map, rather than
					// as a new object. The owner is added once for each unmatched child, so a map
					// can appear more than once.
					testData.get_ChildObjects().Add(objImageMap);
					testData.get_ChildObjects().Add(testData.get_PlaybackObjects().get_Item(k));
				}
				else if ((objForm != null) && (((testData.get_PlaybackObjects().get_Item(k)) instanceof FormElement ?
					(FormElement)(testData.get_PlaybackObjects().get_Item(k)) : (FormElement)null) != null))
				{
					// Same pairing as for image maps: owner form first, then the unmatched
					// element.
					testData.get_ChildObjects().Add(objForm);
					testData.get_ChildObjects().Add(testData.get_PlaybackObjects().get_Item(k));
				}
				else
				{
					// Add it to new objects
					testData.get_NewObjects().Add(testData.get_PlaybackObjects().get_Item(k));
				}//if
				
			}//if
			
		}//for(k)
		
	/*
	************************************************************************************************************************************************
	*							     Test Results
	************************************************************************************************************************************************
	*/
		
		result = SetResult(testData);
		
		return result;
		
	}//PerformTest(...)
	
	// Simple routine to advance to the next unmatched index, wrapping at the end of the array.
	private int SmartAdd(int arrayIndex)
	{
		int result = 0;
				
		do{

			arrayIndex += 1;

			// If end of array, wrap to beginning
			if (arrayIndex >= m_match.length)
			{
				arrayIndex = 0;
			}//if

			// If hit where we started, then done with loop
			if (arrayIndex == m_startIndex)
			{
				result = arrayIndex;
				return result;
			}//if

		}//do
		while (m_match[arrayIndex] != 0);
		
		result = arrayIndex;
		
		return result;
		
	}//SmartAdd(...)
	
	// Tests to see if test type is existence or not
	private boolean isExistence(TestData testData)
	{		
		boolean result = false;
		
		// Any other test type is not rejected as an error; its result comes from the extra-object
		// option (282) and the engine returns false.
		if (testData.get_TestType() != 3)		// 3 = existence test
		{
			// Set result
			testData.set_TestResult(OptionToTestResultEnum(282));				
			result = false;
		}//if
		else
		{
			result = true;
		}//if
		
		return result;
		
	}//isExistence(...)
	
	// Removes all objects marked as added (difference 1) from the test objects.
	private void RemoveAddedObjects(TestData testData)
	{
		
		// Local vars
		ArrayList testObjects = null;							// Objects to test
		TestableObject objTestableObject = null;			// Test object item
		IEnumerator objEnum = null;							// Enumerator for collection set
		IDisposable objDisp = null;							// Ditto
		
		// Init
		testObjects = createArrayList();
		
		objEnum = testData.get_TestObjects().GetEnumerator();
		try
		{
			
			while (objEnum.MoveNext())
			{
				objTestableObject = (TestableObject)objEnum.get_Current();
			
				// The cast assumes every test object is a TestableObject; anything else throws a
				// ClassCastException.
				if (objTestableObject.get_Difference() != 1)		// 1 = added
				{
					testObjects.Add(objTestableObject);
				}//if
				
			}//while
			
		}
		finally
		{
			if (objEnum instanceof IDisposable)
			{
				objDisp = (IDisposable)objEnum;
				
				if (objDisp != null)
				{
					objDisp.Dispose();
				}//if(objDisp)
				
			}//if(objEnum)
			
		}//try-finally
		
		// Set new value
		testData.set_TestObjects(testObjects);
					
	}//RemoveAddedObjects(...)
	
	// If the options for both missing and extra objects give a pass, then TestResult is set to pass and true is returned.
	private boolean CheckForPass(TestData testData)
	{
		
		boolean result = false;
		
		// Test the options
		if ((OptionToTestResultEnum(284) == 1) &&
			(OptionToTestResultEnum(282) == 1))
		{
			// Set a pass
			testData.set_TestResult(1);
			result = true;
		}//if
		else
		{
			result = false;
		}//if
			
		return result;
		
	}//CheckForPass(...)
	
	// Disables all objects if none of the test objects is enabled
	private boolean CheckForAllDisabled(TestData testData)
	{
		
		// Local vars
		boolean blnEnabled = false;							// If there's a single enabled object in the tree
		TestableObject objTestableObject = null;			// Test object item
		boolean result = false;
		IEnumerator objEnum = null;							// Enumerator for collection set
		IDisposable objDisp = null;							// Ditto
		IEnumerator objEnum2 = null;							// Enumerator for collection set
		IDisposable objDisp2 = null;							// Ditto
		
		// Init
		blnEnabled = false;
		
		// Loop through test objects and look for an enabled element. If there's one then just break. If not, then disable all.
		objEnum = testData.get_TestObjects().GetEnumerator();
		try
		{
			
			while (objEnum.MoveNext())
			{
				objTestableObject = (TestableObject)objEnum.get_Current();
			
				if (objTestableObject.get_Enabled() == true)
				{
					blnEnabled = true;
					break;
				}//if
				
			}//while
			
		}
		finally
		{
			if (objEnum instanceof IDisposable)
			{
				objDisp = (IDisposable)objEnum;
				
				if (objDisp != null)
				{
					objDisp.Dispose();
				}//if(objDisp)
				
			}//if(objEnum)
			
		}//try-finally
			
		// Check enabled value
		if (! blnEnabled)
		{
			// Set all objects to disabled
			objEnum2 = testData.get_TestObjects().GetEnumerator();
			try
			{
				
				while (objEnum2.MoveNext())
				{
					objTestableObject = (TestableObject)objEnum2.get_Current();
				
					// Force disabled.
					objTestableObject.set_Result(0);
					objTestableObject.set_Difference(0);
					
				}//while
				
			}
			finally
			{
				if (objEnum2 instanceof IDisposable)
				{
					objDisp2 = (IDisposable)objEnum2;
					
					if (objDisp2 != null)
					{
						objDisp2.Dispose();
					}//if(objDisp)
					
				}//if(objEnum)
				
			}//try-finally
			
			// Return FALSE to indicate that this will fail
			result = false;
			
		}//if(blnEnabled)
		else
		{
			// It's OK for the others to run
			result = true;
		}//if
		
		return result;
		
	}//CheckForAllDisabled(...)
	
	// Checks for 0 playback objects and some number of test objects. If true, then set result. Returns True if no problem.
	private boolean CheckForNoPlaybackObjects(TestData testData)
	{
		
		// Local vars
		int i = 0;
		boolean result = false;
				
		// Nothing to test against, must be missing something
		if (testData.get_PlaybackObjects().get_Count() == 0)
		{
			for (i = 0; i < testData.get_TestObjects().get_Count(); i++)
			{
				testData.get_MissingObjects().Add(testData.get_TestObjects().get_Item(i));
			}//for(i)
			
			testData.set_TestResult(OptionToTestResultEnum(284));		// Missing object option
			result = false;
			return result;
			
		}//if(PlaybackObjects.Count)
		
		result = true;
		
		return result;
		
	}//CheckForNoPlaybackObjects(...)
	
	// Expands the image maps in the test and playback collections by adding their areas after each map
	private void ExpandImageMaps(TestData testData)
	{
		
		// Local vars
		ArrayList lst = null;									// Temp list reference
		ImageMap objImageMap = null;							// Testable object item
		ImageMapArea objImageArea = null;					// Testable object item
		IEnumerator objEnum = null;							// Enumerator for collection set
		IEnumerator objEnum2 = null;							// Ditto
		IEnumerator objEnum3 = null;							// Ditto
		IEnumerator objEnum4 = null;							// Ditto
		IDisposable objDisp = null;							// Ditto
		IDisposable objDisp2 = null;							// Ditto
		IDisposable objDisp3 = null;							// Ditto
		IDisposable objDisp4 = null;							// Ditto
		
		// Check for image map
		if (testData.get_ObjectType() == 12)		// 12 = image maps
		{
			// Test objects
			lst = testData.get_TestObjects();
		
			// Add to test objects
			testData.set_TestObjects(createArrayList());
			objEnum = lst.GetEnumerator();
			try
			{
				
				while (objEnum.MoveNext())
				{
					objImageMap = (ImageMap)objEnum.get_Current();
					testData.get_TestObjects().Add(objImageMap);
					
					// Do areas
					if (objImageMap.get_Enabled() == true)
					{
						objEnum2 = objImageMap.get_Areas().GetEnumerator();
						try
						{
							
							while (objEnum2.MoveNext())
							{
								
								objImageArea = (ImageMapArea)objEnum2.get_Current();
								testData.get_TestObjects().Add(objImageArea);
								
							}
							
						}
						finally
						{
							if (objEnum2 instanceof IDisposable)
							{
								objDisp2 = (IDisposable)objEnum2;
								
								if (objDisp2 != null)
								{
									objDisp2.Dispose();
								}//if(objDisp)
								
							}//if(objEnum)
							
						}//try-finally
						
					}//if
					
				}//while(objEnum.MoveNext())
				
			}
			finally
			{
				if (objEnum instanceof IDisposable)
				{
					objDisp = (IDisposable)objEnum;
					
					if (objDisp != null)
					{
						objDisp.Dispose();
					}//if(objDisp)
					
				}//if(objEnum)
				
			}//try-finally
			
			// If we got this far, look at the playback objects.
			
			// Playback objects
			lst = testData.get_PlaybackObjects();
			
			// Add to playback objects
			testData.set_PlaybackObjects(createArrayList());
			objEnum3 = lst.GetEnumerator();
			try
			{
				
				while (objEnum3.MoveNext())
				{
					
					objImageMap = (ImageMap)objEnum3.get_Current();
					testData.get_PlaybackObjects().Add(objImageMap);
					
					// Do areas
					objEnum4 = objImageMap.get_Areas().GetEnumerator();
					try
					{
						
						while (objEnum4.MoveNext())
						{
							
							objImageArea = (ImageMapArea)objEnum4.get_Current();
							testData.get_PlaybackObjects().Add(objImageArea);
							
						}
						
					}
					finally
					{
						if (objEnum4 instanceof IDisposable)
						{
							objDisp4 = (IDisposable)objEnum4;
							
							if (objDisp4 != null)
							{
								objDisp4.Dispose();
							}//if(objDisp)
							
						}//if(objEnum)
						
					}//try-finally
					
				}//while(objEnum3)
					
			}
			finally
			{
				if (objEnum3 instanceof IDisposable)
				{
					objDisp3 = (IDisposable)objEnum3;
					
					if (objDisp3 != null)
					{
						objDisp3.Dispose();
					}//if(objDisp)
					
				}//if(objEnum)
				
			}//try-finally
			
		}//if
		
	}//ExpandImageMaps(...)
	
	// Expands the forms in the test and playback collections by adding their elements after each form
	private void ExpandForms(TestData testData)
	{
		
		// Local vars
		ArrayList lst = null;										// Temp list reference
		Form objForm = null;										// Testable object item
		FormElement objElement = null;								// Testable object item
		IEnumerator objEnum = null;									// Enumerator for collection set
		IEnumerator objEnum2 = null;									// Ditto
		IEnumerator objEnum3 = null;									// Ditto
		IEnumerator objEnum4 = null;									// Ditto
		IDisposable objDisp = null;								// Ditto
		IDisposable objDisp2 = null;								// Ditto
		IDisposable objDisp3 = null;								// Ditto
		IDisposable objDisp4 = null;								// Ditto
		
		// Check for forms
		if (testData.get_ObjectType() == 8)		// 8 = forms
		{
			// Test objects
			lst = testData.get_TestObjects();
		
			// Add to test objects
			testData.set_TestObjects(createArrayList());
			objEnum = lst.GetEnumerator();
			try
			{
				
				while (objEnum.MoveNext())
				{
					objForm = (Form)objEnum.get_Current();
					testData.get_TestObjects().Add(objForm);
					
					// Do elements
					if (objForm.get_Enabled() == true)
					{
						objEnum2 = objForm.get_Elements().GetEnumerator();
						try
						{
							
							while (objEnum2.MoveNext())
							{
								
								objElement = (FormElement)objEnum2.get_Current();
								testData.get_TestObjects().Add(objElement);
								
							}
							
						}
						finally
						{
							if (objEnum2 instanceof IDisposable)
							{
								objDisp2 = (IDisposable)objEnum2;
								
								if (objDisp2 != null)
								{
									objDisp2.Dispose();
								}//if(objDisp)
								
							}//if(objEnum)
							
						}//try-finally
						
					}//if
					
				}//while(objEnum.MoveNext())
				
			}
			finally
			{
				if (objEnum instanceof IDisposable)
				{
					objDisp = (IDisposable)objEnum;
					
					if (objDisp != null)
					{
						objDisp.Dispose();
					}//if(objDisp)
					
				}//if(objEnum)
				
			}//try-finally
			
			// If we got this far, look at the playback objects.
			
			// Playback objects
			lst = testData.get_PlaybackObjects();
			
			// Add to playback objects
			testData.set_PlaybackObjects(createArrayList());
			objEnum3 = lst.GetEnumerator();
			try
			{
				
				while (objEnum3.MoveNext())
				{
					objForm = (Form)objEnum3.get_Current();
					testData.get_PlaybackObjects().Add(objForm);
					
					// Do elements
					objEnum4 = objForm.get_Elements().GetEnumerator();
					try
					{
						
						while (objEnum4.MoveNext())
						{
							
							objElement = (FormElement)objEnum4.get_Current();
							testData.get_PlaybackObjects().Add(objElement);
							
						}
						
					}
					finally
					{
						if (objEnum4 instanceof IDisposable)
						{
							objDisp4 = (IDisposable)objEnum4;
							
							if (objDisp4 != null)
							{
								objDisp4.Dispose();
							}//if(objDisp)
							
						}//if(objEnum)
						
					}//try-finally
					
				}//while(objEnum3)
					
			}
			finally
			{
				if (objEnum3 instanceof IDisposable)
				{
					objDisp3 = (IDisposable)objEnum3;
					
					if (objDisp3 != null)
					{
						objDisp3.Dispose();
					}//if(objDisp)
					
				}//if(objEnum)
				
			}//try-finally
			
		}//if
		
	}//ExpandForms(...)
	
	// Set's test passed or failed based on the New Objects and Missing Objects list
	private boolean SetResult(TestData testData)
	{
		/*
			Result values:
			 0 = dis
			 1 = pass
			 2 = warn
			 3 = fail
		*/
		
		// Local vars
		boolean result = false;
		
		// No new and no missing objects
		// Pass
		if ((testData.get_NewObjects().get_Count() == 0) && (testData.get_MissingObjects().get_Count() == 0))
		{
			testData.set_TestResult(1);
			result = true;
		}//if
		
		// Missing Test objects only
		// Result from the missing object option
		else if ((testData.get_NewObjects().get_Count() == 0) && (testData.get_MissingObjects().get_Count() > 0))
		{
			testData.set_TestResult(OptionToTestResultEnum(284));
			result = false;
		}//else if
		
		// Extra Playback objects only
		// Result from the extra object option
		else if ((testData.get_NewObjects().get_Count() > 0) && (testData.get_MissingObjects().get_Count() == 0))
		{
			testData.set_TestResult(OptionToTestResultEnum(282));
			result = false;
		}//else
		
		// Both missing and extra
		// Fail if either option is set to fail
		else if ((OptionToTestResultEnum(282) == 3) ||
			(OptionToTestResultEnum(284) == 3))
		{
			testData.set_TestResult(3);
			result = false;
		}//else if
		
		// Warning if either option is set to warning
		else if ((OptionToTestResultEnum(282) == 2) ||
			(OptionToTestResultEnum(284) == 2))
		{
			testData.set_TestResult(2);
			result = false;
		}//else if
		
		// If we've gotten this far we haven't determined anything, so return a pass
		else
		{
			testData.set_TestResult(1);
			result = true;
		}//else if
		
		return result;
		
	}//SetResult(...)
	
	// Returns the type information when called on this exact class
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("Prilafen.Valid.TestExistence");
		}//if
		
		// Comparing with getClass() is what makes a subclass get null here.
		return (thisClass == getClass()) ? TestExistenceAttrib._INSTANCE : null;
		
	}//_GetType()
	
	public TestExistence(ITypeable typeable)
	{
		super(typeable);
		
	}//TestExistence(...)
	
	public static ArrayList createArrayList()
	{
		return new ArrayList();
		
	}//createArrayList()
	
	// Type information for TestExistence
	public static class TestExistenceAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
		public static final TestExistenceAttrib _INSTANCE = createInstance();
		
		public TestExistenceAttrib()
		{
		}//TestExistenceAttrib()
		
		public void createMethodData()
		{
			ParameterInfo[] infos = new ParameterInfo[1];
			infos[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			// These entries list the methods, constructor, property and fields for the type
			// system; names and parameter types must stay in step with the Java members above.
			addMethodData("get_NumComparisons", null, 2182, 0, null, null, infos);
			
			ParameterInfo[] infos1 = new ParameterInfo[2];
			infos1[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			infos1[1] = TypeInfo.createParameterInfo("testData", "Prilafen.Valid.TestData", 1, 0);
			addMethodData("PerformTest", null, 198, 0, null, null, infos1);
			
			ParameterInfo[] infos2 = new ParameterInfo[2];
			infos2[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			infos2[1] = TypeInfo.createParameterInfo("arrayIndex", "System.Int32", 1, 0);
			addMethodData("SmartAdd", null, 129, 0, null, null, infos2);
			
			ParameterInfo[] infos3 = new ParameterInfo[2];
			infos3[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			infos3[1] = TypeInfo.createParameterInfo("testData", "Prilafen.Valid.TestData", 1, 0);
			addMethodData("isExistence", null, 129, 0, null, null, infos3);
			
			ParameterInfo[] infos4 = new ParameterInfo[2];
			// Slot 0 is left null for methods with no return value; slot 1 holds the testData
			// parameter.
			infos4[1] = TypeInfo.createParameterInfo("testData", "Prilafen.Valid.TestData", 1, 0);
			addMethodData("RemoveAddedObjects", null, 129, 0, null, null, infos4);
			
			ParameterInfo[] infos5 = new ParameterInfo[2];
			infos5[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			infos5[1] = TypeInfo.createParameterInfo("testData", "Prilafen.Valid.TestData", 1, 0);
			addMethodData("CheckForPass", null, 129, 0, null, null, infos5);
			
			ParameterInfo[] infos6 = new ParameterInfo[2];
			infos6[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			infos6[1] = TypeInfo.createParameterInfo("testData", "Prilafen.Valid.TestData", 1, 0);
			addMethodData("CheckForAllDisabled", null, 129, 0, null, null, infos6);
			
			ParameterInfo[] infos7 = new ParameterInfo[2];
			infos7[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			infos7[1] = TypeInfo.createParameterInfo("testData", "Prilafen.Valid.TestData", 1, 0);
			addMethodData("CheckForNoPlaybackObjects", null, 129, 0, null, null, infos7);
			
			ParameterInfo[] infos8 = new ParameterInfo[2];
			infos8[1] = TypeInfo.createParameterInfo("testData", "Prilafen.Valid.TestData", 1, 0);
			addMethodData("ExpandImageMaps", null, 129, 0, null, null, infos8);
			
			ParameterInfo[] infos9 = new ParameterInfo[2];
			infos9[1] = TypeInfo.createParameterInfo("testData", "Prilafen.Valid.TestData", 1, 0);
			addMethodData("ExpandForms", null, 129, 0, null, null, infos9);
			
			ParameterInfo[] infos10 = new ParameterInfo[2];
			infos10[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			infos10[1] = TypeInfo.createParameterInfo("testData", "Prilafen.Valid.TestData", 1, 0);
			addMethodData("SetResult", null, 129, 0, null, null, infos10);
			
		}//createMethodData()
		
		public void createConstructorData()
		{
			ParameterInfo[] infos = new ParameterInfo[2];
			infos[1] = TypeInfo.createParameterInfo("options", "Prilafen.Services.IOptions", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, infos);
			
		}//createConstructorData()
		
		public void createPropertyData()
		{
			addPropertyData("NumComparisons", "System.Int32", 0, "get_NumComparisons", null, null, null);
			
		}//createPropertyData()
		
		public void createEventData()
		{
		}//createEventData()
		
		public void createFieldData()
		{
			addFieldData("m_numComparisons", "System.Int32", 1, null);
			addFieldData("m_match", "System.Int32[]", 1, null);
			addFieldData("m_startIndex", "System.Int32", 1, null);
			addFieldData("m_optionsService", "Prilafen.Services.IOptions", 1, null);
			
		}//createFieldData()
		
		public void createTypeData()
		{
			addTypeData("Prilafen.Valid.TestExistence", "Framework", 1048577, null);
			
		}//createTypeData()
		
		public TestExistenceAttrib(ITypeable typeable)
		{
			super(typeable);
			
		}//TestExistenceAttrib(...)
		
		public static TestExistenceAttrib createInstance()
		{
			return new TestExistenceAttrib();
			
		}//createInstance()
		
	}//class TestExistenceAttrib
	
}//class TestExistence
