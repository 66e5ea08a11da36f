package oracle.pharm.oc.jle;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

/**
 * Displays validation errors detected by Ocjle.
 */
public class OcjleErrorScreen extends Dialog implements ActionListener {

  public final int SCREEN_COLUMNS = 50;

  public final int SCREEN_ROWS = 25;

  public final int BUTTON_HEIGHT = 26;

  public final int BUTTON_WIDTH = 120;

  // Space between the text area and the row of buttons.
  private final int BUTTOM_SPACE = 15;

  private final int DISTANCE_RIGHTMOST = 20;

  private final int DISTANCE_BETWEEN_BUTTON = 1;

  private final int ERROR_COLUMNS = 10;

  private final String WHITESPACE = "\t\t";

  private final int WHITESPACE_LENGTH = 8;

  // Characters at which long error text may be wrapped onto the next line.
  private final String[] seperators = { " ", "(", ")", ":", ",", ";", "?", "-" };

  private Vector m_messageItem;

  private Component m_component;

  private LWTextArea m_textArea;

  private LWButton pbOk, pbHelp;

  private Ocjle m_ocjle;

  private int m_actualRows = 0;

  public OcjleErrorScreen( Frame p_frame, Ocjle p_ocjle ) {
    this( p_frame, null, false, p_ocjle );
  }

  public OcjleErrorScreen( Frame p_frame, String p_title, boolean p_modal,
      Ocjle p_ocjle ) {

    super( p_frame, OcjleMessage.getMessageText( p_title ), p_modal );
    m_messageItem = new Vector(  );
    m_ocjle = p_ocjle;
    init();
  }

  /**
   * Handle the buttons' events. If OK button is clicked, close this dialog;
   * if Help is clicked, show the help page.
   *
   * @param p_event
   *            event occurred
   */
  public void actionPerformed( ActionEvent p_event ) {
    if ( p_event.getSource() == pbOk )
      dispose();
    else if ( p_event.getSource() == pbHelp ) {
      m_ocjle.showHelpFile( "df/vdate.htm" );
    }
  }

  /**
   * Add a validation error with block, text and page information.
   *
   * @param p_messageId
   *            code ID of the error occurred
   */
  public void addFieldMessage( int p_messageId, OcjleField p_field ) {
    // Any exception while building this message drops the message without a trace.
    try {
      String l_block, l_page, l_x, l_messageBuffer;

      String l_messageString;
      OcjleBlock l_parentOcjleBlock = p_field.getParentOcjleBlock(  );
      if ( l_parentOcjleBlock == null )
        l_block = OcjleMessage.getMessageText( "NULL_BLOCK" );
      else
        l_block = l_parentOcjleBlock.getName(  );

      l_x = p_field.getText();

      l_page = String.valueOf( p_field.getPageNum() );

      l_messageString = OcjleMessage.getMessageText( p_messageId );

      // <block>:<text>:Page<page#>:x,y:<x,y><Error Message>
      l_messageBuffer =
        l_block + ":" + l_x + ":Page" + l_page + ":x,y:<x,y>" + l_messageString;

      m_messageItem.addElement( l_messageBuffer );
    } catch ( Exception e ) {
      // Errors while building the message are ignored.
    }
  }

  /**
   * Add a validation error from a text field with block, text and page
   * information.
   *
   * @param p_messageId
   *            code ID of the error occurred
   */
  public void addFieldMessage( int p_messageId, OcjleTextField p_field ) {
    String l_block, l_page, l_x, l_messageBuffer;

    String l_messageString;
    OcjleBlock l_parentOcjleBlock = p_field.getParentOcjleBlock(  );
    if ( l_parentOcjleBlock == null )
      l_block = OcjleMessage.getMessageText( "NULL_BLOCK" );
    else
      l_block = l_parentOcjleBlock.getName(  );

    l_x = p_field.getText();

    l_page = String.valueOf( p_field.getPageNum() );

    l_messageString = OcjleMessage.getMessageText( p_messageId );

    // <block>:<text>:Page<page#>:x,y:<x,y><Error Message>
    l_messageBuffer =
      l_block + ":" + l_x + ":Page" + l_page + ":x,y:<x,y>" + l_messageString;

    m_messageItem.addElement( l_messageBuffer );
  }

  public void addPageMessage( int p_messageId, OcjlePage p_page ) {
    String l_page, l_messageBuffer;
    String l_messageString;
    l_page = String.valueOf( p_page.getPageNum(  ) );
    l_messageString = OcjleMessage.getMessageText( p_messageId );

    // Page<page#>:<Error Message>
    l_messageBuffer = "Page" + l_page + ":" + l_messageString;

    m_messageItem.addElement( l_messageBuffer );
  }

  public void addErrorMessages( Vector p_messages ) {
    if ( p_messages == null )
      return;
    int l_size = p_messages.size(  );
    for ( int i = 0; i < l_size; i++ )
      m_messageItem.addElement( p_messages.elementAt( i ) );
  }

