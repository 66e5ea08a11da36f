package oracle.dss.export;

import java.io.PrintWriter;
import java.util.Vector;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.util.CubeDataAccess;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.RelationalDataAccess;
import oracle.dss.util.WaitDataAvailableEvent;

/**
 * Writes the pages of a data access as CSV or tab-delimited text to a PrintWriter. Edge 0 is
 * columns, 1 is rows and 2 is the page & series edge. Every cell is wrapped in double quotes; the
 * title, subtitle and footnote are not.
 */
public class TextExport implements DataDirectorListener
{
	// Supported export formats

	public static final String EXPORT_FORMAT_CSV = "csv";
	public static final String EXPORT_FORMAT_TAB_DELIMITED = "tabdelimited";

	// Supported export ranges

	public static final String EXPORT_PAGEDIM_CURRENT	= "pagedim_current";
	public static final String EXPORT_PAGEDIM_ALL		= "pagedim_all";
	public static final String EXPORT_PAGEDIM_SELECTED	= "pagedim_selected";

	// Attributes

	protected DataAccess m_dataAccess;
	protected DataDirector m_dataDirector;
	protected PrintWriter m_output;

	protected String  m_dataType;
	protected String  m_exportFormat;
	protected String  m_exportRange;

	/** layer metadata label types indexed by edge **/
	protected String[] m_layerMetadataLabelTypes;
	/** member metadata label types indexed by edge **/
	protected String[] m_memberMetadataLabelTypes;

	protected Vector m_listExportQDRs;
	protected ViewFormat m_viewFormat;
	protected Vector m_listExportHPos;
	protected String m_exportTitle;
	protected String m_exportSubtitle;
	protected String m_exportFootnote;

	/**
	 * Defaults are unformatted data, CSV, the current page only, and long names on all three
	 * edges. A null data access, director or output throws IllegalArgumentException.
	 */
	public TextExport( DataAccess dataAccess, DataDirector dataDirector, PrintWriter output ) throws IllegalArgumentException
	{
		// Initialize attributes

		m_dataAccess = null;
		m_dataDirector = null;
		m_output = null;

		m_dataType = "dataUnformatted";
		m_exportFormat = EXPORT_FORMAT_CSV;
		m_exportRange = EXPORT_PAGEDIM_CURRENT;

		m_layerMetadataLabelTypes = null;
		m_memberMetadataLabelTypes = null;

		m_listExportQDRs = null;
		m_viewFormat = null;
		m_listExportHPos = null;
		m_exportTitle = null;
		m_exportSubtitle = null;
		m_exportFootnote = null;

		// Initialize data access, director & output objects being passed in

		setDataAccess( dataAccess );
		setDataDirector( dataDirector );
		setOutput( output );

		// Initialize remaining attributes

		m_layerMetadataLabelTypes = new String[ 3 ];
		m_memberMetadataLabelTypes = new String[ 3 ];
		for ( int edge = 0; edge < 3; edge++ )
		{
			m_layerMetadataLabelTypes[ edge ] = "dimLongName";
			m_memberMetadataLabelTypes[ edge ] = "longName";
		}
	}

	/**
	 * As above, but a null or unknown format or range also throws IllegalArgumentException.
	 */
	public TextExport( DataAccess dataAccess, DataDirector dataDirector, PrintWriter output, String exportFormat, String exportRange ) throws IllegalArgumentException
	{
		// Initialize attributes

		m_dataAccess = null;
		m_dataDirector = null;
		m_output = null;

		m_dataType = "dataUnformatted";
		m_exportFormat = EXPORT_FORMAT_CSV;
		m_exportRange = EXPORT_PAGEDIM_CURRENT;

		m_layerMetadataLabelTypes = null;
		m_memberMetadataLabelTypes = null;

		m_listExportQDRs = null;
		m_viewFormat = null;
		m_listExportHPos = null;
		m_exportTitle = null;
		m_exportSubtitle = null;
		m_exportFootnote = null;

		// Initialize data access, director & output objects being passed in

		setDataAccess( dataAccess );
		setDataDirector( dataDirector );
		setOutput( output );

		// Initialize export format & range being passed in

		setExportFormat( exportFormat );
		setExportRange( exportRange );

		// Initialize remaining attributes

		m_layerMetadataLabelTypes = new String[ 3 ];
		m_memberMetadataLabelTypes = new String[ 3 ];
		for ( int edge = 0; edge < 3; edge++ )
		{
			m_layerMetadataLabelTypes[ edge ] = "dimLongName";
			m_memberMetadataLabelTypes[ edge ] = "longName";
		}
	}


