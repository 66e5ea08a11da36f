/*
 * Collects error messages and, when asked, shows them in a read-only scrolling text area with OK
 * and Help buttons. Callers first add messages, either as whole strings or through
 * addErrorMessage, which builds a numbered heading plus indented argument lines. runErrorScreen
 * then builds the form, word-wraps each message and makes the dialog visible, but does nothing
 * when no message was added. Wrapping cuts lines just after separator characters through
 * getProperLength and indexOfSeperators, while m_actualRows tracks how tall the text area must be.
 * OK closes the dialog and Help hands a topic name to the applet.
 */
package oracle.pharma.oc.gle.dcm;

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

public class OcgleDcmErrorScreen extends Dialog implements ActionListener
{
    // members
    public final int SCREEN_COLUMNS = 50;
    public final int SCREEN_ROWS = 25;
    public final int BUTTON_HEIGHT = 26;
    public final int BUTTON_WIDTH = 120;
    private final int BUTTOM_SPACE = 15;
    private final int DISTANCE_RIGHTMOST = 20;
    private final int DISTANCE_BETWEEN_BUTTON = 1;
    private final int ERROR_COLUMNS = 10;
    /**
     * This indent is prefixed to every wrapped continuation line and to the -- line under each
     * message.
     */
    private final String WHITESPACE = "\t\t";
    private final int WHITESPACE_LENGTH = 8;
    private final String[] seperators = {" ","(",")",":",",",";","?","-"};

    /**
     * These are the lines runErrorScreen shows, in order, and each element is cast to String
     * there.
     */
    private Vector m_messageItem = new Vector();

    private Component m_component;
    private LWTextArea m_textArea;
    private LWButton pbOk;
    private LWButton pbHelp;
    private OcgleDcmApplet m_ocgle = null;

    /**
     * It grows by 2 for every line appended and restarts at 2 in runErrorScreen; whenever it
     * passes the text area's row count, the area is set to that many rows.
     */
    private int m_actualRows=0;

    //warning category
    // Frozen operation error
    private Vector m_fatalErrors=new Vector();
    //rule validation warnings
    private Vector m_validationErrors=new Vector();
    // other warnings
    private Vector m_warningErrors=new Vector();

    public OcgleDcmErrorScreen(Frame frame, OcgleDcmApplet ocgle) {
	this(frame, null, false, ocgle);
    }

    public OcgleDcmErrorScreen(Frame frame, String title, boolean modal, OcgleDcmApplet ocgle) {
	super(frame, title, modal);
	m_ocgle = ocgle;
	init();
    }

