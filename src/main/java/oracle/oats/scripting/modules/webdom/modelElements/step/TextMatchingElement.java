/*
 * Models a text-matching test on a DOM node: a test name, a pattern, a source, a text-presence
 * setting, a match option and a verify-only flag. Name and pattern have String setters that wrap
 * the value in a Literal; source, text presence and match option take ints that are wrapped in an
 * EnumExpression. Their getters fall back to a LiteralInt of 0 when unset, so the default value is
 * 0 but not in the EnumExpression form the int setters write.
 */
package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName = "web.tmt")
public class TextMatchingElement extends DomNodeActionElement {

    public final static ModelElementType ELEMENT_TYPE = new ModelElementType(TextMatchingElement.class.getName());

    public final static String ATTR_TEST_NAME = "testName";
    public final static String ATTR_PATTERN = "pattern";
    public final static String ATTR_SOURCE = "source";
    public final static String ATTR_TEXT_PRESENCE = "textPresence";
    public final static String ATTR_MATCH_OPTION = "matchOption";
    public final static String ATTR_VERIFY_ONLY = "verifyOnly";

    public TextMatchingElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public TextMatchingElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public TextMatchingElement(Model model, int id) {
        super(model, id);
    }

    public void setTestName(String name) {
        // Wraps the string in a Literal and stores it through the Expression overload.
        setTestName(new Literal(name));
    }

    public void setTestName(Expression name) {
        setAttribute(ATTR_TEST_NAME, name);
    }

    public Expression getTestName() {
        return getAttribute(ATTR_TEST_NAME);
    }

    public void setPattern(String pattern) {
        // Same delegation as setTestName: the pattern string becomes a Literal.
        setPattern(new Literal(pattern));
    }

    public void setPattern(Expression pattern) {
        setAttribute(ATTR_PATTERN, pattern);
    }

    public Expression getPattern() {
        return getAttribute(ATTR_PATTERN);
    }

    public Expression getSource() {
        // An unset source reads as a LiteralInt of 0.
        return getAttribute(ATTR_SOURCE, new LiteralInt(0));
    }

    public void setSource(Expression value) {
        setAttribute(ATTR_SOURCE, value);
    }

    public void setSource(int value) {
        // For example setSource(2) stores EnumExpression(2), while an unset source reads back as
        // LiteralInt(0).
        setAttribute(ATTR_SOURCE, new EnumExpression(value));
    }

    public Expression getTextPresence() {
        return getAttribute(ATTR_TEXT_PRESENCE, new LiteralInt(0));
    }

    public void setTextPresence(Expression value) {
        setAttribute(ATTR_TEXT_PRESENCE, value);
    }

    public void setTextPresence(int value) {
        setAttribute(ATTR_TEXT_PRESENCE, new EnumExpression(value));
    }
    
    public Expression getMatchOption() {
        // Default is a LiteralInt of 0, the same fallback as source and text presence.
        return getAttribute(ATTR_MATCH_OPTION, new LiteralInt(0));
    }

    public void setMatchOption(Expression value) {
        setAttribute(ATTR_MATCH_OPTION, value);
    }
    
    public void setMatchOption(int value) {
        setAttribute(ATTR_MATCH_OPTION, new EnumExpression(value));
    }

    
    public void setVerifyOnly(boolean stopOnFailure) {
        // The parameter holds the verify-only flag and is stored as a LiteralBoolean.
        setAttribute(ATTR_VERIFY_ONLY, new LiteralBoolean(stopOnFailure));
    }
    
    
    public boolean isVerifyOnly() {
        // False unless the flag was set.
        return getBooleanAttr(ATTR_VERIFY_ONLY, false);
    }
}
