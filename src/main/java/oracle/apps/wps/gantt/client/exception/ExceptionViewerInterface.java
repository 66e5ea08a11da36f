/*
 * Builds a split panel that lists logged scheduler messages in a sortable folder table in one pane
 * and shows the full text of the activated message in a read-only text area in the other. The
 * constructor may replace the default header strings with dictionary texts, then builds both panes
 * and joins them in a splitter. setFolderContents turns parallel arrays into rows where each
 * filled cell holds a pair of the message number and the real value. ComparatorWrapper sorts on
 * the value and breaks ties by number, while OurArrayMessageFolder hands only the value to the
 * columns for display. The activation listener uses the message key's integer as an index into the
 * messageText array kept from the last setFolderContents call.
 */
package oracle.apps.wps.gantt.client.exception;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.Collator;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

import oracle.apps.wip.messageViewer.client.ArrayMessageFolder;
import oracle.apps.wip.messageViewer.client.DefaultMessageFolderViewer;
import oracle.apps.wip.messageViewer.client.IntegerMessageKey;
import oracle.apps.wip.messageViewer.client.MaterialMessageFolderColumn;
import oracle.apps.wip.messageViewer.client.MessageFolder;
import oracle.apps.wip.messageViewer.client.MessageFolderColumn;
import oracle.apps.wip.messageViewer.client.MessageFolderViewer;
import oracle.apps.wip.messageViewer.client.MessageFolderViewerListener;
import oracle.apps.wip.messageViewer.client.MessageKey;
import oracle.apps.wip.messageViewer.client.PriorityPropertyType;
import oracle.apps.wip.messageViewer.client.ReadBallPropertyType;
import oracle.apps.wip.messageViewer.client.ReadMarkedFormatPropertyType;
import oracle.apps.wip.messageViewer.client.ReadMarkedTextPropertyType;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.bali.share.sort.Comparator;
import oracle.bali.share.sort.DateComparator;
import oracle.bali.share.sort.NumberComparator;
import oracle.bali.share.sort.StringComparator;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.header.Header;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.painter.TextPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.textWrapper.WordWrapper;

class ExceptionViewerInterface extends AbstractUserInterface
{
    public static final String RCS_ID = "$Header: ExceptionViewerInterface.java 120.0 2005/05/24 18:07:48 appldev noship $";

    /**
     * English defaults for the header and severity labels. The columns copy these strings when
     * createFolderArea runs, so any replacement must happen before createComponents.
     */
    protected String SEQUENCE_HEADER        = "No. <u>";
    protected String MESSAGE_TEXT_HEADER    = "Message Text <u>";
    protected String LEVEL_HEADER           = "Severity <u>";
    protected String DATE_HEADER            = "Date Logged <u>";
  protected String WARNING_TEXT = "Warning <u>";
  protected String EXCEPTION_TEXT = "Exception <u>";
  protected String ERROR_TEXT = "Error <u>";


    /**
     * Type codes accepted in the messageTypes array of setFolderContents; any other code gives a
     * null severity, so that row shows no icon and no severity text.
     */
    public static final int MESSAGE_WARNING    = 1;
    public static final int MESSAGE_EXCEPTION  = 2;
    public static final int MESSAGE_ERROR      = 3;

    private SchedulerWorkbench workbench;

    private Splitter               splitter;
    private DefaultMessageFolderViewer         messageFolderViewer;
    private LWContainer            folderArea;

    private LWContainer            messageArea;
    private ScrollBox              messageScrollBox;
    private LWTextArea             messageViewer;
    private Header                 messageViewerHeader;
    private ArrayOneDDataSource    messageViewerHeaderSource;

    // Message Folder Column/Comparator Arrays
    private MaterialMessageFolderColumn[]       messageColumns;
    private Comparator[]           comparators;

    // Message Model/Data Arrays
    private MessageFolder          folder;

    /**
     * Parallel arrays indexed by row. The loop in setFolderContents runs to messageNumbers.length,
     * so each other array must be at least that long.
     */
    private int[]                  messageNumbers;
    private String[]               messageText;
    private int[]                  messageTypes;
    private long[]                 logDates;
    private boolean[]              marked;
    private boolean[]              deleted;

    /** Constructor
     *
     * @param workbench the workbench of the parent frame
     */
    public ExceptionViewerInterface(SchedulerWorkbench workbench)
    {
        this.workbench = workbench;
        // The dictionary is read only when a workbench is present and not in fake-data mode;
        // otherwise the English defaults stay. This call must come before createComponents because
        // the headers are captured at build time.
        if ((workbench != null) && (!workbench.isFakeData()))
          initMessageStrings();
        createComponents();
    }