	/**
	 * Writes the range chosen by setExportRange. The listener is registered before any position
	 * change, so a data access sent through viewDataChanged while paging replaces m_dataAccess
	 * before the next page is read. For the all and selected ranges the page edge is moved page by
	 * page and then put back to its original position.
	 */
	public void export() throws Exception
	{
		int nPageEdgeCount = -1;		// Number of external hierarchical positions on the page & series edge
		int nPageEdgeIndex = -1;		// Used for indexing through external hierarchical positions on the page & series edge

		int[] originalHPos = null;		// Used for saving & restoring original hierarchical position on the page & series edge
		int[] hPosCurrent = null;		// Current hPos on the page & series edge, used for exporting a range of pages

		// Register this object with the data director as a data director listener so as to be notified when
		// underlying data is 1st set or changed

		m_dataDirector.addDataDirectorListener( this );

		try
		{
		if ( m_exportRange.equals( EXPORT_PAGEDIM_CURRENT ) )
		{
			exportPage();
		}
		else if ( m_exportRange.equals( EXPORT_PAGEDIM_ALL ) )
		{
			// Save the original hierarchical position & determine how many pages we have on the page & series edge

			originalHPos = m_dataAccess.getEdgeCurrentHPos( 2 );
			// The extent of edge 2 is the number of pages. With 0 pages nothing is written, but
			// the position is still restored.
			nPageEdgeCount = m_dataAccess.getEdgeExtent( 2 );

			// Go through each external hierarchical position on the page & series edge & export each page

			int layerCount = m_dataAccess.getLayerCount( 2 );
			hPosCurrent = m_dataAccess.getFirstHPos( 2 );
			for ( nPageEdgeIndex = 0; nPageEdgeIndex < nPageEdgeCount; nPageEdgeIndex++ )
			{
				// Positions at the deepest layer (layerCount - 1) so that every layer of
				// hPosCurrent applies; with 3 layers that is layer 2.
				m_dataDirector.changeEdgeCurrentHPos( 
					2, hPosCurrent, layerCount - 1 );

				exportPage();
				// A line holding a single space separates consecutive pages.
				m_output.println( " " );

				// Advances from the position just exported. The loop count comes from the extent,
				// not from this call.
				hPosCurrent = m_dataAccess.getNextHPos( 2, hPosCurrent );
			}

			// Restore the original hierarchical position on the page & series edge

			m_dataDirector.changeEdgeCurrentHPos( 2, originalHPos, originalHPos.length - 1 );
		}
		else if ( m_exportRange.equals( EXPORT_PAGEDIM_SELECTED ) )
		{
			// Save the original hierarchical position on the page & series edge so it can be restored later

			originalHPos = m_dataAccess.getEdgeCurrentHPos( 2 );

			// Go through each selected external hierarchical position on the page & series edge & export the respective page

			nPageEdgeCount = m_listExportHPos.size();
			// setExportHPos must have been given a Vector of int[] positions before this range is
			// exported. Each position is applied at its own deepest layer.
			for ( nPageEdgeIndex = 0; nPageEdgeIndex < nPageEdgeCount; nPageEdgeIndex++ )
			{
				int[] hPos = ( int[ ] ) m_listExportHPos.elementAt( nPageEdgeIndex );
				m_dataDirector.changeEdgeCurrentHPos( 
					2, hPos, hPos.length - 1 );
				exportPage();
				m_output.println( " " );
			}

			// Restore the original hierarchical position on the page & series edge

			m_dataDirector.changeEdgeCurrentHPos( 2, originalHPos, originalHPos.length - 1 );
		}

		}
		finally
		{
			// Unregister this object with the data director as a data director listener since it's no longer needed
			m_dataDirector.removeDataDirectorListener( this );
		}
	}

