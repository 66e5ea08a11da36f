/*
 * Dialog that collects error entries as strings and, when run, writes them into a read-only text
 * area inside a scroll box, with OK and Help buttons beneath it. Callers first add entries through
 * addErrorMessage or addErrorMessages, then call runErrorScreen, which returns at once if nothing
 * was added. Titles wrap at 50 columns and continuation lines at 42 columns after two tabs,
 * breaking just after a separator character, while m_actualRows tracks how many rows the text area
 * needs. OK disposes the dialog, and Help asks the owning applet to show a help topic.
 */
package oracle.pharma.oc.gle.dci;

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

public class OcgleDciErrorScreen extends Dialog implements ActionListener 
{
  private Vector                                              	m_messageItem         = new Vector();
  private Component                                            	m_component;
  private LWTextArea                                        	m_textArea;

  private LWButton                                             	pbOk;
	private LWButton	pbHelp;

  private OcgleDciApplet m_ocgle;
  public final  int  SCREEN_COLUMNS = 50;
  public final  int  SCREEN_ROWS = 25;
  public final  int  BUTTON_HEIGHT = 26;
  public final  int  BUTTON_WIDTH = 120;
  private final int BUTTOM_SPACE = 15;
  private final int DISTANCE_RIGHTMOST = 20;
  private final int DISTANCE_BETWEEN_BUTTON = 1;
  private final int ERROR_COLUMNS = 10;
  private final String WHITESPACE = "\t\t";
  // display width of the two leading tabs
  private final int WHITESPACE_LENGTH = 8;
  /**
   * Break characters for wrapping; a wrapped line may end just after any of them.
   */
  private final String[] seperators = {" ","(",")",":",",",";","?","-"};
  /**
   * Running row estimate for the text area, raised by 2 per appended line and used to grow it
   * beyond its initial 25 rows.
   */
  private int m_actualRows =0;
  private Vector m_fatalErrors = new Vector();
  private Vector m_validationErrors = new Vector();
  private Vector m_warningErrors = new Vector();
  
  /**
   * Creates a non-modal dialog with no title.
   */
  public OcgleDciErrorScreen(Frame owner, OcgleDciApplet ocgle) {
	  	this(owner,null,false, ocgle);
	}
  
  public OcgleDciErrorScreen(Frame owner, java.lang.String title, boolean modal, OcgleDciApplet ocgle)
  {
    super( owner, title, modal );
    m_ocgle = ocgle;
    init();
  }
  