  /**
   * Initialize all message texts from the message dictionary.
   */
  private void initMessageStrings()
  {
    // Needs a non-null workbench, which the constructor's guard ensures.
    MessageDictionary msgDict = workbench.getUserContext().getMessageDictionary();
      
    DATE_HEADER = msgDict.getMessageText("WPS","PROMPT_DATE_LOGGED");
    LEVEL_HEADER = msgDict.getMessageText("WPS","PROMPT_SEVERITY");
    MESSAGE_TEXT_HEADER = msgDict.getMessageText("WPS","PROMPT_MESSAGE_TEXT");

    EXCEPTION_TEXT = msgDict.getMessageText("WPS","PROMPT_EXCEPTION");
    ERROR_TEXT = msgDict.getMessageText("WPS","PROMPT_ERROR");
    WARNING_TEXT = msgDict.getMessageText("WPS","PROMPT_WARNING");


    SEQUENCE_HEADER = msgDict.getMessageText("WPS","PROMPT_NUMBER_ABBREVIATED");
  }
  

    /** for AbstractUserInterface */
    protected void _setContentsBusy(boolean busy)
    {
    }

    /** Creates the components of this application.
    */
    public void createComponents()
    {
        // Both panes must exist before the splitter is built, because it receives them as its two
        // children, with the folder list first.
        createMessageArea();
        createFolderArea();
        splitter = new Splitter(folderArea, messageArea, true);
        splitter.setContinuousLayout(false);
        setLayout(new BorderLayout());
        add(splitter, BorderLayout.CENTER);
    }

    /** Creates the components of the area used for the MessageFolderViewer.
     */
    public void createFolderArea()
    {
       folderArea = new LWContainer();
       folderArea.setLayout(new BorderLayout());

       messageFolderViewer = new DefaultMessageFolderViewer();

       messageFolderViewer.setReadingMarksAsRead(false);

       // Message Folder Columns, used to index data in
       // both the model and mutated data arrays
       // The data in the mutated data arrays will be
       // index data which holds data in the
       // 0th element and the real data in the 1st element
       // If we're not going to mutate the data, then
       // the data arrays don't need to be index data
       messageColumns = new MaterialMessageFolderColumn[6];
       // One comparator slot per column. Slots 1 and 3 are never filled here, and the icon and
       // read-ball columns are built with both flags false.
       comparators = new Comparator[6];

       // NUMBER Column
     messageColumns[0] = new
                            MaterialMessageFolderColumn(new ReadMarkedFormatPropertyType
                                                                (workbench != null
                                                                 ? workbench.getUserContext().getNumberFormat()
                                                                 : NumberFormat.getNumberInstance(), 0.0f),
                                                         true,
                                                         true,
                                                         50,
                                                         SEQUENCE_HEADER,
                                                         null,
                                                         2);
       // The number column holds Integer message numbers, so it is ordered numerically.
       comparators[0] = NumberComparator.getComparator();

       // ICON Column
       messageColumns[1] = new
                            MaterialMessageFolderColumn(new IconPropertyType(),
                                                         false,
                                                         false,
                                                         30,
                                                         null,
                                                         null,
                                                         1);

       // MESSAGE TEXT Column
        messageColumns[2] = new
                            MaterialMessageFolderColumn(new ReadMarkedTextPropertyType(),
                                                         true,
                                                         true,
                                    250,
                                    MESSAGE_TEXT_HEADER,
                                    null,
                                    1);
       // Message text is compared with a collator for the default locale rather than by raw
       // character codes.
       comparators[2] = new StringComparator(Collator.getInstance());


       //READ BALL Column
       messageColumns[3] = new
                            MaterialMessageFolderColumn(new ReadBallPropertyType(),
                                                         false,
                                                         false,
                                                         20,
                                                         null,
                                                         ReadBallPropertyType.getUnreadImage(),
                                                         3);

       //SEVERITY Column
       messageColumns[4] = new
          MaterialMessageFolderColumn(new PriorityPropertyType(null, WARNING_TEXT
                                                               , EXCEPTION_TEXT, null,
                                                               ERROR_TEXT),
                                                         true,
                                                         true,
                                                         100,
                                                         LEVEL_HEADER,
                                                         null,
                                                         1);
       // Severity cells hold the PriorityPainter level objects, so they sort by priority order
       // rather than by the shown label.
       comparators[4] = PriorityPropertyType.PRIORITY_COMPARATOR;

       //DATE LOGGED Column
messageColumns[5] = new
  MaterialMessageFolderColumn(new ReadMarkedFormatPropertyType
                              (workbench != null ? 
                               workbench.getUserContext().getDateTimeFormat() :
                               DateFormat.getDateTimeInstance(), 0.0f),
                               true,
                               true,
                               150,
                               DATE_HEADER,
                               null,
                               1);
       // Date cells hold java.util.Date objects built from the logged milliseconds.
       comparators[5] = DateComparator.getComparator();



       //Wrap the comparators so they work on index data
       for (int i = 0; i < comparators.length; i++)
            comparators[i] = new ComparatorWrapper(comparators[i]);

       //Add anonymous inner class as listener of messageFolderViewer.
       //messageActivated displays message text in messageViewer.
       messageFolderViewer.addMessageFolderViewerListener(new MessageFolderViewerListener()
         {
           public void messageActivated(MessageFolderViewer messageFolderViewer, MessageFolder messageFolder, MessageKey messageKey)
             {
               // A null key means no message is active, so the text area is cleared.
               if (messageKey == null) {
                 setMessage(null);
                 return;
               }

               // The key's integer indexes messageText directly, which relies on setFolderContents
               // having stored that array first.
               int index = ((IntegerMessageKey)messageKey).getInteger();

               setMessage(messageText[index]);
                }
       });

       folderArea.add(messageFolderViewer, BorderLayout.CENTER);
    }

