/*
 * Holds one display line, either a header or a label with its value, and draws it with
 * Graphics.drawString. The static helpers append Property objects to a Vector. addMultiLine splits
 * a value at each <RET_TOK> marker into several lines and indents the continuation lines with
 * spaces as wide as the label, so their text lines up under the first value.
 */
package oracle.apps.fnd.wf;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class Property
{
    public static final String RCS_ID="$Header: Property.java 120.0 2005/05/07 11:31:43 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf" );

  static int maxLabelLen = 15;
  String label;
  String value;
  boolean headerFlag;

  public Property(String labelValue, String propertyValue, boolean isHeader)
  {
    label = labelValue;
    value = propertyValue;
    headerFlag = isHeader;
  }

  public Property(String labelValue, String propertyValue)
  {
    this(labelValue, propertyValue, false);
  }

  /**
   * Headers are drawn in boldFont, and regFont is restored afterwards. Other lines draw ' label:
   * value', where a null value shows as empty and a null label leaves only the value.
   */
  public void drawSelf(Graphics graphic, int x, int y, Font regFont, Font boldFont)
  {
    if (headerFlag)
    {
      graphic.setFont(boldFont);
      graphic.drawString(label, x, y);
      graphic.setFont(regFont);
    }
    else
    {
      String valueString;
      String combinedString;
      if (value==null)
          valueString = "";
        else
          valueString = value;

        if (label==null)
          combinedString = valueString;
      else
        combinedString = " " + label + ": " + valueString;

      graphic.drawString(combinedString, x, y);
    }
  }

  public static void addProperty(Vector properties,String labelValue, String propertyValue)
  {
    properties.addElement(new Property(labelValue, propertyValue, false));
  }

  public static void addHeader(Vector properties,String labelValue)
  {
    properties.addElement(new Property(labelValue, null, true));
  }

  /**
   * A null value adds nothing. Example: label L and value a<RET_TOK>b add Property(L, a), then
   * Property(null, blanks + b), where the blanks are as wide as ' L: '.
   */
  public static void addMultiLine(Vector properties,String labelValue, String propertyValue, FontMetrics fm)
  {
    String label = " " + labelValue + ": ";
    label = blankString(label, fm);
    int tokenLen = "<RET_TOK>".length();
    int firstCarriageReturn = 0;
    int lastCarriageReturn = 0;

    if (propertyValue==null)
      return;
    firstCarriageReturn = propertyValue.indexOf("<RET_TOK>");

    if (firstCarriageReturn==-1)
      addProperty(properties,labelValue,propertyValue);
    else
    {
      addProperty(properties,labelValue,propertyValue.substring(0,firstCarriageReturn));
      firstCarriageReturn = firstCarriageReturn + tokenLen;
      lastCarriageReturn = 0;

      while (lastCarriageReturn!=-1)
      {
        lastCarriageReturn= propertyValue.indexOf("<RET_TOK>", firstCarriageReturn);
        if (lastCarriageReturn==-1)
          addProperty(properties,null,label + propertyValue.substring(firstCarriageReturn));
        else
          addProperty(properties,null, label + propertyValue.substring(firstCarriageReturn, lastCarriageReturn));
        firstCarriageReturn = lastCarriageReturn + tokenLen;
      }
    }
  }

  /**
   * Returns as many spaces as the width of s divided by the width of one space in fm, rounded
   * down.
   */
  public static String blankString(String s, FontMetrics fm)
  {
    char [] charArray;
    int len = fm.stringWidth(s)/fm.stringWidth(" ");
    charArray = new char[len];
    for (int i=0; i<len; i++)
       charArray[i]= ' ';
    return new String(charArray);
  }

}
