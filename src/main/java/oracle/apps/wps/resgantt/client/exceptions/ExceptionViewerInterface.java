/*
 * Shows scheduling messages (warnings, exceptions, errors and violations) as a sortable table in a
 * splitter next to a read-only text pane, and can move the workbench view to the resource row and
 * start time behind the chosen message. Data comes in through setFolderContents. That method keeps
 * the caller's parallel arrays, wraps every cell as an {id, value} pair and builds a fresh folder
 * that keeps the previous sort. Activating a row shows its text and stores its position in
 * currentId. The getters, jumpTo and the two progress listeners then read that same position from
 * the stored arrays. Header labels must be resolved before createComponents runs, because columns
 * and the text header take the strings when they are built.
 */
package oracle.apps.wps.resgantt.client.exceptions;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.Collator;
import java.text.NumberFormat;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.cache.User;
import oracle.apps.wip.messageViewer.client.ArrayMessageFolder;
import oracle.apps.wip.messageViewer.client.DefaultMessageFolderViewer;
import oracle.apps.wip.messageViewer.client.IntegerMessageKey;
import oracle.apps.wip.messageViewer.client.MaterialMessageFolderColumn;
import oracle.apps.wip.messageViewer.client.MessageFolder;
import oracle.apps.wip.messageViewer.client.MessageFolderColumn;
import oracle.apps.wip.messageViewer.client.MessageFolderViewer;
import oracle.apps.wip.messageViewer.client.MessageFolderViewerListener;
import oracle.apps.wip.messageViewer.client.MessageKey;
import oracle.apps.wip.messageViewer.client.ReadBallPropertyType;
import oracle.apps.wip.messageViewer.client.ReadMarkedFormatPropertyType;
import oracle.apps.wip.messageViewer.client.ReadMarkedTextPropertyType;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wps.components.client.FndMessageDictionary;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.components.common.data.AbstractPrimaryKey;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.common.data.OpInstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.data.ResourcePrimaryKey;
import oracle.bali.share.sort.Comparator;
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

public class ExceptionViewerInterface extends AbstractUserInterface
{
    public static final String RCS_ID="$Header: ExceptionViewerInterface.java 120.0 2005/05/24 17:50:43 appldev noship $";
    /**
     * These header and severity labels start as the literals below. initMessageStrings replaces
     * them with dictionary texts when a live workbench is present. The three severity labels are
     * static, so the last instance to initialize sets them for every instance.
     */
    protected String SEQUENCE_HEADER="No. <u>";
    protected String MESSAGE_TEXT_HEADER="Message Text <u>";
    protected String LEVEL_HEADER="Severity <u>";
    protected String DATE_HEADER="Date Logged <u>";
    public static String WARNING_TEXT="Warning <u>";
    public static String EXCEPTION_TEXT="Exception <u>";
    public static String ERROR_TEXT="Error <u>";
    protected String JOBOP_HEADER="Operation <u>";
    protected String RESOURCE_SEQ_HEADER="Resource Seq. <u>";
    protected String MATERIAL_HEADER="Component <u>";
    protected String INSTANCE_HEADER="Instance <u>";
    protected String SERIAL_HEADER="Serial Number<u>";
    protected String RESOURCE_HEADER="Resource <u>";
    protected String START_TIME_HEADER="Start Time <u>";
    protected String EXCEPTION_TYPE_HEADER="Exception Type <u>";
    
    /**
     * These are the codes expected in the msgType array. setFolderContents maps each code to an
     * icon level for column 1, and any other value leaves that cell's level null.
     */
    public static final int MESSAGE_WARNING = 1;
    public static final int MESSAGE_EXCEPTION = 2;
    public static final int MESSAGE_ERROR = 3;
    public static final int MESSAGE_VIOLATION = 4;

