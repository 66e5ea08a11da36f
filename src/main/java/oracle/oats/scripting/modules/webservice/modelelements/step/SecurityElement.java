/*
 * Stores the settings of a web service security header as expression attributes: user name,
 * password, whether to add a Created header and a nonce, whether the password is plain text, and a
 * time to live. Each setting has an Expression setter that writes the attribute, and a convenience
 * setter that first wraps a plain value in a Literal, LiteralBoolean or LiteralInt. The
 * is-prefixed getters return the stored expression rather than a boolean, so callers must evaluate
 * it.
 */
package oracle.oats.scripting.modules.webservice.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralInt;

public class SecurityElement extends StepElement {
    
    public static final String ATTR_USER_NAME = "username";

    public static final String ATTR_PASSWORD = "password";

    public static final String ATTR_ADD_CREATED_HEADER = "addCreatedHeader";

    public static final String ATTR_PLAIN_TEXT_PASSWORD = "plaintextPassword";

    public static final String ATTR_ADD_NONCE = "addNonce";

    public static final String ATTR_TIME_TO_LIVE = "timeToLive";

    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SecurityElement.class.getName());

    public SecurityElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public SecurityElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public SecurityElement(Model model, int id) {
        super(model, id);
    }
    
    public Expression getUsername() {
        return getAttribute(ATTR_USER_NAME);
    }

    public void setUsername(String s) {
        setUsername(s == null ? null : new Literal(s));
    }

    public void setUsername(Expression x) {
        setAttribute(ATTR_USER_NAME, x);
    }

    public Expression getPassword() {
        return getAttribute(ATTR_PASSWORD);
    }

    /**
     * A null password string stores a null attribute rather than a Literal.
     */
    public void setPassword(String s) {
        setPassword(s == null ? null : new Literal(s));
    }

    public void setPassword(Expression x) {
        setAttribute(ATTR_PASSWORD, x);
    }

    public Expression isAddCreatedHeader() {
        return getAttribute(ATTR_ADD_CREATED_HEADER);
    }
    
    /**
     * Unlike the String setters, the primitive boolean overloads always store a literal and cannot
     * store null; only the Expression overload can.
     */
    public void setAddCreatedHeader(boolean b) {
        setAddCreatedHeader(new LiteralBoolean(b));
    }
    
    public void setAddCreatedHeader(Expression x) {
        setAttribute(ATTR_ADD_CREATED_HEADER, x);
    }

    public Expression isAddNonce() {
        return getAttribute(ATTR_ADD_NONCE);
    }
    
    public void setAddNonce(boolean b) {
        setAddNonce(new LiteralBoolean(b));
    }
    
    public void setAddNonce(Expression x) {
        setAttribute(ATTR_ADD_NONCE, x);
    }

    public Expression isPlainTextPassword() {
        return getAttribute(ATTR_PLAIN_TEXT_PASSWORD);
    }
    
    public void setPlainTextPassword(boolean b) {
        setPlainTextPassword(new LiteralBoolean(b));
    }

    public void setPlainTextPassword(Expression x) {
        setAttribute(ATTR_PLAIN_TEXT_PASSWORD, x); 
    }

    public Expression getTimeToLive() {
        return getAttribute(ATTR_TIME_TO_LIVE);
    }

    public void setTimeToLive(Integer timeToLive) {
        // There is no null check here: the Integer goes straight to LiteralInt, unlike the String
        // setters.
        setTimeToLive(new LiteralInt(timeToLive));
    }

    public void setTimeToLive(Expression timeToLive) {
        setAttribute(ATTR_TIME_TO_LIVE, timeToLive);
    }

    public boolean isAttributeNode() {

        return true;
    }
}
