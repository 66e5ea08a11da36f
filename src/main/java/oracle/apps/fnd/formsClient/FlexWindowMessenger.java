/*
 * Carries a flexfield dialog's traffic between this client and the server as Message objects, each
 * entry tagged with a property that marks it as a function code or as one of that function's
 * arguments. Outgoing, the FlexWindowLogic methods each build one Message that starts with a
 * function code and adds its arguments in a fixed order, then hand it to sendMessage together with
 * the window. Incoming, instantiate reads a protocol entry and a create entry, builds the
 * FlexWindow from the create values, and passes the rest of the message to parseMessageAt, which
 * dispatches each following function code to a window call. update and destroy work on the window
 * that instantiate stored in m_flexwin, so instantiate must run first. The column headings
 * received at creation are kept in a static field that showValues later reads.
 */
package oracle.apps.fnd.formsClient;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flex.FlexWindow;
import oracle.apps.fnd.flex.FlexWindowLogic;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.apps.fnd.ui.CommonDialog;
import oracle.apps.fnd.ui.FormButton;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.Message;

/**
 * The FlexWindowMessenger carries the flex window dialogue between the
 * client and the server.
 * <P>
 * It consists of two groups of methods.  One group implements the FlexWindowLogic
 * interface and sends messages to the server about actions taken within
 * the FlexWindow.  The other group parses messages from the server directing
 * the FlexWindow.
 */
