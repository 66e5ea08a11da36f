package oracle.oats.scripting.modules.basic.xpath.api.internal.path;

/**
 * Represents a reference attribute, such as &lt;attribute name="ID" operator="equals"&gt;{{Reference Path}}&lt;/attribute&gt;
 * 
 */
public class AttributeRefValue extends AttributeValue
{
    private String m_reference;

    /**
     * @param reference
     *            The name of the reference, without the surrounding brackets.
     */
    public void setReference(String reference)
    {
        m_reference = reference;
    }

    /**
     * Get the attribute reference The format is "{{Reference Attribute}}".
     * 
     * @return The attribute reference
     */
    public String getReference()
    {
        // Wraps the stored name back in double braces, e.g. "Rows" becomes "{{Rows}}"; a null name
        // gives "{{null}}".
        return new StringBuilder("{{").append(m_reference).append("}}").toString();
    }
}
