package oracle.pharma.oc.gle.flt;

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
 * Dialog that lists the collected error messages in a read-only text area
 * with OK and Help buttons.
 */

public class OcgleFltErrorScreen extends Dialog implements ActionListener
{
  /** Number of columns for OCGLE Screen */
  public final int SCREEN_COLUMNS = 50;
  /** Number of rows for the OCGLE Screen */
  public final int SCREEN_ROWS = 25;
  /** Default Button Height */
  public final int BUTTON_HEIGHT = 26;
  /** Default Button Width */
  public final int BUTTON_WIDTH = 120;
  /** Button space at the bottom */
  private final int BUTTOM_SPACE = 15;
  /** Distance from the right most border */
  private final int DISTANCE_RIGHTMOST = 20;
  /** Distance between the buttons */
  private final int DISTANCE_BETWEEN_BUTTON = 1;
  /** number of columns for an error column  */
  private final int ERROR_COLUMNS = 10;
  /** String that represent a whitespace   */
  private final String WHITESPACE = "\t\t";
  /** Width of the whitespace prefix   */
  private final int WHITESPACE_LENGTH = 8;
  /** Seperator for the error text   */
  private final String[] seperators = {" ","(",")",":",",",";","?","-"};
  /** Message lines to display  */
  private Vector m_messageItem = new Vector();
  /** Component which this dialog belong to */
  private Component m_component;
  /** Ok button object  */
  private LWButton pbOk;
  /** Help button Object  */
  private LWButton pbHelp;
  /** Text Area for Error messages  */
  private LWTextArea m_textArea;
  /** Reference to master form  */
  private OcgleFltApplet m_ocgle;
  /** Actual Rows used in the text area  */
  private int m_actualRows = 0;
  /** Vector containing Fatal Errors */
  private Vector m_fatalErrors = new Vector();
  /** Vector containing Validation Errors */
  private Vector m_validationErrors = new Vector();
  /** Vector containing Warning Errors */
  private Vector m_warningErrors = new Vector();

  /**
    * constructor
    * @param  frame Frame
    * @param  ocgleApplet OcgleFltApplet
    */
  public OcgleFltErrorScreen(Frame frame, OcgleFltApplet ocgleApplet)
  {
    this(frame, null, false, ocgleApplet);
  }

  /**
    * constructor
    * @param  frame Frame
    * @param  title String
    * @param  model boolean
    * @param  ocgleApplet OcgleFltApplet
    */
  public OcgleFltErrorScreen(Frame frame, String title, boolean model, OcgleFltApplet ocgleApplet)
  {
    super(frame, title, model);
    m_ocgle = ocgleApplet;
    init();
  }

  /**
    * registers the window listener that closes the dialog
    * @param  N.A.
    * @return N.A.
    */
  private void init()
  {
    addWindowListener(new WindowAdapter(){public void windowClosing(WindowEvent e) { dispose();}});
  }

  /**
    * Action Listener function
    * @param  ActionEvent object
    * @return N.A.
    */
  public void actionPerformed(ActionEvent ae)
  {
    if (ae.getSource() == pbOk)
    {
      /* Ok button has been pushed ... close the dialog */
      dispose();
    }
    else
    if (ae.getSource() == pbHelp)
    {
      /* Help button has been pushed ... call the help function */
      m_ocgle.doHelp("Help_File_Validation_FLT");
    }
  }

  /**
    * Add Fatal Errors
    * @param  fatalErrors Vector
    * @return N.A.
    */
  public void addFatalErrors(Vector fatalErrors)
  {
	  int Size=0;
    if (fatalErrors != null)
    {
      Size = fatalErrors.size();
      for (int i=0;i<Size;i++)
        m_fatalErrors.addElement(fatalErrors.elementAt(i));
    }
  }

  /**
    * Add Validation Errors
    * @param  validationErrors Vector
    * @return N.A.
    */
  public void addValidationlErrors(Vector validationErrors)
  {
	  int Size=0;
    if (validationErrors != null)
    {
      Size = validationErrors.size();
      for (int i=0;i<Size;i++) m_validationErrors.addElement(validationErrors.elementAt(i));
    }
  }