    public void createMessageArea()
    {
       messageArea = new LWContainer();
       messageArea.setLayout(new BorderLayout());


       // The single header item gets the message-text label as it stands at build time.
       messageViewerHeaderSource = new ArrayOneDDataSource(new Object[] { MESSAGE_TEXT_HEADER});
       messageViewerHeader = new Header(messageViewerHeaderSource, true)
            {
                public Dimension getMinimumSize()
                {
                  Dimension d = super.getMinimumSize();
                  // Reports a fixed minimum width of 150 and keeps the height the superclass
                  // computes.
                  return new Dimension(150, d.height);
                }
            };
       messageViewerHeader.setCanMoveItems(false);
       messageViewerHeader.setCanResizeItems(false);
       messageViewerHeader.setDefaultPainter(new TextPainter());
       messageViewerHeader.setLastEdge(true);
       messageViewerHeader.setFirstEdge(true);
       messageViewerHeader.addComponentListener(new ComponentAdapter()
            {
                public void componentResized(ComponentEvent ce)
                {
                    // On every resize the one header item is stretched to the header's full width,
                    // so the label bar always spans the text area.
                    messageViewerHeader.setItemSize(0, messageViewerHeader.getSize().width);
                }
            });

      messageViewer = new LWTextArea();
      messageViewer.setTextWrapper(WordWrapper.getTextWrapper());
      // Every key event is consumed so typing cannot change the shown text; the text changes only
      // through setMessage.
      messageViewer.addKeyListener(new KeyListener()
        {
          public void keyTyped(KeyEvent e)
            {
              e.consume();
            }
          public void keyPressed(KeyEvent e)
            {
              e.consume();
            }
          public void keyReleased(KeyEvent e)
            {
              e.consume();
            }
            });

      messageScrollBox = new ScrollBox(messageViewer, 2, 0);
      messageArea.add(messageScrollBox, BorderLayout.CENTER);
      messageArea.add(messageViewerHeader, BorderLayout.NORTH);
    }

    /**
     * Compares index data: each argument must be an Object[] whose element 0 is the Integer
     * message number and element 1 is the value to sort on. Values are compared with the wrapped
     * comparator, and equal values fall back to message number order, which keeps the sort stable
     * and repeatable.
     */
    private class ComparatorWrapper implements Comparator
    {
        private Comparator comparator;

        /** constructor used to wrap a comparator
         *  param comparator           the other comparator
         */
        ComparatorWrapper(Comparator comparator)
        {
          this.comparator = comparator;
        }

        public int compare(Object lhs0, Object rhs0)
        {
            Object[] lhs = (Object[]) lhs0;
            Object[] rhs = (Object[]) rhs0;
            int lhsIndex = ((Integer) lhs[0]).intValue();
            int rhsIndex = ((Integer) rhs[0]).intValue();

            lhs0 = lhs[1];
            rhs0 = rhs[1];
            int result = comparator.compare(lhs0, rhs0);
            if (result == 0) {
              // Example: {5, "Late"} against {2, "Late"} compares equal on text, so 5 - 2 = 3 is
              // returned and message 2 sorts first.
              return lhsIndex - rhsIndex;
            }
            return result;
        }
    }

