package oracle.dss.util;

/**
 * PagingControlAttributesAdapter provides a default implementation of the methods of PagingControlAttributes.
 *
 */
public class PagingControlAttributesAdapter implements PagingControlAttributes {
  /**
   * Construct a new PagingControlAttributesAdapter object.
   */
  public PagingControlAttributesAdapter() {
    super();
  }

  /**
   * Construct a new PagingControlAttributesAdapter object from a PagingControlAttributes object.
   * @param a an object implementing the PagingControlAttributes interface.
   */
  public PagingControlAttributesAdapter(PagingControlAttributes a) {
    // The attributes are copied once here; later changes to the source are not seen.
    initFromPagingControlAttributes(a);
  }

  /**
   * Initialize the PagingControlAttributesAdapter object from a PagingControlAttributes object.
   * @param a an object implementing the PagingControlAttributes interface.
   */
  public void initFromPagingControlAttributes(PagingControlAttributes a) {
    // Only paging-control visibility is copied, which is the sole attribute held here. The source
    // must not be null.
    m_bPagingControlVisible = a.isPagingControlVisible();
  }

  /**
   * Apply the attributes stored in the PagingControlAttributesAdapter to a PagingControlAttributes object.
   * @param a an object implementing the PagingControlAttributes interface.
   */
  public void applyToPagingControlAttributes(PagingControlAttributes a) {
    // Pushes the stored visibility onto the target, the reverse direction of
    // initFromPagingControlAttributes.
    a.setPagingControlVisible(m_bPagingControlVisible);
  }

      /**
     * Set the visibility of the paging control.
   * @param v the visibility of the paging control.
     */
    public void setPagingControlVisible(boolean v)
    {
        m_bPagingControlVisible = v;
    }

    /**
     * Test for the visibility of the paging control.
     * @return the visibility of the paging control.
     */
    public boolean isPagingControlVisible()
    {
        return m_bPagingControlVisible;
    }

    protected boolean m_bPagingControlVisible = false;
}