    private ResourceWorkbench workbench = null;
    private Splitter splitter;
    private DefaultMessageFolderViewer messageFolderViewer;
    private LWContainer folderArea;
    private LWContainer messageArea;
    private ScrollBox messageScrollBox;
    private LWTextArea messageViewer;   
    private Header messageViewerHeader;
    private ArrayOneDDataSource messageViewerHeaderSource;
    private MaterialMessageFolderColumn[] messageColumns;
    private Comparator[] comparators;
    private MessageFolder folder;

    /**
     * The dictionary lookup runs only for a non-null workbench that is not serving fake data, so
     * in every other case the literal labels stay. It has to run before createComponents, which
     * copies the label strings into columns and headers.
     */
    public ExceptionViewerInterface(ResourceWorkbench workbench)
    {
        this.workbench = workbench;
        if (workbench!=null && !workbench.isFakeData()) {
          this.initMessageStrings();
        }
        
        createComponents();
    }
    
    private void initMessageStrings()
    {
      // The context's message dictionary is cast to FndMessageDictionary, and each label is
      // fetched by application short name and message name.
      FndMessageDictionary messages = (FndMessageDictionary)workbench.getUserContext().getMessageDictionary();
      SEQUENCE_HEADER = messages.getMessageText("WPS","PROMPT_NUMBER_ABBREVIATED");
      MESSAGE_TEXT_HEADER = messages.getMessageText("WPS","PROMPT_MESSAGE_TEXT");
      LEVEL_HEADER = messages.getMessageText("WPS","PROMPT_SEVERITY");
      DATE_HEADER = messages.getMessageText("WPS","PROMPT_DATE_LOGGED");
      WARNING_TEXT = messages.getMessageText("WPS","PROMPT_WARNING");
      EXCEPTION_TEXT = messages.getMessageText("WPS","PROMPT_EXCEPTION");
      ERROR_TEXT = messages.getMessageText("WPS","PROMPT_ERROR");
      JOBOP_HEADER = messages.getMessageText("WIP","OPERATION_PROMPT");
      RESOURCE_SEQ_HEADER = messages.getMessageText("WIP","RESOURCE_SEQUENCE_PROMPT");
      MATERIAL_HEADER = messages.getMessageText("WPS","COMPONENT_PROMPT");
      INSTANCE_HEADER = messages.getMessageText("WPS","INSTANCE_FIELD_LABEL");
      SERIAL_HEADER = messages.getMessageText("WPS","PROMPT_SERIAL_NUMBER");
      RESOURCE_HEADER = messages.getMessageText("WIP","RESOURCE_PROMPT");
      START_TIME_HEADER = messages.getMessageText("WIP","START_TIME_PROMPT");
      EXCEPTION_TYPE_HEADER = messages.getMessageText("WPS","EXCEPTION_TYPE_PROMPT");
    }


    /**
     * The body is empty, so busy-state requests from the base class change nothing on this panel.
     */
    protected void _setContentsBusy(boolean b)
    {
    }


    /**
     * Both areas must already exist when the Splitter is built from them. The folder list takes
     * the first position and the message text the second.
     */
    public void createComponents()
    {
        createMessageArea();
        createFolderArea();


        splitter = new Splitter(folderArea,messageArea,true);
        splitter.setContinuousLayout(false);

        setLayout(new BorderLayout());

        add(splitter,BorderLayout.CENTER);
    }

