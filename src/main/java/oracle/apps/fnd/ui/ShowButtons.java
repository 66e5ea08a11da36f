/*
 * Describes the enabled buttons of a container in a forms Message. The constructor collects every
 * enabled FormButton at any depth. It then appends all the data under one property, so only the
 * order gives each argument its meaning: the button count, a fixed style value, then a label and
 * an upper-case access key for each button in collection order.
 */
package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.forms.engine.Message;

   public class ShowButtons
   {
   
      public static final String RCS_ID =
                    "$Header: ShowButtons.java 115.0 2002/02/26 11:48:57 pkm ship       $";
      public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.ui");
      /*
      **  Message property under which each argument is added
      */
      private static final int PROP_ARGUMENT = 2600;
      
      public ShowButtons(Message myMsg, Container container)
      {
                           
               Vector buttons = new Vector();
               int style      = 2;
               extractButtonInfo(container, buttons);
               int buttonCount = buttons.size();
               // With two enabled buttons the message gains six arguments: 2, the style value,
               // then the label and key of the first button, then those of the second.
               myMsg.add(PROP_ARGUMENT, new Integer(buttonCount));
               myMsg.add(PROP_ARGUMENT, new Integer(style));

               for (int i=0; i<buttonCount; i++)
               {
                  myMsg.add(PROP_ARGUMENT, getButtonLabel((FormButton)buttons.elementAt(i)));
                  myMsg.add(PROP_ARGUMENT, getButtonAccessKey( (FormButton)buttons.elementAt(i)));
               }
            
      }
      
      /////////////////////////////////////////////////////////////////////////////
      //
      // Extract information about all enabled buttons from the container
      //
      /////////////////////////////////////////////////////////////////////////////
      private void extractButtonInfo(Container container, Vector buttons)
      {
         Component comps[] = container.getComponents();
         for (int i=0; i<comps.length; i++)
         {
            // FormButton is tested before Container, so buttons are never searched for nested
            // children, and a disabled button is skipped entirely; any other container is searched
            // recursively in component order.
            if (comps[i] instanceof FormButton)
            {
               if (comps[i].isEnabled())
                  buttons.addElement((FormButton)comps[i]);
            }
            else if (comps[i] instanceof Container)
            {
               // recursive call
               extractButtonInfo((Container)comps[i], buttons);
            }
         }
      }
      
      private String getButtonLabel(FormButton button)
      {
         AOLDebug.traceEntry();
         PushButton pb = (PushButton) button;
         String label   = pb.getLabel();
         AOLDebug.traceExit();
         return label;
      }
      
      private String getButtonAccessKey(FormButton button)
      {
         AOLDebug.traceEntry();
         LWComponent ct = (LWComponent) button;
         // The mnemonic char becomes a one-character string and is upper-cased, so a lower-case
         // mnemonic is reported in upper case.
         String accesskey = new Character(ct.getMnemonicChar()).toString().toUpperCase();
         AOLDebug.traceExit();
         return accesskey;   
      }
      
   }
