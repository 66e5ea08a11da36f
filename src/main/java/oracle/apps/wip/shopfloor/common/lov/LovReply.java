/*
 * Result of a list-of-values lookup: a Vector of entries plus the string constants INVALID and
 * VALID. Each LovItem exposes three display columns, name, description and internalID, and carries
 * one unrestricted payload object returned by getGeneralData.
 */
package oracle.apps.wip.shopfloor.common.lov;

import java.io.Serializable;
import java.util.Vector;

public class LovReply implements Serializable
{
    public static final String RCS_ID = "$Header: LovReply.java 120.0 2005/05/25 08:15:56 devuser noship $";
    
    public Vector items = null;
    
    public static final String INVALID = "-1";
    public static final String VALID = "0";
    
    public static class LovItem implements Serializable
    {
        public String name = null;
        public String internalID = null;
        public String description = null;
        public Object obj = null;
        
        /**
         * The fixed count of 3 must match the cases handled in getDataAt.
         */
        public int getCount() { return 3; }
        
        /**
         * Index 0 gives name, 1 gives description and 2 gives internalID; any other index,
         * negative ones included, throws IllegalArgumentException.
         */
        public String getDataAt(int index)
        {
            switch (index)
            {
                case 0 : return this.name;
                case 1 : return this.description;
                case 2 : return this.internalID;
            }
            throw new IllegalArgumentException(index + " is greater than bound of " + getCount());
        }
        
        public Object getGeneralData()
        {
            return this.obj;
        }
    }
}
