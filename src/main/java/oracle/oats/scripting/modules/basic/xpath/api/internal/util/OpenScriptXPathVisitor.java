/*
 * Walks a parsed Xalan XPath expression and turns its parts into callbacks on an InternalPath:
 * plain location paths and steps become onLocation and onStep, while steps, variables, functions
 * and literals that are operands of an operator become attribute values or functions. Operator
 * nesting is tracked by two parallel stacks: one holds how many operands each open operator needs
 * (2 for binary, 1 for unary), the other how many it has got. Each operand raises the top count,
 * and a full operator is popped and counts as one operand of the operator beneath it.
 * m_isStepAfterOP stays true while any operator is open and decides whether a step is a path step
 * or a value. None of this state is reset, so flags from one walk carry into any later walk with
 * the same instance.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.util;

import java.util.Stack;

import oracle.oats.scripting.modules.basic.xpath.api.internal.InternalPath;
import oracle.oats.scripting.modules.basic.xpath.api.internal.function.PathFunction;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeRefValue;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeType;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeValue;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;
import oracle.oats.scripting.modules.basic.xpath.api.internal.walkers.PathAttributeIterator;

import org.apache.xpath.Expression;
import org.apache.xpath.ExpressionOwner;
import org.apache.xpath.XPathVisitor;
import org.apache.xpath.axes.AxesWalker;
import org.apache.xpath.axes.LocPathIterator;
import org.apache.xpath.axes.UnionPathIterator;
import org.apache.xpath.functions.Function;
import org.apache.xpath.objects.XNumber;
import org.apache.xpath.objects.XString;
import org.apache.xpath.operations.Operation;
import org.apache.xpath.operations.UnaryOperation;
import org.apache.xpath.operations.Variable;
import org.apache.xpath.patterns.NodeTest;
import org.apache.xpath.patterns.StepPattern;
import org.apache.xpath.patterns.UnionPattern;

/**
 * Xalan XPath visitor that reports the parts of a parsed expression
 * (locations, steps, operators, values, functions) to an InternalPath.
 */
public class OpenScriptXPathVisitor extends XPathVisitor {
    /**
     * Receiver of every callback; set only by the one-argument constructor.
     */
    InternalPath m_parent;
    /**
     * True until the first step is seen, so an empty-named step from a leading slash is skipped
     * once.
     */
    Boolean isFirstSlash = true;
    /**
     * True while any operator still waits for operands; steps are then reported as values, and
     * location paths do not open a new location.
     */
    Boolean m_isStepAfterOP = false;
    /**
     * Operands each open operator needs, innermost on top; kept at the same depth as
     * operatorsGotStack.
     */
    Stack<Integer> operatorsNeededStack = new Stack<Integer>();
    /**
     * Operands counted so far for each open operator, matched entry by entry with
     * operatorsNeededStack.
     */
    Stack<Integer> operatorsGotStack = new Stack<Integer>();
    /**
     * Scratch copies of the stack tops, used by the counting loops.
     */
    int operatorsNeeded = 0;
    int operatorsGot = 0;

    /**
     * Cleared after the first step is handled; while set, a named step clears isFirstSlash.
     */
    Boolean m_isFirstStep = true;


    public static final String NULL_STR = "null";

    public OpenScriptXPathVisitor() {
    }

    public OpenScriptXPathVisitor(InternalPath parent) {
        m_parent = parent;
    }

    @Override
    public boolean visitLocationPath(ExpressionOwner owner, LocPathIterator path) {

        // A location path that is an operand, such as @id in [@id='x'], must not begin a new
        // location.
        if (!m_isStepAfterOP) {
            m_parent.onLocation();
        }
        return true;
    }

    @Override
    public boolean visitUnionPath(ExpressionOwner owner, UnionPathIterator path) {
        m_parent.onUnion();
        return true;
    }