public class FlexWindowMessenger extends FormsMessenger
                                 implements FlexWindowLogic
{
  /**
   * Header string that is registered with VersionInfo under this package name.
   */
  public static final String RCS_ID = "$Header: FlexWindowMessenger.java 115.22 2005/07/15 23:09:09 devuser ship $";
  /**
   * The registration runs as a side effect of static initialization, once when the class loads;
   * this flag keeps whatever boolean recordClassVersion returns.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.
          recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient");


  //-----------------------------------------------------------------------------------------
  //  Private member data.
  //-----------------------------------------------------------------------------------------

  private FlexWindow m_flexwin;

  //  Messaging protocol for JFlex to determine version compatibility
  private String     m_protocol;
  // compatible protocols (if we need multiple versions)
  private String[] m_compatibleProtocols = {"11.5e"};

  //  Registered identifier of the associated message handler class.
  private static int s_handlerClassId;

  //  Column headings received when the flex window is created.
  public static String ColHeading[];

  //-----------------------------------------------------------------------------------------
  //
  //  Public methods.
  //
  //-----------------------------------------------------------------------------------------

  /**
   * Gives client access to the interface for use by the creation code
   * in FormsMessenger
   */
  public FlexWindowLogic getLogic ()             {    return this;                             }


  /**
   * Mutator for the associated handler class's registered identitifier.
   */
  public void setHandlerClassId (int handlerClass)
  {
    // The field is static, so setting it through any instance changes the value that
    // getHandlerClassId returns on every instance.
    s_handlerClassId = handlerClass;
  }  //  setHandlerClassId.


  /**
   * Accessor for the associated handler class's registered identitifier.
   */
  public int getHandlerClassId ()         {   return (s_handlerClassId);                     }


  //-----------------------------------------------------------------------------------------
  //
  //  Outgoing message methods.
  //
  //-----------------------------------------------------------------------------------------


  public void validateField (int pRow, int pCol, String pFDesc)
  {
    // Arguments are positional: row, then column, then the field description, all after the
    // function code that the constructor adds.
    Message msg = new Message(this, PROP_FUNCTION, F_VALIDATEFIELD);
    msg.add(PROP_ARGUMENT, new Integer(pRow));
    msg.add(PROP_ARGUMENT, new Integer(pCol));
    msg.add(PROP_ARGUMENT, pFDesc);

    // The trace is written only when the "MSGS" debug category is on; the message has already been
    // built, so tracing has no effect on what is sent.
    if ( AOLDebug.showFor("MSGS")  )
    {  
      debug_private("+++++ FlexWindowMessenger.validateField entered."); 
    }
    // sendMessage comes from FormsMessenger and receives the window along with the message.
    sendMessage(msg, m_flexwin);
  }


  /**
   * Sends the count of enabled buttons, a fixed format version of 2, and then a label and an
   * access key for each button. For example, enabled buttons "OK" with mnemonic o and "Cancel"
   * with mnemonic c give the arguments 2, 2, "OK", "O", "Cancel", "C".
   */
  public void showActions ()
  {
    int nlabels = 0, index = 0, version = 2;
    Vector buttonVector = new Vector();
    String label;

    Message msg = new Message(this, PROP_FUNCTION, F_SHOWACTIONS);
    // The whole window is walked before anything is added to the message, because the button count
    // has to be known before any of the labels are written.
    extractButtonInfo(m_flexwin, msg, buttonVector);

    // The count is taken after the walk, so it includes only the buttons that were enabled at that
    // moment.
    nlabels = buttonVector.size();
    msg.add(PROP_ARGUMENT, new Integer(nlabels));
    msg.add(PROP_ARGUMENT, new Integer(version));
    // Each button adds two string arguments, so after the two integers the receiver gets 2 ×
    // nlabels strings, in the order extractButtonInfo found the buttons.
    for ( index = 0; index < nlabels; ++index )
    {
      label = getButtonLabel((FormButton) buttonVector.elementAt(index));
      msg.add(PROP_ARGUMENT, label);
      label = getButtonAccessKey((FormButton) buttonVector.elementAt(index));
      msg.add(PROP_ARGUMENT, label);
    }
    sendMessage(msg, m_flexwin);
  }  //  showActions.


  /*
   *  Return all of the button objects in this container.  (Recurse down through
   *  child panels)
   */
  public void extractButtonInfo (Container      parentCont,
                                 Message        msg,
                                 java.util.Vector bVector)
  {
    // The walk is depth-first, in each container's component order; the caller's vector collects
    // the results across all recursion levels.
    Component childCont[] = parentCont.getComponents();

    // A FormButton is recorded, or skipped if it is disabled, and is never descended into even
    // when it is itself a Container; any other Container is searched recursively.
    for ( int i = 0; i < childCont.length; ++i )
    {
      //  If up against a button, record it.
      if ( childCont[i] instanceof FormButton )
      {
        //  Record the button in the buttons vector only if it is enabled.
        if ( childCont[i].isEnabled() )
            bVector.addElement((FormButton)childCont[i]);
      }
      else if ( childCont[i] instanceof Container )
      {
        // Recurse into child containers.
        extractButtonInfo((Container)childCont[i], msg, bVector);
      }
    }
  }  //  extractButtonInfo.


  /**
   * Casts the button to PushButton to read its label, so it requires every FormButton passed in to
   * be a PushButton.
   */
  public String getButtonLabel (FormButton cButton)
     throws ArrayIndexOutOfBoundsException
  {
    String label = new String();

    // traceEntry and traceExit bracket the work; if the cast or getLabel throws, the matching
    // traceExit is not reached.
    AOLDebug.traceEntry();
    PushButton pushbtn = (PushButton) cButton;
    label = pushbtn.getLabel();

    oracle.apps.fnd.ui.AOLDebug.traceExit();

    return label;
  }  //  getButtonLabel.


  /**
   * Reads the mnemonic through LWComponent, so the button must also be an LWComponent.
   */
  public String getButtonAccessKey (FormButton cButton)
     throws ArrayIndexOutOfBoundsException
  {
    String label = new String();

    AOLDebug.traceEntry();
    LWComponent lpushbtn = (LWComponent) cButton;
    char keyChar = lpushbtn.getMnemonicChar();
    // The mnemonic character becomes a one-character string and is upper-cased, so 's' becomes
    // "S"; that makes the key independent of how the mnemonic was stored.
    label = new Character(keyChar).toString().toUpperCase();

    oracle.apps.fnd.ui.AOLDebug.traceExit();

    return label;
  }  //  getButtonAccessKey.


  /**
   * Sends the prompt and current value of every field. nfields counts fields, not arguments,
   * because each field adds two arguments, a label and a value.
   */
  public void showValues ()
  {
    int rows        =   m_flexwin.getRowCount();
    int columns     =   m_flexwin.getColumnCount();
    int nfields     =   0;
    int version = 2;
    Message msg = new Message(this, PROP_FUNCTION, F_SHOWVALUES);

    // The count is chosen by column count: one column gives one field per row, two columns give
    // two per row. For example, 3 rows × 2 columns gives 6. Any other column count leaves nfields
    // at 0, and neither loop below adds entries.
    if ( columns == 1 )
    {
        nfields = rows;
    }
    else if ( columns == 2 )
    {
        nfields = rows * 2;         //  Double for code column.
    }
    msg.add(PROP_ARGUMENT, new Integer(nfields));
    msg.add(PROP_ARGUMENT, new Integer(version));

    // label and value are reused for every field, and each one is rebuilt from the prompt on each
    // pass.
    String label, value;

    // ---------------------------------------------------------------------
    //  Added rows to message in row by row, left to right order.  For
    //  rows which have two columns, A and B, they are added as A then B.
    // ---------------------------------------------------------------------
    if ( columns == 1 )
    {
      // In the one-column layout the inner loop runs once, so pCol is always 0.
      for ( int pRow = 0;  pRow < rows;  ++pRow )
        for ( int pCol = 0;  pCol < columns;  ++pCol )
        {
          // The label is the segment prompt, with ": description" added only when the description
          // is not empty. Prompt "Company" with description "Sales" gives "Company: Sales", and an
          // empty description leaves just "Company". getFieldDescr must not return null here,
          // because length() is called on its result.
          label     =  m_flexwin.getSegmentPromptText(pRow);
          value     =  m_flexwin.getFieldDescr(pRow, pCol);
          if ( value.length() > 0)
            label  +=  ": " + value;

          msg.add(PROP_ARGUMENT, label);
          // The raw field value follows its label, giving label/value pairs.
          msg.add(PROP_ARGUMENT, m_flexwin.getFieldValue (pRow, pCol));
        }
    }

    if ( columns == 2 )
    {
      int pRow;
      for ( pRow = 0;  pRow < rows;  ++pRow )
        for ( int pCol = 0;  pCol < columns;  ++pCol )
        {
          // In two columns the label is the prompt plus the heading of that column. Prompt P with
          // headings A and B gives "P: A" for column 0, then "P: B" for column 1. ColHeading must
          // therefore hold at least two entries from instantiate.
          label     =  m_flexwin.getSegmentPromptText(pRow);
          if ( pCol == 0 )
            label  +=  ": " + ColHeading[pCol];
          else
            label  +=  ": " + ColHeading[pCol];

          msg.add(PROP_ARGUMENT, label);
          msg.add(PROP_ARGUMENT, m_flexwin.getFieldValue (pRow, pCol));
        }
    }
    sendMessage(msg, m_flexwin);
  }  //  showValues.

  /**
   * Uses the same row, column and description layout as validateField, but a different function
   * code, so that the server can tell validation that should complete the dialog apart from
   * validation of a single field.
   */
  public void validateAndPressOk (int    pRow,
                                  int    pCol,
                                  String pFdesc)
  {
    if ( AOLDebug.showFor("MSGS")  )
    {  
     debug_private("+++++ FlexWindowMessenger.validateAndOk entered."); 
    }
    Message msg = new Message(this, PROP_FUNCTION, F_VALIDATEOK);
    msg.add(PROP_ARGUMENT, new Integer(pRow));
    msg.add(PROP_ARGUMENT, new Integer(pCol));
    msg.add(PROP_ARGUMENT, pFdesc);

    sendMessage(msg, m_flexwin);
  }


  /**
   * Reports only the position of the focused field: row, then column.
   */
  public void fieldGotFocus (int pRow, int pCol)
  {
    if ( AOLDebug.showFor("MSGS")  )
    {      
      debug_private("+++++ FlexWindowMessenger.fieldGotFocus entered");
    }
    Message msg = new Message(this, PROP_FUNCTION, F_FLDFOCUS);
    msg.add(PROP_ARGUMENT, new Integer(pRow));
    msg.add(PROP_ARGUMENT, new Integer(pCol));

    sendMessage(msg, m_flexwin);
  }


  /**
   * Carries no arguments; the function code alone is the whole request.
   */
  public void defaultBlock ()
  {
    if ( AOLDebug.showFor("MSGS")  )
    {
      debug_private("+++++ FlexWindowMessenger.defaultBlock entered.");
    }  
    Message msg = new Message(this, PROP_FUNCTION, F_DEFAULTBLOCK);

    sendMessage(msg, m_flexwin);
  }


  /**
   * Row and column identify the field that the request applies to.
   */
  public void defaultField  (int pRow,int pCol)
  {
    if ( AOLDebug.showFor("MSGS")  )
    {
      debug_private("+++++ FlexWindowMessenger.defaultField entered.");
    }   
    Message msg = new Message(this, PROP_FUNCTION, F_DEFAULTFIELD);
    msg.add(PROP_ARGUMENT, new Integer(pRow));
    msg.add(PROP_ARGUMENT, new Integer(pCol));

    sendMessage(msg, m_flexwin);
  }


  /**
   * Same row and column layout as defaultField, with the edit function code.
   */
  public void editField  (int pRow,int pCol)
  {
    if ( AOLDebug.showFor("MSGS")  )
    {  
      debug_private("+++++ FlexWindowMessenger.editField entered.");
    } 
    Message msg = new Message(this, PROP_FUNCTION, F_EDITFIELD);
    msg.add(PROP_ARGUMENT, new Integer(pRow));
    msg.add(PROP_ARGUMENT, new Integer(pCol));

    sendMessage(msg, m_flexwin);
  }


  public void listValues  (int pRow, int pCol)
  {
    String meth = "+++++ FlexWindowMessenger.listValues()"  ;

    // The trace also shows when only the "LOV" debug category is on, so list-of-values requests
    // can be traced without logging every message.
    if ( AOLDebug.showFor("MSGS")  || AOLDebug.showFor("LOV")  )
    {
      debug_private(meth + ": Requested for row " + pRow + ", col " + pCol);
    }

    Message msg = new Message(this, PROP_FUNCTION, F_LOV);
    msg.add(PROP_ARGUMENT, new Integer(pRow));
    msg.add(PROP_ARGUMENT, new Integer(pCol));

    sendMessage(msg, m_flexwin);
  }


  /**
   * Like the other button notifications below, this sends only a function code and no arguments.
   */
  public void pressedClear ()
  {
    if ( AOLDebug.showFor("MSGS")  )
    {  
      debug_private("+++++ FlexWindowMessenger.pressedClear");
    }   
    Message msg = new Message(this, PROP_FUNCTION, F_CLEAR);

    sendMessage(msg, m_flexwin);
  }


  public void pressedCancel ()
  {
    if ( AOLDebug.showFor("MSGS")  )
    {  
      debug_private("+++++ FlexWindowMessenger.pressedCancel");
    }  
    Message msg = new Message(this, PROP_FUNCTION, F_CANCEL);

    sendMessage(msg, m_flexwin);
  }


  /**
   * The OK press is sent as its own code; validateAndPressOk is the variant that carries field
   * details.
   */
  public void pressedOK ()
  {
    if ( AOLDebug.showFor("MSGS")  )
    {   
      debug_private("+++++ FlexWindowMessenger.pressedOK");
    } 
    Message msg = new Message(this, PROP_FUNCTION, F_OK);

    sendMessage(msg, m_flexwin);
  }


  public void pressedFind ()
  {
    if ( AOLDebug.showFor("MSGS")  )
    {  
      debug_private("+++++ FlexWindowMessenger.pressedFind");
    } 
    Message msg = new Message(this, PROP_FUNCTION, F_FIND);

    sendMessage(msg, m_flexwin);
  }


  public void pressedHelp ()
  {
    if ( AOLDebug.showFor("MSGS")  )
    {  
      debug_private("+++++ FlexWindowMessenger.pressedHelp");
    } 
    Message msg = new Message(this, PROP_FUNCTION, F_HELP);

    sendMessage(msg, m_flexwin);
  }


  //-----------------------------------------------------------------------------------------
  //
  // Messaging methods.
  //
  //-----------------------------------------------------------------------------------------

  synchronized void instantiate (Message msg)
    {
        // The parent frame from FormsMessenger becomes the owner of the new FlexWindow.
        LWWindow mainframe = this.getParentFrame();
        Boolean debug = Boolean.TRUE;
        String prefix = "FlexWindowMessenger.instantiate() : ";

        // Show all messages
        if (AOLDebug.showFor("MSGS")) listMessageProperties(msg, prefix, 0, 20);


        //  The server sends its messaging protocol version first.  A mismatch
        //  is only reported; processing continues.
        int loc, ms = 0;
        // ms is a cursor into the message, and each read advances it by one. The expected layout
        // is the protocol function code, the protocol string, the create function code, then the
        // ten create values in the order read below.
        loc = getFunction(msg, ms++);
        // A failed check is only logged. Reading goes on at the same positions, so a misaligned
        // message shows up later as a ClassCastException on one of the casts.
        if ((loc != F_PROTOCOL) || (msg.size() < 2))
        {
          debug_private(prefix + "Initialization error.  No protocol version.");
        }

        // The protocol string is kept in m_protocol and compared only for the warning below.
        m_protocol = (String)msg.getValueAt(ms++);
        if (AOLDebug.showFor("MSGS"))
        {
          debug_private(prefix + "Webforms Flex messaging protocol version " + m_protocol);
        }
        // A server protocol that is not in the compatible list produces warnings but does not stop
        // creation.
        if (!compatibleProtocol(m_protocol))
        {
          debug_private(prefix + "WARNING: Server's messaging protocol " + m_protocol +
                        " is out of sync with client code.");
          debug_private(prefix + "WARNING: This may not be critical, though." +
                        "  Check with your site's support representative.");
        }

        //  Values associated with F_CREATE.
         loc = getFunction(msg, ms++);
         // As with the protocol entry, a wrong function code or a short message is logged and
         // parsing goes on.
         if (loc != F_CREATE || (msg.size() < 11))
        {
           debug_private(prefix + "Initialization error.");
        }

      String        title         = (String)    msg.getValueAt(ms++);
             // ColHeading is static, so each newly created window replaces the headings that
             // showValues reads on every instance.
             ColHeading    = (String[])  msg.getValueAt(ms++);
      Boolean       update        = (Boolean)   msg.getValueAt(ms++);
      Boolean       qp_win        = (Boolean)   msg.getValueAt(ms++);
      Boolean       combs_avail   = (Boolean)   msg.getValueAt(ms++);
      Boolean       autoskip      = (Boolean)   msg.getValueAt(ms++);
      Boolean       autopick      = (Boolean)   msg.getValueAt(ms++);
      Boolean       leftRightLayout  = (Boolean)   msg.getValueAt(ms++);
      String        help_target   = (String)    msg.getValueAt(ms++);
      String        button_labels[]= (String[])   msg.getValueAt(ms++);
      // getIcon from FormsMessenger loads the list-of-values button image by its file name.
      Image lovIcon  = getIcon(LOV_ICON);

      if ( AOLDebug.showFor("MSGS")  )
      {
      debug_private(prefix + "New FlexWindow.  Title = " + title + ", " +
                                                  "colnames = " + concatStringArray(ColHeading) +
                                                  ", btnlabels = " + concatStringArray(button_labels) +
                                                  ", readonly = " + update + ", qpwin = "   + qp_win +
                                                  ", combsavail = " + combs_avail +
                                                  ", autoskip = " + autoskip +
                                                  ", autopick = " + autopick + ", leftRightLayout = " + leftRightLayout +
                                                  ", msg = " + help_target);

      }
      // This messenger is passed in twice. Because it implements FlexWindowLogic, the window's
      // user actions come back to the outgoing methods above, which forward them to the server.
      m_flexwin = new FlexWindow(mainframe, this, this, title,
                                 ColHeading, help_target,
                                 button_labels, lovIcon,
                                 update, qp_win, combs_avail,
                                 autoskip, autopick, leftRightLayout);

       // Update segment values and such
       if ( AOLDebug.showFor("MSGS")  )
       {
       debug_private(prefix + "Parsing rest of msg after entry number " + ms + ".");
       }
       // Entries after the create values are handled as ordinary updates, so one creation message
       // can also add segments and fields and show the window.
       parseMessageAt(msg, ms);

      if ( AOLDebug.showFor("MSGS")  )
      {
      debug_private(prefix + "Done.");
      }

    }  // instantiate

   //-----------------------------------------------------------------------------------------

    synchronized void update (Message msg)
    {
      if ( AOLDebug.showFor("MSGS")  )
      {    
        debug_private("+++++ FlexWindowMessenger.update.");
      }

      // The whole message, from its first entry, is a series of update functions. m_flexwin must
      // already exist from instantiate, because every handler uses it without a check.
      parseMessageAt(msg, 0);
    }  // update


    //-----------------------------------------------------------------------------------------

    void destroy ()
    {
      // Dismisses the dialog through CommonDialog.goAway. Like update, this needs instantiate to
      // have run first, and it leaves m_flexwin set afterwards.
      if ( AOLDebug.showFor("MSGS")  )
      {
        debug_private("+++++ FlexWindowMessenger.destroy.");
      }
      // Dismiss the flex window.
      ((CommonDialog)m_flexwin).goAway();
    }

    //-----------------------------------------------------------------------------------------
    //
    // Support methods.
    //
    //-----------------------------------------------------------------------------------------

    private void parseMessageAt (Message msg, int startAt)
    {
        int           loc;
      String        method ,
                    prefix    = "+++++ ",
                    description,
                    value,
                    promptstr;
      Integer       len,
                    desclen,
                    nchars,
                    row,
                    col,
                    segid;
      Boolean       numeric,
                    validFlag,
                    upcase,
                    lov,
                    required,
                    result,
                    update,
                    flexInFlex,
                    enable,
                    notify;

      // Each case reads the arguments it needs into these shared locals; none of them carries a
      // value from one function to the next.
      method = "FlexWindowMessenger.parseMessageAt() : ";

      if (AOLDebug.showFor("MSGS"))
      {
        debug_private(method + "Preparing to parse.");
      }

        if ( AOLDebug.showFor("MSGS")  )
        {
        listMessageProperties(msg, method, startAt, -1);
        }
        // The loop bound is the message size, captured once before the loop starts.
        int max = msg.size();
      // i is advanced only by reads, so each case must consume exactly the arguments its function
      // has. Otherwise the next argument is read as a function code and everything after it is
      // misaligned.
      for (int i = startAt; i < max;)
      {
        // This reads the next function code and moves past it; getFunction logs a misaligned entry
        // but still casts it.
        loc = getFunction(msg, i++);

        if ( AOLDebug.showFor("MSGS")  )
        {
          debug_private(method + "Message function is " + loc + ".");
        }

        switch (loc)
        {
          //  Add a segment prompt to the dialog.
          case F_ADDSEGMENT:
          if ( AOLDebug.showFor("MSGS")  )
          {
            debug_private(prefix + method + "Parsing AddSegment message.");
          }


          // READ MESSAGE VALUES.
          promptstr              = (String)msg.getValueAt(i++);

          // CALL METHODS.
          if (AOLDebug.showFor("MSGS"))
          debug_private(method + "Adding segment.  Prompt = " + promptstr);
          // AddSegment has one argument, the prompt string, so it uses two entries in all.
          m_flexwin.addSegment(promptstr);
          if (AOLDebug.showFor("MSGS"))
          debug_private(method + "AddSegment done.");
          break;

          //  Add a field and its prompt to the dialog.
          case F_ADDFIELD:
          if ( AOLDebug.showFor("MSGS")  )
          {
           debug_private(prefix + method + "Parsing AddField message.");
          }     

          //  READ MESSAGE VALUES.  Two-column windows get no description.
          value                  = (String)msg.getValueAt(i++);
          // AddField reads thirteen arguments in a fixed order: value, description, valid flag,
          // length, description length, character count, numeric, uppercase, updatable, notify,
          // list of values, required and flex-in-flex.
          description            = (String)msg.getValueAt(i++);
          validFlag              = (Boolean)msg.getValueAt(i++);
          len                    = (Integer)msg.getValueAt(i++);
          desclen                = (Integer)msg.getValueAt(i++);
          // The description length is forced to zero only after it has been read, so the cursor
          // stays aligned even though a two-column window ignores what was sent.
          if ( m_flexwin.getColumnCount() == 2 )
            desclen = new Integer(0);
          nchars                 = (Integer)msg.getValueAt(i++);
          numeric                = (Boolean)msg.getValueAt(i++);
          upcase                 = (Boolean)msg.getValueAt(i++);
          update                 = (Boolean)msg.getValueAt(i++);
          notify                 = (Boolean)msg.getValueAt(i++);
          lov                    = (Boolean)msg.getValueAt(i++);
          required               = (Boolean)msg.getValueAt(i++);
          flexInFlex             = (Boolean)msg.getValueAt(i++);

          if ( AOLDebug.showFor("MSGS")  )
          {
            debug_private(method  +
                                                       "Adding field.  Initial Value = " +
                                                       value + ", Initial description = " +
                                                       description + ", valid flag = " + validFlag +
                                                       ", len = " + len + ", desclen = " + desclen +
                                                       ", nchars = " + nchars + ", numeric = " + numeric +
                                                       ", uppercase = " + upcase + ", updatable = " + update +
                                                       ", notify = " + notify + ", lov =" + lov +
                                                       ", required = " + required + ", flex in flex = " + flexInFlex +
                                                       ".");
          }

          m_flexwin.addSegmentField(value,
                                                    description, validFlag, len,
                                                    desclen, nchars, numeric,
                                                    upcase, update, notify, lov,
                                                    required, flexInFlex);

          if ( AOLDebug.showFor("MSGS")  )
          {
           debug_private(method + "AddField done.");
          }
          break;

          //  Delete the last segment on the dialog.
          case F_DELETESEG:
          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(prefix + method +  "Parsing DeleteLastSegment message.");
          }
          // DeleteLastSegment takes no arguments.
          m_flexwin.deleteLastSegment();
          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(method + "DeleteLastSegment done.");
          }
          break;

          //  Set the validity of the field.
          case F_FIELDVALID:
          if ( AOLDebug.showFor("MSGS")  )
          {
           debug_private(prefix + method + "Parsing FieldValid message.");
          }

          //  READ MESSAGE VALUES.
          row                      = (Integer)msg.getValueAt(i++);
          col                      = (Integer)msg.getValueAt(i++);
          // FieldValid takes three arguments: row, column and the validity result.
          result                   = (Boolean)msg.getValueAt(i++);

          //  CALL METHODS.
          if ( AOLDebug.showFor("MSGS")  )
          {
           debug_private(method + "Setting field valid:  row = " + row + ", col = " + col +
                                                      ", VALID = " + result);
          }
          m_flexwin.setFieldValid(row, col, result);
          if ( AOLDebug.showFor("MSGS")  )
          {
           debug_private(method + "FieldValid done.");
          }
          break;

          //  End of validation.
          case F_DONEVALIDATING:
          if ( AOLDebug.showFor("MSGS")  )  
          {
           debug_private(prefix + method + "Parsing DoneValidating message.");
          }       

          // READ MESSAGE VALUES.
          result                   = (Boolean)msg.getValueAt(i++);

          // CALL METHODS.
          if ( AOLDebug.showFor("MSGS")  )
          {
            debug_private(method + "Validation complete.  Success = " + result);
          }
          // DoneValidating has one argument, the overall success flag, and it is handed straight
          // to the window.
          m_flexwin.validationComplete(result);

          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(method + "DoneValidating done.");
          }
          break;

          //  Set the value of the field.
          case F_SETFIELD:
          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(prefix + method + "Parsing SetField message.");
          }

          // READ MESSAGE VALUES.
          row                    = (Integer)msg.getValueAt(i++);
          col                    = (Integer)msg.getValueAt(i++);
          value                  = (String)msg.getValueAt(i++);
          description            = (String)msg.getValueAt(i++);

          // CALL METHODS.
          if ( AOLDebug.showFor("MSGS")  )
          {
           debug_private(method + "Setting field.  row = " + row + ", col = " + col +
                                                      ", Value = " + value + ", Description = " +
                                                      description);
          }
          // SetField takes four arguments: row, column, new value and new description.
          m_flexwin.setFieldValue(row, col, value, description);
          if ( AOLDebug.showFor("MSGS")  )
          {
           debug_private(method + "SetField done.");
          }
          break;

          //  Clear the contents of the field.
          case F_CLEARFIELD:
          if ( AOLDebug.showFor("MSGS")  )
          {debug_private(prefix + method + "Parsing ClearField message.");
          }

          //  READ MESSAGE VALUES.
          row                    =  (Integer)msg.getValueAt(i++);
          col                    =  (Integer)msg.getValueAt(i++);

          //  CALL METHODS.
          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(method + "Clearing field (" + row + ", " + col + ")");
          }
          // ClearField takes two arguments, row then column.
          m_flexwin.clearField(row, col);
          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(method + "ClearField done.");
          }
          break;

          //  Clear a series of fields from the segment.
          case F_CLEARSEG:
          if ( AOLDebug.showFor("MSGS")  )
          {
           debug_private(prefix + method + "Parsing ClearSegment message.");
          }

          // ClearSegment takes one argument, the segment id.
          segid = (Integer)msg.getValueAt(i++);

          if ( AOLDebug.showFor("MSGS")  )
          {
            debug_private(method + "Clearing segment " + segid);
          }
          m_flexwin.clearSegment(segid);
          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(method + "ClearSegment done.");
          }
          break;

          //  Clear all fields in all segments.
          case F_CLEARALL:
          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(prefix + method + "Parsing ClearAll message.");
          }

          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(method + "Clearing all segments.");
          }
          // After every segment is cleared, the dialog goes back to its first tab so that the user
          // starts at the beginning.
          m_flexwin.clearAllSegments();
          // Unlike the other traces, this one is written whether or not the "MSGS" category is on.
          debug_private(method + "******************************* CLEARALL.");
          // Ensure first page is presented to user.
          ((CommonDialog)m_flexwin).firstTab();
          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(method + "ClearAll done.");
          }
          break;

          //  Enable or disable a field.
          case F_ENABLEFIELD:

          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(prefix + method + "Parsing EnableField message.");
          }
          //  READ MESSAGE VALUES.
          row               = (Integer)msg.getValueAt(i++);
          col               = (Integer)msg.getValueAt(i++);
          enable            = (Boolean)msg.getValueAt(i++);

          //  CALL METHODS.
          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(method + (enable.booleanValue() ? "En" : "Dis") +
                                                     "abling segment field at (" + row +
                                                     ", " + col + ")");
          }
          // EnableField takes three arguments: row, column and the enable flag; the trace turns
          // the flag into "Enabling" or "Disabling".
          m_flexwin.setFieldEnabled(row, col, enable);
          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(method + "EnableField done.");
          }
          break;

          //  Display the flexfield dialog.
          case F_SHOW:

           if ( AOLDebug.showFor("MSGS")  )
           {
           debug_private(prefix + method + "Parsing Show message.");
           }

           // Show takes no arguments. A window that is already visible is only re-packed to fit
           // its contents. Otherwise it is shown through FormsMessenger.showDialog, and postShow
           // runs after that call returns.
           if ( AOLDebug.showFor("MSGS")  )
           {
            debug_private(method + "Showing flex window.");
           }

           //  If dialog is already shown, simply pack it.
           if ( ((LWWindow)m_flexwin).isShowing() )
            {
             if ( AOLDebug.showFor("MSGS")  )
              {
                debug_private(method + "isShowing is TRUE.");
              }
              ((LWWindow)m_flexwin).pack();
            }
            else
          {
            if ( AOLDebug.showFor("MSGS")  )
            {
            debug_private(method + "isShowing is FALSE.");
            }
                   super.showDialog(m_flexwin);
                   m_flexwin.postShow();
              }

          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(method + "Show done.");
          }
          break;

          //  Transfer focus to the next field on the segment.
          case F_NEXTFIELD:
           if ( AOLDebug.showFor("MSGS")  )
           {
          debug_private(prefix + method + "Parsing NextField message.");
           }


          // NextField takes no arguments and moves focus with the dialog's nextTab.
          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(method + "Moving to next field");
          }
          ((CommonDialog)m_flexwin).nextTab();

          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(method + "NextField done.");
          }
          break;

          //  Transfer focus to the specified field on the segment.
          case F_GOTOFIELD:

           if ( AOLDebug.showFor("MSGS")  )
           {
          debug_private(prefix + method + "Parsing GotoField message.");
           }

          // READ MESSAGE VALUES.
          row                    = (Integer)msg.getValueAt(i++);
          col                    = (Integer)msg.getValueAt(i++);

          // CALL METHODS.
          if ( AOLDebug.showFor("MSGS")  )
          {
            debug_private(method + "Moving to field (" + row +
                                                       ", " + col + ")");
          }
          // GotoField takes two arguments, row then column.
          m_flexwin.gotoField(row, col);
          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(method + "GotoField done.");
          }

          break;

          //  BLOCK TEXT INPUT.
          case F_BLOCKINPUT:
          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(prefix + method + "Parsing BlockInput message.");
          }

          // BlockInput takes no arguments; it switches off user input until an UnblockInput
          // arrives.
          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(method + "Blocking input.");
          }
          ((CommonDialog)m_flexwin).enableUserInput(false);

          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(method + "BlockInput done.");
          }
          break;

          //  UNBLOCK TEXT INPUT.
          case F_UNBLOCKINPUT:
          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(prefix + method + "Parsing UnblockInput message.");
          }

          // UnblockInput takes no arguments and switches user input back on.
          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(method + "Unblocking input.");
          }
          ((CommonDialog)m_flexwin).enableUserInput(true);

          if ( AOLDebug.showFor("MSGS")  )
          {
          debug_private(method + "UnblockInput done.");
          }
          break;

          // An unknown code uses up only its own entry. If it had arguments, the next of them is
          // read as a function code on the next pass.
          default:
            if ( AOLDebug.showFor("MSGS")  )
            {
            debug_private(prefix + method + "Unknown message (" + getFunction(msg, i-1) + ")");
            }
          break;
        }

      }
      if ( AOLDebug.showFor("MSGS")  )
      {
      debug_private(method + "Done.");
      }

    }  // parseMessageAt

    //  Reads the function code at the given position, reporting when that
    //  entry is not a function property.
    private int getFunction(Message msg, int pos)
    {
      int retval;

      // An entry must carry the PROP_FUNCTION property to be a function code. A mismatch is only
      // logged, and the value is still cast to Integer, which throws ClassCastException when it is
      // not one.
      if ( msg.getPropertyAt(pos) != PROP_FUNCTION)
      {
         debug_private("Property message alignment error");
      }

      retval = ((Integer)msg.getValueAt(pos)).intValue();
      return(retval);
    }


    /**
     * Returns true only for an exact, case-sensitive match with one of the listed protocols.
     * "11.5e" matches, while "11.5E" and null do not.
     */
    private boolean compatibleProtocol(String allegedSame)
    {
      boolean isclose = false;

      if (allegedSame != null)
      {
        for (int i = 0; i < m_compatibleProtocols.length; i++)
        {
          if (allegedSame.equals(m_compatibleProtocols[i]))
          {
            isclose = true;
            break;
          }
        }
      }

      return isclose;
    }

    //-----------------------------------------------------------------------------------------

    private String concatStringArray (String strs[])
    {
      // Used only for tracing. {"A","B"} becomes "(A B )", with a space after each element; a null
      // array throws NullPointerException.
      StringBuffer buf = new StringBuffer("(");
      int i = 0;

      for (i = 0; i < strs.length; i++)
        buf.append(strs[i] + " ");

      buf.append(")");

      return buf.toString();
    }

    // -------------------------------------------------------------

    private void debug_private(String debugstr)
    {
      // Writes the text every time it is called; callers decide whether to trace by checking
      // AOLDebug.showFor first.
      oracle.apps.fnd.ui.AOLDebug.tracePrint(debugstr);
    }

    // -------------------------------------------------------------

    //-----------------------------------------------------------------------------------------
    //
    //  Private constants.
    //

    private static final String LOV_ICON = "ellipsis.gif";

    //   ARGUMENTS:
    //     PROP_FUNCTION     - Property holding the function code.
    //     PROP_ARGUMENT     - Property holding one of the function's arguments.
    private static final int PROP_ARGUMENT   = 2600;
    /**
     * getFunction checks for this property tag; every outgoing argument is tagged PROP_ARGUMENT.
     */
    private static final int PROP_FUNCTION   = 2601;

    //  FUNCTION CODES FROM SERVER.
    private static final int  F_CREATE            = 41;
    /**
     * The incoming codes are int constants so that parseMessageAt can use them as switch labels;
     * F_CREATE is checked only in instantiate.
     */
    private static final int  F_ADDSEGMENT        = 42;
    private static final int  F_ADDFIELD          = 43;
    private static final int  F_DELETESEG         = 44;
    private static final int  F_FIELDVALID        = 45;
    private static final int  F_DONEVALIDATING    = 46;
    private static final int  F_SETFIELD          = 47;
    private static final int  F_CLEARFIELD        = 48;
    private static final int  F_CLEARSEG          = 49;
    private static final int  F_CLEARALL          = 50;
    private static final int  F_ENABLEFIELD       = 51;
    private static final int  F_SHOW              = 52;
    private static final int  F_NEXTFIELD         = 53;
    private static final int  F_GOTOFIELD         = 55;
    private static final int  F_BLOCKINPUT        = 56;
    private static final int  F_UNBLOCKINPUT      = 57;

    /**
     * Expected as the very first entry of the creation message, ahead of F_CREATE.
     */
    private static final int  F_PROTOCOL          = 98;

    //  FUNCTION CODES TO SERVER.
    private static final Integer   F_VALIDATEFIELD     = new Integer(81);
    /**
     * The outgoing codes are Integer objects because they are passed directly as the function
     * value when a new Message is constructed.
     */
    private static final Integer   F_FLDFOCUS          = new Integer(82);
    private static final Integer   F_LOV               = new Integer(85);
    private static final Integer   F_CLEAR             = new Integer(86);
    private static final Integer   F_CANCEL            = new Integer(87);
    private static final Integer   F_OK                = new Integer(88);
    private static final Integer   F_FIND              = new Integer(89);
    private static final Integer   F_HELP              = new Integer(90);
    private static final Integer   F_VALIDATEOK        = new Integer(91);
    private static final Integer   F_DEFAULTFIELD      = new Integer(93);
    private static final Integer   F_DEFAULTBLOCK      = new Integer(94);
    private static final Integer   F_EDITFIELD         = new Integer(95);
    private static final Integer   F_SHOWVALUES        = new Integer(96);
    private static final Integer   F_SHOWACTIONS       = new Integer(97);

}  //  EoC

// EOF
