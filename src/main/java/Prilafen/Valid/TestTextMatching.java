/*
 * Checks whether a test's search text appears in the captured playback content, honouring tag,
 * whitespace and case options. PerformTest claims a license and checks that the test object is a
 * TextMatchingTest. It then substitutes parameters into the search text using m_paramClientId,
 * normalizes the playback content and the search text the same way, and tries each '|'-separated
 * alternative. The outcome is written to testData as a result code and also returned as a boolean.
 * The nested Attrib class describes the members, including the ParamClientId property, for the
 * type-info runtime.
 */
package Prilafen.Valid;

import Prilafen.DataObjects.Scripts.Test;
import Prilafen.DataObjects.Scripts.Web.Test.TextMatchingTest;
import Prilafen.DataObjects.Tester;
import Prilafen.Services.IOptions;
import Prilafen.Utilities.UtilHtml;
import Prilafen.Utilities.UtilStrings;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Diagnostics.Debug;
import system.Reflection.ParameterInfo;
import system.Type;

public class TestTextMatching extends TestBase implements Cloneable,
  ITypeableImplementable {
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1592598101L;

  /**
   * Client id passed to parameter substitution of the search text; it stays 0 until
   * set_ParamClientId is called.
   */
  private int m_paramClientId;

  public TestTextMatching(IOptions options) {
    super(options);
    m_paramClientId = 0;
  }
  public int get_ParamClientId() {
    int result = 0;
    result = m_paramClientId;
    return result;
  }
  public void set_ParamClientId(int value) {
    m_paramClientId = value;
  }
  /**
   * Returns true only when the match outcome agrees with the search mode, and every false path
   * also sets a result code. That code is 0 for a failed license claim or a disabled test, and the
   * OptionToTestResultEnum code for a wrong test type or a failed match.
   */
  public boolean PerformTest(TestData testData) {
    system.Text.StringBuilder compressedText = null;
    String compressedString = null;
    boolean foundIt = false;
    TextMatchingTest test = null;
    String searchText = null;
    String[] searchList = null;
    Test t = null;
    boolean result = false;
    char[] arr = null;
    String[] items = null;
    int i = 0;
    if (!Tester.get_Service().get_Licensing().ClaimLicense(20)) {
      testData.set_TestResult(0);
      result = false;
    }
    else {
      t = testData.get_TestObject();
      // After the assertion the method still records the failure code and returns false.
      if (!(t instanceof TextMatchingTest)) {
        Debug.Assert(false, "Invalid test type");
        testData.set_TestResult(OptionToTestResultEnum(0x011F));
        result = false;
      }
      else {
        test = (TextMatchingTest)testData.get_TestObject();
        if (test.get_Enabled()) {
          // Placeholders are resolved before normalization, so substituted values get the same
          // cleaning as literal text.
          searchText = Tester.get_Service().get_Parameterization().Substitution(
            Boxer.Box(m_paramClientId), 
            test.get_SearchText());
          if (searchText == null) {
            searchText = "";
          }
          // The builder starts with the search text's length as capacity and receives the cleaned
          // text.
          compressedText = createStringBuilder(
            StringStaticWrapper.get_Length(searchText));
          // Null content becomes empty so CompressHtml always gets a string; the compressed copy
          // is stored on testData and searched for every alternative.
          if (testData.get_PlaybackContent() == null) {
            testData.set_PlaybackContent("");
          }
          testData.set_CompressedPlaybackHtml(
            testData.CompressHtml(
              testData.get_PlaybackContent(), 
              test.get_IgnoreTags(), 
              test.get_IgnoreWhitespace()));
          // The search text gets the same tag and whitespace cleaning that CompressHtml was given
          // for the playback, so both sides compare in the same form.
          if (test.get_IgnoreTags() && 
            test.get_IgnoreWhitespace()) {
            compressedText.Append(UtilStrings.CleanTagsAndWhiteSpace(searchText));
          }
          else if (test.get_IgnoreTags()) {
            compressedText.Append(UtilStrings.CleanTags(searchText));
          }
          else if (test.get_IgnoreWhitespace()) {
            compressedText.Append(UtilStrings.CleanWhiteSpace(searchText));
          }
          else {
            compressedText.Append(searchText);
          }
          compressedText = UtilHtml.ReplaceEntities(compressedText);
          // With whitespace ignored, spaces still present after cleaning and entity replacement
          // are removed as well.
          if (test.get_IgnoreWhitespace()) {
            compressedString = StringStaticWrapper.Replace(compressedText.toString(), " ", "");
          }
          else {
            compressedString = compressedText.toString();
          }
          // the search text holds alternatives separated by '|'
          arr = new char[1];
          arr[0] = '|';
          // An empty compressed string still splits into one empty alternative, so the loop runs
          // at least once.
          searchList = StringStaticWrapper.Split(compressedString, arr);
          foundIt = false;
          items = searchList;
          // The loop stops at the first alternative that sets foundIt, so with several
          // alternatives any one of them can decide the match; foundIt is derived from whether
          // IndexOf's position is below zero.
          for (i = 0; i < items.length; ++i) {
            searchText = items[i];
            if (test.get_MatchCase()) {
              foundIt = Compare.cmp(Compare.cmpLT(StringStaticWrapper.IndexOf(testData.get_CompressedPlaybackHtml(), searchText), 0) ? 1 : 0, 0);
              if (foundIt) {
                break;
              }
            }
            else {
              // Case-insensitive matching lowers both the playback HTML and the alternative before
              // searching.
              foundIt = Compare.cmp(Compare.cmpLT(StringStaticWrapper.IndexOf(StringStaticWrapper.ToLower(testData.get_CompressedPlaybackHtml()), 
                StringStaticWrapper.ToLower(searchText)), 0) ? 1 : 0, 0);
              if (foundIt) {
                break;
              }
            }
          }
          // Search mode 0 passes when an alternative is found, and mode 1 passes when none is; any
          // other mode fails. For example, with text "Error|Failed" in mode 1 the test passes only
          // if neither word occurs.
          if (foundIt && test.get_SearchMode() == 0 || !foundIt && test.get_SearchMode() == 1) {
            testData.set_TestResult(1);
            result = true;
            return result;
          }
          testData.set_TestResult(OptionToTestResultEnum(0x011F));
          result = false;
        }
        else {
          testData.set_TestResult(0);
          result = false;
        }
      }
    }
    return result;
  }

  /**
   * Registers PerformTest, the ParamClientId accessors and property, the options constructor and
   * the m_paramClientId field with the TypeInfo base, using slot 0 of each parameter array for the
   * return value.
   */
  public static class TestTextMatchingAttrib extends TypeInfo
    implements Cloneable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;

    public void createMethodData() {
      ParameterInfo[] paramAtrib = null;
      paramAtrib = new ParameterInfo[1];
      paramAtrib[0] = createParameterInfo(null, "System.Int32", 0, 0);
      addMethodData("get_ParamClientId", null, 0x0886, 0, null, null, paramAtrib);
      paramAtrib = new ParameterInfo[2];
      paramAtrib[1] = createParameterInfo("value", "System.Int32", 1, 0);
      addMethodData("set_ParamClientId", null, 0x0886, 0, null, null, paramAtrib);
      paramAtrib = new ParameterInfo[2];
      paramAtrib[0] = createParameterInfo(null, "System.Boolean", 0, 0);
      paramAtrib[1] = createParameterInfo("testData", "Prilafen.Valid.TestData", 1, 0);
      addMethodData("PerformTest", null, 0x00C6, 0, null, null, paramAtrib);
    }

    public void createConstructorData() {
      ParameterInfo[] paramAtrib = null;
      paramAtrib = new ParameterInfo[2];
      paramAtrib[1] = createParameterInfo("options", "Prilafen.Services.IOptions", 1, 0);
      addConstructorData(".ctor", 0x1886, 0, null, null, paramAtrib);
    }

    public void createPropertyData() {
      addPropertyData("ParamClientId", "System.Int32", 0, "get_ParamClientId", "set_ParamClientId", null, null);
    }

    public void createEventData() {
    }

    public void createFieldData() {
      addFieldData("m_paramClientId", "System.Int32", 1, null);
    }

    public void createTypeData() {
      addTypeData("Prilafen.Valid.TestTextMatching", "Framework", 0x100001, null);
    }

    public TestTextMatchingAttrib() {
    }

    public static TestTextMatchingAttrib createAttrib() {
      return new TestTextMatchingAttrib();
    }

    public static final TestTextMatchingAttrib _INSTANCE = createAttrib();

    public TestTextMatchingAttrib(ITypeable typeable) {
      super(typeable);
    }
  }
  /**
   * Hands out the shared descriptor only for an exact TestTextMatching instance and null for
   * subclasses; the Class object is cached in thisClass after the first lookup.
   */
  public Type _GetType() throws ClassNotFoundException {
    if (thisClass == null) {
      thisClass = Class.forName("Prilafen.Valid.TestTextMatching");
    }
    return ((thisClass != ((Object)this).getClass()) 
      ? 0 : 1) != 0 ? TestTextMatchingAttrib._INSTANCE : null;
  }

  /**
   * Passes the ITypeable to the base class and leaves m_paramClientId at its default of 0.
   */
  public TestTextMatching(ITypeable typeable) {
    super(typeable);
  }

  public static system.Text.StringBuilder createStringBuilder(int arg0) {
    return new system.Text.StringBuilder(arg0);
  }

  private static Class thisClass;
}
