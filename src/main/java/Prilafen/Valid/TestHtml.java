/*
 * Compares a recorded HTML response with a playback response and records the differences on the
 * TestData it is given. PerformTest first checks the licence, the test's enabled flag and that the
 * test object is an HTMLTest. It then splits both responses into lines (BreakHtmlIntoLines, with
 * BreakDownBigString for long lines) and normalises each line according to the test's ignore
 * flags. It matches the lines in order within a limited look-ahead window, and CountDifferences
 * reduces the resulting entries to a count. TestData carries all outcome state, and its TestResult
 * can be overwritten several times in one run. The nested TestHtmlAttrib supplies the type
 * metadata that _GetType returns.
 */
package Prilafen.Valid;

import Prilafen.DataObjects.Scripts.TestDifference;
import Prilafen.DataObjects.Scripts.TestDifferenceCollection;
import Prilafen.DataObjects.Tester;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.ArrayList;
import system.Collections.CollectionBase;
import system.Collections.IEnumerator;
import system.IDisposable;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;

public class TestHtml extends Prilafen.Valid.TestBase implements Cloneable, ITypeableImplementable
{
	/**
	 * Lines of this length or longer are split at closing tags by BreakDownBigString; shorter
	 * lines are kept whole.
	 */
	private static final int STR_LIMIT = 300;
    /**
     * Look-ahead window for matching: with the search starting at playback index p, candidates p
     * through p+7 are compared, so at most eight lines are checked.
     */
    private static final int SEARCH_RANGE = 7;

    public TestHtml(Prilafen.Services.IOptions OptionsService)
	{
		super(OptionsService);
	}
	