  /**
   * Show this dialog to display error messages.
   */
  public void runErrorScreen(  ) {
    if ( !hasError(  ) )
      return;
    initform(  );
    m_textArea.append( "\n" );

    // Rows are counted in steps of two per printed line. The text area only grows once this count
    // passes its current row count, which starts at SCREEN_ROWS.
    m_actualRows = 2;
    m_messageItem.size(  );
    for ( int i = 0; i < m_messageItem.size(  ); i++ ) {
      String l_messageBuffer = null;
      try {
        // Each entry is a title, followed by the number of content lines
        // and the content lines themselves.
        String l_buffer = (String) m_messageItem.elementAt( i );
        // Each entry is looked up as a message key in its own right and joined to itself after a
        // colon and a tab.
        l_messageBuffer = l_buffer + ":\t" + OcjleMessage.getMessageText( l_buffer );
        m_actualRows = m_actualRows + 2;
        if ( m_actualRows > m_textArea.getRows(  ) )
          m_textArea.setRows( m_actualRows );
        appendErrorTitle( l_messageBuffer );
        m_actualRows = m_actualRows + 2;
        if ( m_actualRows > m_textArea.getRows(  ) )
          m_textArea.setRows( m_actualRows );
        m_textArea.append( "\t\t--\n" );
        // The entry after a title must be a decimal count of the content lines that follow. If it
        // is not numeric, or there are fewer lines than it claims, the exception handler drops the
        // rest of this entry. Lines already appended stay on screen.
        Long l_tempNumber = new Long( (String) m_messageItem.elementAt( i + 1 ) );
        int l_number = l_tempNumber.intValue(  );
        for ( int j = 0; j < l_number; j++ )
          appendErrorContent( (String) m_messageItem.elementAt( i + 2 + j ) );
        // skip the count and the content lines already shown
        i = i + l_number + 1;
        m_actualRows = m_actualRows + 2;
        if ( m_actualRows > m_textArea.getRows(  ) )
          m_textArea.setRows( m_actualRows );
        m_textArea.append( "\n" );
      } catch ( Exception e ) {
        // Malformed or incomplete entries are skipped.
      }
    }
    m_textArea.append( "\n" );
    m_textArea.append( "\n" );
    setVisible( true );
  }

  private void appendErrorContent( String p_str ) {
    // Content lines are cut at up to 42 characters, after the tab indent. Titles get 50.
    int l_endIndex, l_startIndex = 0, l_length = 42;

    while ( l_startIndex < p_str.length(  ) ) {
      l_endIndex = l_startIndex + getProperLength
            (p_str.substring( l_startIndex ), l_length );
      // If no separator fits within the limit, the line is cut at the limit instead, so each
      // pass moves the start index on.
      if ( l_endIndex == l_startIndex )
        l_endIndex = Math.min( l_startIndex + l_length, p_str.length(  ) );
      m_actualRows = m_actualRows + 2;
      if ( m_actualRows > m_textArea.getRows(  ) )
        m_textArea.setRows( m_actualRows );
      m_textArea.append( WHITESPACE + p_str.substring( l_startIndex, l_endIndex ) + "\n" );

      l_startIndex = l_endIndex;
    }
  }

  /**
   * Get the length of the leading part of a string that ends at a separator
   * and fits in the given length.
   *
   * @param p_str
   *            the string will be checked
   * @param l_length
   *            the length
   */
  private int getProperLength( String p_str, int l_length ) {
    int l_endIndex, l_startIndex;
    l_endIndex = l_startIndex = 0;
    // This loop walks from separator to separator and keeps the last end that stays under the
    // limit. For example, "ab cd ef" with limit 5 cuts after "ab ", giving 3.
    while ( l_endIndex < l_length ) {
      l_startIndex = l_endIndex;
      l_endIndex = indexOfSeperators( l_startIndex, p_str, l_length - l_startIndex );
      if ( l_startIndex >= l_endIndex )
        break;
    }
    return ( l_startIndex );
  }

  // search the next available seperator from current position
  private int indexOfSeperators( int p_startIndex, String p_str, int p_length ) {
    int l_endIndex;
    l_endIndex = p_startIndex;
    for ( int i = 0; i < seperators.length; i++ ) {
      l_endIndex = p_str.indexOf( seperators[i], p_startIndex );
      // Separators are tried in array order, and the first one found within range wins, not the
      // nearest one. So a space later in the range beats a nearer "(".
      if ( ( l_endIndex >= 0 ) && ( ( l_endIndex - p_startIndex ) < p_length ) )
        break;
    }
    if ( l_endIndex < 0 )
      // pick up the whole string
      l_endIndex = p_startIndex + p_str.substring( p_startIndex ).length(  );
    else
      l_endIndex = l_endIndex + 1;

    return ( l_endIndex );
  }