	public DataAccess getDataAccess()
	{
		return ( m_dataAccess );
	}

	public DataDirector getDataDirector()
	{
		return ( m_dataDirector );
	}

	public String getDataType()
	{
		return ( m_dataType );
	}

	public String getExportFormat()
	{
		return ( m_exportFormat );
	}

	public String getExportRange()
	{
		return ( m_exportRange );
	}

	/**
	 * Returns the label type shared by all three edges, or null as soon as any edge differs.
	 */
	public String getLayerMetadataLabelType()
	{
		String type = m_layerMetadataLabelTypes[ 0 ];
		for (int edge = 1; edge < m_layerMetadataLabelTypes.length; edge++ )
		{
			// Check for inconsistency across all edges
			if ( !type.equals( m_layerMetadataLabelTypes[ edge ] ) )
				return null;
		}
		return type;
	}

	public String getMemberMetadataLabelType()
	{
		String type = m_memberMetadataLabelTypes[ 0 ];
		for (int edge = 1; edge < m_memberMetadataLabelTypes.length; edge++ )
		{
			// Check for inconsistency across all edges
			if ( !type.equals( m_memberMetadataLabelTypes[ edge ] ) )
				return null;
		}
		return type;
	}

	public PrintWriter getOutput()
	{
		return ( m_output );
	}

	public ViewFormat getViewFormat()
	{
		return ( m_viewFormat );
	}

	public String getExportTitle()
	{
		return ( m_exportTitle );
	}

	public String getExportSubtitle()
	{
		return ( m_exportSubtitle );
	}

	public String getExportFootnote()
	{
		return ( m_exportFootnote );
	}

	public static boolean isSupportedDataType( String dataType )
	{
		if ( null == dataType )
			return false;

		if ( !dataType.equals( "dataFormatted" ) &&
			 !dataType.equals( "dataUnformatted" ) )
			return false;

		return true;
	}

	public static boolean isSupportedExportFormat( String exportFormat )
	{
		if ( null == exportFormat )
			return ( false );

		if ( !exportFormat.equals( EXPORT_FORMAT_CSV ) &&
			 !exportFormat.equals( EXPORT_FORMAT_TAB_DELIMITED ) )
		{
			return ( false );
		}

		return ( true );
	}

	public static boolean isSupportedExportRange( String exportRange )
	{
		if ( null == exportRange )
			return ( false );

		if ( !exportRange.equals( EXPORT_PAGEDIM_ALL ) &&
			 !exportRange.equals( EXPORT_PAGEDIM_CURRENT ) &&
			 !exportRange.equals( EXPORT_PAGEDIM_SELECTED ) )
		{
			return ( false );
		}

		return ( true );
	}

	public static boolean isSupportedLayerMetadataLabelType( String layerMetadataLabelType )
	{
		if ( null == layerMetadataLabelType )
			return false;

		if ( ( !layerMetadataLabelType.equals( "dimShortName" ) ) &&
			 ( !layerMetadataLabelType.equals( "dimMediumName" ) ) &&
			 ( !layerMetadataLabelType.equals( "dimLongName" ) ) )
			return false;

		return true;
	}

	public static boolean isSupportedMemberMetadataLabelType( String memberMetadataLabelType )
	{
		if ( null == memberMetadataLabelType )
			return false;

		if ( ( !memberMetadataLabelType.equals( "shortName" ) ) &&
			 ( !memberMetadataLabelType.equals( "mediumName" ) ) &&
			 ( !memberMetadataLabelType.equals( "longName" ) ) )
			return false;
		return true;
	}