    public boolean PerformTest(Prilafen.Valid.TestData TestData)
	{
 
		Prilafen.DataObjects.Scripts.TestDifferenceCollection Results = null;
		 
		Prilafen.DataObjects.Scripts.TestDifference CurrentResult = null;
		 
		Prilafen.DataObjects.Scripts.Web.Test.HTMLTest Test = null;
			
		int i = 0,
			j = 0,
			k = 0;
		
		int PlaybackIndex = 0;
		
		String RecordContent = null, PlaybackContent = null;
		
		// These wrappers act as by-reference holders; BreakHtmlIntoLines writes a newly created
		// list into each one.
		ObjectRefWrapper RecordStrings = Boxer.Box((ArrayList) null),
		
		PlaybackStrings = Boxer.Box((ArrayList) null);
		
		boolean Match = false, ret = false;

		// Output holder for ApplyCompExclusions, reused for every line on both sides.
		ObjectRefWrapper CurrentString = Boxer.Box((String) null);
		

		// The licence is checked before anything else; on failure TestResult is set to 0 and false
		// is returned without reading either response.
		if (!Tester.get_Service().get_Licensing().ClaimLicense(20))
		{
			TestData.set_TestResult(0);
			ret = false;
			return ret;
		}


		if (!TestData.get_TestObject().get_Enabled())
		{
			TestData.set_TestResult(0);
			ret = false;
			return ret;
		}
		else // Test enabled
		{
			// An enabled test starts at result 1; later mismatches overwrite this through
			// OptionToTestResultEnum(283).
			TestData.set_TestResult(1);
		}


		Prilafen.DataObjects.Scripts.Test TestObject = TestData.get_TestObject();
		// The conditional cast yields null for anything that is not an HTMLTest, including a null
		// test object, and that case takes the failure result.
		if ((TestObject instanceof Prilafen.DataObjects.Scripts.Web.Test.HTMLTest ? (Prilafen.DataObjects.Scripts.Web.Test.HTMLTest)TestObject : null) == null)
		{
			TestData.set_TestResult(OptionToTestResultEnum(283));
			ret = false;
			return ret;
		}
		else // Cast was OK
		{
			// If either response is null, all comparison is skipped and control falls through to
			// the pass result near the end.
			if (TestData.get_RecordContent() != null && TestData.get_PlaybackContent() != null)
			{
				/* ***********************************************
					Start by processing the strings in the responses
					************************************************ */
				Test = (Prilafen.DataObjects.Scripts.Web.Test.HTMLTest)TestData.get_TestObject();

				// Convert &?; sequences
				RecordContent = Prilafen.Utilities.UtilHtml.ReplaceEntities(TestData.get_RecordContent());
				// Entities are replaced before splitting, so the comparison works on the replaced
				// text of both sides.
				PlaybackContent = Prilafen.Utilities.UtilHtml.ReplaceEntities(TestData.get_PlaybackContent());


				// BreakHtmlIntoLines stores a fresh list in the wrapper anyway, so this list is
				// replaced; PlaybackStrings gets its list only from the call below.
				RecordStrings.setValue(createArrayList());
				BreakHtmlIntoLines(RecordContent,RecordStrings); // Response to fill
				BreakHtmlIntoLines(PlaybackContent,  PlaybackStrings); // Response to fill

				/* **************************
					Filter out masked records
					************************** */
				String ExclusionList = get_Options().GetOptionString(272);
				// Both option strings are read once and passed to every exclusion call for both
				// responses.
				String CustomExclusionList = get_Options().GetOptionString(273);


				// Iterates backwards so that RemoveAt(i) only shifts items that have already been
				// visited. The order per line is tags, then exclusions, then whitespace, and any
				// line left empty is dropped even when no flag is set.
				for (i = ((ArrayList)RecordStrings.getValue()).get_Count() - 1; i >= 0; i--)
				{
					// Filter out the tags and/or whitespace if needed
					if (Test.get_IgnoreTags() && Test.get_IgnoreWhitespace())
					{
						((ArrayList)RecordStrings.getValue()).set_Item(i, Prilafen.Utilities.UtilStrings.CleanTags(StringStaticWrapper.StringCastClass(((ArrayList)RecordStrings.getValue()).get_Item(i))));
						if (Test.get_IgnoreDynamicContent())
						{
							Prilafen.Utilities.UtilStrings.ApplyCompExclusions(StringStaticWrapper.StringCastClass(((ArrayList)RecordStrings.getValue()).get_Item(i)), ExclusionList, CustomExclusionList, CurrentString);
							((ArrayList)RecordStrings.getValue()).set_Item(i, (String)CurrentString.getValue());
						}


						((ArrayList)RecordStrings.getValue()).set_Item(i, Prilafen.Utilities.UtilStrings.CleanWhiteSpace(StringStaticWrapper.StringCastClass(((ArrayList)RecordStrings.getValue()).get_Item(i))));
					}
					else if (Test.get_IgnoreTags())
					{
						((ArrayList)RecordStrings.getValue()).set_Item(i, Prilafen.Utilities.UtilStrings.CleanTags(StringStaticWrapper.StringCastClass(((ArrayList)RecordStrings.getValue()).get_Item(i))));
						if (Test.get_IgnoreDynamicContent())
						{
							Prilafen.Utilities.UtilStrings.ApplyCompExclusions(StringStaticWrapper.StringCastClass(((ArrayList)RecordStrings.getValue()).get_Item(i)), ExclusionList, CustomExclusionList, CurrentString);
							((ArrayList)RecordStrings.getValue()).set_Item(i, (String)CurrentString.getValue());
						}
					}
					else if (Test.get_IgnoreWhitespace())
					{
						if (Test.get_IgnoreDynamicContent())
						{
							Prilafen.Utilities.UtilStrings.ApplyCompExclusions(StringStaticWrapper.StringCastClass(((ArrayList)RecordStrings.getValue()).get_Item(i)), ExclusionList, CustomExclusionList, CurrentString);
							((ArrayList)RecordStrings.getValue()).set_Item(i, (String)CurrentString.getValue());
						}


						((ArrayList)RecordStrings.getValue()).set_Item(i, Prilafen.Utilities.UtilStrings.CleanWhiteSpace(StringStaticWrapper.StringCastClass(((ArrayList)RecordStrings.getValue()).get_Item(i))));
					}
					else if (Test.get_IgnoreDynamicContent())
					{
						Prilafen.Utilities.UtilStrings.ApplyCompExclusions(StringStaticWrapper.StringCastClass(((ArrayList)RecordStrings.getValue()).get_Item(i)), ExclusionList, CustomExclusionList, CurrentString);
						((ArrayList)RecordStrings.getValue()).set_Item(i, (String)CurrentString.getValue());
					}

					// Remove the empty strings caused by exclusions, whitespace, specific tags
					if (StringStaticWrapper.get_Length(StringStaticWrapper.StringCastClass(((ArrayList)RecordStrings.getValue()).get_Item(i))) == 0)
					{
						((ArrayList)RecordStrings.getValue()).RemoveAt(i);
					}
				}

				// Applies exactly the same steps to playback lines as the loop above applies to
				// record lines, so both sides stay comparable; a change to one loop needs the same
				// change in the other.
				for (i = ((ArrayList)PlaybackStrings.getValue()).get_Count() - 1; i >= 0; i--)
				{
					// Filter out the tags and/or whitespace if needed
					if (Test.get_IgnoreTags() && Test.get_IgnoreWhitespace())
					{
						((ArrayList)PlaybackStrings.getValue()).set_Item(i, Prilafen.Utilities.UtilStrings.CleanTags(StringStaticWrapper.StringCastClass(((ArrayList)PlaybackStrings.getValue()).get_Item(i))));
						if (Test.get_IgnoreDynamicContent())
						{
							Prilafen.Utilities.UtilStrings.ApplyCompExclusions(StringStaticWrapper.StringCastClass(((ArrayList)PlaybackStrings.getValue()).get_Item(i)), ExclusionList, CustomExclusionList, CurrentString);
							((ArrayList)PlaybackStrings.getValue()).set_Item(i, (String)CurrentString.getValue());
						}


						((ArrayList)PlaybackStrings.getValue()).set_Item(i, Prilafen.Utilities.UtilStrings.CleanWhiteSpace(StringStaticWrapper.StringCastClass(((ArrayList)PlaybackStrings.getValue()).get_Item(i))));
					}
					else if (Test.get_IgnoreTags())
					{
						((ArrayList)PlaybackStrings.getValue()).set_Item(i, Prilafen.Utilities.UtilStrings.CleanTags(StringStaticWrapper.StringCastClass(((ArrayList)PlaybackStrings.getValue()).get_Item(i))));
						if (Test.get_IgnoreDynamicContent())
						{
							Prilafen.Utilities.UtilStrings.ApplyCompExclusions(StringStaticWrapper.StringCastClass(((ArrayList)PlaybackStrings.getValue()).get_Item(i)), ExclusionList, CustomExclusionList, CurrentString);
							((ArrayList)PlaybackStrings.getValue()).set_Item(i, (String)CurrentString.getValue());
						}
					}
					else if (Test.get_IgnoreWhitespace())
					{
						if (Test.get_IgnoreDynamicContent())
						{
							Prilafen.Utilities.UtilStrings.ApplyCompExclusions(StringStaticWrapper.StringCastClass(((ArrayList)PlaybackStrings.getValue()).get_Item(i)), ExclusionList, CustomExclusionList, CurrentString);
							((ArrayList)PlaybackStrings.getValue()).set_Item(i, (String)CurrentString.getValue());
						}


						((ArrayList)PlaybackStrings.getValue()).set_Item(i, Prilafen.Utilities.UtilStrings.CleanWhiteSpace(StringStaticWrapper.StringCastClass(((ArrayList)PlaybackStrings.getValue()).get_Item(i))));
					}
					else if (Test.get_IgnoreDynamicContent())
					{
						Prilafen.Utilities.UtilStrings.ApplyCompExclusions(StringStaticWrapper.StringCastClass(((ArrayList)PlaybackStrings.getValue()).get_Item(i)), ExclusionList, CustomExclusionList, CurrentString);
						((ArrayList)PlaybackStrings.getValue()).set_Item(i, (String)CurrentString.getValue());
					}

					// Remove the empty strings caused by exclusions, whitespace, specific tags
					if (StringStaticWrapper.get_Length(StringStaticWrapper.StringCastClass(((ArrayList)PlaybackStrings.getValue()).get_Item(i))) == 0)
					{
						((ArrayList)PlaybackStrings.getValue()).RemoveAt(i);
					}
				}


				/* **********************************************
							Compare the 2 responses
								Don't assume sequence
								 Don't assume same size
								 Try to match with look ahead
								 of 7
							********************************************* */
				int RecordsLength = ((ArrayList)RecordStrings.getValue()).get_Count();
				int PlaybackLength = ((ArrayList)PlaybackStrings.getValue()).get_Count();
				PlaybackIndex = 0;
				Results = createTestDifferenceCollection();

				// Walks record lines in order, searching forward in playback from PlaybackIndex.
				// For example, with record [A,B] and playback [X,A,B], A matches at j=1, so X is
				// added as type 1 and A as type 0, and B then matches at j=2.
				for (i = 0; i < RecordsLength; i++)
				{
					Match = false;
					for (j = PlaybackIndex; j < PlaybackLength; j++)
					{
						// Lines are compared after trimming both ends, so surrounding whitespace
						// never causes a mismatch.
						if (StringStaticWrapper.op_Equality(StringStaticWrapper.Trim(ObjectStaticWrapper.toString(((ArrayList)RecordStrings.getValue()).get_Item(i))), StringStaticWrapper.Trim(ObjectStaticWrapper.toString(((ArrayList)PlaybackStrings.getValue()).get_Item(j)))))
						{
							Match = true;

							if (j != PlaybackIndex)
							{
								// Playback lines skipped between the previous match and this one
								// are recorded as type 1 entries.
								for (k = PlaybackIndex; k < j; k++)
								{
									CurrentResult = createTestDifference();
									CurrentResult.set_Name(ObjectStaticWrapper.toString(((ArrayList)PlaybackStrings.getValue()).get_Item(k)));
									CurrentResult.set_Type(1);
									Results.Add(CurrentResult);
								}

								TestData.set_TestResult(OptionToTestResultEnum(283));
							}

							// Add the match
							CurrentResult = createTestDifference();
							CurrentResult.set_Name(ObjectStaticWrapper.toString(((ArrayList)RecordStrings.getValue()).get_Item(i)));
							CurrentResult.set_Type(0);
							Results.Add(CurrentResult);

							// Increment play back seek start
							PlaybackIndex = j + 1;
							break;

						}

						// Check if we have to search further for a match
	                    if (j - PlaybackIndex >= SEARCH_RANGE)
						{
							break;
						}
					}

					// An unmatched record line becomes a type 2 entry. PlaybackIndex does not
					// move, so the playback lines searched here are still candidates for the next
					// record line.
					if (!Match)
					{
						CurrentResult = createTestDifference();
						CurrentResult.set_Name(ObjectStaticWrapper.toString(((ArrayList)RecordStrings.getValue()).get_Item(i)));
						CurrentResult.set_Type(2);
						Results.Add(CurrentResult);

						TestData.set_TestResult(OptionToTestResultEnum(283));
					}
				}// Loop Through Records

				// Take care of extra strings in Playback
				if (PlaybackIndex != PlaybackLength)
				{
					for (k = PlaybackIndex; k < PlaybackLength; k++)
					{
						CurrentResult = createTestDifference();
						CurrentResult.set_Name(ObjectStaticWrapper.toString(((ArrayList)PlaybackStrings.getValue()).get_Item(k)));
						CurrentResult.set_Type(1);
						Results.Add(CurrentResult);
					}

					TestData.set_TestResult(OptionToTestResultEnum(283));
				}

				// The count is of runs of entries, not of the entries themselves (see
				// CountDifferences).
				TestData.set_DifferencesCount(CountDifferences(Results));
				if (TestData.get_DifferencesCount() == 0)
				{
					// With no differences, HtmlResults is cleared even though Results still holds
					// the matched entries.
					TestData.set_HtmlResults(null);
				}
				else
				{
					TestData.set_HtmlResults(Results);
				}
				// Only a final result of 2 or 3 returns false; any other value, including the
				// initial 1, returns true.
				if (TestData.get_TestResult() == 2 || TestData.get_TestResult() == 3)
				{
					ret = false;
					return ret;
				}
				ret = true;
				return ret;
			}

			// Record or playback content is missing
			TestData.set_TestResult(1);
			ret = true;
		}
		return ret;
	}

