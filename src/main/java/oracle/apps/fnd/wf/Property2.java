/*
 * Builds the AWT components for one property row: a label or button chosen by labType, plus up to
 * two value components. Each value may hold several parts split on @ and # characters, which are
 * joined with line breaks. Long values become text fields, and an editable row always gets a text
 * field for its second value.
 */
package oracle.apps.fnd.wf;

import java.awt.Component;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;

public class Property2
{
  public static final String RCS_ID="$Header: Property2.java 120.0 2005/05/07 11:31:44 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf" );

  public Property2(String labType, String Name, String labValue, String propertyValue1, String propertyValue2)
  {
    if (Name != null) internalName = Name;
    // BUTTON gives a button, EDITABLE gives a label and an editable second value, and HEADER gives
    // a plain label; any other type gets a label with ' :' appended.
    if (labType.equals("BUTTON")) label = new LWButton(labValue);
    else
    if(labType.equals("EDITABLE"))
    {
      label =  new LWLabel(labValue);
      editable = true;
    }
    else
     if(labType.equals("HEADER"))
        label =  new LWLabel(labValue);
     else
        label =  new LWLabel(labValue + " :");

    labelType = labType;

    //Multiple tokens

    if (propertyValue1 != null && !propertyValue1.equals(""))
    {
      // StringTokenizer treats @ and # each as a separate delimiter, not the three-character
      // sequence. Example: x@#@y gives x and y, joined as x, line break, y. A single token keeps
      // the original text.
      st = new StringTokenizer(propertyValue1,"@#@");
      int num = st.countTokens();
      String value=null;
      if (num == 1) value = propertyValue1;
      else
      {
        value = st.nextToken();
        for (int i =1; i < num; i++)
          value = value.concat("\n").concat(st.nextToken());
      }
      // Over 80 characters the first value becomes a read-only 30-column text field; otherwise it
      // is a label.
      if (value.length() > 80)
      {
        value1 = new LWTextField(value,30);
        ((LWTextField)value1).setEditable(false);
      }
      else value1 = new LWLabel(value);
    }

    // When the second value is null or empty, an editable row still gets a blank 30-column field.
    if (propertyValue2 != null && !propertyValue2.equals(""))
    {
      st = new StringTokenizer(propertyValue2,"@#@");
      int num = st.countTokens();
      String value=null;
      if (num == 1) value = propertyValue2;
      else
      {
        value = st.nextToken();
        for (int i =1; i < num; i++)
          value = value.concat("\n").concat(st.nextToken());
      }
      // A long second value uses an 80-column field that is editable only on EDITABLE rows. A
      // short editable value gets a 30-column field holding the original, unjoined text.
      if (value.length() > 80)
      {
        value2 = new LWTextField(value,80);
        ((LWTextField)value2).setEditable(editable);
      }
      else
        if (editable) value2 = new LWTextField(propertyValue2, 30);
        else value2 = new LWLabel(value);
    }
    else if (editable) value2 = new LWTextField("  ",30);

  }

  /**
   * value1 and value2 stay null when their input is null or empty, except that an editable row
   * always gets value2.
   */
  Component label=null;
  String    internalName=null;
  Component value1=null;
  Component value2=null;

  boolean valueChanged=false;
  StringTokenizer st;
  String labelType = null;
  boolean editable = false;



}