	public void setDataAccess( DataAccess dataAccess ) throws IllegalArgumentException
	{
		if ( null == dataAccess )
			throw new IllegalArgumentException( "Invalid data access object specified" );

		m_dataAccess = dataAccess;
	}

	public void setDataDirector( DataDirector dataDirector ) throws IllegalArgumentException
	{
		if ( null == dataDirector )
			throw new IllegalArgumentException( "Invalid data director object specified" );

		m_dataDirector = dataDirector;
	}

	public void setExportFormat( String exportFormat ) throws IllegalArgumentException
	{
		if ( !isSupportedExportFormat( exportFormat ) )
			throw new IllegalArgumentException( "Unsupported export format specified" );

		m_exportFormat = exportFormat;
	}

	public void setExportQDRs( Vector listExportQDRs )
	{
		m_listExportQDRs = listExportQDRs;
	}

	public void setExportHPos( Vector listExportHPos )
	{
		m_listExportHPos = listExportHPos;
	}

	/**
	 * sets the export range: the current page, all pages or the selected pages
	 * of the page & series edge
	 *
	 * @param exportRange export range
	 */
	public void setExportRange( String exportRange ) throws IllegalArgumentException
	{
		if ( !isSupportedExportRange( exportRange ) )
			throw new IllegalArgumentException( "Unsupported export range specified" );

		m_exportRange = exportRange;
	}

	public void setLayerMetadataLabelType( String layerMetadataLabelType ) throws IllegalArgumentException
	{
		if ( !isSupportedLayerMetadataLabelType( layerMetadataLabelType ) )
			throw new IllegalArgumentException( "Unsupported layer metadata label type specified" );

		// Applies the same type to all three edges; the per-edge variants below change only one.
		for (int edge = 0; edge < m_layerMetadataLabelTypes.length; edge++)
			m_layerMetadataLabelTypes[ edge ] = layerMetadataLabelType;
  }

	public void setMemberMetadataLabelType( String memberMetadataLabelType ) throws IllegalArgumentException
  {
	  if ( !isSupportedMemberMetadataLabelType( memberMetadataLabelType ) )
		  throw new IllegalArgumentException( "Unsupported member metadata label type specified" );

	  for (int edge = 0; edge < m_memberMetadataLabelTypes.length; edge++)
		  m_memberMetadataLabelTypes[ edge ] = memberMetadataLabelType;
  }

	public void setMemberMetadataLabelType( int edge, String type ) throws IllegalArgumentException 
	{
		if ( !_isEdgeValid( edge ) )
			throw new IllegalArgumentException( "Invalid edge for member metadata label type" );
		if ( !isSupportedMemberMetadataLabelType( type ) )
			throw new IllegalArgumentException( "Unsupported member metadata label type specified" );

		m_memberMetadataLabelTypes[ edge ] = type;
	}

	public String getMemberMetadataLabelType( int edge ) throws IllegalArgumentException 
	{
		if ( !_isEdgeValid( edge ) )
			throw new IllegalArgumentException( "Invalid edge for member metadata label type" );
		return m_memberMetadataLabelTypes[ edge ];
	}

	public void setLayerMetadataLabelType( int edge, String type ) throws IllegalArgumentException 
	{
		if ( !_isEdgeValid( edge ) )
			throw new IllegalArgumentException( "Invalid edge for layer metadata label type" );
		if ( !isSupportedLayerMetadataLabelType( type ) )
			throw new IllegalArgumentException( "Unsupported layer metadata label type specified" );

		m_layerMetadataLabelTypes[ edge ] = type;
	}

