/*
 * A formatted text field that keeps a back reference to the SegmentField that built it, so code
 * holding only the text component can reach its owning segment field.
 */
package oracle.apps.fnd.flex;

import java.awt.Color;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.FormattedTextField;

class FlexTextField
  extends FormattedTextField
{

  FlexTextField(SegmentField field,
                String  theDefaultValue,
                int     visibleLength,
                int     maxLength,
                boolean underline,
                boolean border,
                boolean selectable,
                boolean leftJustify,
                Color   theColor,
                Vector  menus)
  {
    // The superclass is built on the owning field's dialog, so field must be non-null; a null
    // field throws NullPointerException before m_segmentField is set.
    super(field.getDialog(),
          theDefaultValue,
          visibleLength,
          maxLength,
          underline,
          border,
          selectable,
          leftJustify,
          theColor,
          menus);
    m_segmentField = field;
  }

  SegmentField getSegmentField()
  {
    return m_segmentField;
  }

  private SegmentField m_segmentField;

  public static final String RCS_ID =
        "$Header: FlexTextField.java 115.8 2002/02/08 17:19:32 relmgr ship    $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex" );

}