    /**
     * Splits content on '\n', trims the end of each line, skips lines that end up empty and hands
     * lines of STR_LIMIT characters or more to BreakDownBigString. Empty content yields an empty
     * list.
     */
    private void BreakHtmlIntoLines(String content,  ObjectRefWrapper Lines)
	{
		int start = 0,
			end = 0;

		String CurrentString = null;

		ArrayList Smalls = null;
 
		start = 0;
		end = 0;

		Lines.setValue(createArrayList());

		// A trailing newline leaves start equal to the length, which ends the loop without adding
		// an empty line.
		while (start < StringStaticWrapper.get_Length(content) && end >= 0)
		{
			end = StringStaticWrapper.IndexOf(content, "\n" , start);

			if (end < 0)
			{
				// The last segment, which has no newline after it, runs to the end of the content.
				CurrentString = StringStaticWrapper.TrimEnd(StringStaticWrapper.Substring(content, start, StringStaticWrapper.get_Length(content) - start) , new char[]{});
			}
			else
			{
				CurrentString = StringStaticWrapper.TrimEnd(StringStaticWrapper.Substring(content, start, end - start) , new char[]{});
			}

			// Skip empty lines
			if (StringStaticWrapper.op_Inequality(CurrentString, ""))
			{
				// Break this string down...
				if (StringStaticWrapper.get_Length(CurrentString) < STR_LIMIT)
				{
					((ArrayList)Lines.getValue()).Add(CurrentString);
				}
				else
				{
					Smalls = BreakDownBigString(CurrentString);
					((ArrayList)Lines.getValue()).AddRange(Smalls);
				}
			}


			// When end is -1, start becomes 0, but the end >= 0 condition stops the loop before
			// the content is rescanned.
			start = end + 1;
		}
	}