  /**
    * Add Warning Errors
    * @param  warningErrors Vector
    * @return N.A.
    */
  public void addWarningErrors(Vector warningErrors)
  {
	  int Size=0;
    if (warningErrors != null)
    {
      Size = warningErrors.size();
      for (int i=0;i<Size;i++) m_warningErrors.addElement(warningErrors.elementAt(i));
    }
  }
  /**
    * run dialog box
    * @param   N.A.
    * @return  N.A.
    */
  public void runErrorScreen()
   {
     /* If no erros found then skip this step and return ... */
     if (!hasError()) return;
     /* initialize the screen */
     initform();

     String _errorLine = "";

     /* Add a space befor the screen ...*/
     m_textArea.append("\n");
     // Rows are counted two per printed line, and the text area grows only upward, never below its
     // initial SCREEN_ROWS.
     m_actualRows = 2;
     // Each message is wrapped to a title line plus indented continuation lines, then a "--"
     // marker and a blank spacer line.
     for (int i=0;i<m_messageItem.size();i++)
     {
       // An exception from one message (for example a non-String element added through
       // addErrorMessages) skips only that message.
       try
       {
         _errorLine = (String)m_messageItem.elementAt(i);
         m_actualRows += 2;
         if (m_actualRows > m_textArea.getRows()) m_textArea.setRows(m_actualRows);
         appendErrorTitle(_errorLine);
         m_actualRows += 2;
         if (m_actualRows > m_textArea.getRows()) m_textArea.setRows(m_actualRows);
         m_textArea.append("\t\t--\n");

         /* Add a space before next Message ... */
         m_actualRows += 2;
         if (m_actualRows > m_textArea.getRows()) m_textArea.setRows(m_actualRows);
         m_textArea.append("\n");


       }
       catch (Exception e)
       {

       }

     }

     /* Add a line as an end of information */
     m_textArea.append("\n");
     m_textArea.append("\n");

     setVisible(true);
   }


  /**
   * append the error Content
   * @param  errorline String
   * @return N.A.
   */
  private void appendErrorContent(String errorline)
  {
    int pos = 0,nextpos = 0;
    while (pos < errorline.length())
    {
      // Continuation lines get SCREEN_COLUMNS-8 characters, leaving room for the tab prefix in
      // WHITESPACE.
      nextpos = pos + getProperLength(errorline.substring(pos),SCREEN_COLUMNS-8);
      m_actualRows += 2;
      if (m_actualRows > m_textArea.getRows()) m_textArea.setRows(m_actualRows);
      m_textArea.append(WHITESPACE+errorline.substring(pos,nextpos) + "\n");
      pos = nextpos;
    }
  }

  /**
    * getProperLength of message line startin from specified position
    * on length
    * @param  s String
    * @param  length int
    * @return end position of the last separator within length, or length when none fits
    */
  private int getProperLength(String s,int length)
  {
    // Walks from separator to separator while the offset stays under length, and returns the end
    // of the last one reached; when none is reached, the text is cut at length.
    int pos = 0, newpos = 0;

    while (pos < length)
    {
      newpos = pos;
      pos = indexOfSeperators(newpos,s,length-newpos);
      // indexOfSeperators moved no further, so the string is used up.
      if (newpos>=pos) break;
    }
    if (newpos == 0) newpos = Math.min(s.length(), length);
    return newpos;
  }

  /**
    * indexOfSeperators of message line startin from specified position
    * on length
    * @param  pos int
    * @param  s String
    * @param  length int
    * @return position after the found separator, or the end of the string
    */
  private int indexOfSeperators(int pos,String s,int length)
  {
    int newpos = pos;
    /* Find properLength line Length based on seperator  */
    for (int i=0;i<seperators.length;i++)
    {
      newpos = s.indexOf(seperators[i],pos);
      if (newpos>=0 && (newpos - pos) < length)
          break;
    }
    // Only the last separator tried decides this; with none found, the position jumps to the end
    // of the string, so an overlong word is not split.
    if (newpos<0)
    {
      newpos = pos+s.substring(pos).length();
    }
    else
    {
      // Step past the separator so that it stays on the current line.
      newpos++;
    }

    return newpos;
  }

  /**
   * append the error title
   * @param  errorline String
   * @return N.A.
   */
  private void appendErrorTitle(String errorline)
  {
    int pos = 0;

    // The title takes text up to the last separator within SCREEN_COLUMNS, and the rest goes to
    // appendErrorContent.
    pos = getProperLength(errorline,SCREEN_COLUMNS);
    m_actualRows += 2;
    if (m_actualRows > m_textArea.getRows()) m_textArea.setRows(m_actualRows);
    m_textArea.append(errorline.substring(pos-pos,pos) + "\n");
    appendErrorContent(errorline.substring(pos));
  }


