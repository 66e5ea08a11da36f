package Prilafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import Prilafen.DataObjects.Dom.DynamicContentLanguage.Assignment;
import Prilafen.DataObjects.Dom.DynamicContentLanguage.CodeCollection;
import Prilafen.DataObjects.Dom.DynamicContentLanguage.DomAttribute;
import Prilafen.DataObjects.Dom.DynamicContentLanguage.Expression;
import Prilafen.DataObjects.Dom.DynamicContentLanguage.Function;
import Prilafen.DataObjects.Dom.DynamicContentLanguage.IVirtualMachine;
import Prilafen.DataObjects.Dom.DynamicContentLanguage.InsertHtml;
import Prilafen.DataObjects.Dom.DynamicContentLanguage.Literal;
import Prilafen.DataObjects.Dom.DynamicContentLanguage.ParameterCollection;
import Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide;
import Prilafen.DataObjects.Dom.DynamicContentLanguage.SubRoutine;
import Prilafen.DataObjects.Dom.DynamicContentLanguage.VariableReference;
import Prilafen.DataObjects.Dom.IDomLayer;
import Prilafen.DataObjects.Scripts.DomPath;
import Prilafen.DataObjects.Scripts.Script;

/** Programs of the dynamic content language run against a virtual machine. */
class PrilafenDclTest
{
    /** The player's machine, as a test double: variables by pointer, + and upper-case, a log. */
    static class Machine implements IVirtualMachine
    {
        final Map<Integer, Object> vars = new HashMap<Integer, Object>();
        final List<String> log = new ArrayList<String>();

        public Script get_Script() { return null; }
        public void set_Script(Script value) { }
        public IDomLayer get_Dom() { return null; }
        public void SetValueByPointer(int pointer, Object val) { vars.put(pointer, val); }
        public Object GetValueByPointer(int pointer, Object defaultValue) { return vars.containsKey(pointer) ? vars.get(pointer) : defaultValue; }
        public String[] GetScriptCode(String handler, Object baseObject, DomPath elementPath) { return new String[0]; }

        public Object Evaluate(int function, ParameterCollection parameters)
        {
            RightSide p = parameters.get_Item$LPrilafen_DataObjects_Dom_DynamicContentLanguage_RightSide$$$ParameterCollection$I$(0);
            return String.valueOf(p.GetValue(this)).toUpperCase();
        }

        public Object Evaluate(Object left, Object right, int action)
        {
            return action == 1 ? (Object) (((Number) left).doubleValue() + ((Number) right).doubleValue()) : left + "?" + right;
        }

        public void Execute(int subroutine, ParameterCollection parameters)
        {
            log.add("sub" + subroutine + parameters);
        }

        public void InsertHtml(DomAttribute path, int type, RightSide data, int key)
        {
            log.add("insert " + data.GetValue(this) + " key " + key);
        }
    }

    private static Assignment assign(int pointer, RightSide value)
    {
        Assignment a = new Assignment();
        a.set_LeftSide(new VariableReference(pointer, null));
        a.set_RightSide(value);
        return a;
    }

    @Test
    void programRunsAgainstTheMachine()
    {
        Expression sum = new Expression();
        sum.set_LeftSide(new Literal(Double.valueOf(2)));
        sum.set_RightSide(new Literal(Double.valueOf(3)));
        sum.set_Operator(1);
        Function upper = new Function(7);
        upper.get_Params().Add(new Literal("abc"));
        SubRoutine sub = new SubRoutine(4);
        sub.get_Params().Add(new VariableReference(2, null));

        CodeCollection code = new CodeCollection();
        code.Add(assign(1, sum));
        code.Add(assign(2, upper));
        code.Add(sub);
        code.Add(new InsertHtml(null, 0, new VariableReference(1, null), 9));
        Machine vm = new Machine();
        code.Process(vm);

        assertEquals(5.0, vm.vars.get(1));
        assertEquals("ABC", vm.vars.get(2));
        assertEquals("[sub4(*2 ), insert 5.0 key 9]", vm.log.toString());
        assertTrue(code.get_Processed());
        assertEquals("*1  = \"abc\"", assign(1, new Literal("abc")).toString().replaceAll("\\s+$", ""));
    }

    @Test
    void processedCodeRunsOnceAndDisabledStatementsAreSkipped()
    {
        CodeCollection code = new CodeCollection();
        code.Add(assign(1, new Literal("x")));
        Assignment off = assign(2, new Literal("y"));
        off.set_Enabled(false);
        code.Add(off);
        Machine vm = new Machine();
        code.Process(vm);
        vm.vars.clear();
        code.Process(vm);
        assertTrue(vm.vars.isEmpty());

        CodeCollection copy = new CodeCollection(code);
        copy.set_Processed(false);
        copy.Process(vm);
        assertEquals("x", vm.vars.get(1));
        assertEquals(1, vm.vars.size());
    }

    @Test
    void attributeWhoseTagTheSearcherCannotResolvePrintsAsTodo()
    {
        PrilafenHost.start();
        DomAttribute attr = new DomAttribute();
        attr.set_DomPath(new DomPath());
        attr.get_DomPath().get_Queries().Add("FORM(name=\"f\")");
        attr.set_Attribute("value");
        assertEquals(" TODO in RightSide.cs.value", attr.PrettyPrint());
    }
}