	/**
	 * Cuts a long line after each closing tag. For example, "<b>a</b><i>c</i>x" becomes
	 * "<b>a</b>", "<i>c</i>" and "x".
	 */
	private ArrayList BreakDownBigString(String CurrentString)
	{
		ArrayList ret = null;
		String Start1 = null,
			End1 = null,
			SmallCurrentString = null;

		int start = 0,
			end = 0;

		ArrayList Smalls = null;
 
		Start1 = "</";
		End1 = ">";
		start = 0;
		end = 0;

		start = 0;
		end = 0;
		Smalls = createArrayList();

		// Split the current string after each closing tag ('</' up to '>')
		while ((end = StringStaticWrapper.IndexOf(CurrentString, Start1, start)) != -1 && (end = StringStaticWrapper.IndexOf(CurrentString, End1, end)) != -1)
		{
			// Add tag to the smallests set
			SmallCurrentString = StringStaticWrapper.TrimEnd(StringStaticWrapper.Substring(CurrentString, start, end - start + 1) , new char[]{});
			Smalls.Add(SmallCurrentString);


			// increment start pointer
			start = end + 1;
		}

		// Add in the last part of the string
		if (start < StringStaticWrapper.get_Length(CurrentString))
		{
			Smalls.Add(StringStaticWrapper.TrimEnd(StringStaticWrapper.Substring(CurrentString, start, StringStaticWrapper.get_Length(CurrentString) - start) , new char[]{}));
		}


		ret = Smalls;

		return ret;
	}