    /**
     * Eleven columns are defined, with a comparator array indexed the same way. The column
     * positions here must match the cell positions filled in setFolderContents. Columns 0, 2 and 5
     * to 10 get a sorting comparator; columns 1, 3 and 4 (icon, read ball, find) get none.
     */
    public void createFolderArea()
    {
        folderArea = new LWContainer();
        folderArea.setLayout(new BorderLayout());
        messageFolderViewer = new DefaultMessageFolderViewer();       
        messageFolderViewer.setReadingMarksAsRead(false);
        
        messageColumns = new MaterialMessageFolderColumn[11];
        comparators = new Comparator[11];

        // Column 0 shows the sequence number using the workbench's number format, or the JVM
        // default locale's format when there is no workbench, and it sorts numerically.
        messageColumns[0] =
            new MaterialMessageFolderColumn(new ReadMarkedFormatPropertyType(((workbench != null) ?
                                                                             workbench.getUserContext().getNumberFormat() :
                                                                             NumberFormat.getNumberInstance()),0.0f),true,true,50,SEQUENCE_HEADER,null,2);
        comparators[0] = NumberComparator.getComparator();

        messageColumns[1] =
            new MaterialMessageFolderColumn(new IconPropertyType(),false,false,30,null,null,
                                    1);

        messageColumns[2] =
            new MaterialMessageFolderColumn(new ReadMarkedTextPropertyType(),true,true,250,MESSAGE_TEXT_HEADER,null,
                                    1);
        // Text columns sort with a Collator for the default locale, so the order follows that
        // language's collation rules instead of raw character codes.
        comparators[2] = new StringComparator(Collator.getInstance());
        
        messageColumns[3] =
            new MaterialMessageFolderColumn(new ReadBallPropertyType(),false,false,30,null,
                                    ReadBallPropertyType.getUnreadImage(),3);

        // Column 4 holds the find icon. Its property type is constructed with a reference to this
        // panel.
        messageColumns[4] =
            new MaterialMessageFolderColumn(new FindPropertyType(this),false,false,30,null,null,
                                            2);
        
        messageColumns[5] =
            new MaterialMessageFolderColumn(new ReadMarkedTextPropertyType(),true,true,50,JOBOP_HEADER,null,
                                            2);
        comparators[5] = new StringComparator(Collator.getInstance());
        
        messageColumns[6] =
            new MaterialMessageFolderColumn(new ReadMarkedTextPropertyType(),true,true,50,RESOURCE_SEQ_HEADER,null,
                                            2);
        comparators[6] = new StringComparator(Collator.getInstance());

        messageColumns[7] =
            new MaterialMessageFolderColumn(new ReadMarkedTextPropertyType(),true,true,100,RESOURCE_HEADER,null,
                                            2);
        comparators[7] = new StringComparator(Collator.getInstance());
        

        messageColumns[8] =
            new MaterialMessageFolderColumn(new ReadMarkedTextPropertyType(),true,true,50,INSTANCE_HEADER,null,
                                            2);
        comparators[8] = new StringComparator(Collator.getInstance());
        
        messageColumns[9] =
            new MaterialMessageFolderColumn(new ReadMarkedTextPropertyType(),true,true,100,SERIAL_HEADER,null,
                                            2);
        comparators[9] = new StringComparator(Collator.getInstance());
        
        messageColumns[10] =
            new MaterialMessageFolderColumn(new ReadMarkedTextPropertyType(),true,true,100,MATERIAL_HEADER,null,
                                            2);
        comparators[10] = new StringComparator(Collator.getInstance());
        
        // Every slot is wrapped, including those left null above. Each cell holds an {id, value}
        // pair rather than a bare value, and the wrapper unpacks the pair before comparing.
        for (int k=0; k < comparators.length; k++) {
          comparators[k] = new ComparatorWrapper(comparators[k]);
        }

        messageFolderViewer.addMessageFolderViewerListener(
            new MessageFolderViewerListener() {
                public void messageActivated(MessageFolderViewer messageFolderViewer,
                                             MessageFolder messageFolder,
                                             MessageKey messageKey) {
                    // A null key means no row is active, so the text pane is cleared.
                    if (messageKey == null) {                        
                        setMessage(null);
                    } else {
                        // The key's integer is used directly as a position in msgText. It must
                        // therefore be the row's index in the arrays last passed to
                        // setFolderContents, and the same index later drives the getters and
                        // jumpTo through currentId.
                        int changeMessageId =
                            ((IntegerMessageKey)messageKey).getInteger();                        
                        setMessage(msgText[changeMessageId]);
                        // remember the currently selected message
                        currentId = changeMessageId;  
                    }
                }                
            });

        folderArea.add(messageFolderViewer,BorderLayout.CENTER);
    }

    
    /**
     * Stacks a one-item header, labeled with the message-text title, above a word-wrapped text
     * area inside a scroll box.
     */
    public void createMessageArea()
    {
        messageArea = new LWContainer();
        messageArea.setLayout(new BorderLayout());

        messageViewerHeaderSource =
            new ArrayOneDDataSource(new Object[] {MESSAGE_TEXT_HEADER});        
        messageViewerHeader = new Header(messageViewerHeaderSource,true) {
                /**
                 * Keeps the header at least 150 pixels wide.
                 */
                public Dimension getMinimumSize() {
                    Dimension result = super.getMinimumSize();
                    
                    // Only the width is overridden. The height still comes from the superclass,
                    // and the width is 150 whether the computed minimum was larger or smaller.
                    return new Dimension(150, result.height);
                }
            };
        
        // Items can be neither moved nor resized by the user, so the resize listener below is what
        // keeps the single item sized.
        messageViewerHeader.setCanMoveItems(false);
        messageViewerHeader.setCanResizeItems(false);
        messageViewerHeader.setDefaultPainter(new TextPainter());
        messageViewerHeader.setLastEdge(true);
        messageViewerHeader.setFirstEdge(true);

        messageViewerHeader.addComponentListener(
            new ComponentAdapter() {
                
                public void componentResized(ComponentEvent e) {
                    // On every resize the single header item is stretched to the header's full
                    // width, so the title bar always spans the text pane.
                    messageViewerHeader.setItemSize(0,
                        messageViewerHeader.getSize().width);
                }
                
            });

        messageViewer = new LWTextArea();
        // Word wrapping breaks long messages at word boundaries to fit the pane's width.
        messageViewer.setTextWrapper(WordWrapper.getTextWrapper());
        // Typed, pressed and released keys are all consumed, so the area only displays the
        // selected message; setMessage is how its text changes.
        messageViewer.addKeyListener(
            new KeyListener(){
                public void keyTyped(KeyEvent e) { 
                    e.consume();
                }
                public void keyPressed(KeyEvent e) { 
                    e.consume();
                }
                public void keyReleased(KeyEvent e) { 
                    e.consume();
                }
            }
        );
        
        messageScrollBox = new ScrollBox(messageViewer, 2,
            0);

        messageArea.add(messageScrollBox,BorderLayout.CENTER);
        messageArea.add(messageViewerHeader,BorderLayout.NORTH);
    }


