package oracle.oats.scripting.modules.http.api;

import java.io.Serializable;

/**
 * This class encapsulates a HTTP header line
 */
public class Header implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Possible operations which can be done with a header e.g. add it to a request,
     * delete it or let it stay as it is
     */
    public enum HeaderAction {

        /**
         * The header can be left alone, the same default as when the Header
         * object is constructed without an action.
         */
        LeaveAlone,

        /**
         * The header will be added to the request when it is sent.
         */
        Add,
        
        /**
         * This header will cause the request header with the given name (case-insensitive),
         * to be modified. This is achieved by first deleting all header lines with the given name
         * and then adding the new header.
         */
        Modify,
        
        /**
         * This header will cause all request headers with the given name to be removed from the request.
         */
        Delete,
        
        /**
         * This header will cause the request header with the given name (case-insensitive),
         * to be added only if it was not already set.
         */
        SetIfNotSet,

        /** Same as Add, but will be automatically applied to every request until they are removed 
         */
        GlobalAdd,

        /** Same as Modify, but will be automatically applied to every request until they are removed 
         */
        GlobalModify,

        /** Same as Delete, but will be automatically applied to every request until they are removed 
         */
        GlobalDelete,

        /** Same as SetIfNotSet, but will be automatically applied to every request until they are removed 
         */
        GlobalSetIfNotSet,
    }

    /**
     * Create a new Header with given data and action
     * 
     * @param name
     *            The name for the header
     * @param value
     *            The value for the header
     * @param action
     *            The action to perform with the header
     */
    public Header(String name, String value, HeaderAction action)
    {
        // No null checks here, unlike the setters, so name, value and action can all be null when
        // set through this constructor.
        m_sName = name;
        m_sValue = value;
        m_action = action;
    }

    /**
     * Create a new Header with given data. The action is set to
     * {@link HeaderAction#LeaveAlone}
     * 
     * @param name
     *            The name for the header
     * @param value
     *            The value for the header
     */
    public Header(String name, String value)
    {
        this(name, value, HeaderAction.LeaveAlone);
    }

    /**
     * Return the name of the header
     * 
     * @return The name of the header.
     */
    public String getName()
    {
        return m_sName;
    }

    /**
     * Change the name of the header
     * 
     * @param name
     *            The name to set. If null then an empty String is used.
     */
    public void setName(String name)
    {
        // Null is turned into an empty string so that later name comparisons get a non-null name.
        if (name == null)
            name = "";
        m_sName = name;
    }

    /**
     * Return the value of the header
     * 
     * @return The value of the header.
     */
    public String getValue()
    {
        return m_sValue;
    }

    /**
     * Change the value of the header
     * 
     * @param value
     *            The value to set. If null then an empty String is used.
     */
    public void setValue(String value)
    {
        if (value == null)
            value = "";
        m_sValue = value;
    }

    /**
     * Return the action of the header
     * 
     * @return The action of the header.
     */
    public HeaderAction getAction()
    {
        return m_action;
    }

    /**
     * Change the action of the header
     * 
     * @param action
     *            The new action for this header.
     */
    public void setAction(HeaderAction action)
    {
        // A null action is accepted and stored unchanged.
        m_action = action;
    }

    private String m_sName;
    private String m_sValue;
    private HeaderAction m_action;
}