    @Override
    public boolean visitStep(ExpressionOwner owner, NodeTest step) {

        String nameSpace = step.getNamespace();
        String localName = step.getLocalName();

        //Paths could come in from any of the following patterns
        //  /NS1:RowPrefix/tr[@id='something']/td/INPUT  (extra splash at the begining)
        //   NS1:RowPrefix/tr[@id='something']/td/INPUT  (no splash at the begining)

        //also above paths could be in different for
        //  case 1: with null string
        //  case 2: with spaces

        //This logic to check for begining slash. If so skip it OR else take the first priority
        if (localName == null | localName.trim().equals("")) {
            // An empty or blank name is skipped only while no step has come before it; any later
            // one is reported under the name "...".
            if (isFirstSlash) {
                isFirstSlash = false;
                m_isFirstStep = false;
                return true;
            }
            else {
                localName = "...";
                isFirstSlash = false;
            }
        }
        else if (!localName.equals("") && m_isFirstStep) {
            // A named first step means there was no leading slash, so a later empty name must not
            // be skipped.
            isFirstSlash = false;
        }

        // Inside an operator the step is an operand: in [@id='x'] the @id step becomes an
        // attribute value whose value is "id".
        if (m_isStepAfterOP) {
            AttributeValue attributeValue = new AttributeValue();
            attributeValue.setType(AttributeType.StringLit);
            attributeValue.setValue(localName);

            // The word null, in any case, becomes the NULL type with a fixed marker value instead
            // of a string literal.
            if (NULL_STR.equalsIgnoreCase(localName)) {
                attributeValue.setType(AttributeType.NULL);
                attributeValue.setValue("ORACLE_ATS_XPATH_SPECIAL_NULLVALUE_REPRESENTATION");
            }

            boolean isAttribute = (step instanceof PathAttributeIterator);
            attributeValue.setAttributeOrChild(isAttribute);
            m_parent.onAttributeValue(attributeValue);

            // Counts this operand. For [@a='x' and @b='y'], "and" pushes 2/0 and "=" pushes 2/0;
            // @a makes 1 and 'x' makes 2, so "=" is popped and the count of "and" becomes 1; the
            // second "=" ends the same way and raises "and" to 2, so it is popped too.
            operatorsNeeded = operatorsNeededStack.peek();
            operatorsGot = operatorsGotStack.pop();
            operatorsGot++;
            operatorsGotStack.push(operatorsGot);
            while (operatorsGot == operatorsNeeded) {
                // After the outermost operator is popped the scratch counts still match, so only
                // this break ends the loop.
                if (operatorsNeededStack.isEmpty()) {
                    break;
                }
                operatorsNeededStack.pop();
                operatorsGotStack.pop();
                if (!operatorsNeededStack.isEmpty()) {
                    operatorsGotStack.push(operatorsGotStack.pop() + 1);
                    operatorsNeeded = operatorsNeededStack.peek();
                    operatorsGot = operatorsGotStack.peek();
                }
            }
            // Every open operator is satisfied, so later steps are path steps again.
            if (operatorsNeededStack.isEmpty()) {
                m_isStepAfterOP = false;
            }
        }
        else {
            boolean isAttribute = false;
            // Xalan's Axis.ATTRIBUTE is 2, so steps on the attribute axis are flagged as
            // attributes.
            if (step instanceof AxesWalker) {
                int step0Axis = ((AxesWalker) step).getAxis();
                //Axis.ATTRIBUTE
                if (step0Axis == 2) {
                    isAttribute = true;
                }
            }
            // Sent as "ns:local", or as the bare local name when the step has no namespace.
            m_parent.onStep(((nameSpace != null ? nameSpace + ":" : "") + localName), isAttribute);
        }
        m_isFirstStep = false;

        return true;
    }

    @Override
    public boolean visitPredicate(ExpressionOwner owner, Expression pred) {
        // Returning true lets the walk continue into the parts of the predicate.
        OpsHelper.getOp(pred);
        return true;
    }

    @Override
    public boolean visitBinaryOperation(ExpressionOwner owner, Operation op) {
        // Opens a frame that needs two operands; the flag makes the following steps report as
        // values.
        operatorsNeeded = 2;
        operatorsNeededStack.push(operatorsNeeded);
        operatorsGotStack.push(0);
        Operator operator = OpsHelper.getOp(op);
        m_isStepAfterOP = true;
        m_parent.onOperation(operator);
        return true;
    }

    @Override
    public boolean visitUnaryOperation(ExpressionOwner owner, UnaryOperation op) {
        // Works like a binary operator, but its frame closes after a single operand.
        operatorsNeeded = 1;
        operatorsNeededStack.push(operatorsNeeded);
        operatorsGotStack.push(0);
        m_isStepAfterOP = true;
        Operator operator = OpsHelper.getOp(op);
        m_parent.onOperation(operator);
        return true;
    }

    @Override
    public boolean visitVariableRef(ExpressionOwner owner, Variable var) {
        // Inside an operator the variable is an operand: it is counted first and then reported as
        // a reference value named after the variable.
        if (!operatorsNeededStack.isEmpty()) {
            operatorsNeeded = operatorsNeededStack.peek();
            operatorsGot = operatorsGotStack.pop();
            operatorsGot++;
            operatorsGotStack.push(operatorsGot);
            while (operatorsGot == operatorsNeeded) {
                if (operatorsNeededStack.isEmpty()) {
                    break;
                }
                operatorsNeededStack.pop();
                operatorsGotStack.pop();
                if (!operatorsNeededStack.isEmpty()) {
                    operatorsGotStack.push(operatorsGotStack.pop() + 1);
                    operatorsNeeded = operatorsNeededStack.peek();
                    operatorsGot = operatorsGotStack.peek();
                }
            }
            if (operatorsNeededStack.isEmpty()) {
                m_isStepAfterOP = false;
            }
            AttributeRefValue attributeValue = new AttributeRefValue();
            attributeValue.setType(AttributeType.StringLit);
            attributeValue.setValue(var.getQName().getLocalName());
            attributeValue.setReference(var.getQName().getLocalName());
            m_parent.onAttributeValue(attributeValue);
        }
        else {
            if (!m_isStepAfterOP) {
                m_parent.onLocation();
            }
            // Outside any operator the variable becomes a step whose name is wrapped in double
            // braces, so $row gives "{{row}}".
            m_parent.onStep("{{" + var.getQName().getLocalName() + "}}", false);
        }
        return true;
    }