    /**
     * Adapts a plain value comparator to the folder's cell format, where each cell is an Object[]
     * holding an Integer id at index 0 and the shown value at index 1.
     */
    private class ComparatorWrapper
       implements Comparator
    {
      private Comparator comparator;

      ComparatorWrapper(Comparator comparator)
      {
        this.comparator = comparator;
      }


      public int compare(Object object1, Object object2)
      {
        Object[] array1 = (Object[])object1;
        Object[] array2 = (Object[])object2;

        // Both arguments must be such two-element arrays. setFolderContents builds the cells it
        // fills in this shape; a bare value would raise ClassCastException on these casts.
        int ix1 = ((Integer)array1[0]).intValue();
        int ix2 = ((Integer)array2[0]).intValue();

        object1 = array1[1];
        object2 = array2[1];

        // Example: cells {3, "Drill"} and {1, "Drill"} tie on value, so the result is 3 - 1 = 2
        // and the id-1 row sorts first. Rows whose values differ keep the inner comparator's
        // result.
        int compares = comparator.compare(object1, object2);
        // If two objects compare equal then let's sort based on the leading index
        //   This will make sorts stable
        return (compares == 0) ? ix1 - ix2 : compares;
      }
    }


    /**
     * The folder stores the wrapped {id, value} cells so sorting can use the ids, while getData
     * hands renderers only the value. A cell with no pair yields null.
     */
    private class OurArrayMessageFolder extends ArrayMessageFolder
    {
      public OurArrayMessageFolder(String name,
                                   Image icon,
                                   MessageFolderColumn[] columns,
                                   Object[][] data,
                                   boolean[] read,
                                   boolean[] replied,
                                   boolean[] forwarded,
                                   boolean[] marked,
                                   Comparator[] comparators)
      {
        super(name, icon, columns, data, read, replied, forwarded, marked, comparators);
      }