	public String getLayerMetadataLabelType( int edge ) throws IllegalArgumentException 
	{
		if ( !_isEdgeValid( edge ) )
			throw new IllegalArgumentException( "Invalid edge for member metadata label type" );
		return m_layerMetadataLabelTypes[ edge ];
	}

	public void setOutput( PrintWriter output ) throws IllegalArgumentException
	{
		if ( null == output )
			throw new IllegalArgumentException( "Invalid output object specified" );

		m_output = output;
	}

	public void setViewFormat( ViewFormat viewFormat )
	{
		m_viewFormat = viewFormat;
	}

	public void setExportTitle( String exportTitle )
	{
		m_exportTitle = exportTitle;
	}

	public void setExportSubtitle( String exportSubtitle )
	{
		m_exportSubtitle = exportSubtitle;
	}

	public void setExportFootnote( String exportFootnote )
	{
		m_exportFootnote = exportFootnote;
	}

	/**
	 * Writes one header line per column layer, then one line per row. Each line starts with one
	 * cell per row layer: empty cells in the header lines, row labels below them. With 2 row
	 * layers and columns a and b, a CSV header line reads "","","a","b".
	 */
	protected void exportCubeDataAccess() throws Exception
	{
		int nColExtent = -1;                    // Column extent
		int nRowExtent = -1;                    // Row extent
		int nColExtentIndex = -1;				      // Used for indexing through column extent
		int nRowExtentIndex = -1;				      // Used for indexing through row extent

		int nColLayerCount = -1;                // Column layer count
		int nRowLayerCount = -1;                // Row layer count
		int nColLayerIndex = -1;				  // Used for indexing through column layer count
		int nRowLayerIndex = -1;				  // Used for indexing through row layer count

		String strOutput = null;                // String for building of rows of data to be outputed
		String strCellData = null;              // String for holding of cell data
		 
		// Get column extent & row extent

		nColExtent = m_dataAccess.getEdgeExtent( 0 );
		nRowExtent = m_dataAccess.getEdgeExtent( 1 );

		// Get column layer count & row layer count

		nColLayerCount = m_dataAccess.getLayerCount( 0 );
		nRowLayerCount = m_dataAccess.getLayerCount( 1 );

		// Output column headers

		for ( nColLayerIndex = 0; nColLayerIndex < nColLayerCount; nColLayerIndex++ )
		{
			strOutput = new String();

			// Output empty cells for the upper-left corner

			for ( nRowLayerIndex = 0; nRowLayerIndex < nRowLayerCount; nRowLayerIndex++ )
			{
				strOutput = appendOutputData( strOutput, "", true );
			}

			// Output the specified column layer

			for ( nColExtentIndex = 0; nColExtentIndex < nColExtent; nColExtentIndex++ )
			{
				strCellData = getHeaderCellData( 0, nColLayerIndex, nColExtentIndex );
				if ( strCellData != null )
				{
					// No separator follows the last column, so lines do not end with a delimiter.
					strOutput = appendOutputData( strOutput, strCellData, ( nColExtentIndex != nColExtent - 1 ) );
				}
			}

			m_output.println( strOutput );
		}

		// Output the row headers & the data body

		for ( nRowExtentIndex = 0; nRowExtentIndex < nRowExtent; nRowExtentIndex++ )
		{
			strOutput = new String();

			// Output the row layer

			for ( nRowLayerIndex = 0; nRowLayerIndex < nRowLayerCount; nRowLayerIndex++ )
			{
				strCellData = getHeaderCellData( 1, nRowLayerIndex, nRowExtentIndex );
				if ( strCellData != null )
				{
					strOutput = appendOutputData( strOutput, strCellData, true );
				}
			}

			// Output the data body

			for ( nColExtentIndex = 0; nColExtentIndex < nColExtent; nColExtentIndex++ )
			{
				strCellData = getDataBodyCellData( nRowExtentIndex, nColExtentIndex );
				if ( strCellData != null )
				{
					strOutput = appendOutputData( strOutput, strCellData, ( nColExtentIndex != nColExtent - 1 ) );
				}
			}

			m_output.println( strOutput );
		}
	}

