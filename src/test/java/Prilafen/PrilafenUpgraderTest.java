package Prilafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import Prilafen.DataObjects.Scripts.Action;
import Prilafen.DataObjects.Scripts.DirectNavigationEvent;
import Prilafen.DataObjects.Scripts.DomSetDataEvent;
import Prilafen.DataObjects.Scripts.Page;
import Prilafen.DataObjects.Scripts.Script;
import Prilafen.DataObjects.Scripts.ScriptUpgrader;
import Prilafen.DataObjects.Scripts.Web.DomEvent;
import Prilafen.DataObjects.Scripts.Web.WebRequest;

/** A recorded event file (.mom) converted into a script. */
class PrilafenUpgraderTest
{
    @TempDir
    File dir;

    @BeforeAll
    static void startHost()
    {
        PrilafenHost.start();
    }

    private static Action action(Page page, int i)
    {
        return page.get_Actions().get_Item$LPrilafen_DataObjects_Scripts_Action$$$ActionCollection$I$(i);
    }

    @Test
    void recordedEventFileBecomesAScript() throws Exception
    {
        String mom = new File(getClass().getResource("/Prilafen/login.mom").toURI()).getPath();
        File out = new File(dir, "login.xml");
        Script script = ScriptUpgrader.Convert(mom, out.getPath());

        assertSame(script, PrilafenHost.transformed.get(PrilafenHost.transformed.size() - 1));
        assertEquals(2, script.get_Pages().get_Count());
        Page login = script.get_Pages().get_Item$LPrilafen_DataObjects_Scripts_Page$$$PageCollection$I$(0);
        // a navigation typed by the user comes first, before the request it caused
        DirectNavigationEvent nav = (DirectNavigationEvent) action(login, 0);
        assertEquals("http://localhost/login", nav.get_Url().get_Value());
        WebRequest request = (WebRequest) action(login, 1);
        assertEquals("text/html", request.get_Headers().get_Item("Accept"));
        assertEquals("http://localhost/login", login.get_LastState().get_Item$LPrilafen_DataObjects_Scripts_Frame$$$FrameCollection$I$(0).get_Url());
        // the user's typing is a child step of the action before it
        DomSetDataEvent typed = (DomSetDataEvent) request.get_Children().get_Item$LPrilafen_DataObjects_Scripts_Action$$$ActionCollection$I$(0);
        assertEquals("bob", typed.get_Data().get_Value());
        assertEquals("\\\\INPUT(name=\"user\" )", typed.get_Path().get_Item(0).get_Query());
        DomEvent change = (DomEvent) request.get_Children().get_Item$LPrilafen_DataObjects_Scripts_Action$$$ActionCollection$I$(1);
        assertEquals(1.5, change.get_Delay());

        Page home = script.get_Pages().get_Item$LPrilafen_DataObjects_Scripts_Page$$$PageCollection$I$(1);
        DomEvent submit = (DomEvent) action(home, 0);
        assertTrue(submit.get_Automatic());
        assertTrue(submit.get_DomPath().get_Item(0).get_Query().startsWith("\\WINDOW(url<~\"http://localhost/login\""));
        // a redirect becomes two requests, and a second state showing the target
        assertEquals(301, ((WebRequest) action(home, 1)).get_Response$LPrilafen_DataObjects_Scripts_Web_WebResponse$$$WebRequest$$().get_Code());
        assertEquals("http://localhost/welcome", ((WebRequest) action(home, 2)).get_Uri().get_Value());
        assertEquals(2, home.get_States().get_Count());

        Script saved = Script.Load(out.getPath());
        assertEquals(2, saved.get_Pages().get_Count());
    }

    @Test
    void eventIsAChildOfTheLatestUserActionOnly() throws Exception
    {
        Script script = ScriptUpgrader.Convert(new File(getClass().getResource("/Prilafen/login.mom").toURI()).getPath(), null);
        Page login = script.get_Pages().get_Item$LPrilafen_DataObjects_Scripts_Page$$$PageCollection$I$(0);
        assertEquals(0, action(login, 0).get_Children().get_Count());
        assertEquals(2, action(login, 1).get_Children().get_Count());
    }