      public Object getData(MessageKey key, MessageFolderColumn column)
      {
        Object[] map = (Object[])super.getData(key, column);
        return (map == null) ? null : map[1];
      }
    }


    /**
     * Called with null when no message is active and with the row's msgText entry otherwise.
     */
    private void setMessage(String message) 
    {
        messageViewer.setText(message);
    }

    
    /**
     * Returns the folder built by the latest setFolderContents call, or null before the first
     * call.
     */
    MessageFolder getMessageFolder() 
    {
        return folder;
    }

    /**
     * Every array must have at least msgSeq.length entries, all indexed by the same row. The
     * arrays are kept by reference, so the getters and jumpTo later read the caller's arrays. An
     * empty msgSeq gives an empty folder.
     */
    public void setFolderContents(int[] msgSeq, 
                                  int[] msgType,
                                  String[] msgText,
                                  long[] operation,
                                  long[] resSeq,
                                  String[] instance,
                                  long[] instanceId,
                                  String[] serial,
                                  String[] resource,
                                  String[] material,
                                  long[] resourceId,
                                  long[] deptId,
                                  boolean[] marked,
                                  boolean[] deleted,
                                  long[] startTime)
    {
        this.msgSeq = msgSeq;
        this.msgType = msgType;
        this.msgText = msgText;
        this.operation = operation;
        this.resSeq = resSeq;
        this.instance = instance;
        this.instanceId = instanceId;
        this.serial = serial;
        this.resource = resource;
        this.material = material;
        this.resourceId = resourceId;
        this.deptId = deptId;
        this.marked = marked;
        this.deleted = deleted;
        this.startTime = startTime; 

        // readFlags and undeleted are set true for every row. With the caller's marked and deleted
        // arrays, they are passed by position into the folder's read, replied, forwarded and
        // marked parameters, in that order.
        boolean[] readFlags = new boolean[msgSeq.length];
        boolean[] undeleted = new boolean[msgSeq.length];
        Object[][] content = new Object[msgSeq.length][];

        for (int r = 0; r < msgSeq.length; r++) {
            readFlags[r] = true;
            undeleted[r] = true;
            content[r] = new Object[messageColumns.length];

            // The sequence number becomes each cell's id. ComparatorWrapper uses it to break ties,
            // and OurArrayMessageFolder strips it before display. Column 0 also uses it as its
            // shown value.
            Integer id = new Integer(msgSeq[r]);

            content[r][0] = new Object[] { id, id } ;
            Object level;
            switch (msgType[r]) {
            case MESSAGE_WARNING:
                level = IconPropertyType.IconPainter.WARNING_LEVEL;
                break;
            case MESSAGE_EXCEPTION:
                level = IconPropertyType.IconPainter.EXCEPTION_LEVEL;
                break;
            case MESSAGE_ERROR:
                level = IconPropertyType.IconPainter.ERROR_LEVEL;
                break;
            case MESSAGE_VIOLATION:
                level = IconPropertyType.IconPainter.VIOLATION_LEVEL;
                break;
            default:
                level = null;
            }
            content[r][1] = new Object[] { id, level };

            // The find icon appears only for rows with a positive resource sequence. A zero or
            // negative sequence leaves that cell's value null.
            if (resSeq[r]> 0L)
                content[r][4] = new Object[] { id, FindPropertyType.getFindImage() };
            else 
                content[r][4] = new Object[] { id, null };

            content[r][2] = new Object[] { id, msgText[r] };

            // Text cells are padded with leading spaces. An operation of 10 becomes "  10" (two
            // spaces then the number), while -1 becomes two spaces alone. A null instance, serial,
            // resource or component becomes a single space; any other value gets one space in
            // front.
            content[r][5] = new Object[] { id, " " + (operation[r] == -1L ?
                                                      " " : (" " + operation[r])) };
            content[r][6] = new Object[] { id, " " + (resSeq[r] == -1L ?
                                                      " " : (" " + resSeq[r])) };
            content[r][8] = new Object[] { id, instance[r] == null ? " " :
                                                                     " " + instance[r] };
            content[r][9] = new Object[] { id, serial[r] == null ? " " :
                                                                   " " + serial[r] };
            content[r][7] = new Object[] { id, resource[r] == null ? " " :
                                                                     " " + resource[r] }; 
            content[r][10] = new Object[] { id, material[r] == null ? " " :
                                                                      " " + material[r] }; 
        }

        // Keep the folder's current sort column and direction
        Object sortedBy = messageColumns[0];
        // On the first call there is no folder yet, so the list starts ascending by sequence
        // number. Later calls reapply the column and direction the previous folder was sorted by.
        boolean isAscending =  true;
        if (folder != null) {
          sortedBy = folder.getSortingColumn();
          isAscending = folder.isSortedAscending();
        }

        // The new folder replaces the old one in the viewer. currentId is not reset here, so it
        // keeps its old row position until another message is activated or setCurrentKey is
        // called.
        folder =
            new OurArrayMessageFolder(null, null, messageColumns, content,
                                      marked, readFlags, deleted, undeleted, comparators); 
        
        folder.resort((MessageFolderColumn)sortedBy, isAscending);
        messageFolderViewer.setMessageFolder(folder);

    }

