/*
 * Returns list-of-values items, each with a name, a description and an internal id that callers
 * read through a zero-based column index.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;

public class LovReply implements Serializable
{
    public static final String RCS_ID =
      "$Header: LovReply.java 120.0 2005/05/24 17:35:42 appldev noship $";

    public static class LovItem implements Serializable
    {

         /**
          * Must stay equal to the number of cases handled in getDataAt, because the error message
          * quotes it as the bound.
          */
         public int getCount()
        {
            // number of columns served by getDataAt
            return 3;
    }

        public String getDataAt(int i)
        {
            switch (i)
            {
                case 0:  return name;
                case 1:  return description;
                case 2:  return internalID;
                // Any index outside 0 to 2 throws rather than returning null, unlike the one-based
                // sales order rows; for example, index 3 fails with "3 is greater than bound of
                // 3".
                default:
                {
                    throw new IllegalArgumentException(i+" is greater than bound of "+
                                       getCount());
                }
            }
        }

        public String name;

        public String description;

        public String internalID;
    } // class LovItem


    public LovItem[] items;
} // LovReply
