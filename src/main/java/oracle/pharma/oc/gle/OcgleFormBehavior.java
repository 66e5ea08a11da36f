package oracle.pharma.oc.gle;

/**
 * Form behavior attributes.
 */
public class OcgleFormBehavior
{
    // field name
    public String fieldName;
    // alignment
    public String alignment;
    // tab order
    public String tabOrder;
    // read only
    public String readOnly;
    // visible
    public String visible;
    // transparent
    public String transparent;
    // multiline
    public String multiline;
    // display length
    public String displayLength;

    /**
     * Constructor.
     */
    public OcgleFormBehavior()
    {
        // All attributes start as null. Tab order and display length are kept as Strings like the
        // rest.
        fieldName = null;
        alignment = null;
        tabOrder = null;
        readOnly = null;
        visible = null;
        transparent = null;
        multiline = null;
        displayLength = null;
    }
}