    // assume it's not known
    private int currentId = -1;
        
    /**
     * Lets callers set the active row position directly, as activating a message does. currentId
     * starts at -1, meaning no row, and the getters below return -1 or null while it is negative.
     */
    public void setCurrentKey(int currentKey)
    {        
        currentId = currentKey;
    }  
    
        
    /**
     * These per-row arrays come from setFolderContents and are all indexed by the same row
     * position that currentId holds.
     */
    private int[] msgSeq;        		// message sequence
    private int[] msgType;       		// message type
    private long[] operation;          // Operation
    private long[] resSeq;             // Resource_seq_num 
    private String[] instance;         // Instance
    private long[] instanceId;
    private String[] serial;           // Serial
    private String[] resource;         // Resource
    private String[] material;         // Component
    private String[] msgText;		// the message text
    private long[] startTime;          // the start_time 
    private boolean[] marked;          // has been marked
    private boolean[] deleted;
    private long[] resourceId;         // resource_id    
    private long[] deptId;             // department_id
    /**
     * key, wipEntityId and user are filled by jumpTo. AddResourceProgressListener reads key and
     * user, so it depends on a jumpTo call having run first.
     */
    private AbstractPrimaryKey key = null;
    private long wipEntityId = -1; // JobID
    private User user;

    
    /**
     * Each getter returns the active row's entry. With currentId at -1, the numeric getters return
     * -1 and the string getters return null.
     */
    public long getDepartment()
    {
      if (currentId >= 0)
        return deptId[currentId];
      else 
        return -1;
    }
    public long getResource()
    {
      if (currentId >= 0)
        return resourceId[currentId];
      else
        return -1;
    }
    public long getOperation()
    {      
      if (currentId >= 0)
        return operation[currentId];
      else
        return -1;      
    }
    
    public long getResSeq()
    {
      if (currentId >= 0)
        return resSeq[currentId];      
      else 
        return -1;
    }
    
    public String getInstance()
    {
      if (currentId >= 0)
        return instance[currentId];  
      else
        return null;
    }
    
