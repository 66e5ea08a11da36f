package oracle.dss.util;

/**
 * DataChangedEvent is generated when the underlying data for
 * a component has changed, for example after a page change,
 * a drill or a pivot.
 */

public class DataChangedEvent extends ModelEvent
{
  /**
   * Constant for an unknown change
   */
  public static final int UNKNOWN_CHANGE = -1;
  /**
   * Constant for a PAGE change
   */
  public static final int PAGE_CHANGE = 0;
  /**
   * Constant for a DRILL change
   */
  public static final  int DRILL_CHANGE = 1;
  /**
   * Constant for a PIVOT change
   */
  public static final int PIVOT_CHANGE = 2;
  /**
   * Constant for a MEMBER SELECTION change
   */
  public static final int SEL_CHANGE = 3;
  /**
   * Constant for a SetState change
   */
  public static final int SETSTATE_CHANGE = 4;



  /**
  * Creates a new <code>DataChangedEvent</code> instance indicating that
  * data has been changed.
  * <p/>
  *
  * @param source The source object.
  */
  public DataChangedEvent(Object source,
                          DataAccess dp,
                          boolean dataDirty,
                          boolean rowDirty,
                          boolean colDirty,
                          boolean pageDirty)
  {
    // The superclass gets the data, row and column flags; pageDirty is kept by this class.
    super(source, dataDirty, rowDirty, colDirty);
    this.pageDirty = pageDirty;

    // changeType is not set here, so an event built by this constructor reports UNKNOWN_CHANGE
    // (-1) from getType.
    setDataAccess(dp);

  }

    /**
     * Creates a new <code>DataChangedEvent</code> instance with the
     * given type of change.
     * <p/>
     *
     * @param source The source object.
     */
    public DataChangedEvent(Object source, DataAccess dp, int typeofChange, boolean dataDirty, boolean rowDirty, boolean colDirty, boolean pageDirty)
    {
        super(source, dataDirty, rowDirty, colDirty);
        // typeofChange is stored as given and is not checked against the constants above.
        changeType = typeofChange;
        this.pageDirty = pageDirty;
        // This assigns the field directly, with the same effect as setDataAccess(dp).
        this.provider = dp;
    }

     /**
      * Set the reference of the DataAccess prior to the
      * event listener having access.
      */
      public void setDataAccess(DataAccess da)
      {
        // This replaces the provider the event was built with; listeners see whichever was set
        // last.
        this.provider = da;
      }


     /**
      * Get the reference to the DataAccess.
      */
      public DataAccess getDataAccess()
      {
        return this.provider;
      }

  /** Returns whether the page has changed.
   */
  public boolean isPageDirty()
  {
    return this.pageDirty;
  }

  /**
   * Returns the changeType on DataChanged event.
   * <p/>
   */
  public int getType()
  {
     return this.changeType;
  }

  /**
   * indicates page is dirty.
   */
  protected boolean pageDirty = false;

  /**
   * indicates changeType with model.
   */
  protected int changeType = UNKNOWN_CHANGE;


  /**
   * The provider to the changed data.
   */
  protected DataAccess  provider;
}
