package oracle.apps.jtf.schedulingChart.client.javaui.leftPane;

import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.beanArea.BeanAreaMessages;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.common.Destroyable;
import oracle.apps.jtf.schedulingChart.util.Util;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarBaseItem;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.ewt.toolBar.ToolBarItem;
import oracle.ewt.toolBar.ToolBarPainterItem;

public class SchedulingChartToolBar  extends ToolBar implements Destroyable
{
    public static final String RCS_ID="$Header: SchedulingChartToolBar.java 115.9 2004/11/19 19:09:20 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.client.javaui.leftPane");

  // index into toolbar
  public final static int IMAGE_DATE_PICKER_LEFT = 0;
  public final static int IMAGE_DATE_PICKER_RIGHT   = 1;
  public final static int IMAGE_CANCEL_TRANSFER   = 2;

  /**
   * Sizes the button array; it must equal the number of buttons added below (date picker left,
   * date picker right, cancel transfer), or the array indexing overflows.
   */
  private static final int TOOLBAR_ITEM_CNT = 3;
  private ToolBarActionListener       m_toolBarActionListener;
  private SchedulingDataClient         m_schedulingDataClient;

////////////////////////////////////////////////////////////////////
// initialize static javabean cancel transfer button icon
////////////////////////////////////////////////////////////////////
  private static Image IMAGE_ICON_CANCEL_TRANSFER =
                                  ImageUtils.getImageResource( SchedulingChartToolBar.class, "/oracle/apps/media/jtfgfals.gif" );


////////////////////////////////////////////////////////////////////
// initialize static javabean prev button icon
////////////////////////////////////////////////////////////////////
  private static Image IMAGE_ICON_DATE_PICKER_LEFT =
                                  ImageUtils.getImageResource( SchedulingChartToolBar.class,
                                                               "/oracle/apps/media/datepicker_lgarrowleft_enabled.gif" );