  /**
    * initialize Form
    * @param  N.A.
    * @return N.A.
    */
  private void initform()
  {
    // A new text area and buttons are built on every call, so runErrorScreen is meant to run once
    // per dialog.
    m_textArea = new LWTextArea("",SCREEN_ROWS,SCREEN_COLUMNS);
    m_textArea.setEditable(false);
    m_textArea.setVisible(true);
    ScrollBox rsb  = new ScrollBox(m_textArea, 2, 0);
    this.add(rsb);

    /* complete the layout */
    this.pack();
    this.setLayout(null);
    int _width = 0;
    _width = this.getSize().width;

    // Adds room for one button row with BUTTOM_SPACE above and below it.
    this.setSize(_width,this.getSize().height+BUTTON_HEIGHT+BUTTOM_SPACE*2);
    int x1 = 0;
    int y1 = 0;

    /* Help Button */
    x1 = _width - (DISTANCE_RIGHTMOST+BUTTON_WIDTH);
    y1 = BUTTOM_SPACE + rsb.getLocation().y + rsb.getSize().height;
    pbHelp = new LWButton(OcgleFltMessage.getButtonText("Help"));
    pbHelp.setSize(BUTTON_WIDTH,BUTTON_HEIGHT);
    pbHelp.setLocation(x1, y1);
    pbHelp.addActionListener(this);
    pbHelp.setRightmost(true);
    this.add(pbHelp);
    /* Ok button */
    x1 = x1-(BUTTON_WIDTH+DISTANCE_BETWEEN_BUTTON);
    pbOk = new LWButton(OcgleFltMessage.getButtonText("OK"));
    pbOk.setSize(BUTTON_WIDTH,BUTTON_HEIGHT);
    pbOk.setLocation(x1, y1);
    pbOk.addActionListener(this);
    pbOk.setLeftmost(true);
    pbOk.setDefault(true);
    this.add(pbOk);


    /* Disable resize of the screen */
    this.setResizable(false);
  }

  /**
    * Get Maximum length of the messages set
    * @param  N.A
    * @return maximum message length
    */
  private int _getMaxLength()
  {
    int _max = 0;
    int _l = 0;
    int _size = m_messageItem.size();
    for (int i=0;i<_size;i++)
    {
      _l = ((String)m_messageItem.elementAt(i)).length();
      if (_l > _max) _max = _l;
    }
    return _max;
  }

  /**
    * Add error message
    * @param  opaId String
    * @param  messageNum int
    * @param  parm Vector
    * @return N.A.
    */
  public void addErrorMessage(String opaId,int messageNum,Vector parm)
  {
    int i = 0;
    String worklineOpa = "OPA-ID: ";
    String worklineAll = "";
    if (opaId != null)  worklineOpa = opaId;
    // A negative number is made positive and capped at 99999 so that it fits the five-digit field.
    if (messageNum < 0) messageNum = messageNum*(-1);
    if (messageNum > 99999) messageNum = 99999;
    worklineOpa += "ocl";
    /* zero-pad the message number to five digits */
    String workMessageNum = String.valueOf(messageNum + 100000);
    workMessageNum = workMessageNum.substring(1);
    worklineOpa += workMessageNum;
    String tab = "\t\t\t\t";
    // The text is looked up with the clamped number, not the one passed in.
    worklineAll = worklineOpa + "\t" + OcgleFltMessage.getMessageText(messageNum);
    m_messageItem.addElement(worklineAll);
    // parm must not be null. Only String entries are added, each on its own indented line after
    // the heading.
    for (i = 0; i < parm.size(); i++)
    {
      if (!(parm.elementAt(i) instanceof String)) continue;
      String  work = (String)parm.elementAt(i);
      m_messageItem.addElement(tab + work);
    }
  }

  /**
    * Has the screen items occured
    * @param  N.A.
    * @return status boolean
    */
  public boolean hasError()
  {
    // Only m_messageItem counts; the fatal, validation and warning lists do not affect this
    // result.
    return m_messageItem.size() > 0;
  }

  /**
    * Add String vector to MessageItem
    * @param  vErrorMessage Vector
    * @return N.A.
    */
  public void addErrorMessages(Vector vErrorMessage)
  {
	  int Size=0;
    if (vErrorMessage != null)
    {
      Size = vErrorMessage.size();
      for (int i=0;i<Size;i++) m_messageItem.addElement(vErrorMessage.elementAt(i));
    }
  }
}