  private void init(){
	  	
	   // Closing the window disposes the dialog, just as OK does.
	   addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });

	  
  }
  
  
  
  public void actionPerformed(ActionEvent event)
	{
		
		if (event.getSource() == pbOk){
			dispose();
		}
		else if (event.getSource() == pbHelp) {
				m_ocgle.doHelp("Help_File_Validation_DCI");
		}
	}

  
  /**
   * Appends every element of messages in order; a null vector adds nothing.
   */
  public void addErrorMessages(Vector messages){
  	if (messages != null){
	  	int size = messages.size();
	  	for (int i = 0; i < size; i++){	  		
	  		m_messageItem.addElement(messages.elementAt(i));
	  	}
  	}
  }
  
  /**
   * Copies the same way as addErrorMessages, but into the fatal list rather than the list that
   * runErrorScreen displays.
   */
  public void addFatalErrors(Vector messages){
  	if (messages != null){
	  	int size = messages.size();
	  	for (int i = 0; i < size; i++){	  		
	  		m_fatalErrors.addElement(messages.elementAt(i));
	  	}  	
  	}
  }
  
  public void addValidationlErrors(Vector messages){
  	if (messages != null){
	  	int size = messages.size();
	  	for (int i = 0; i < size; i++){	  		
	  		m_validationErrors.addElement(messages.elementAt(i));
	  	}  	
  	}
  }

  public void addWarningErrors(Vector messages){
  	if (messages != null){
	  	int size = messages.size();
	  	for (int i = 0; i < size; i++){	  		
	  		m_warningErrors.addElement(messages.elementAt(i));
	  	}  	
  	}
  }
    
  /**
   * Reads entries in groups: a message key, a count as a decimal string, then that many content
   * lines. The title shows the key with its message text. Any exception within a group moves on to
   * the next index.
   */
  public void runErrorScreen_old(){
  	if (!hasError()) return;
  	initform();    
  	m_textArea.append("\n");
  	m_actualRows = 2;
  	int size = m_messageItem.size();
  	for (int i=0; i<m_messageItem.size(); i++){
   	Long items;
   	try{
  		String objectName = (String)m_messageItem.elementAt(i);
    	String element = objectName+":\t"+OcgleDciMessage.getMessageText(objectName);
   		m_actualRows += 2;
			if (m_actualRows > m_textArea.getRows())
			m_textArea.setRows( m_actualRows );
   		
  		this.appendErrorTitle(element);

  		m_actualRows += 2;
			if (m_actualRows > m_textArea.getRows())
			m_textArea.setRows( m_actualRows );

  		m_textArea.append(WHITESPACE+"--"+"\n"); 
  		// the entry after the title holds the number of content lines that follow
  		items = new Long((String)m_messageItem.elementAt(i+1));
  	 	for (int j=0; j<items.intValue(); j++){
				this.appendErrorContent((String)m_messageItem.elementAt(i+2+j));
  		}
  		// Skips the count entry and the content lines so the next pass starts at the following
  		// key. For example, a count of 2 adds 3, and the loop's i++ then lands on i+4.
  		i+=items.intValue()+1;
   		m_actualRows += 2;
			if (m_actualRows > m_textArea.getRows())
			m_textArea.setRows( m_actualRows );
			m_textArea.append("\n");
  	} catch (Exception e){
  	}
  	}
  	m_textArea.append("\n"); 
  	m_textArea.append("\n"); 
   	setVisible(true);
  }

   
  /**
   * Shows each entry as a wrapped title, followed by a '--' line and a blank line. The text area's
   * rows grow as m_actualRows passes them. initform builds a fresh text area and buttons before
   * the dialog is made visible.
   */
  public void runErrorScreen(){
  	if (!hasError()) return;
  	initform();    
  	m_textArea.append("\n");
  	m_actualRows = 2;
  	int size = m_messageItem.size();
  	for (int i=0; i<m_messageItem.size(); i++){
   	try{
  		String objectName = (String)m_messageItem.elementAt(i);
    	String element = objectName;
   		m_actualRows += 2;
			if (m_actualRows > m_textArea.getRows())
				m_textArea.setRows( m_actualRows );
   		
  		this.appendErrorTitle(element);

  		m_actualRows += 2;
			if (m_actualRows > m_textArea.getRows())
				m_textArea.setRows( m_actualRows );

  		m_textArea.append(WHITESPACE+"--"+"\n"); 
  		m_actualRows += 2;
			if (m_actualRows > m_textArea.getRows())
				m_textArea.setRows( m_actualRows );
			m_textArea.append("\n");
  	} catch (Exception e){
  	}
  	}
  	m_textArea.append("\n"); 
  	m_textArea.append("\n"); 
   	setVisible(true);
  }

	private void appendErrorContent(String input){
		
   	int j= 0;
   	int end = 0;
   	// Each pass takes at most 42 columns. getProperLength returns at least 1 for non-empty text,
   	// so j always advances and the loop ends.
   	for (j=0; j<input.length(); j = end){
			end = j + getProperLength(input.substring(j),SCREEN_COLUMNS-WHITESPACE_LENGTH);
  		m_actualRows += 2;
			if (m_actualRows > m_textArea.getRows())
			m_textArea.setRows( m_actualRows );
  		m_textArea.append(WHITESPACE+input.substring(j,end) +"\n");
  		}
	}

	/**
	 * Returns how many leading characters of input fit within shouldBe columns, cut just after a
	 * separator. For example, "abc def ghi" with shouldBe 6 gives 4 ("abc "). If the first break
	 * lies beyond shouldBe, the text is cut at shouldBe.
	 */
	private int getProperLength(String input, int shouldBe){
		int distance = 0;
   	int first = 0;
   	// Each pass jumps to the next separator that lies within the remaining width. The loop stops
   	// once a break passes shouldBe or no further break is found, keeping the last break that fit.
   	while (first < shouldBe){
   		distance = first;
   		first = indexOfSeperators(distance,input,shouldBe-distance);
   		if (distance >= first) break;  		
  	}
   	// No break fitted, so the text is cut hard; for example, 'abcdefgh' with shouldBe 5 yields 5.
   	if (distance == 0) distance = Math.min(input.length(), shouldBe);
   	return distance; 
	}
	
	private int indexOfSeperators(int start, String input, int maxLength){
		int ret = start;
		int length = seperators.length;
		// Tries separators in array order, not by position, stopping at the first one found within
		// maxLength of start. If none qualifies, ret holds the lookup for the last separator, '-'.
		for (int i=0; i<length;i++){
   		ret = input.indexOf(seperators[i],start);
   		if (ret >= 0 && (ret-start) < maxLength) break; 
   	}
		// Returns the index just past the break, or the end of the text when the last lookup found
		// nothing.
		if (ret < 0) ret = (start+input.substring(start).length());
		else ret = ret + 1;		
		return ret;		
	}

  
 
	private void appendErrorTitle(String input){
 		int start = 0;
 		// The title's first line spans up to 50 columns without indent; the remainder continues
 		// through appendErrorContent, indented and narrower.
 		int properLength = getProperLength(input,SCREEN_COLUMNS);    
 		m_actualRows += 2;
		if (m_actualRows > m_textArea.getRows())
		m_textArea.setRows( m_actualRows );
 		m_textArea.append(input.substring(start,properLength)+"\n");	
 		this.appendErrorContent(input.substring(properLength));
	}

  private void initform(){    	
  	// Rebuilt on each run; 25 rows by 50 columns sets the size that pack gives the dialog.
  	m_textArea = new LWTextArea("",SCREEN_ROWS,SCREEN_COLUMNS);
	m_textArea.setEditable(false);
	m_textArea.setVisible(true);
	ScrollBox scrollBox = new ScrollBox(m_textArea,2,0);
	add(scrollBox);

    pack();
  	// After pack, layout is switched off so the buttons can be placed by absolute coordinates
  	// below the scroll box.
  	setLayout(null);
  	int distanceX, distanceY;
  	int space = this.getSize().width;
  	
   	// Height grows by one button plus a 15-pixel gap above and below it.
   	this.setSize(space,this.getSize().height+BUTTON_HEIGHT+(BUTTOM_SPACE*2));
    // Help sits 20 pixels from the right edge. With a packed width of 400, Help is at x 260 and OK
    // at 260-121 = 139.
    distanceX = space - (DISTANCE_RIGHTMOST+BUTTON_WIDTH);
    distanceY = scrollBox.getLocation().y + scrollBox.getSize().height + BUTTOM_SPACE;

 		// HELP-Button
		pbHelp = new LWButton (OcgleDciMessage.getButtonText("Help"));
		pbHelp.setSize( BUTTON_WIDTH,BUTTON_HEIGHT);
		pbHelp.setLocation(distanceX, distanceY);
		pbHelp.addActionListener(this);
		pbHelp.setRightmost(true);
		add(pbHelp);

 		// OK-Button
	   distanceX += -BUTTON_WIDTH-DISTANCE_BETWEEN_BUTTON;
		pbOk = new LWButton(OcgleDciMessage.getButtonText("OK"));
		pbOk.setSize( BUTTON_WIDTH,BUTTON_HEIGHT);
		pbOk.setLocation(distanceX, distanceY);
		pbOk.addActionListener(this);
		pbOk.setLeftmost(true);
		pbOk.setDefault(true);
		add(pbOk);
    setResizable(false);
  }
  
  /**
   * Returns the length of the longest entry, or 0 when there are none.
   */
  private int _getMaxLength(){
  	int length = 0;
  	int messageCount = m_messageItem.size();
  	for (int i =0; i<messageCount; i++){
  		String msg = (String)m_messageItem.elementAt(i); 
  		if (msg.length() > length){
  			length = msg.length();
  		}
  	}
  	return length;	
  }
  
	public void addErrorMessage(String optID, int errorID, Vector contents) {

		// OPA-ID
		String TASK_OPA = optID;
		// Without an ID, the entry begins with the bare label.
		if (TASK_OPA == null){
			TASK_OPA = "OPA-ID: ";
		}
		
		String pre = "ocl";
		int errorId = errorID;
		// The error number is made non-negative and capped at five digits. For example, -42
		// becomes 42, giving 100042, then 'ocl00042'.
		if (errorId < 0) errorId = -errorId;
		if (errorId > 99999) errorId = 99999;
		// zero-padded to five digits
		String postfix = String.valueOf(100000+errorId).substring(1);
		String errorStr = pre + postfix;
		String dummy = "\t\t\t\t";
		m_messageItem.addElement(TASK_OPA + errorStr
			+ "\t" 
			+ OcgleDciMessage.getMessageText(errorId));

			
		// Only String contents are added, each as its own entry led by four tabs, right after the
		// title entry.
		for (int i = 0; i < contents.size(); i++ ) {
			if (contents.elementAt(i) instanceof String) {
				m_messageItem.addElement(dummy + (String)contents.elementAt(i));
			}
		}
	}
	
	/**
	 * True once any entry is in the display list; the run methods return early otherwise.
	 */
	public boolean hasError() {
		return (m_messageItem.size() > 0 ? true : false);
	}
	  
}
