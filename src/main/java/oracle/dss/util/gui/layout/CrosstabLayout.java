/*
 * A layout editor panel built around a Crosstab: it fills the crosstab's headers and grid from the
 * column, row, page and measure layers. It also reorders measures inside the grid itself. The
 * crosstab and both popup managers send pivots to LayoutPivotListener instances. performPivot
 * handles moves among measures and passes every other move to the base class. Paging-control
 * visibility is linked to a PagingControlAttributes object, which is read when it is set and
 * written back in apply.
 */
package oracle.dss.util.gui.layout;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Vector;

import oracle.dss.util.PagingControlAttributes;

public class CrosstabLayout extends Layout
{
	protected Crosstab 			m_crosstab;
	private boolean 		    m_bMeasuresPivotable = true;
	private PopupManager 		m_measuresPopupManager;

    private PagingControlAttributes m_pca = null;


    /**
     * init must run before updateTextUsingCorrectLocale, because that method uses the measures
     * popup manager that init creates.
     */
    public CrosstabLayout()
	{
        super();
        init();
        updateTextUsingCorrectLocale();
    }

    /**
     * The Measures label is given to both popup managers so they show the same text.
     */
    protected void updateTextUsingCorrectLocale()
    {
    	super.updateTextUsingCorrectLocale();
        String rMeasures = m_rBundle.getString("Measures");
        m_popupManager.setRowName(m_rBundle.getString("Row"));
        m_popupManager.setColumnName(m_rBundle.getString("Column"));
        m_popupManager.setMeasureName(rMeasures);
        m_measuresPopupManager.setMeasureName(rMeasures);
        m_measuresPopupManager.updateTextUsingCorrectLocale();
	}


	private void init()
	{

		// The two popup managers share one listener instance; the crosstab gets its own instance.
		LayoutPivotListener pivotListener = new LayoutPivotListener();
		m_popupManager.setPivotListener(pivotListener);
		m_popupManager.setPageLayoutComponent(m_pageEdgeLayers);

		m_crosstab = new Crosstab();
		m_crosstab.addPivotListener(new LayoutPivotListener());
		m_crosstab.setPopupManager(m_popupManager);

		m_measuresPopupManager = new PopupManager();
		m_measuresPopupManager.setPivotListener(pivotListener);
		m_measuresPopupManager.setShowHideMenuItem(false);

		// Measures start out pivotable, so the grid begins with the shared popup manager.
		setMeasuresPivotable(true);
		m_crosstab.setAlignmentX(0.0f);
		add(m_crosstab);
        
        // a component listener to call resizeDescriptionLabel on resize
        m_componentListener = new ComponentAdapter()
        {
            public void componentResized(ComponentEvent e)
            {
                resizeDescriptionLabel();
            }
        };

        addComponentListener(m_componentListener);
	}

    /**
     * Copies the current paging-control visibility into the check box. A null value drops the link
     * and leaves the box unchanged.
     */
    public void setPagingControlAttributes(PagingControlAttributes pca)
    {
        m_pca = pca;
        if (m_pca != null) {
            m_showPageItemsChkBox.setSelected(m_pca.isPagingControlVisible());
        }
    }

    /**
     * Writes the panel's paging-control flag back to the attributes before the base class applies
     * the rest.
     */
    public boolean apply()
    {
        if (m_pca != null)
        {
            m_pca.setPagingControlVisible(m_bPagingControlVisible);
        }
        return super.apply();
    }

	public String getDescriptionText()
	{
		if (m_description != null && m_description.length() > 0)
        {
            return m_description;
        }
        return (m_rBundle.getString("crosstabLayoutDesc"));
	}

	public void setMeasuresPivotable(boolean pivotable)
	{
		m_bMeasuresPivotable = pivotable;
		// When measures are not pivotable, the grid uses the separate manager that has no
		// show/hide item, and the shared manager's measure component is set to null.
		if (pivotable)
		{
			m_crosstab.setGridPopupManager(m_popupManager);
		}
		else
		{
			m_crosstab.setGridPopupManager(m_measuresPopupManager);
			m_popupManager.setMeasureLayoutComponent(null);
		}
	}

	public boolean isMeasuresPivotable()
	{
		return m_bMeasuresPivotable;
	}

