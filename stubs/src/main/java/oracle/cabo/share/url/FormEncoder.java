// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Encodes the values that client scripts put into form fields.
package oracle.cabo.share.url;

public class FormEncoder
{
    /** The value as the named field of the form is to carry it; here unchanged. */
    public Object encodeClientParameter(String form, String name, Object value)
    {
        return value;
    }

    private final java.util.Set m_parameters = new java.util.HashSet();

    /** Notes a parameter that the form posts. */
    public void registerFormParameter(String name)
    {
        m_parameters.add(name);
    }

    /** The value as a field of the form is to carry it; here unchanged. */
    public Object encodeFormValue(Object name, Object value)
    {
        return value;
    }
}