    /**
     * Keeps the index-data pairs for sorting but shows only the real value to the columns.
     */
    private class OurArrayMessageFolder extends ArrayMessageFolder
    {

        public OurArrayMessageFolder(String title, Image icon, MessageFolderColumn[] columns,
                                     Object[][] data, boolean[] marked, boolean[] selectable,
                                     boolean[] deleted, boolean[] editable, Comparator[] comparators)
        {
            super(title, icon, columns, data, marked, selectable, deleted, editable, comparators);
        }

        //introduce this override for the sake of index data
        public Object getData(MessageKey key, MessageFolderColumn column)
        {
            Object[] data = (Object[]) super.getData(key, column);
            // A cell that was never filled, such as column 3, is null and stays null; otherwise
            // element 1 of the pair is returned.
            return data == null ? null : data[1];
        }
    }

    private void setMessage(String message)
    {
      messageViewer.setText(message);
    }


    /** Gets the MessageFolder.
     *  @return the mesageFolder.
     */
    MessageFolder getMessageFolder()
    {
       // Null until setFolderContents has been called once.
       return folder;
    }

    /** Sets the Folder Model array, this will be used to instatiate folder.
     */
    public void setFolderContents(int[] messageNumbers, String[] messageText,
                                  int[] messageTypes, long[] logDates,
                                  boolean[] marked, boolean[] deleted)
    {
      // The arrays are kept by reference, not copied; the activation listener later reads
      // messageText.
      this.messageNumbers = messageNumbers;
      this.messageText = messageText;
      this.messageTypes = messageTypes;
      this.logDates = logDates;

      this.marked = marked;
      this.deleted = deleted;

      // With no workbench, every row is both selectable and editable; otherwise neither holds
      // while the workbench is read-only.
      boolean[] selectable = new boolean[messageNumbers.length];
      boolean[] editable = new boolean[messageNumbers.length];

      Object[][] data = new Object[messageNumbers.length][];
      for (int i = 0; i < messageNumbers.length; i++) {

        selectable[i] = workbench == null ? true : !workbench.isReadOnly();
        editable[i] = workbench == null ? true : !workbench.isReadOnly();

        // Six cells per row, one per column; cell 3 is left null.
        data[i] = new Object[messageColumns.length];

        Integer index = new Integer(messageNumbers[i]);
        // The number column pairs the number with itself, so its value and its tie-break are the
        // same.
        data[i][0] = new Object[] {index, index};
        data[i][2] = new Object[] {index, messageText[i]};

        Object typeName = null;
        // Maps each type code to the level object that both the icon and severity columns
        // understand.
        switch (messageTypes[i]) {
          case MESSAGE_WARNING:
            typeName = IconPropertyType.IconPainter.WARNING_LEVEL;
          break;

          case MESSAGE_EXCEPTION:
            typeName = IconPropertyType.IconPainter.EXCEPTION_LEVEL;
            break;

          case MESSAGE_ERROR:
            typeName = IconPropertyType.IconPainter.ERROR_LEVEL;
          break;

          default:
            typeName = null;

        }
        // The icon cell shares the same pair as the severity cell, so one level object drives both
        // the image and the label.
        data[i][4] = new Object[] {index, typeName};
        data[i][1] = data[i][4];

        // logDates holds milliseconds since the epoch.
        data[i][5] = new Object[] {index, new Date(logDates[i])};
      }

      // The first load sorts by number, ascending. Later loads keep the column and direction the
      // user last chose on the previous folder.
      MessageFolderColumn sortColumn = messageColumns[0];
      boolean sortAscending = true;

      if (folder != null) {
        sortColumn = folder.getSortingColumn();
        sortAscending = folder.isSortedAscending();
      }
      folder = new OurArrayMessageFolder(null, null, messageColumns, data,
                                   marked, selectable, deleted, editable, comparators);
// The new folder is built unsorted, so it must be resorted before the viewer shows it.
folder.resort(sortColumn, sortAscending);
      messageFolderViewer.setMessageFolder(folder);

    }


    public void openRegion() {
      // The viewer is opened after the superclass and closed before it, so the two calls mirror
      // each other.
      super.openRegion();
      messageFolderViewer.openRegion();
    }

    public void closeRegion() {
      messageFolderViewer.closeRegion();
      super.closeRegion();
    }

    /**
     * Marks both panes for a new layout without touching the splitter itself.
     */
    public void invalidateSplitter() {
      messageFolderViewer.invalidate();
      messageViewer.invalidate();
    }

}