////////////////////////////////////////////////////////////////////
// initialize static javabean next button icon
////////////////////////////////////////////////////////////////////
  private static Image IMAGE_ICON_DATE_PICKER_RIGHT =
                                  ImageUtils.getImageResource( SchedulingChartToolBar.class,
                                                               "/oracle/apps/media/datepicker_lgarrowright_enabled.gif" );
  ///////////////////////////////////////////////////////////////////
  // Constructor to initialize ToolBar application buttons and
  // add a listener to these buttons
  ///////////////////////////////////////////////////////////////////
  public SchedulingChartToolBar( SchedulingDataClient schedulingDataClient )
  {
    // retry if the static allocation failed
    if (IMAGE_ICON_CANCEL_TRANSFER == null)
    {
      // The static initializers run once per class load, so a null image would otherwise stay null
      // for every later toolbar; each constructor retries the load.
      IMAGE_ICON_CANCEL_TRANSFER =
                                      ImageUtils.getImageResource( SchedulingChartToolBar.class, "/oracle/apps/media/jtfgfals.gif" );
    }

    // retry if the static allocation failed
    if (IMAGE_ICON_DATE_PICKER_LEFT == null)
    {
      IMAGE_ICON_DATE_PICKER_LEFT =
                                      ImageUtils.getImageResource( SchedulingChartToolBar.class, "/oracle/apps/media/datepicker_lgarrowleft_enabled.gif" );
    }

    // retry if the static allocation failed
    if (IMAGE_ICON_DATE_PICKER_RIGHT == null)
    {
      IMAGE_ICON_DATE_PICKER_RIGHT =
                                      ImageUtils.getImageResource( SchedulingChartToolBar.class, "/oracle/apps/media/datepicker_lgarrowright_enabled.gif" );
    }

    m_schedulingDataClient = schedulingDataClient;

    setHorizontal( true );

    // set ToolBar background to the light highlight color
    // when the BLAF color scheme is in use
    LookAndFeel laf = UIManager.getLookAndFeel();
    UIDefaults defaults = laf.getDefaults();

    // Only the BLAF scheme gets the light highlight background; every other scheme keeps the
    // toolbar's default background.
    if ( laf.getDefaultColorScheme().getName().equals("BLAF") )
    {
      setBackground( defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT ));
    }


    ///////////////////////////////////////////////////////////////////
    //                CREATE APPLICATION TOOLBAR ITEMS               //
    ///////////////////////////////////////////////////////////////////
    ToolBarButton []toolBarItem  = new ToolBarButton[TOOLBAR_ITEM_CNT];
    int loop = 0;

    // create and add a prev button to this ToolBar
    toolBarItem[loop] = new ToolBarButton(loop,IMAGE_ICON_DATE_PICKER_LEFT);
    ((ToolBarItem)toolBarItem[loop]).setID(IMAGE_DATE_PICKER_LEFT );
    ((ToolBarBaseItem)toolBarItem[loop]).setEnabled(false );
    // set and display the buttons help text
    ((ToolBarPainterItem)toolBarItem[loop]).setHelpText(BeanAreaMessages.MSG_RETRIEVE_PREV);
    // The post-increment advances loop to the next free slot, so the next button takes index 1.
    this.addItem(toolBarItem[ loop++ ]);

    // create and add a next button to this ToolBar
    toolBarItem[loop] = new ToolBarButton(loop,IMAGE_ICON_DATE_PICKER_RIGHT);
    ((ToolBarItem)toolBarItem[loop]).setID(IMAGE_DATE_PICKER_RIGHT );
    ((ToolBarBaseItem)toolBarItem[loop]).setEnabled(false );
    // set and display the buttons help text
    ((ToolBarPainterItem)toolBarItem[loop]).setHelpText(BeanAreaMessages.MSG_RETRIEVE_NEXT);
    this.addItem(toolBarItem[ loop++ ]);

    // create and add a cancel transfer button to this ToolBar
    toolBarItem[loop] = new ToolBarButton(loop,IMAGE_ICON_CANCEL_TRANSFER);
    ((ToolBarItem)toolBarItem[loop]).setID(IMAGE_CANCEL_TRANSFER );
    ((ToolBarBaseItem)toolBarItem[loop]).setEnabled(false );
    // set and display the buttons help text
    ((ToolBarPainterItem)toolBarItem[loop]).setHelpText(BeanAreaMessages.MSG_CANCEL_TRANSFER);
    this.addItem(toolBarItem[ loop++ ]);


    // add the ToolBar listener to this ToolBar, so user selections can
    // be detected
    m_toolBarActionListener = new ToolBarActionListener()
    {
      public void toolBarItemActionPerformed(ToolBarEvent event)
      {
        // Dispatch is by the ID set with setID, not by the creation index passed to the
        // ToolBarButton constructor; the two happen to match here (0, 1, 2), but only the ID
        // counts. An ID outside these three cases is ignored.
        switch (event.getItem().getID())
        {
        case IMAGE_DATE_PICKER_LEFT:
          // Uses the client captured at construction; after destroy() sets it to null, an event
          // arriving here would throw, which is why destroy() removes the listener first.
          m_schedulingDataClient.doGetPrev();
          break;

        case IMAGE_DATE_PICKER_RIGHT:
          m_schedulingDataClient.doGetNext();
          break;

        case IMAGE_CANCEL_TRANSFER:
          m_schedulingDataClient.doCancelTransfer();
          break;

        }  // switch
      }  // public void toolBarItemActionPerformed(ToolBarEvent event)

    };
    this.addToolBarActionListener(m_toolBarActionListener);
  }

  ///////////////////////////////////////////////////////////////////
  // destroys SchedulingChartToolBar
  ///////////////////////////////////////////////////////////////////
  public void destroy()
  {
    if (Util.isDebugOn()) Util.out("SchedulingChartToolBar: destroy: entering:");

    // remove all listeners associated with toolbar
    this.removeToolBarActionListener(m_toolBarActionListener);
    this.removeAll();

    //flush images
    IMAGE_ICON_CANCEL_TRANSFER.flush();
    IMAGE_ICON_DATE_PICKER_LEFT.flush();
    IMAGE_ICON_DATE_PICKER_RIGHT.flush();

    // release memory
    m_toolBarActionListener = null;
    m_schedulingDataClient = null;

    if (Util.isDebugOn()) Util.out("SchedulingChartToolBar: destroy: exiting:");
  }

  ///////////////////////////////////////////////////////////////////
  // finalize - nothing to release here
  ///////////////////////////////////////////////////////////////////
  public void finalize()
  {
    // do nothing
  }
  
  /**
   * Resolves a class by name and rethrows a ClassNotFoundException as NoClassDefFoundError, so the
   * failure surfaces as an Error instead of a checked exception.
   */
  static Class class$(String className) {
        try{
           return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }// end try-catch
    }// end method

}  // class SchedulingChartToolBar
