package oracle.oats.dc.api.constants;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * The type of the auxiliary data. Auxiliary data is additional data associated
 * with a reading. This class also offers a fixed set of auxiliary data types.
 * Several constants are defined within this class
 *
 */
public class AuxDataType implements Serializable
  {

    /**
     * Map for switching on type
     */
    private static HashMap m_map = new HashMap();

    /**
     * Undefined auxiliary data type
     */
    public static final AuxDataType UNDEFINED                  = get(0);
    /**
     * Transaction: all page timers
     */
    public static final AuxDataType TXN_PAGE_ALL_DEPRECATED    = get(11);
    /**
     * Failed transaction pages
     */
    public static final AuxDataType TXN_PAGE_FAILED            = get(12);
    /**
     * Passed transaction pages
     */
    public static final AuxDataType TXN_PAGE_PASSED            = get(13);
    /**
     * All page timers
     */
    public static final AuxDataType PAGE_OBJECT_TIMERS         = get(14);
    /**
     * Failed URL pages
     */
    public static final AuxDataType URL_PAGE_FAILED            = get(15);
    /**
     * Passed URL pages
     */
    public static final AuxDataType URL_PAGE_PASSED            = get(16);
    /**
     * Passed CP pages
     */
    public static final AuxDataType CP_PAGE_PASS               = get(17);
    /**
     * Failed CP pages
     */
    public static final AuxDataType CP_PAGE_FAIL               = get(18);


    /**
     * Looks up an aux data type by type
     *
     * @param nType the aux data to look up
     * @return the aux data type corresponding to the type
     */
    public static synchronized AuxDataType get( int nType )
    {
        // Canonicalizing cache: each int maps to exactly one instance. Any int is accepted, and
        // unknown values are created and kept in the map for good, so the map grows with every
        // distinct value passed in.
        AuxDataType type = ( AuxDataType ) m_map.get( new Integer( nType ) );

        if ( type == null )
        {
            type = new AuxDataType( nType );
            m_map.put( new Integer( nType ), type );
        }

        return type;
    }

    /**
     * Resolves the object during reading
     */
    public Object readResolve() throws ObjectStreamException
    {
        // Deserialization would otherwise produce a new object. Swapping it for the cached
        // instance keeps one instance per int, so reference comparison behaves the same as
        // equals() after a round trip.
        return get( m_nType );
    }

    /**
     * Private constructor. Instances are obtained through <code>get(int)</code>
     * @param type
     *        the auxDataType
     */
    private AuxDataType( int type )
    {
        m_nType = type;
    }


    /**
     * Gets the integer representation of this type
     *
     * @return the integer representation of this type
     */
    public int getInt()
    {
        return m_nType;
    }

    /**
     * The integer value of this type
     * @serial
     */
    private final int m_nType;

    /**
     * Gets string representation of an aux data type
     * @return
     *        A String representation for the aux data type
     */
    public String toString()
    {
        return "AuxDataType:"+m_nType;
    }

    /**
     * Tests an aux data type for equality
     * @param o
     *        The object to test eqaulity with
     * @return
     *        true, if equal
     *        false, otherwise
     */
    public boolean equals( Object o )
    {
        // Equality depends only on the int value. A null argument fails instanceof and returns
        // false.
        if ( !( o instanceof AuxDataType ) )
        {
            return false;
        }
        else if ( m_nType == ( ( AuxDataType )o ).getInt() )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Hash Code of aux data type
     * @return
     *    hashCode
     */
    public int hashCode()
    {
        // Uses the int value itself, so two instances that are equal always have the same hash, in
        // line with equals().
        return m_nType;
    }

}
