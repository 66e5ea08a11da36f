package Prilafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import Prilafen.DataObjects.Databank.DatabankGroup;
import Prilafen.DataObjects.Databank.DatabankVariable;
import Prilafen.DataObjects.DialogManager.DialogRule;
import Prilafen.DataObjects.DialogManager.DialogRuleset;
import Prilafen.DataObjects.Scripts.Action;
import Prilafen.DataObjects.Scripts.DomSetDataEvent;
import Prilafen.DataObjects.Scripts.Frame;
import Prilafen.DataObjects.Scripts.FrameCollection;
import Prilafen.DataObjects.Scripts.Page;
import Prilafen.DataObjects.Scripts.Script;
import Prilafen.DataObjects.Scripts.Web.DomEvent;
import Prilafen.DataObjects.Scripts.Web.WebRequest;
import Prilafen.DataObjects.Variable.ExpressionVariable;
import Prilafen.DataObjects.Variable.VariableCollection;
import system.ObjectRefWrapper;

/** Scripts and dialog rulesets written to XML through the serializer and read back. */
class PrilafenScriptXmlTest
{
    @TempDir
    File dir;

    private static String read(File f) throws Exception
    {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    void scriptRoundTripsThroughXml() throws Exception
    {
        Script s = new Script();
        s.set_Name("Shop");
        Page page = new Page();
        page.set_Name("Home");
        s.get_Pages().Add(page);
        Frame frame = new Frame();
        frame.set_Name("main");
        frame.set_Url("http://localhost/shop");
        FrameCollection state = new FrameCollection();
        state.Add(frame);
        page.get_States().Add(state);
        WebRequest request = new WebRequest();
        request.get_Uri().set_Value("http://localhost/shop?a=1&b=<2>");
        request.get_Uri().set_Expression("{{base}}/shop");
        page.get_Actions().Add(request);
        DomEvent click = new DomEvent();
        click.set_Name(new Prilafen.DataObjects.Scripts.Property("click"));
        page.get_Actions().Add(click);
        DomSetDataEvent type = new DomSetDataEvent();
        type.get_Data().set_Value("bob");
        type.get_Path().get_Queries().Add("INPUT(name=\"user\")");
        page.get_Actions().Add(type);
        ExpressionVariable v = new ExpressionVariable();
        v.set_Name("base");
        v.set_Expression("http://localhost");
        s.get_Variables().Add(v);
        DatabankVariable dv = new DatabankVariable();
        dv.set_Name("user");
        dv.set_Column("login");
        s.get_Variables().Add(dv);
        DatabankGroup g = new DatabankGroup();
        g.set_Name("users");
        s.get_DatabankGroups().Add(g);

        File a = new File(dir, "a.xml");
        s.Save(a.getPath());
        String xml = read(a);
        assertTrue(xml.contains("<Script"), xml);
        assertTrue(xml.contains("xmlns=\"http://www.prilafen.com/Script/3000/\""), xml);
        assertTrue(xml.contains("name=\"Shop\""), xml);
        assertTrue(xml.contains("<Uri expression=\"{{base}}/shop\" value=\"http://localhost/shop?a=1&amp;b=&lt;2&gt;\"/>"), xml);

        Script back = Script.Load(a.getPath());
        assertEquals("Shop", back.get_Name());
        Page p = back.get_Pages().get_Item$LPrilafen_DataObjects_Scripts_Page$$$PageCollection$I$(0);
        assertSame(back, p.get_Script());
        assertEquals(3, p.get_Actions().get_Count());
        Action first = p.get_Actions().get_Item$LPrilafen_DataObjects_Scripts_Action$$$ActionCollection$I$(0);
        assertTrue(first instanceof WebRequest);
        assertSame(p, first.get_Page());
        assertEquals("{{base}}/shop", ((WebRequest) first).get_Uri().get_Expression());
        assertTrue(p.get_Actions().get_Item$LPrilafen_DataObjects_Scripts_Action$$$ActionCollection$I$(2) instanceof DomSetDataEvent);
        assertEquals("main", p.get_LastState().get_Item$LPrilafen_DataObjects_Scripts_Frame$$$FrameCollection$I$(0).get_Name());
        assertTrue(back.get_Variables().get_Item$LPrilafen_DataObjects_Variable_Variable$$$VariableCollection$I$(1) instanceof DatabankVariable);

        File b = new File(dir, "b.xml");
        back.Save(b.getPath());
        assertEquals(xml, read(b));
    }

    @Test
    void copiedDatabankVariableKeepsItsNameAndColumn()
    {
        DatabankVariable dv = new DatabankVariable();
        dv.set_Name("user");
        dv.set_Filename("users.csv");
        dv.set_Column("login");
        VariableCollection vars = new VariableCollection();
        vars.Add(dv);
        DatabankVariable copy = (DatabankVariable) new VariableCollection(vars).get_Item$LPrilafen_DataObjects_Variable_Variable$$$VariableCollection$I$(0);
        assertNotSame(dv, copy);
        assertEquals("user", copy.get_Name());
        assertEquals("users.csv", copy.get_Filename());
        assertEquals("login", copy.get_Column());
    }

    @Test
    void unknownElementTypeIsRejected() throws Exception
    {
        File f = new File(dir, "bad.xml");
        Files.write(f.toPath(), ("<Script xmlns=\"http://www.prilafen.com/Script/3000/\" name=\"x\"><Pages><Page name=\"p\">"
            + "<Actions><NoSuchAction/></Actions></Page></Pages></Script>").getBytes(StandardCharsets.UTF_8));
        system.Exception e = assertThrows(system.Exception.class, () -> Script.Load(f.getPath()));
        assertTrue(e.getMessage().contains("NoSuchAction"), e.getMessage());
    }

    @Test
    void dialogRulesetSavesAndLoads()
    {
        DialogRuleset rules = new DialogRuleset();
        DialogRule rule = new DialogRule();
        rule.set_Type("alert");
        rule.set_Url("http://localhost/login");
        rules.get_Rules().Add(rule);
        File f = new File(dir, "rules.xml");
        ObjectRefWrapper error = new ObjectRefWrapper();
        assertTrue(rules.Save(f.getPath(), error));
        assertNull(error.getValue());

        DialogRuleset back = DialogRuleset.Load(f.getPath());
        assertEquals(1, back.get_Rules().get_Count());
        DialogRule r = back.get_Rules().get_Item$LPrilafen_DataObjects_DialogManager_DialogRule$$$DialogRuleCollection$I$(0);
        assertEquals("alert", r.get_Type());
        assertEquals("http://localhost/login", r.get_Url());

        assertNull(DialogRuleset.Load(new File(dir, "missing.xml").getPath()));
        assertFalse(rules.Save(new File(dir, "no/such/dir/rules.xml").getPath(), error));
        assertTrue(error.getValue() instanceof Throwable);
    }
}