	protected void exportTitle()
	{
		String strOutput = null;                // String for building rows of data to be outputed

		strOutput = getExportTitle();
		if ( ( null != strOutput )
			 && ( strOutput.length() > 0 ) )
		{
			// The title gets a trailing separator but no quotes. A null or empty title writes no
			// line at all.
			if ( m_exportFormat.equals( EXPORT_FORMAT_CSV ) )
			{
				strOutput += ",";
			}
			else if ( m_exportFormat.equals( EXPORT_FORMAT_TAB_DELIMITED ) )
			{
				strOutput += "\t";
			}

			m_output.println( strOutput );
		}
	}

	protected void exportSubtitle()
	{
		String strOutput = null;                // String for building rows of data to be outputed

		strOutput = getExportSubtitle();
		if ( ( null != strOutput )
			 && ( strOutput.length() > 0 ) )
		{
			if ( m_exportFormat.equals( EXPORT_FORMAT_CSV ) )
			{
				strOutput += ",";
			}
			else if ( m_exportFormat.equals( EXPORT_FORMAT_TAB_DELIMITED ) )
			{
				strOutput += "\t";
			}

			m_output.println( strOutput );
		}
	}

	protected void exportFootnote()
	{
		String strOutput = null;                // String for building rows of data to be outputed

		strOutput = getExportFootnote();
		if ( ( null != strOutput )
			 && ( strOutput.length() > 0 ) )
		{
	    if ( m_exportFormat.equals( EXPORT_FORMAT_CSV ) )
		{
			strOutput += ",";
		}
		else if ( m_exportFormat.equals( EXPORT_FORMAT_TAB_DELIMITED ) )
		{
			strOutput += "\t";
		}

		// A line holding a single space comes before the footnote.
		m_output.println( " " );
		m_output.println( strOutput );
		}
	}

	/**
	 * Each page is written as title, subtitle, paging line, data, then footnote. Any data access
	 * other than cube or relational throws IllegalArgumentException after the headings have
	 * already been written.
	 */
	protected void exportPage() throws Exception
	{
		// Export the title, subtitle & paging control information

		exportTitle();
		exportSubtitle();
		exportPagingControlInfo();

		// Export the data for the current page

		if ( m_dataAccess instanceof CubeDataAccess )
		{
			exportCubeDataAccess();
			exportFootnote();
		}
		else if ( m_dataAccess instanceof RelationalDataAccess )
		{
			exportRelationalDataAccess();
			exportFootnote();
		}
		else
		{
			throw new IllegalArgumentException( "Invalid data access specified. Expected CubeDataAccess or RelationalDataAccess" );
		}
	}

	protected void exportPagingControlInfo() throws Exception
	{
		int nLayerIndex = -1;                   // Used for indexing through layers of the page & series edge
		int[] hPos = null;						// The hierarchical position on the page & series edge for the current page
		String strOutput = null;                // String for building rows of data to be outputed
		String strCellData = null;              // String for holding of cell data

		// Initialize string for building rows of data to be outputed

		strOutput = new String();

		// Output the paging control information

		// The number of member labels to be output depends on the number of layers.
		int layerCount = m_dataAccess.getLayerCount( 2 );
		// With no page layers nothing is written, not even an empty line.
		if ( layerCount == 0 )
			return;

		// Get the current hierarchical position on the page & series edge
		hPos = m_dataAccess.getEdgeCurrentHPos( 2 );
		for ( nLayerIndex = 0; nLayerIndex < hPos.length; nLayerIndex++ )
		{
			// Get the layer metadata's label.  If it doesn't exist, don't do anything
			strCellData = ( String ) m_dataAccess.getLayerMetadata(
				2, nLayerIndex, m_layerMetadataLabelTypes[ 2 ] );
			// A layer without a label is skipped together with its member label.
			if ( strCellData == null )
				continue;
			else
			{
				// Output the layer label
				strOutput = appendOutputData( strOutput, strCellData, true );
				
				// Get the current member's label.  If it doesn't exist, it is skipped
				strCellData = ( String ) m_dataAccess.getMemberMetadata(
					2, hPos, nLayerIndex, hPos[ nLayerIndex ],
					 m_memberMetadataLabelTypes[ 2 ] );
				if ( strCellData != null )
				{
					// Output the member label
					strOutput = appendOutputData( strOutput, strCellData, true );
				}
					
				// Output " " to keep things aligned
				strOutput = appendOutputData( strOutput, " ", ( nLayerIndex != hPos.length - 1 ) );
			}
		}
		m_output.println( strOutput );
	}

