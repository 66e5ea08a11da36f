package oracle.dss.crosstab;

import oracle.dss.gridView.UIGridViewAdapter;

/**
 * 
 * The UICrosstabAdapter class is the default implementation of the UICrosstab interface.
 * If a developer wishes to implement a class whose subset of features are implemented, they can
 * derive from this class and override the methods associated with the features they wish to
 * implement.
 *
 */
public class UICrosstabAdapter extends UIGridViewAdapter implements UICrosstab
{
  /**
   * Creates a new adapter.
   */
  public UICrosstabAdapter()
  {
    super();
    _initDefaults();
  }

  /**
   * Creates a new UICrosstabAdapter from a prototype UICrosstab.
   * @param crosstab this is the UICrosstab that is used as a prototype for this new UICrosstab.
   */
  public UICrosstabAdapter(UICrosstab crosstab)
  {
    // Defaults are set first so the prototype's values override them.
    this();
    initFromCrosstab(crosstab);
  }

  //Initializes instance vars to their default values
  private void _initDefaults()
  {
    m_isOutline = CrosstabDefaultValues.isOutline();
  }

  /**
   * This method is called to set whether the crosstab should be in outline mode.
   * @param bOutline <code>true</code> if the crosstab will display in outline mode,
   * <code>false</code> otherwise.
   */
  public void setOutline(boolean bOutline)
  {
    m_isOutline = bOutline;
  }

  /**
   * This method is called to determine if the crosstab is in outline mode.
   * @return <code>true</code> if the crosstab is in outline mode,  <code>false</code> otherwise.
   */
  public boolean isOutline()
  {
    return m_isOutline;
  }

  /**
   * This method is called to get the type of view this UIView defines.
   * @return the crosstab view type.
   */
  public int getViewType()
  {
    // 0 is this adapter's view type for a crosstab.
    return 0;
  }

  /**
   * This method is called to apply properties of this UICrosstab to a supplied <i>other</i>
   * UICrosstab.
   * @param crosstab - after this method completes, the properties of the supplied crosstab
   * <code>crosstab</code> will have been changed to match the properties of this UICrosstab.
   */
  public void applyToCrosstab(UICrosstab crosstab)
  {
    // Grid view properties are copied first, then the crosstab-only outline flag.
    super.applyToGridView(crosstab);
    crosstab.setOutline(this.isOutline());
  }

  /**
   * This method is called to initialize this UICrosstab with the properties of a supplied <i>other</i>
   * UICrosstab.
   * @param crosstab - callee has knowledge of the properties of supplied crosstab <code>crosstab</code>
   */
  public void initFromCrosstab(UICrosstab crosstab)
  {
    super.initFromGridView(crosstab);
    this.setOutline(crosstab.isOutline());
  }

  private boolean m_isOutline;
}