    public String getSerial()
    {
      if (currentId >= 0)
        return serial[currentId];
      else
        return null;
    }
    
    
    /**
     * The viewer opens after the base region and, in closeRegion, closes before it, so it is only
     * open while the region is.
     */
    public void openRegion() 
    {
        super.openRegion();
        messageFolderViewer.openRegion();
    }

    public void closeRegion() 
    {
        messageFolderViewer.closeRegion();
        
        super.closeRegion();
    }

    /**
     * Both panes are marked as needing layout; the splitter itself is not invalidated.
     */
    public void invalidateSplitter()
    {
      messageFolderViewer.invalidate();
      messageViewer.invalidate();
    }
    
   /**
    * Jump to the the start time of the problem it created.
    * You don't need to worry about the sequence number.
    * 1. Given the resource_id, operation_sequence_number , resource_sequence number
    *    and the instance information, construct the primary key of the row( the operation
    *    or the instance ).
    * 2. Check whether the resource row is visible or not, if it is not,
    *    add it in and jump to the correct time. Otherwise, show the row
    *    and jump to the time.
    */
    protected void jumpTo()
    {
      // A row without a positive resource id has no resource row to go to, so the method returns
      // without doing anything.
      if (resourceId[currentId] <= 0)
        return;

      // The job id comes from the violation window when that window reports a non-negative job;
      // otherwise it comes from the exception window.
      wipEntityId = workbench.getViolationWindow().getScheduleViolationInterface().getJob()<0
                ? workbench.getExceptionWindow().getExceptionInterface().getJob(): workbench.getViolationWindow().getScheduleViolationInterface().getJob(); 
      
      user = workbench.getCacheSupport().getUser();
      ResourcePrimaryKey key = null;
      // A row with an instance name builds an operation-instance key that also carries the
      // instance id and serial; any other row builds an operation-resource key. In both cases
      // this.key keeps the detailed key, and the local key is reduced to resource and department
      // for matching against the tree's visible rows.
      if (instance[currentId]!=null) {
        OpInstancePrimaryKey instanceKey
            = new OpInstancePrimaryKey(resourceId[currentId], deptId[currentId],
                                       wipEntityId, operation[currentId],
                                       resSeq[currentId], instanceId[currentId], serial[currentId]);
        this.key = instanceKey;              
        key = new ResourcePrimaryKey(instanceKey.resourceID, instanceKey.deptID);
      } else {
        OpResourcePrimaryKey opResourceKey =
            new OpResourcePrimaryKey(resourceId[currentId], deptId[currentId], wipEntityId,
                                     operation[currentId], resSeq[currentId]);
        this.key = opResourceKey;
        key = new ResourcePrimaryKey(opResourceKey.resourceID, opResourceKey.deptID);
      } 

      try{
        new ProgressImpl(0);
        PrimaryKey [] vecKeys = workbench.getTreeBrowser().getVisibleRows();
        boolean exist = false;
        // The loop casts each visible row to ResourcePrimaryKey, so the tree's visible rows are
        // expected to be resource keys.
        for(int i=0;i<vecKeys.length;i++)
        {
          if (((ResourcePrimaryKey)vecKeys[i]).equals(key))
          {
            exist = true;         
            break;
          }
        }
        // When the resource is not visible, it is added to the list from the message's start time.
        // waitOnProgress blocks until the add's progress finishes, and only then are the graph and
        // browser rebuilt.
        if (!exist)
        {
          Debug.println("The resource is not in cache yet", 2, workbench.getDebugMessageLevel());      
          Debug.println("Adding new resource to list....", 2, workbench.getDebugMessageLevel());
          ProgressJoiner.waitOnProgress((ProgressImpl)
          workbench.getPreference().addResourceToList(key,
                                                       startTime[currentId],
                                                       false));
           
          workbench.getGraph().resetGraph();           
          workbench.getBrowserManager().setStartingPoint(this.workbench.getGraph().getStartingPoint(
            workbench.getTreeBrowser().getVisibleRows(), null));
          // Example: a row height of 20 and a timeline preferred height of 30 give a starting top
          // of 20 + (49 - 30) = 39.
          workbench.getBrowserManager().setStartingTop(workbench.getRowHeight() + (49 - workbench.getTimeline().getPreferredSize().height));
          // The browser is scrolled back to the scrollbar's current value before recalculating, so
          // the vertical position stays where the user left it.
          int scrollPos = workbench.getVerticalScrollbar().getValue();   
          workbench.getBrowserManager().scroll(scrollPos);
          workbench.getBrowserManager().recalculate();
          // In this branch the resource-level key is shown, not the detailed operation or instance
          // key kept in this.key.
          workbench.getTreeBrowser().showRow(key);
          long time = startTime[currentId];         
          workbench.getToolAction().hopTime(time);         
          return;
        }else
        {
          // The resource is already visible, so no rebuild is needed: only the detailed row in
          // this.key is shown before moving to the start time.
          Debug.println("Resource has loaded, update job and jump to start time.", 2, workbench.getDebugMessageLevel());
          workbench.getTreeBrowser().showRow(this.key);
          long time = startTime[currentId];
          workbench.getToolAction().hopTime(time);
          return;
        }
        
      }catch(Exception ex)
      {
        // Any failure, including one from the add, the rebuild or the time hop, is printed and
        // logged but not rethrown.
        ex.printStackTrace();
        Debug.printException(ex);
      }
    
   }// end of jumpTo()
          