    @Test
    void framePathsAndAnIframeWithoutContentOnTheFirstPageConvert() throws Exception
    {
        File mom = new File(dir, "frames.mom");
        java.nio.file.Files.write(mom.toPath(), ("<mom><page>"
            + "<snap title=\"main\"><yable><HTML text=\"&lt;html&gt;&lt;a&gt;x&lt;/a&gt;&lt;/html&gt;\"/></yable></snap>"
            + "<request url=\"http://localhost/main\" frame=\"\" HtmlID=\"main\"/>"
            + "<request url=\"http://localhost/ad\" frame=\"ad\"/>"
            + "<event type=\"DHTML\" eventType=\"click\" x=\"1\" y=\"1\" delay=\"0\" extraDelay=\"0\"><path>"
            + "<namid><namid rtp=\"TOPWND\" ctx=\"IDX\" cnt=\"0\"/></namid>"
            + "<namid><namid rtp=\"FRAWND\" ctx=\"NAME\" ctxstr=\"ad\"/></namid>"
            + "<namid><namid tag=\"A\" ctx=\"IDX\" cnt=\"0\"/></namid></path></event>"
            + "</page></mom>").getBytes("UTF-8"));
        // converted after another file, as in a batch
        ScriptUpgrader.Convert(new File(getClass().getResource("/Prilafen/login.mom").toURI()).getPath(), null);
        Script script = ScriptUpgrader.Convert(mom.getPath(), null);

        Page page = script.get_Pages().get_Item$LPrilafen_DataObjects_Scripts_Page$$$PageCollection$I$(0);
        DomEvent click = (DomEvent) action(page, 1).get_Children().get_Item$LPrilafen_DataObjects_Scripts_Action$$$ActionCollection$I$(0);
        // the first page has no state from the file before, so its window path names no url
        assertEquals("\\WINDOW(index=\"0\")\\BFRAME(name=\"ad\" )\\\\A[0]", click.get_DomPath().get_Item(0).get_Query());
        assertEquals(1, page.get_States().get_Count());
        assertEquals("http://localhost/main", page.get_LastState().get_Item$LPrilafen_DataObjects_Scripts_Frame$$$FrameCollection$I$(0).get_Url());
    }

    static final java.util.concurrent.CountDownLatch batchDone = new java.util.concurrent.CountDownLatch(1);

    /** Handler of the batch's BatchDone event. */
    static void onBatchDone(Object sender, Prilafen.DataObjects.UIMessageEventArgs e)
    {
        batchDone.countDown();
    }

    @Test
    void batchConvertsOnAWorkerThreadAndReportsTheEnd() throws Exception
    {
        String mom = new File(getClass().getResource("/Prilafen/login.mom").toURI()).getPath();
        system.Reflection.MethodInfo handler = system.Reflection.MethodInfo.CreateMethodInfo(
            "onBatchDone(System.Object;Prilafen.DataObjects.UIMessageEventArgs;)", system.Type.GetTypeFromHandle(PrilafenUpgraderTest.class));
        Prilafen.DataObjects.UIMessageEventHandler done = new Prilafen.DataObjects.UIMessageEventHandler(null, handler);
        ScriptUpgrader.add_BatchDone(done);
        try
        {
            ScriptUpgrader.Batch(new String[] {mom}, dir.getPath());
            assertTrue(batchDone.await(20, java.util.concurrent.TimeUnit.SECONDS));
        }
        finally
        {
            ScriptUpgrader.remove_BatchDone(done);
        }
        File[] written = dir.listFiles((d, name) -> name.startsWith("login."));
        assertEquals(1, written.length);
        assertEquals(2, Script.Load(written[0].getPath()).get_Pages().get_Count());
    }

    @Test
    void unreadableFileIsReported()
    {
        assertThrows(system.Exception.class, () -> ScriptUpgrader.Convert(new File(dir, "none.mom").getPath(), null));
    }
}
