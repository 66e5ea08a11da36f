package oracle.dss.thin.beans.gridViewCustomizer;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.gridView.FormatModel;
import oracle.dss.thin.beans.table.ThinTable;

/**
 * The page that edits one format: its name, the cells it applies to (the member selection, and
 * for a data body format a value condition), and what it does: a style for a header format, a style with number and date
 * formats for a data body format, thresholds for a stoplight format.
 */
public class DataFormatPage extends MoreFormatPage
{
  protected int m_kind;
  protected BaseFormatSection m_style;

  public DataFormatPage()
  {
    this(FormatModel.DATABODY);
  }

  /** @param kind FormatModel.HEADER, DATABODY or STOPLIGHT */
  public DataFormatPage(int kind)
  {
    m_kind = kind;
    setThinBeanName("dfp" + kind);
    m_name = new FormatName();
    addChild(m_name);
    m_selections = kind == FormatModel.DATABODY ? new ExceptionSection() : new SelectionsSection(kind == FormatModel.HEADER);
    addChild(m_selections);
    if (kind == FormatModel.STOPLIGHT)
      m_style = new ThresholdSection();
    else if (kind == FormatModel.HEADER)
      m_style = new HeaderStyleSection();
    else
      m_style = new DatabodyStyleSection();
    addChild(m_style);
  }

  public int getKind() {return m_kind;}

  public String getTitle()
  {
    if (super.getTitle() != null)
      return super.getTitle();
    if (isEditMode() && getEditTitle() != null)
      return getEditTitle();
    return getResourceString(isEditMode() ? "fm_EditFormatTitle" : "fm_NewFormatTitle");
  }

  /** A table format is on columns, so the selection is shown only for other views. */
  public void setFormatCustomizerContext(FormatCustomizerContext context)
  {
    super.setFormatCustomizerContext(context);
    if (m_selections != null && context != null)
      m_selections.setVisible(!(context.getGridView() instanceof ThinTable));
  }

  /** The sections have written their values into the format already. */
  protected int apply()
  {
    return 0;
  }

  public UINode getContentUINode(RenderingContext rc)
  {
    return new DataFormatPageBean(this);
  }
}