    private void init(){
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		dispose();
	    }
    	});
    }

    /**
     * Both buttons send their events here; OK closes the dialog and Help passes the topic name to
     * the applet.
     */
    public void actionPerformed(ActionEvent e){
	if (e.getSource() == pbOk) {
	    dispose();
	}else if (e.getSource() == this.pbHelp)
	    m_ocgle.doHelp("Help_File_Validation");
    }

    /**
     * A null vector is ignored. Elements are copied in order and should be Strings, since
     * runErrorScreen casts them.
     */
    public void addErrorMessages(Vector messages) {
      if (messages!= null){
	for (int i = 0, c=messages.size(); i<c; i++){
	  m_messageItem.addElement(messages.elementAt(i));
	}
      }
    }

        public void addFatalErrors(Vector messages) {
      if (messages!= null){
	for (int i = 0, c=messages.size(); i<c; i++){
	  m_fatalErrors.addElement(messages.elementAt(i));
	}
      }
    }

        public void addValidationlErrors(Vector messages) {
      if (messages!= null){
	for (int i = 0, c=messages.size(); i<c; i++){
	  m_validationErrors.addElement(messages.elementAt(i));
	}
      }
    }

        public void addWarningErrors(Vector messages) {
      if (messages!= null){
	for (int i = 0, c=messages.size(); i<c; i++){
	  m_warningErrors.addElement(messages.elementAt(i));
	}
      }
    }

  public void runErrorScreen(){

      // With no messages, the form is never built and nothing is shown.
      if (!hasError())
        return;

      initform();

      m_textArea.append("\n");
      m_actualRows=2;
      // add information
      for (int i=0, size = m_messageItem.size(); i<m_messageItem.size(); i++){
        String item=null;


          // A failure while rendering one item, such as a non-String element, is swallowed, and
          // the loop moves on to the next item.
          try {
            item=(String)m_messageItem.elementAt(i);
            m_actualRows+=2;
            if (m_actualRows > m_textArea.getRows())
              m_textArea.setRows(m_actualRows);
            // Each item becomes its wrapped text, then an indented -- line, then a blank line.
            appendErrorTitle(item);

            m_actualRows+=2;
            if (m_actualRows > m_textArea.getRows())
              m_textArea.setRows(m_actualRows);
            m_textArea.append(WHITESPACE+"--\n");
            m_actualRows+=2;
            if (m_actualRows > m_textArea.getRows())
              m_textArea.setRows(m_actualRows);
             m_textArea.append("\n");

          } catch (Exception e){

          }
      }

      m_textArea.append("\n");
      m_textArea.append("\n");
      setVisible(true);
  }

     private void appendErrorContent(String item){
       int from = 0, to=0;
       // Each pass cuts up to 42 characters, ending just after the last separator that fits,
       // or at 42 characters when no separator fits.
       to=from+getProperLength(item.substring(from), 42);
       // The loop stops once from reaches the end. getProperLength returns at least 1 for a
       // non-empty rest, so each pass moves forward.
       for (from=0; from < item.length(); from=to){
           to=from+getProperLength(item.substring(from), 42);
           m_actualRows+=2;
           if (m_actualRows > m_textArea.getRows()) m_textArea.setRows(m_actualRows);
           m_textArea.append(WHITESPACE+item.substring(from, to)+"\n");
     }
     }

     // get the proper length to be displayed in the right most column, and before last seperator,
     // or the whole width when no seperator fits
     private int getProperLength(String item, int columns){
       int from = 0, to=0;
       to = indexOfSeperators(from, item, columns);
       // The loop walks from one separator to the next while the cut stays inside columns. For
       // example, "Value out of range: 5" with 42 columns moves to 6, 10, 13 and 20, reaches 21 at
       // the end of the string, and returns 21, the whole text.
       while (to < columns){
         from = to;
         to = indexOfSeperators(from, item, columns-from);
         if (from >= to)
           break;
       }
       // No separator fit, so the text is cut hard; 60 characters with no separator give 42.
       if (from == 0)
         from = Math.min(item.length(), columns);

       return from;
     }

      private int indexOfSeperators(int from, String item, int length){
         int index =from;
         // Separators are tried in array order and the first one found inside the window wins, so
         // a space beats a comma even when the comma lies farther right.
         for (int i=0;i < seperators.length; i++){
               index = item.indexOf(seperators[i], from);
               if (index<0 || index-from >= length)
                 continue;
               else
                 break;
         }

         // If no separator fit, index still holds the result for the last one tried: either its
         // position beyond the window, or the end of the string when it does not occur at all.
         if (index < 0){
           index = from+item.substring(from).length();
         }else
           index+=1;    //it can reach the requirement "to-from=length"

         return index;
       }

     private void appendErrorTitle(String title){
         int from = 0, to=0;
         // The first line gets 50 columns with no indent, and the rest wraps at 42 behind the
         // two-tab indent.
         to=getProperLength(title, 50);
         m_actualRows+=2;
         if (m_actualRows > m_textArea.getRows())
              m_textArea.setRows(m_actualRows);
         m_textArea.append(title.substring(from, to)+"\n");
         appendErrorContent(title.substring(to));
     }

  private void initform(){
    // A fresh text area of 25 rows by 50 columns is created, and pack sizes the dialog to it
    // before any button exists.
    m_textArea = new LWTextArea("",SCREEN_ROWS,SCREEN_COLUMNS);
        m_textArea.setEditable(false);

        m_textArea.setVisible(true);
        // add scroll box to text area
        ScrollBox jScrollPane = new ScrollBox(m_textArea, 2, 0);
        add(jScrollPane);
        pack();

        // absolute positioning for the buttons below the text area
        setLayout(null);

        // pack has already placed the scroll box, and the null layout keeps it there while the
        // buttons are placed by pixel. The dialog grows by one button height plus two gaps,
        // 26+2*15=56 pixels.
        int screen_width = getSize().width;
        int screen_height = getSize().height;

        setSize(screen_width, screen_height+BUTTON_HEIGHT+(BUTTOM_SPACE*2));

        // get the position of the OK button and the Help button
        int osklocation = screen_width-DISTANCE_RIGHTMOST-DISTANCE_BETWEEN_BUTTON-BUTTON_WIDTH-BUTTON_WIDTH;
        // Help sits 20 pixels from the right edge and OK one pixel to its left, so in a
        // 400-pixel-wide dialog Help starts at 260 and OK at 139.
        int canclelocation = screen_width- DISTANCE_RIGHTMOST-BUTTON_WIDTH;
        // The buttons' top edge lies 15 pixels below the bottom of the scroll box.
        int vetical_offset =BUTTOM_SPACE+ jScrollPane.getLocation().y+jScrollPane.getSize().height;

        // new button
        pbHelp = new LWButton(OcgleDcmMessage.getButtonText("Help"));
        pbHelp.setSize(BUTTON_WIDTH, BUTTON_HEIGHT);
        pbHelp.setLocation(canclelocation, vetical_offset);

        // register callback function
        pbHelp.addActionListener(this);
        pbHelp.setRightmost(true);
        add(pbHelp);

        pbOk = new LWButton(OcgleDcmMessage.getButtonText("OK"));
        pbOk.setSize(BUTTON_WIDTH,BUTTON_HEIGHT);
        pbOk.setLocation(osklocation, vetical_offset);

        // register callback function
        pbOk.addActionListener(this);
        pbOk.setLeftmost(true);
        pbOk.setDefault(true);
        add(pbOk);
        setResizable(false);
  }

  private int _getMaxLength(){
      int length =0;
      int total = m_messageItem.size();
      for (int i=0; i< total; i++){
        String item=(String)m_messageItem.elementAt(i);
        if ( item.length()>length)
          length = item.length();
      }

      return length;
  }

  /**
   * A null owner becomes "OPA-ID: ". The id is made positive, capped at 99999 and zero-padded to
   * five digits, so 42 becomes 100042 and then "ocl00042". Each String in args, which must not be
   * null, follows as its own item indented by four tabs, and other types are skipped.
   */
  public void addErrorMessage(String owner, int messageid, Vector args){
    String owner_prefix=owner;
    if (owner_prefix ==null)
    owner_prefix="OPA-ID: ";

    if (messageid <0)
    messageid = -messageid;
    if (messageid> 99999)
    messageid =99999;

    String msgid = "ocl"+(String.valueOf(messageid+100000)).substring(1);
    
    String msgindent="\t\t\t\t";

    m_messageItem.addElement(owner_prefix+msgid+"\t"+OcgleDcmMessage.getMessageText(messageid));
    for (int i=0;i <args.size();i++){
        // if the arg is a String
        if (args.elementAt(i) instanceof String ){
        m_messageItem.addElement(msgindent + (String)args.elementAt(i));
        }
    }

  }

  /**
   * Returns true once any message was added by addErrorMessages or addErrorMessage.
   */
  public boolean hasError(){
      return (m_messageItem.size()>0);
  }
}
