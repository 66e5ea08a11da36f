/*
 * Gathers the value-bearing components of a container into a Vector supplied by the caller and
 * orders them as they appear on screen. Non-empty LWLabels and all FormattedTextFields are
 * collected at any nesting depth and appended after whatever the Vector already holds. The
 * constructor then sorts the whole Vector in place, so the caller reads the result through its own
 * Vector.
 */
package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWLabel;

   public class ShowValues
   {
      public static final String RCS_ID =
                    "$Header: ShowValues.java 115.0 2002/02/26 11:49:00 pkm ship       $";
      public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.ui");
      /*
      **  Message property under which each argument is added
      */
      private static final int PROP_ARGUMENT = 2600;

      public ShowValues(Container container, Vector values)
      {     
         extractValueInfo(container, values);

         int valueCount = values.size();
         
         // Sort by screen position: top to bottom, then left to right
         for(int i=0;i<valueCount-1;i++)
         {
            // Each later element that sits higher, or further left on the same row, is swapped
            // into slot i, so after pass i that slot holds the earliest of the remaining elements.
            // For example, (10,20) at i and (5,20) at j share y 20 and 10 > 5, so they swap. Any
            // element that is not an LWLabel is treated as a FormattedTextField.
            for(int j=i+1;j<valueCount;j++)
            {

               Point i_Point,j_Point;

               if( (values.elementAt(i)) instanceof LWLabel )
                  i_Point = ( (LWLabel) (values.elementAt(i)) ).getLocationOnScreen();
               else
                  i_Point = ( (FormattedTextField)(values.elementAt(i))).getLocationOnScreen();

               if( (values.elementAt(j)) instanceof LWLabel )
                  j_Point = ( (LWLabel) (values.elementAt(j)) ).getLocationOnScreen();
               else
                  j_Point = ( (FormattedTextField)(values.elementAt(j))).getLocationOnScreen();

               double i_x = (double) i_Point.x,
                      i_y = (double) i_Point.y,
                      j_x = (double) j_Point.x,
                      j_y = (double) j_Point.y;

               if(i_y > j_y || ( i_y == j_y && i_x > j_x ) )
               {
                  Component temp = (Component) values.elementAt(j);

                  values.setElementAt( values.elementAt(i),j );
                  values.setElementAt( temp,i );
               }
            }
         }

      }

      /////////////////////////////////////////////////////////////////////////////
      //
      // Extract all non-empty labels and formatted text fields from the container
      //
      /////////////////////////////////////////////////////////////////////////////

      // Two toolkits have to be handled: FormattedTextField and LWLabel

      private void extractValueInfo(Container container, Vector values)
      {
         Component comps[] = container.getComponents();
         for (int i=0; i<comps.length; i++)
         {
            if (comps[i] instanceof LWLabel)
            {
               // Labels whose text is only whitespace are skipped, but text fields are kept even
               // when empty. Neither kind is searched for children.
               if( ( (LWLabel)comps[i]).getText().trim().length() > 0 )
                  values.addElement((LWLabel)comps[i]);
            }
            else if (comps[i] instanceof FormattedTextField)
               values.addElement((FormattedTextField)comps[i]);
            else if (comps[i] instanceof Container)
            {
               // recursive call
               extractValueInfo((Container)comps[i], values);
            }
         }
      }
   }