	/**
	 * Counts runs of consecutive non-match entries of the same type. For example, types
	 * [0,1,1,0,2,1] give 3: the run of two 1s counts once, then 2 counts, then the final 1 counts.
	 */
	private int CountDifferences( Prilafen.DataObjects.Scripts.TestDifferenceCollection Diffs)
	{
		int Differences = 0;
		int LastType = 0;
		Prilafen.DataObjects.Scripts.TestDifference CurrentDifference = null;
		IEnumerator it = null;
		IDisposable disposable = null;
		Differences = 0;
		LastType = 0;
		
		it = ((CollectionBase)Diffs).GetEnumerator();
		try
		{
			while (it.MoveNext())
			{
				CurrentDifference = (Prilafen.DataObjects.Scripts.TestDifference)it.get_Current();
	
				// Count each run of consecutive changes of the same type once
				if (CurrentDifference.get_Type() != 0 && CurrentDifference.get_Type() != LastType)
				{
					Differences++;
				}
	
				LastType = CurrentDifference.get_Type();
			}
		}
		finally
		{
			// The enumerator is disposed if it supports IDisposable, even when the loop throws.
			if ((disposable = it instanceof IDisposable ? (IDisposable)it : null) != null)
			{
				disposable.Dispose();
			}
		}
		return Differences;
	}

