package Prilafen.Valid;

import Prilafen.DataObjects.Scripts.Test;
import Prilafen.DataObjects.Scripts.TestDifferenceCollection;
import Prilafen.Services.IOptions;
import Prilafen.Utilities.UtilHtml;
import Prilafen.Utilities.UtilStrings;

import system.Collections.ArrayList;

/**
 * What one validation test works on: the test object with its recorded content and objects, the
 * content and objects seen during playback, and the results the test writes back.
 */
public class TestData extends system.Object
{
    private Test m_testObject;
    private int m_testType;
    private int m_objectType;
    private String m_recordContent;
    private String m_playbackContent;
    private String m_compressedPlaybackHtml;
    private String m_actualViewState;
    private ArrayList m_testObjects = new ArrayList();
    private ArrayList m_playbackObjects = new ArrayList();
    private ArrayList m_childObjects = new ArrayList();
    private ArrayList m_missingObjects = new ArrayList();
    private ArrayList m_newObjects = new ArrayList();
    private TestDifferenceCollection m_htmlResults;
    private int m_differencesCount;
    private int m_testResult;
    private IOptions m_optionsService;

    public TestData()
    {
    }

    public TestData(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public Test get_TestObject() { return m_testObject; }
    public void set_TestObject(Test value) { m_testObject = value; }

    /** Kind of test (3 = existence test). */
    public int get_TestType() { return m_testType; }
    public void set_TestType(int value) { m_testType = value; }

    /** Kind of the objects compared by an existence test (8 = forms, 12 = image maps). */
    public int get_ObjectType() { return m_objectType; }
    public void set_ObjectType(int value) { m_objectType = value; }

    public String get_RecordContent() { return m_recordContent; }
    public void set_RecordContent(String value) { m_recordContent = value; }

    public String get_PlaybackContent() { return m_playbackContent; }
    public void set_PlaybackContent(String value) { m_playbackContent = value; }

    public String get_CompressedPlaybackHtml() { return m_compressedPlaybackHtml; }
    public void set_CompressedPlaybackHtml(String value) { m_compressedPlaybackHtml = value; }

    public String get_ActualViewState() { return m_actualViewState; }
    public void set_ActualViewState(String value) { m_actualViewState = value; }

    /** Recorded objects. */
    public ArrayList get_TestObjects() { return m_testObjects; }
    public void set_TestObjects(ArrayList value) { m_testObjects = value; }

    /** Objects found during playback. */
    public ArrayList get_PlaybackObjects() { return m_playbackObjects; }
    public void set_PlaybackObjects(ArrayList value) { m_playbackObjects = value; }

    /** Pairs (recorded, played back) of container objects whose children are compared next. */
    public ArrayList get_ChildObjects() { return m_childObjects; }

    public ArrayList get_MissingObjects() { return m_missingObjects; }
    public void set_MissingObjects(ArrayList value) { m_missingObjects = value; }

    public ArrayList get_NewObjects() { return m_newObjects; }
    public void set_NewObjects(ArrayList value) { m_newObjects = value; }

    public TestDifferenceCollection get_HtmlResults() { return m_htmlResults; }
    public void set_HtmlResults(TestDifferenceCollection value) { m_htmlResults = value; }

    public int get_DifferencesCount() { return m_differencesCount; }
    public void set_DifferencesCount(int value) { m_differencesCount = value; }

    /** TestResultEnum: 0 not run, 1 passed, 2 warning, 3 failed. */
    public int get_TestResult() { return m_testResult; }
    public void set_TestResult(int value) { m_testResult = value; }

    public IOptions get_OptionsService() { return m_optionsService; }
    public void set_OptionsService(IOptions value) { m_optionsService = value; }

    /**
     * The html as text matching compares it: tags removed when ignoreTags, entities replaced, and
     * all white space removed when ignoreWhitespace.
     */
    public String CompressHtml(String html, boolean ignoreTags, boolean ignoreWhitespace)
    {
        String text = ignoreTags ? UtilStrings.CleanTags(html) : html;
        text = UtilHtml.ReplaceEntities(text);
        if (ignoreWhitespace)
        {
            text = text.replaceAll("\\s+", "");
        }
        return text;
    }
}
