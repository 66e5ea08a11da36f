/*
 * Stores string triples in insertion order and finds the third value by matching the first two
 * with equals, scanning the whole list each time. Duplicates are kept, so getFirstValue returns
 * the earliest match while getValue collects every match.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TripletTable implements Serializable
{
	
	private static final long serialVersionUID = 2040419345186648450L;
	
    List m_table;
    
    public void addTriplet( String x, String y, String z )
    {
        Triplet triplet = new Triplet(x, y, z);
        m_table.add( triplet );
    }
    
    public String getFirstValue( String x, String y )
    {
        for ( int i=0; i<m_table.size(); i++ )
        {
            Triplet triplet = (Triplet)m_table.get( i );
            // The stored x and y are the receivers of equals, so a stored null in either throws
            // NullPointerException during the scan; a null query argument simply matches nothing.
            if ( triplet.m_x.equals( x ) && triplet.m_y.equals( y ) )
                return triplet.m_z;
        }
        return null;
    }
    
    /**
     * Returns an empty list, never null, when nothing matches.
     */
    public List getValue( String x, String y )
    {
        List ret = new ArrayList();
        for ( int i=0; i<m_table.size(); i++ )
        {
            Triplet triplet = (Triplet)m_table.get( i );
            if ( triplet.m_x.equals( x ) && triplet.m_y.equals( y ) )
                ret.add( triplet.m_z );
        }
        
        return ret;
    }
    
    
    public TripletTable()
    {
        m_table = new ArrayList();
    }
    
    public class Triplet implements Serializable
    {
    	
    	private static final long serialVersionUID = -1669644265817396991L;
    	private String m_x;
        private String m_y;
        private String m_z;
        
        public Triplet( String x, String y, String z )
        {
            m_x = x;
            m_y = y;
            m_z = z;
        }
    }
}