   /**
    * When progress reports completion, the listener shows the row for the key left by jumpTo, but
    * only if the cache holds that key's ordering chunk for the user jumpTo recorded; otherwise it
    * logs a message. Updates that have not completed are ignored.
    */
   protected class AddResourceProgressListener implements ProgressListener
   {      
      public AddResourceProgressListener()
      {        
      }
           
      public void progressChanged(Progress progress)
      {
        if (progress.isCompleted())
        {
          if (workbench.getCacheSupport().getCache().containsChunk(user, key, CommonChunkValues.ORDERING_KEY))
          {
            workbench.getTreeBrowser().showRow(key);
            long time = startTime[currentId];         
          }else
          {
            Debug.println("Cannot find the resource/ instance in cache when jumpTo, this shouldn't happen here.", 2, workbench.getDebugMessageLevel());
                     
          }
        
        }
        return;
      }// end of progressChanged()
   }// end of inner class
     
   /**
    * When progress reports completion, the listener repeats jumpTo's refresh: it resets the graph,
    * recomputes the starting point and top, restores the scroll position and recalculates. It then
    * hops to the active row's start time, and only a failure in that final hop is caught and
    * logged.
    */
   protected class UpdateJobListener implements ProgressListener
   {
      public UpdateJobListener() 
      {          
      }
    
      public void progressChanged(Progress progress)
      {
        if (progress.isCompleted())
        {
          Debug.println("Job Updated....", 2, workbench.getDebugMessageLevel());
          workbench.getGraph().resetGraph();           
          workbench.getBrowserManager().setStartingPoint(workbench.getGraph().getStartingPoint(
            workbench.getTreeBrowser().getVisibleRows(), null));
          workbench.getBrowserManager().setStartingTop(workbench.getRowHeight() + (49 - workbench.getTimeline().getPreferredSize().height));
          int scrollPos = workbench.getVerticalScrollbar().getValue();   
          workbench.getBrowserManager().scroll(scrollPos);
          workbench.getBrowserManager().recalculate();
          
          try {
            long time = startTime[currentId];         
            workbench.getToolAction().hopTime(time);
            
          } catch(Exception ex) {
            Debug.printException(ex);
          }
          
        }// end of if
    }// end of progressChanged()
        
  }// end of inner class
   
   
}