	/**
	 * Writes a single header line, made of one empty corner cell and the column labels. After it
	 * comes one line per row with the row label and its values.
	 */
	protected void exportRelationalDataAccess() throws Exception
	{
		int nColExtent = -1;                    // Column extent
		int nRowExtent = -1;                    // Row extent
		int nColExtentIndex = -1;		  // Used for indexing through column extent
		int nRowExtentIndex = -1;		  // Used for indexing through row extent

		int nColLayerCount = -1;                // Column layer count
		int nRowLayerCount = -1;                // Row layer count
		int nColLayerIndex = -1;                // Used for indexing through column layer count
		int nRowLayerIndex = -1;                // Used for indexing through row layer count

		String strOutput = null;                // String for building of rows of data to be outputed
		String strCellData = null;              // String for holding of cell data

		// Get column extent & row extent

		nColExtent = m_dataAccess.getEdgeExtent( 0 );
		nRowExtent = m_dataAccess.getEdgeExtent( 1 );

		// Get column layer count & row layer count

		nColLayerCount = m_dataAccess.getLayerCount( 0 );
		nRowLayerCount = m_dataAccess.getLayerCount( 1 );

		// Output column headers

		strOutput = new String();

		// Output empty cell for the upper-left corner

		strOutput = appendOutputData( strOutput, "", true );

		for ( nColExtentIndex = 0; nColExtentIndex < nColExtent; nColExtentIndex++ )
		{
			// The column index is passed as the layer and 0 as the slice.
			strCellData = getHeaderCellData( 0, nColExtentIndex, 0 );
			if ( strCellData != null )
			{
				strOutput = appendOutputData( strOutput, strCellData, ( nColExtentIndex != nColExtent - 1 ) );
			}
		}

		m_output.println( strOutput );

		// Output the row headers & the data body

		for ( nRowExtentIndex = 0; nRowExtentIndex < nRowExtent; nRowExtentIndex++ )
		{
			strOutput = new String();

			// Output the row layer

			strCellData = getHeaderCellData( 1, nRowExtentIndex, 0 );
			if ( strCellData != null )
			{
				strOutput = appendOutputData( strOutput, strCellData, true );
			}

			// Output the data body

			for ( nColExtentIndex = 0; nColExtentIndex < nColExtent; nColExtentIndex++ )
			{
				strCellData = getDataBodyCellData( nRowExtentIndex, nColExtentIndex );
				if ( strCellData != null )
				{
					strOutput = appendOutputData( strOutput, strCellData, ( nColExtentIndex != nColExtent - 1 ) );
				}
			}

			m_output.println( strOutput );
		}
	}

	/**
	 * Appends the quoted cell and, when asked, the separator of the current format. A null cell is
	 * written as ERROR, and a null line stays null. Appending b without a separator to "a", gives
	 * "a","b".
	 */
	private String appendOutputData( String strOutput, String strCellData, boolean bAppendSeparator )
	{
		if ( null == strOutput )
			return null;

		if ( null == strCellData )
			strCellData = "ERROR";

		if ( 0 == strOutput.length() )
		{
			strOutput = encodeCellData( strCellData );
		}
		else
		{
			strOutput += encodeCellData( strCellData );
		}

		if ( bAppendSeparator )
		{
			if ( m_exportFormat.equals( EXPORT_FORMAT_CSV ) )
			{
				strOutput += ",";
			}
			else if ( m_exportFormat.equals( EXPORT_FORMAT_TAB_DELIMITED ) )
			{
				strOutput += "\t";
			}
		}

		return strOutput;
	}