    @Override
    public boolean visitFunction(ExpressionOwner owner, Function func) {
        // Only PathFunction is reported; returning false for other functions stops the walk into
        // their arguments. A PathFunction outside any operator is ignored, like a string literal.
        if (func instanceof PathFunction) {
            PathFunction pathFunction = (PathFunction) func;
            if (operatorsNeededStack.isEmpty()) {
                return true;
            }
            // The function is reported first and then counted as one operand of the open operator.
            m_parent.onFunction(pathFunction);

            operatorsNeeded = operatorsNeededStack.peek();
            operatorsGot = operatorsGotStack.pop();
            operatorsGot++;
            operatorsGotStack.push(operatorsGot);
            while (operatorsGot == operatorsNeeded) {
                if (operatorsNeededStack.isEmpty()) {
                    break;
                }
                operatorsNeededStack.pop();
                operatorsGotStack.pop();
                if (!operatorsNeededStack.isEmpty()) {
                    operatorsGotStack.push(operatorsGotStack.pop() + 1);
                    operatorsNeeded = operatorsNeededStack.peek();
                    operatorsGot = operatorsGotStack.peek();
                }
            }
            if (operatorsNeededStack.isEmpty()) {
                m_isStepAfterOP = false;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean visitMatchPattern(ExpressionOwner owner, StepPattern pattern) {
        // Match patterns need no report; returning true lets the walk go on.
        return true;
    }

    @Override
    public boolean visitUnionPattern(ExpressionOwner owner, UnionPattern pattern) {
        return true;
    }

    public boolean visitStringLiteral(ExpressionOwner owner, XString str) {
        // A string outside any operator is neither reported nor counted.
        if (operatorsNeededStack.isEmpty()) {
            return true;
        }
        operatorsNeeded = operatorsNeededStack.peek();
        operatorsGot = operatorsGotStack.pop();
        operatorsGot++;
        operatorsGotStack.push(operatorsGot);
        while (operatorsGot == operatorsNeeded) {
            if (operatorsNeededStack.isEmpty()) {
                break;
            }
            operatorsNeededStack.pop();
            operatorsGotStack.pop();
            if (!operatorsNeededStack.isEmpty()) {
                operatorsGotStack.push(operatorsGotStack.pop() + 1);
                operatorsNeeded = operatorsNeededStack.peek();
                operatorsGot = operatorsGotStack.peek();
            }
        }
        if (operatorsNeededStack.isEmpty()) {
            m_isStepAfterOP = false;
        }
        // Reported as a string literal that holds the text of the string.
        AttributeValue attributeValue = new AttributeValue();
        attributeValue.setType(AttributeType.StringLit);
        attributeValue.setValue(str.toString());
        m_parent.onAttributeValue(attributeValue);

        return true;
    }

    public boolean visitNumberLiteral(ExpressionOwner owner, XNumber num) {
        // Outside any operator a number is a positional index: [3] gives onLocationNumber(3), and
        // the int cast drops any fraction, so 2.7 gives 2.
        if (operatorsNeededStack.isEmpty()) {
            m_parent.onLocationNumber((int) num.num());
            return true;
        }
        operatorsNeeded = operatorsNeededStack.peek();
        operatorsGot = operatorsGotStack.pop();
        operatorsGot++;
        operatorsGotStack.push(operatorsGot);
        while (operatorsGot == operatorsNeeded) {
            if (operatorsNeededStack.isEmpty()) {
                break;
            }
            operatorsNeededStack.pop();
            operatorsGotStack.pop();
            if (!operatorsNeededStack.isEmpty()) {
                operatorsGotStack.push(operatorsGotStack.pop() + 1);
                operatorsNeeded = operatorsNeededStack.peek();
                operatorsGot = operatorsGotStack.peek();
            }
        }
        if (operatorsNeededStack.isEmpty()) {
            m_isStepAfterOP = false;
        }
        // Inside an operator the number is an operand, reported as NumberLit with the text form of
        // the XNumber.
        AttributeValue attributeValue = new oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeValue();
        attributeValue.setType(AttributeType.NumberLit);
        attributeValue.setValue(num.toString());

        m_parent.onAttributeValue(attributeValue);

        return true;
    }
}
