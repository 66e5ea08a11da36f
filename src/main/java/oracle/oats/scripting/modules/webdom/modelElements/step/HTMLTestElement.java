/*
 * Models an HTML test step on a DOM node, holding a test name, a string kept under the
 * htmlMD5Value key and a verify-only flag as attributes. The String setters wrap a non-null
 * argument in a Literal and delegate to the Expression overloads, which write the attribute; the
 * getters read the same keys back. The step reports itself as a leaf element.
 */
package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;

public class HTMLTestElement extends DomNodeActionElement {

    public final static ModelElementType ELEMENT_TYPE = new ModelElementType(HTMLTestElement.class.getName());

    public final static String ATTR_TEST_NAME= "testName";
    public final static String ATTR_VERIFY_ONLY= "verifyOnly";
    public final static String ATTR_HTML_MD5VALUE = "htmlMD5Value";

    public HTMLTestElement(final Model model) {
        super(ELEMENT_TYPE, model);
    }

    public HTMLTestElement(final ModelElementType type,  final Model model) {
        super(type, model);
    }

    public HTMLTestElement(final Model model, final int id) {
        super(model, id);
    }

    public void setTestName(String testName) {
        // Null is forwarded unchanged rather than wrapped, so the Expression overload receives
        // null.
        setTestName(testName != null ? new Literal(testName) : null);
    }

    public void setTestName(Expression testName) {
        setAttribute(ATTR_TEST_NAME, testName);
    }

    public Expression getTestName() {
        return getAttribute(ATTR_TEST_NAME);
    }
    
    public void setHTMLMD5Value(String md5Bytes) {
    	// Same null handling as setTestName: only a non-null string is wrapped in a Literal.
    	setHTMLMD5Value(md5Bytes != null ? new Literal(md5Bytes) : null);
    }
    
    public void setHTMLMD5Value(Expression md5Bytes) {
    	setAttribute(ATTR_HTML_MD5VALUE, md5Bytes);
    }
    
    public Expression getHTMLMD5Value() {
    	return getAttribute(ATTR_HTML_MD5VALUE);
    }

    /** 
     * Sets the value that specifies the step is verify only
     * @param verifyOnly
     */
    public void setVerifyOnly(boolean verifyOnly) {
        // The flag is always stored as a LiteralBoolean, so false is written explicitly rather
        // than leaving the attribute unset.
        setAttribute(ATTR_VERIFY_ONLY, new LiteralBoolean(verifyOnly));

    }
    
    /** 
     * Returns the value that specifies the step is verify only
     * @return verifyOnly
     */
    public boolean isVerifyOnly() {
        // Defaults to false when the attribute was never set.
        return getBooleanAttr(ATTR_VERIFY_ONLY, false);

    }
    
    @Override
    public boolean isLeafElement(){
        return true;
    }

}