	private String encodeCellData( String strCellData )
	{
		// Wraps the value in double quotes and doubles any double quote inside the value.
		return new String( "\"" + strCellData.replace( "\"", "\"\"" ) + "\"" );
	}

	private String getHeaderCellData( int nEdge, int nLayer, int nSlice ) throws Exception
	{
		Object unformattedValue = null;			// Unformatted value for specified row

		// Get unformatted value for the specified slice

		unformattedValue = m_dataAccess.getMemberMetadata( nEdge, nLayer, nSlice, m_memberMetadataLabelTypes[ nEdge ] );

		// Missing metadata shows as ERROR rather than as an empty cell.
		if ( null == unformattedValue )
		{
			unformattedValue = new String( "ERROR" );
		}

		return unformattedValue.toString();
	}

  private String getDataBodyCellData( int nRow, int nColumn ) throws Exception
  {
	  Object unformattedValue = null;             // Unformatted value for specified row & column
	  String formattedValue = null;				// Formatted value for specified row & column

	  // Get unformatted data value for the specified row & column

	  unformattedValue = m_dataAccess.getValue( nRow, nColumn, m_dataType );

	  // A null value becomes an empty String, which the branch below writes unchanged, so the view
	  // format never receives null.
	  if ( null == unformattedValue )
	  {
		  unformattedValue = new String( "" );
	  }

	  // Strings are output as they are; other values are formatted
	  // by the view format, if one is set.

	  if ( m_viewFormat != null )
	  {
		  // Strings bypass the view format; only other objects are formatted through it.
		  if ( unformattedValue instanceof String )

		  {
			  formattedValue = unformattedValue.toString();
		  }
		  else
		  {
			  formattedValue = m_viewFormat.ObjectToString( unformattedValue );
		  }
	  }
	  else
	  {
		  formattedValue = unformattedValue.toString();
	  }

	  return formattedValue;
  }

	
	private boolean _isEdgeValid(int edge)
	{
		// columns, rows or page & series edge
		return edge == 0 || edge == 1 || edge == 2;
	}

	/**
	 * Called when new data is available from the DataAccess.
	 * <p>
	 * This method is called on the DataDirectorListener when new data is available
	 * from the DataAccess. This can occur when data is changed using DataTransform
	 * or when a new DataAccess source is set on the DataDirector.
	 * 
	 * @param e The DataChangedEvent.
	 * @see DataDirectorListener
	 */
	public void viewDataChanged(DataChangedEvent e)
	{
		// If a new DataAccess source was set, then reset the DataAccess of this object

		setDataAccess(e.getDataAccess());
	}

	/**
	 * Called when new data is available from the DataAccess.
	 * <p>
	 * This method is called on the DataDirectorListener when new data is available
	 * from the DataAccess. This can occur when a new DataAccess source is set on the
	 * DataDirector.
	 * 
	 * @param e The DataAvailableEvent.
	 * @see DataDirectorListener
	 */
	public void viewDataAvailable(DataAvailableEvent e)
	{
	}

	/**
	 * Called when the DataAccess is unavailable.
	 * <p>
	 * This method is called on the DataDirectorListener when the DataAccess is
	 * unavailable. Examples are a new DataAccess or external hierarchical position
	 * is currently being set on the DataDirector and the request to position the
	 * DataAccess to that position caused this method to be called.
	 * 
	 * @param e The WaitDataAvailableEvent.
	 */
	public void waitDataAvailable(WaitDataAvailableEvent e)
	{
	}
}