  // Display the error title; its first line may hold up to 50 characters.
  private void appendErrorTitle( String p_str ) {
    int l_length = 50;
    int l_startIndex = 0;
    int l_endIndex;
    l_endIndex = getProperLength( p_str, l_length );
    m_actualRows = m_actualRows + 2;
    if ( m_actualRows > m_textArea.getRows(  ) )
      m_textArea.setRows( m_actualRows );
    m_textArea.append( p_str.substring( l_startIndex, l_endIndex ) + "\n" );
    // Whatever does not fit on the title line continues as indented content lines.
    appendErrorContent( p_str.substring( l_endIndex ) );
  }

  // Close the dialog when its window is closed.
  private void init(  ) {
    addWindowListener( new WindowAdapter(  ) {

      public void windowClosing( WindowEvent e ) {
        dispose(  );
      }
    } );
  }

  private void initform(  ) {
    m_textArea = new LWTextArea( "", SCREEN_ROWS, SCREEN_COLUMNS );
    m_textArea.setEditable( false );
    m_textArea.setVisible( true );
    ScrollBox l_textScrollBox =
      new ScrollBox( m_textArea, 2, 0 );
    add( l_textScrollBox );

    pack(  );
    // pack() runs first with the default layout, so the text box is sized before the absolute
    // button positions are taken from it.
    setLayout( null );
    int l_width = getSize(  ).width;
    // Leave room for the row of buttons and the space around it.
    setSize( l_width, getSize(  ).height + BUTTON_HEIGHT + 2 * BUTTOM_SPACE );

    int l_rowStartX = l_width - DISTANCE_RIGHTMOST - BUTTON_WIDTH;
    int l_rowStartY =
      BUTTOM_SPACE + l_textScrollBox.getLocation(  ).y +
      l_textScrollBox.getSize(  ).height;
    int l_tabDistance = 0;

    pbHelp = new LWButton( OcjleMessage.getButtonText( "Help" ) );
    pbHelp.setSize( BUTTON_WIDTH, BUTTON_HEIGHT );
    pbHelp.setLocation( l_rowStartX + l_tabDistance, l_rowStartY );
    pbHelp.addActionListener( this );
    pbHelp.setRightmost( true );
    add( pbHelp );

    // OK sits one pixel plus one button width to the left of Help, so Help is the rightmost
    // button.
    l_tabDistance = l_tabDistance - DISTANCE_BETWEEN_BUTTON - BUTTON_WIDTH;

    pbOk = new LWButton( OcjleMessage.getButtonText( "OK" ) );
    pbOk.setSize( BUTTON_WIDTH, BUTTON_HEIGHT );
    pbOk.setLocation( l_rowStartX + l_tabDistance, l_rowStartY );
    pbOk.addActionListener( this );
    pbOk.setLeftmost( true );
    pbOk.setDefault( true );
    add( pbOk );

    setResizable( false );
  }

  private int _getMaxLength(  ) {
    int l_length = 0;
    int l_size = m_messageItem.size(  );
    for ( int i = 0; i < l_size; i++ ) {
      String l_buffer = (String) m_messageItem.elementAt( i );
      if ( l_buffer.length(  ) > l_length )
        l_length = l_buffer.length(  );
    }
    return l_length;
  }

  public void addErrorMessage( String p_blockName, int p_errorNumber, Vector p_errorObjects ) {
    if ( p_blockName == null )
      p_blockName = "OPA-ID: ";

    if ( p_errorNumber < 0 ) {
      p_errorNumber = -p_errorNumber;
    }
    if ( p_errorNumber > 99999 ) {
      p_errorNumber = 99999;
    }
    // Adding 100000 and dropping the first digit zero-pads the number to five digits. For example,
    // 42 becomes "ocl00042". Negative numbers are made positive first, and anything above 99999 is
    // clamped so the prefix stays at five digits.
    String l_message2 =
        "ocl" + String.valueOf( 100000 + p_errorNumber ).substring( 1 );
    String l_tab = "\t\t\t\t";
    m_messageItem.addElement
        ( p_blockName + l_message2 + "\t" +
          OcjleMessage.getMessageText( p_errorNumber ) );
    // Only String detail objects are kept. Each is indented by four tabs, and a null vector throws
    // here.
    int l_countIndex = m_messageItem.size(  );
    for ( int i = 0; i < p_errorObjects.size(  ); i++ ) {
      if ( p_errorObjects.elementAt( i ) instanceof String )
        m_messageItem.addElement( l_tab + (String) p_errorObjects.elementAt( i ) );
    }
    m_messageItem.insertElementAt
        ( String.valueOf( m_messageItem.size(  ) - l_countIndex ), l_countIndex );

  }

  public boolean hasError(  ) {
    return m_messageItem.size(  ) > 0;
  }
}