    public String getHelpContextID()
    {
         // The ID is the runtime class name plus a suffix, so subclasses get their own IDs, for
         // example a name ending in CrosstabLayout_PageCtrl.
         if (m_bPagingControlVisible == true)
         {
             return new StringBuffer(this.getClass().getName()).append("_PageCtrl").toString();
         }
         else
         {
             return new StringBuffer(this.getClass().getName()).append("_NoPageCtrl").toString();
         }
    }

	protected void updateLayerDisplay()
	{
    	super.updateLayerDisplay();

    	// Edge 2 supplies the page layers, edge 1 the rows and edge 0 the columns.
    	addLayersToPagingComponent(m_pageEdgeLayers, 2, true, true);

		String[] arrRowLayers;
		String[] arrColLayers;

		Vector rowLayers = getEdgeLayers(1);
		arrRowLayers = new String[rowLayers.size()];
		rowLayers.copyInto(arrRowLayers);

		Vector colLayers = getEdgeLayers(0);
		arrColLayers = new String[colLayers.size()];
		colLayers.copyInto(arrColLayers);

		m_crosstab.getColumnHeader().setItems(arrColLayers);
		m_crosstab.getRowHeader().setItems(arrRowLayers);

    	int measureEdge = m_layoutAccess.getMeasureEdge();
		// Measures on edge 1 give the grid orientation 1; any other measure edge gives 0.
		if (measureEdge == 1)
		{
			m_crosstab.setDataPointOrientation(1);
		}
		else
		{
			m_crosstab.setDataPointOrientation(0);
		}

		m_crosstab.getDataPointGrid().setItems(m_layoutAccess.getMeasures(getMemberMetadataLabelType()));

	}

	// this is used to pivot insert and move. Pivots within the measures are
	// handled here; everything else is passed on to the base class
	protected boolean performPivot(int fromEdge, int toEdge, int fromLayer, int toLayer, boolean isPivot)
	{
		boolean            accessXForm    	= false;
		
        // Only a move from edge -1 to edge -1, the grid's edge, is handled here.
        if ((fromEdge == toEdge) && (fromEdge == -1))
		{
			accessXForm = true;
		}

        if (!accessXForm)
        {
            return super.performPivot(fromEdge, toEdge, fromLayer, toLayer, isPivot);
        }

		try
		{
			// The base class is tried first; if it reports success, this method returns false
			// without reordering.
			if (super.performPivot(fromEdge, toEdge, fromLayer, toLayer, isPivot))
            {
                return(false);
            }

			String []	measures 			= null;
			String		sourceMeasure 		= null;
			String		destinationMeasure 	= null;
			Vector 		vMeasures 			= null;
			int    		measureCount  		= 0;
			String [] 	reorderedMeasures 	= null;
			int			i					= 0;

			if (m_layoutAccess != null)
			{
				measures = m_layoutAccess.getMeasures("value");
				if (measures == null)
				{
					return(false);
				}

				measureCount = measures.length;
				// Both layer indices must lie in 0..measureCount-1; otherwise nothing changes and
				// false is returned.
				if( (fromLayer < 0) || (fromLayer >= measureCount) )
				{
					return(false);
				}
				if( (toLayer < 0) || (toLayer >= measureCount) )
				{
					return(false);
				}

				// reorder the measures and hand the new order back
				reorderedMeasures = new String[measureCount];
				vMeasures = new Vector();

				for (i = 0; i < measureCount; i++)
				{
					vMeasures.addElement(measures[i]);
				}

				sourceMeasure = measures[fromLayer];
				destinationMeasure = measures[toLayer];
				// With measures A,B,C,D, fromLayer 0 and toLayer 2: a pivot removes A and
				// reinserts it at 2, giving B,C,A,D; a swap exchanges the two, giving C,B,A,D.
				if (isPivot)
				{
					vMeasures.removeElementAt(fromLayer);
					vMeasures.insertElementAt(sourceMeasure, toLayer);
				}
				else
				{
	        		vMeasures.setElementAt(destinationMeasure, fromLayer);
					vMeasures.setElementAt(sourceMeasure, toLayer);
				}

				vMeasures.copyInto(reorderedMeasures);
				m_layoutAccess.setMeasures(reorderedMeasures);
				return(true);
			}
		}
		catch(Exception e) {
			// Any exception is passed to the error handler when one is set, and the method then
			// returns false.
			if(null != m_eh) {
				m_eh.error(e, getClass().getName(), "performPivot");
			}
		}
		// Also reached when m_layoutAccess is null.
		return(false);
	}
}
