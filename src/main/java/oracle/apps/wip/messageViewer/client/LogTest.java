/*
 * Builds a demonstration applet: a message folder viewer filled with 100 generated messages across
 * six columns, with comparators for sorting the text and priority columns. init does all the
 * setup, from columns to comparators, data, per-row flags and the folder, then places the viewer
 * and a button that detaches and reattaches the folder. start does nothing.
 */
package oracle.apps.wip.messageViewer.client;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Collator;

import oracle.bali.share.sort.Comparator;
import oracle.bali.share.sort.StringComparator;
import oracle.ewt.lwAWT.BufferedApplet;
import oracle.ewt.lwAWT.LWButton;

public class LogTest extends BufferedApplet
{
  DefaultMessageFolderViewer viewer;

  ArrayMessageFolder folder;

  MaterialMessageFolderColumn[] columns;

  public final static String RCS_ID = "$Header: LogTest.java 120.1 2005/06/06 18:40:36 appldev  $";


    public void init()
    {
      viewer = new DefaultMessageFolderViewer();

      // Each column's index here must match the second index of messages[row][column], since the
      // folder pairs them by position.
      columns = new MaterialMessageFolderColumn[6];

      ReadMarkedTextPropertyType readMarkedTextPropertyType = new ReadMarkedTextPropertyType();

      ReadBallPropertyType readBallPropertyType = new ReadBallPropertyType();

      ReadEnvelopePropertyType readEnvelopePropertyType = new ReadEnvelopePropertyType();

      PriorityPropertyType priorityPropertyType = new PriorityPropertyType();

      // Columns 0 and 2 are icon columns: 20 wide, neither sortable nor resizable, with an image
      // header and no name; their cells hold null.
      columns[0] = new MaterialMessageFolderColumn(readEnvelopePropertyType,
                                                   false, false, 20, null, ReadEnvelopePropertyType.getUnreadImage(), 3);
      columns[1] = new MaterialMessageFolderColumn(readMarkedTextPropertyType,
                                                   true, true, 100, "Column 1", null, 4);
      columns[2] = new MaterialMessageFolderColumn(readBallPropertyType,
                                                   false, false, 20, null, ReadBallPropertyType.getUnreadImage(), 3);
      columns[3] = new MaterialMessageFolderColumn(readMarkedTextPropertyType,
                                                   true, true, 90, "Column 2", null, 4);
      columns[4] = new MaterialMessageFolderColumn(priorityPropertyType,
                                                   true, true, 100, "Priority", null, 4);
      columns[5] = new MaterialMessageFolderColumn(readMarkedTextPropertyType,
                                                   true, true, 90, "Column 4", null, 4);

      // Collator.getInstance() uses the default locale, so text columns sort by that locale's
      // rules rather than by raw character codes.
      StringComparator textComparator = new StringComparator(Collator.getInstance());

    // create a set of default comparators
      Comparator[] columnComparators = new Comparator[columns.length];
      // Entries 0 and 2 stay null; those icon columns are built as not sortable.
      columnComparators[1] = textComparator;
      columnComparators[3] = textComparator;
      columnComparators[4] = PriorityPropertyType.PRIORITY_COMPARATOR;
      columnComparators[5] = textComparator;


      Object[][] messages = new Object[100][];
      for(int i = 0; i < messages.length; i++)
      {
        messages[i] = new Object[6];
        messages[i][0] = null;
        messages[i][1] = "Message for " + i;
        messages[i][2] = null;
        messages[i][3] = "Hello";

        // Priorities repeat every ten rows: remainders 5 to 9 run from lowest to highest, and
        // every other row is normal, so row 37 is normal and row 58 is high.
        if(i % 10 == 5)
          messages[i][4] = PriorityPropertyType.PriorityPainter.LOWEST_PRIORITY;
        else if(i % 10 == 6)
          messages[i][4] = PriorityPropertyType.PriorityPainter.LOW_PRIORITY;
        else if(i % 10 == 7)
          messages[i][4] = PriorityPropertyType.PriorityPainter.NORMAL_PRIORITY;
        else if(i % 10 == 8)
          messages[i][4] = PriorityPropertyType.PriorityPainter.HIGH_PRIORITY;
        else if(i % 10 == 9)
          messages[i][4] = PriorityPropertyType.PriorityPainter.HIGHEST_PRIORITY;
        else
          messages[i][4] = PriorityPropertyType.PriorityPainter.NORMAL_PRIORITY;

        messages[i][5] = "Column stuff";
      }

   // assume by default that rows can be deleted
      boolean[] messageDeletable = new boolean[messages.length];
      for(int i = 0; i < messageDeletable.length; i++)
        messageDeletable[i] = true;

   // assume by default that rows are not deleted
      boolean[] messageDeleted = new boolean[messages.length];

   // assume by default that rows are not read
      boolean[] messageRead = new boolean[messages.length];

   // rows can be marked as read, except every tenth row after the first ten
      boolean[] messageReadable = new boolean[messages.length];
      // Row 0 to 9 are all readable; after that rows 10, 20, up to 90 are not, nine rows in all.
      for(int i = 0; i < messages.length; i++)
        messageReadable[i] = (i < 10 || i % 10 != 0);

      // All four flag arrays have 100 entries like messages; the folder throws
      // IllegalArgumentException if any length differs.
      folder = new ArrayMessageFolder("Folder", null, columns, messages, messageRead, messageReadable, messageDeleted, messageDeletable, columnComparators);

      viewer.setMessageFolder(folder);

      setLayout(new BorderLayout());
      add(viewer, "Center");

      LWButton changeButton = new LWButton("Hello!");

      changeButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // The same folder is set again right after null; the folder itself, its data and its
          // sort order are left unchanged.
          viewer.setMessageFolder(null);
          viewer.setMessageFolder(folder);
        }
      });

      add(changeButton, "North");
    }

    public void start()
    {
    }
}
