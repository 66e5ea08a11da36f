/*
 * A step that links a request URL to its web service security, SAML and attachment settings.
 * Simple settings are kept as expression attributes: a URL, an attachment type, and parameter
 * expressions for security and attachments. Detailed settings live in SecurityElement,
 * AttachmentsElement and SAMLElement children, which are found by class. Each create method
 * removes the child of that class before adding a new one, so calling it again discards the
 * earlier settings. The editable checks return true only while the matching parameter expression
 * is unset.
 */
package oracle.oats.scripting.modules.webservice.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.modelElements.step.IUrlAttribute;

public class WSSecurityAttachmentsElement extends StepElement implements IUrlAttribute {
    
    public static final String ATTR_URL = "url";

    public static final String ATTR_ATTACHMENT_TYPE = "attachmentType";

    public static final String ATTR_SECURITY = "securityParam";
    
    public static final String ATTR_SAML = "samlParam";

    public static final String ATTR_ATTACHMENT = "attachmentParam";
    
    /**
     * Classes passed to removeChild; the getters look children up by the same classes.
     */
    private static final Class<?> CLASS_SECURITY = SecurityElement.class;

    private static final Class<?> CLASS_ATTACHMENTS = AttachmentsElement.class;

    private static final Class<?> CLASS_SAML = SAMLElement.class;

    public static final ModelElementType ELEMENT_TYPE =
            new ModelElementType(WSSecurityAttachmentsElement.class.getName());

    public WSSecurityAttachmentsElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public WSSecurityAttachmentsElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public WSSecurityAttachmentsElement(Model model, int id) {
        super(model, id);
    }

    public Expression getUrl() {
        return getAttribute(ATTR_URL);
    }

    public void setUrl(Expression value) {
        setAttribute(ATTR_URL, value);
    }

    public void setUrl(String value) {
        // A null string stores a null attribute instead of a Literal wrapping null; the other
        // String setters behave the same way.
        setAttribute(ATTR_URL, value == null ? null : new Literal(value));
    }

    public Expression getSecurity() {
        return getAttribute(ATTR_SECURITY);
    }

    public void setSecurity(Expression value) {
        setAttribute(ATTR_SECURITY, value);
    }

    public void setSecurity(String value) {
        setAttribute(ATTR_SECURITY, value == null ? null : new Literal(value));
    }

    public Expression getAttachment() {
        return getAttribute(ATTR_ATTACHMENT);
    }

    public void setAttachment(Expression value) {
        setAttribute(ATTR_ATTACHMENT, value);
    }

    public void setAttachment(String value) {
        setAttribute(ATTR_ATTACHMENT, value == null ? null : new Literal(value));
    }

    public Expression getAttachmentType() {
        return getAttribute(ATTR_ATTACHMENT_TYPE);
    }

    public void setAttachmentType(Expression value) {
        setAttribute(ATTR_ATTACHMENT_TYPE, value);
    }

    public SecurityElement getSecurityElement() {
        return (SecurityElement) getChildElement(SecurityElement.class);
    }

    public SecurityElement createSecurityElement() {
        // Removing first leaves a single security child, so a second call discards the settings of
        // the first.
        removeSecurityElement();
        SecurityElement element = new SecurityElement(getModel());
        add(element);
        return element;
    }

    public void removeSecurityElement() {
        removeChild(CLASS_SECURITY);
    }

    /**
     * True only while no securityParam expression is set; once one is set, the security child is
     * reported as not editable.
     */
    public boolean isSecurityEditable() {
    	if (getSecurity() == null) {
    		return true;
    	}
    	return false;
    }
    
    public AttachmentsElement getAttachmentsElement() {
        return (AttachmentsElement) getChildElement(AttachmentsElement.class);
    }

    public AttachmentsElement createAttachmentsElement() {
        removeAttachmentsElement();
        AttachmentsElement element = new AttachmentsElement(getModel());
        add(element);
        return element;
    }

    public void removeAttachmentsElement() {
        removeChild(CLASS_ATTACHMENTS);
    }

    /**
     * Works like isSecurityEditable, but for the attachmentParam expression.
     */
    public boolean isAttachmentsEditable() {
    	if (getAttachment() == null) {
    		return true;
    	}
    	return false;
    }
    
    public SAMLElement getSAMLElement() {
        return (SAMLElement) getChildElement(SAMLElement.class);
    }

    public SAMLElement createSAMLElement() {
        removeSAMLElement();
        SAMLElement element = new SAMLElement(getModel());
        add(element);
        return element;
    }

    public void removeSAMLElement() {
        removeChild(CLASS_SAML);
    }

	@Override
	public String getUrlAttributeName() {
		return ATTR_URL;
	}
}
