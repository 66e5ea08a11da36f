/*
 * Fills lightweight UI components with translated label text and mnemonics, and lays out a pair of
 * accept buttons in a container. A caller fetches text with getTranslatedValue, which falls back
 * to a run of error markers when the table or key gives nothing. translateLabel then picks a
 * setter by component type, and validateTranslation chains the two calls under one length limit.
 * Only push buttons are shortened, through getTruncatedLabel, and they keep the full text as their
 * tooltip. No state is kept between calls.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;

public class UIUtils
{
    public static final String RCS_ID="$Header: UIUtils.java 115.11.11510.3 2005/01/11 00:48:57 jdoe ship $";
    /**
     * Built by a method call, so the header string and package name are handed to VersionInfo when
     * the class is first initialized.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
      ("$Header: UIUtils.java 115.11.11510.3 2005/01/11 00:48:57 jdoe ship $", "oracle.apps.ieu.ui.controller");
    
    public static final String CLASS = "UIUtils: ";
    
    /**
     * The one limit serves twice: as the number of error markers if the lookup fails, and as the
     * truncation length if the component is a push button.
     */
    public static void validateTranslation(Hashtable t,Object oKey, Component component, int maxlabelLength)
    {
       String value = UIUtils.getTranslatedValue(t,oKey,maxlabelLength);
       UIUtils.translateLabel(component, value, maxlabelLength);
    }
    
    public static String getTranslatedValue(Hashtable t,Object oKey) 
    {
       return getTranslatedValue(t, oKey, 1);
    }
    
    /**
     * With labelLen 4 and an absent key the result is "####", four copies of LABEL_ERR_STRING; a
     * labelLen of 0 or less gives an empty string. Both failure cases are logged.
     */
    public static String getTranslatedValue(Hashtable t,Object oKey, int labelLen) 
    {
       String retVal = "";
       
       // A null or empty table is handled like a missing key, so the caller still gets visible
       // placeholder text.
       if(t == null || t.isEmpty()) 
       {
                Logger.writeError(CLASS, (String)oKey + 
                                                                " is not contained in table");
                StringBuffer b = new StringBuffer();
                for(int i=0;i<labelLen;i++)
                  b.append(UWQClientControllerConstants.LABEL_ERR_STRING);
      
                retVal = b.toString();
      
       }
       else 
       {     
          // The stored value must be a String; a null result means the key is absent, since a
          // Hashtable cannot hold null values.
          retVal = (String)t.get(oKey);
          if (retVal == null)
          {
               Logger.writeError(CLASS,"Value corresponding to " 
                                                               + oKey + "is NULL !!!");
           StringBuffer b = new StringBuffer();
           for(int i=0;i<labelLen;i++)
             b.append(UWQClientControllerConstants.LABEL_ERR_STRING);
              
           retVal = b.toString();
          }
       }
      return retVal;
    }
    
    public static void translateLabel(Component component, String label)
    {
       // The raw label's own length is used as the limit; a null label throws a
       // NullPointerException here.
       UIUtils.translateLabel(component,label, label.length());
    }
    
    public static void translateLabel(Component component, String label, int labelLength)
    {
       // Every branch reads the display text and the optional hot key from this object, which is
       // built from the raw label with "&" as the marker.
       LabelObject  labelObject = new LabelObject (label,"&");
       
       String labelStr;
       
       // The type checks run in this order and the first match wins; a component of any other type
       // only gets an error logged.
       if(component instanceof PushButton) 
       {
          PushButton button = (PushButton)component;
          labelStr = labelObject.getLabel();
          Logger.writeInfo(CLASS, "LabelStr: " + labelStr + " length: " + labelStr.length() + 
                                                                                                                     " and LabelLength: " + labelLength);
          
          // Example: "Cancel" with labelLength 5 is set as "Ca.." and the tooltip shows "Cancel";
          // with labelLength 6 or more the text is set unchanged.
          if(labelLength < labelStr.length()) // truncation
          {   
              button.setLabel(getTruncatedLabel(labelStr, labelLength));
              ((LWComponent)button).setToolTipValue(labelStr);
          } 
          else
              button.setLabel(labelStr); 

          if(labelObject.hasHotKey()) {
             ((LWComponent)button).setMnemonicChar(labelObject.getHotKey()); 
          }
        }
        else if(component instanceof LWLabel) 
        {
           LWLabel lwLabel = (LWLabel)component;
           lwLabel.setText(labelObject.getLabel());
           
           if(labelObject.hasHotKey()) {
              ((LWComponent)lwLabel).setMnemonicChar(labelObject.getHotKey()); 
           }
        }
        else if(component instanceof LWTextField) 
        {
           LWTextField textField = (LWTextField)component;
           ((LWTextComponent)textField).setText(labelObject.getLabel());
           
           if(labelObject.hasHotKey()) {
              ((LWComponent)textField).setMnemonicChar(labelObject.getHotKey());
           }
        }
        else if(component instanceof LWMenuItem) 
        {
           LWMenuItem menuItem = (LWMenuItem)component;
           menuItem.setLabel(labelObject.getLabel());
           
           if(labelObject.hasHotKey()) 
           {  
                 ((LWComponent)menuItem).setMnemonicChar(labelObject.getHotKey()); 
           }
        }
        else if(component instanceof LWMenu) 
        {
           LWMenu menu = (LWMenu)component;
           menu.setLabel(labelObject.getLabel());
           
           if(labelObject.hasHotKey()) {
                 ((LWComponent)menu).setMnemonicChar(labelObject.getHotKey()); 
           }
        }
        else if(component instanceof LWCheckbox) 
        {
           LWCheckbox checkBox = (LWCheckbox)component;
           checkBox.setLabel(labelObject.getLabel());
           
           if(labelObject.hasHotKey()) {
              ((LWComponent)checkBox).setMnemonicChar(labelObject.getHotKey()); 
           }
        }
        else{
           // could not set label
           Logger.writeError(CLASS,"Cannot translate label, no method specified to " +
                                             "set the label or text on the specified component");
        }
    }
    
    public static void round(PushButton button) 
    {
       button.setLeftmost(true);
       button.setRightmost(true);
    }
    
    public static void buildAcceptContainer(PushButton p_onBtn,
                                                                           PushButton p_offBtn, Container cont) 
    {
        // Any layout the container had is replaced. The one constraints object is reused, which
        // works because GridBagLayout copies constraints on add. The second button therefore keeps
        // fill NONE and the 7-pixel top and bottom insets, but goes to column 1 of row 0, anchors
        // east and gets half the internal horizontal padding.
        GridBagLayout gridbaglayout = new GridBagLayout();
        GridBagConstraints gridbagconstraint =new GridBagConstraints();
        cont.setLayout(gridbaglayout);
      
        gridbagconstraint.anchor = GridBagConstraints.WEST;
        gridbagconstraint.fill = GridBagConstraints.NONE;
        gridbagconstraint.ipadx = 40;
        gridbagconstraint.insets = new Insets(7,0,7,0);
        cont.add(p_onBtn,gridbagconstraint);
        gridbagconstraint.anchor =  GridBagConstraints.EAST;
        gridbagconstraint.gridx = 1;
        gridbagconstraint.ipadx = 20;
        gridbagconstraint.gridy = 0;
        cont.add(p_offBtn,gridbagconstraint);
    }
    /**
     * Lengths 0 to 2 give fixed strings. From 3 on, the first len-3 characters plus ".." are
     * returned, so len 3 gives ".." and len 7 on "Next Work Item" gives "Next..". len-3 must not
     * exceed the label's length, or substring throws.
     */
    public static String getTruncatedLabel(String labelStr, int len) {

      if(len <= 0)
           return "#";
           
      if(len == 1) 
          return ".";
        
      if(len == 2) 
          return "..";
      
      String trunkedStr = labelStr.substring(0,len-3);
      StringBuffer b = new StringBuffer();
      b.append(trunkedStr).append("..");
      
      return b.toString();
       
    }
}
