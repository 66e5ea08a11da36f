package oracle.apps.jtf.schedulingChart.client.javaui.leftPane;

import java.awt.Font;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.common.AssigneeColumnDef;
import oracle.apps.jtf.schedulingChart.common.Destroyable;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.AbstractAppearanceManager;
import oracle.ewt.lwAWT.LWComponent;

public class SchedulingChartPinStripeAppearance extends AbstractAppearanceManager implements Destroyable
{
	public static final String RCS_ID = "$Header: SchedulingChartPinStripeAppearance.java 115.0 2004/04/22 03:57:32 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.jtf.schedulingChart.client.javaui.leftPane" );
	
    private Font                    m_defaultFont;
	private Font 					m_linkFont;
	private AssigneeColumnDef[] m_colDef;
	
	private int m_interval;
	/**
	 * Slots stay null until set. If the main appearance is never set, getCellPaintingAppearance
	 * dereferences null for valid columns.
	 */
	private Appearance[]            m_appearances = new Appearance[2];
	private static final int MAIN = 0;
    private static final int ALTERNATE = 1;  

	
	/**
	 * Creates an alternating Appearance manager to manage the Appearances
	 */
	
	public SchedulingChartPinStripeAppearance (AssigneeColumnDef[] colDef)
	{
		m_colDef = colDef;
	}
	
	
	/**
	 * Maps the column alignment 0, 1, 2 to the justification 0, 2, 3
	 */
	private int getHHeaderJustification(Appearance app, int column)
	{
		if(m_colDef[column].getAlignment() == 0)
			return 0;
		else
		if(m_colDef[column].getAlignment() == 1)
			return 2;
		else
		if(m_colDef[column].getAlignment() == 2)
			return 3;
    
		return 0;
		
	}   
	
	
	/**
	 * Returns the current Appearance for the specified row and column 
	 * using the interval and array of Appearances. This method also sets
	 * the horizontal justification from the column definition. 
	 */
	
	public Appearance getCellPaintingAppearance( int column, int row )
	{
		Appearance appearance = m_appearances[ MAIN ];
		
		if( m_interval > 0 && row >= 0 )
		{
			// Rows alternate in blocks of m_interval. With an interval of 2, rows 0-1 use main,
			// rows 2-3 use alternate, rows 4-5 use main, and so on.
			appearance = m_appearances[  (row / m_interval) % 2 ];
		}

		

		if (column >= 0 && column< m_colDef.length) {
			
		
			// Mutates the shared appearance object, so its justification always reflects the most
			// recently requested column.
			appearance.setHorizontalJustify(getHHeaderJustification(appearance, column));
			
			// Fonts are resolved once, on first use. The parent must be an LWComponent at that
			// point.
			if (m_defaultFont == null) {
				
			    m_defaultFont = ((LWComponent)this.getParent()).getFont();
				m_linkFont = new Font(m_defaultFont.getName(), Font.BOLD, m_defaultFont.getSize());
			   
				
			}
		}
	
		return appearance;
	}

	
	/**
	 * Sets the main appearance
	 * @param main
	 */
	
	public void setMainAppearance( Appearance main )
	{
		if( main != null )
		{
			m_appearances[ MAIN ] = main;
		}
	}
	
	
	/**
	 * Returns the main appearance
	 */
	
	public Appearance getMainAppearance()
	{
		return m_appearances[ MAIN ];
	}

	
	/**
	 * Sets the alternate appearance
	 * @param alternate
	 */
	
	public void setAlternateAppearance( Appearance alternate )
	{
		if( alternate != null )
		{
			m_appearances[ ALTERNATE ] = alternate;
		}
	}
	
	
	/**
	 * Returns the alternate appearance
	 */
	
	public Appearance getAlternateAppearance()
	{
		return m_appearances[ ALTERNATE ];
	}	

											  
	/**
	 * Sets the alternating row interval
	 * @param interval
	 */
	
	public void setAlternateRowInterval( int interval )
	{
		// Zero or a negative value disables striping, so every row uses the main appearance.
		m_interval = ( interval > 0 )?interval:0;
	}
	
	
	/**
	 * Gets the alternating row interval
	 */
	
	public int getAlternateRowInterval()
	{
		return m_interval;
	}

	/**
	 * Destroys the object by setting the internal data structures to NULL to mark fro Geabage Collection
	 */
	public void destroy()
	{
		m_colDef = null;
		
		for ( int i = 0; i < m_appearances.length; i++)
		m_appearances[i] = null;
	}
  
}
