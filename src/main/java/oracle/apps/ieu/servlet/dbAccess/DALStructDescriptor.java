package oracle.apps.ieu.servlet.dbAccess;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An instance of this class contains the SQL type name of a Struct.
 * <p>
 * Use the factory method <code>DALStructDescriptor.createDescriptor</code> to
 * return a new instance of this class.
 *
 * @see  oracle.sql.StructDescriptor
 * @see  oracle.sql.STRUCT
 */

public class DALStructDescriptor implements Serializable
{
    public static final String RCS_ID = "$Header: DALStructDescriptor.java 115.7.11510.2 2004/11/24 19:26:11 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

    static final long serialVersionUID = -5665611102076408853L;

    /**
     * JDBC name of this type
     */
    protected String                m_sqlTypeName;

    /**
     * Constructs the StructDescriptor
     */

    protected DALStructDescriptor(String typeName)
    {
        m_sqlTypeName = typeName;
    }

    /**
     * Factory method to return a new StructDescriptor.
     * <p>
     * A StructDescriptor is obtained by passing
     * in the SQL type name and a connection
     * to the factory method createDescriptor.
     * @param sqlTypeName the SQL type name of the STRUCT object
     * @param conn the connection (not used)
     * @return the StructDescriptor object
     */

    public static DALStructDescriptor createDescriptor(String sqlTypeName, Connection conn) throws SQLException
    {
        if(sqlTypeName == null)
        {
            throw new IllegalArgumentException("DALStructDescriptor<createDescriptor> sqlTypeName null");
        }

        return new DALStructDescriptor(sqlTypeName);
    }
}
