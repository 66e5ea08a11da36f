/*
 * Pairs one segment's prompt label with its SegmentField objects, one per row, stored in order by
 * addField. The column count is the number of fields added so far, and getSegmentField reads the
 * same array by row.
 */
package oracle.apps.fnd.flex;

import java.awt.Component;
import java.awt.Font;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;

class Segment
{

  // Constructor
  Segment(String promptText,
          Font   promptFont,
          int    rows,
          boolean columnsOnRight)
  {
    // Capacity is fixed at rows, so adding more fields than that makes addField throw
    // ArrayIndexOutOfBoundsException.
    fields = new SegmentField[rows];
    m_fieldCount = 0;

    promptLabel = new LWLabel(promptText, 2);
    segmentHiddenLabel = new LWLabel(promptText, 2);
    segmentHiddenLabel.setVisible(false);

    if (promptFont != null)
    {
      promptLabel.setFont(promptFont);
    }

    if (columnsOnRight)
   	{
      promptLabel.setAlignment(2);
    }
    else
    {
      promptLabel.setAlignment(1);
    }
  }

  Component getPromptLabel()
  {
    return promptLabel;
  }

  String getPromptText()
  {
    if (promptLabel != null)
    {
      return promptLabel.getText();
    }
    else
    {
      return "-- label not found --";
    }
  }

  // Stuff related to mapping segment<->fields.
  int addField(SegmentField field) throws ArrayIndexOutOfBoundsException
  {
    fields[m_fieldCount++] = field;
    // Returns the count after adding, so the first field added yields 1, not its index 0.
    return m_fieldCount;
  }

  int getColumnCount()
  {
    return m_fieldCount;
  }

  SegmentField getSegmentField(int rowNum)
  {
    return fields[rowNum];
  }

  private SegmentField[] fields;
  public LWLabel promptLabel;
  public LWLabel segmentHiddenLabel;
  private int m_fieldCount;

  public static final String RCS_ID =
        "$Header: Segment.java 115.6 2001/07/11 02:10:41 relmgr ship     $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex" );

}