	/**
	 * Returns the shared metadata, but only for an exact TestHtml instance.
	 */
	public Type _GetType() throws ClassNotFoundException {
    Type type = null;
    // The Class object is looked up once and cached in the static field.
    if (TestHtml.thisClass == null)
      TestHtml.thisClass = Class.forName("Prilafen.Valid.TestHtml");
    // A subclass instance fails this identity check and gets null.
    if (TestHtml.thisClass == ((Object) this).getClass())
      type = TestHtmlAttrib._INSTANCE;
    return type;
  }
	
	public static final long serialVersionUID = 13303790L;

  public static final long versionSignature = 1592598101L;

  private static Class thisClass;

  public TestHtml(ITypeable proxy)
  {
    super(proxy);
  }

    /**
     * Factory methods used by PerformTest and the splitting methods in place of direct
     * construction.
     */
    public static ArrayList createArrayList() {
      return new ArrayList();
    }
    public static TestDifferenceCollection createTestDifferenceCollection() {
      return new TestDifferenceCollection();
    }
    public static TestDifference createTestDifference() {
      return new TestDifference();
    }

  /**
   * TypeInfo subclass that registers TestHtml's methods, constructor, fields and type name;
   * _INSTANCE is the single shared copy that _GetType returns.
   */
  public static class TestHtmlAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1592598101L;

    public static final TestHtmlAttrib _INSTANCE = createTestHtmlAttrib();

    public void createMethodData()
    {
      ParameterInfo[] pinfos = null;
      // In each parameter array, slot 0 describes the return value and the later slots describe
      // the parameters; void methods and the constructor leave slot 0 null.
      pinfos = new ParameterInfo[2];
      pinfos[0] = TypeInfo.createParameterInfo(null,"System.Boolean",0,0);
      pinfos[1] = TypeInfo.createParameterInfo("testData","Prilafen.Valid.TestData",1,0);
      addMethodData("PerformTest",null,198,0,null,null,pinfos);
      pinfos = new ParameterInfo[3];
      pinfos[1] = TypeInfo.createParameterInfo("content","System.String",1,0);
      // This entry describes BreakHtmlIntoLines' lines parameter, the by-reference output filled
      // through ObjectRefWrapper.
      pinfos[2] = TypeInfo.createParameterInfo("lines","System.Collections.ArrayList",2,32770);
      addMethodData("BreakHtmlIntoLines",null,129,0,null,null,pinfos);
      pinfos = new ParameterInfo[2];
      pinfos[0] = TypeInfo.createParameterInfo(null,"System.Collections.ArrayList",0,0);
      pinfos[1] = TypeInfo.createParameterInfo("currentString","System.String",1,0);
      addMethodData("BreakDownBigString",null,129,0,null,null,pinfos);
      pinfos = new ParameterInfo[2];
      pinfos[0] = TypeInfo.createParameterInfo(null,"System.Int32",0,0);
      pinfos[1] = TypeInfo.createParameterInfo("differences","Prilafen.DataObjects.Scripts.TestDifferenceCollection",1,0);
      addMethodData("CountDifferences",null,129,0,null,null,pinfos);
    }

    public void createConstructorData()
    {
      ParameterInfo[] pinfos = null;
      pinfos = new ParameterInfo[2];
      pinfos[1] = TypeInfo.createParameterInfo("options","Prilafen.Services.IOptions",1,0);
      addConstructorData(".ctor",6278,0,null,null,pinfos);
    }

    public void createPropertyData()
    {
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      // Registers the two constants declared at the top of TestHtml.
      addFieldData("STR_LIMIT","System.Int32",32849,null);
      addFieldData("SEARCH_RANGE","System.Int32",32849,null);
    }

    public void createTypeData()
    {
      addTypeData("Prilafen.Valid.TestHtml","Framework",1048577,null);
    }

    public TestHtmlAttrib()
    {
    }

    public TestHtmlAttrib(ITypeable proxy)
    {
      super(proxy);
    }

    public static TestHtmlAttrib createTestHtmlAttrib() {
      return new TestHtmlAttrib();
    }
  }

}
