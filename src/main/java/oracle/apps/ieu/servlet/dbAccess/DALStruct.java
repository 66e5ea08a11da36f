package oracle.apps.ieu.servlet.dbAccess;

import java.io.Serializable;
import java.sql.Connection;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An instance of this class contains the data used to carry out the Struct operations
 * carried out at the client.
 *
 * @see  oracle.sql.STRUCT
 */

public class DALStruct implements Serializable
{
    public static final String RCS_ID = "$Header: DALStruct.java 115.7.11510.2 2004/11/24 19:26:11 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

    static final long serialVersionUID = -3240345514767980699L;
    /**
     * Descriptor of this Struct type.
     */

    protected DALStructDescriptor   m_descriptor;

    /**
     * Ordered array of the attributes
     */

    protected Object[]          m_params;

    /**
     * Creates a DALStruct and fills it with data from attributes.
     */

    public DALStruct(DALStructDescriptor descriptor, Connection conn, Object[] attributes)
    {
        if(descriptor == null)
        {
            throw new IllegalArgumentException("DALStruct<init> null descriptor");
        }
        if(attributes == null)
        {
            throw new IllegalArgumentException("DALStruct<init> null obj params");
        }

        m_descriptor = descriptor;

        m_params = new Object[attributes.length];
        for(int i=0;i<attributes.length;i++)
        {
            m_params[i] = attributes[i];
        }
    }

    /**
     * Construct object from data
     */
     
    protected DALStruct(Object[] params)
    {
        m_params = params;
    }

    ////////////////////////////////////////////////////
    // DBAccess public
    ////////////////////////////////////////////////////

    public Object[]     getAttributes()
    {
        return m_params;
    }
}
