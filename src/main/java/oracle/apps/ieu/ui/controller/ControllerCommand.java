package oracle.apps.ieu.ui.controller;

import java.awt.Component;
import java.awt.Image;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.toolBar.ToolBarBaseItem;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarPainterItem;

/**
 * A command for a controller.
 */
public class ControllerCommand
{
    public static final String RCS_ID =
	"$Header: ControllerCommand.java 115.6.11510.2 2004/11/24 19:26:20 devusr ship $";
    public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID,
				       "oracle.apps.ieu.ui.controller");

	/**
	 * The key used to resolve the translated text the client
	 * displays as a menu item label.
	 */
    private String m_menuLabelKey;
  /**
   * The key used to resolve the translated text the client
   * displays as a menu item tooltip.
   */
    private String m_toolTipKey;
	/**
	 * The group name assigned to this command.
	 */
    private String m_groupName;
    /**
     * The image filename that is passed to the constructor which is
     * used to get the full image path.
     */
	private String m_imageFileName;
	/**
	 * The ID assigned to this command.
	 */
    private int m_id;
	/**
	 * The group index assigned to this command.
	 */
    private int m_groupIndex;
	/**
	 * The menu item (LWMenuItem) which represents the menu
	 * description.
	 */
    private LWMenuItem m_menuItem;
	/**
	 * The toolbar button info (ToolBarButton).
	 */
    private ToolBarButton m_tbButton;
	/**
	 * The processor that executes this command.
	 */
    private ControllerCommandProcessorIF m_processor;
	/**
	 * The icon associated with the command, if present.
	 */
    private Image m_icon;
	/**
	 * Flag indicating whether this command takes an icon.
	 */
    private boolean m_isIcon = true;
    private boolean m_useKeys;
    // Flag indicating whether to display tooltips on menu items
    // for items with no icon equivalent
    private boolean m_useMenuTooltips = true;
    private static String CLASS = "ControllerCommand: ";
    private static Hashtable s_table = null;
    static Class controllerCommandClass;

    /**
     * Public Constructor.
     *
     * @param menuLabelKey is the text the user sees in the menu item.
     *
     * @param groupName    the group name used for the ControllerCommand.
     *
     * @param groupIndex   the index of the command within its group
     *
     * @param toolTipKey   is the text value that appears as mouse over tool<br />
     *                     tips.
     *
     * @param id           is the integer value assigned to the ControllerCommand,<br />
     *                     also used as the toolbar button id.
     *
     * @param useKeys      <b>true</b> if menuLabelKey and toolTipKey are keys to be<br />
     *                     translated through the lookup table.<br />
     *                     <b>false</b> if they are used as displayed text
     *
     * @param imageFileName the toolbar image name, or null for no toolbar icon
     *
     * @param processor    this interface describes the method
     *                      which will call the listener which receives the
     *                      action of the event.  The client pushes the listener
     *                      as an implementation of the ControllerCommandProcessorIF.
     *
     * @param useMenuTooltips <b>true</b> if a tooltip should be defined for menu items
     *
     * @see #ControllerCommand(java.lang.String,java.lang.String,java.lang.String,int,oracle.apps.ieu.ui.controller.ControllerCommandProcessorIF)
     */
    public ControllerCommand(String menuLabelKey,
                             String groupName,
                             int groupIndex,
                             String toolTipKey,
                             int id,
                             boolean useKeys,
                             String imageFileName,
                             ControllerCommandProcessorIF processor,
                             boolean useMenuTooltips)
    {
        // A null image file name means no toolbar button; otherwise the icon is loaded now, before
        // registerItem needs it.
        m_menuLabelKey = menuLabelKey;
        m_toolTipKey = toolTipKey;
        m_groupName = groupName;
        m_groupIndex = groupIndex;
        m_imageFileName = imageFileName;
        if (m_imageFileName == null)
            m_isIcon = false;
        else
        {
          m_icon = loadImage(m_imageFileName);
        }

        m_id = id;
        m_useKeys = useKeys;
        m_useMenuTooltips = useMenuTooltips;
        m_processor = processor;
        // Must run after every field is set, because it builds the menu item and button from them.
        registerItem();
    }

    /**
     * Public Constructor, without an image.
     *
     * @see #ControllerCommand(java.lang.String,java.lang.String,int,java.lang.String,int,boolean,java.lang.String,oracle.apps.ieu.ui.controller.ControllerCommandProcessorIF,boolean)
     */
    public ControllerCommand(String menuLabelKey,
                             String groupName,
                             int groupIndex,
                             String toolTipKey,
                             int id,
                             boolean useKeys,
                             ControllerCommandProcessorIF processor)
    {
      // Defaults: no image, and menu tooltips on.
      this(menuLabelKey, groupName, groupIndex, toolTipKey, id, useKeys, null, processor, true);
    }

    /**
     * Public Constructor.
     *
     * @see #ControllerCommand(java.lang.String,java.lang.String,int,java.lang.String,int,boolean,oracle.apps.ieu.ui.controller.ControllerCommandProcessorIF)
     *
     */
    public ControllerCommand(String menuLabelKey,
                             String groupName,
                             int groupIndex,
                             String toolTipKey,
                             int id,
                             ControllerCommandProcessorIF processor)
    {
        // Defaults to using the keys as literal display text.
        this(menuLabelKey, groupName, groupIndex, toolTipKey, id, false, processor);
    }

    /**
     * Public Constructor, without a group index.
     *
     * @see #ControllerCommand(java.lang.String,java.lang.String,int,java.lang.String,int,oracle.apps.ieu.ui.controller.ControllerCommandProcessorIF)
     *
     */
    public ControllerCommand(String menuLabelKey,
                             String groupName,
                             String toolTipKey,
                             int id,
                             ControllerCommandProcessorIF processor)
    {
        // A group index of -1 marks a command with no group position.
        this(menuLabelKey, groupName, -1, toolTipKey, id, processor);
    }

    /**
     * Public Constructor, without a tooltip and group index.
     *
     * @see #ControllerCommand(java.lang.String,java.lang.String,java.lang.String,int,oracle.apps.ieu.ui.controller.ControllerCommandProcessorIF)
     */
    public ControllerCommand(String menuLabelKey,
                             String groupName,
                             int id,
                             ControllerCommandProcessorIF processor)
    {
        this(menuLabelKey, groupName, null, id, processor);
    }

    /**
     * Builds the menu item and optional toolbar button. The shared lookup table is fetched once,
     * and this needs the work controller to be a SingleWorkControllerImpl.
     */
    void registerItem()
    {
      // We need to populate the lookup table in order to retrieve translated keys.
      // Otherwise the english keys would be displayed
      synchronized (getClass())
      {
        if (s_table == null)
          s_table = ((SingleWorkControllerImpl)UWQClientController.getInstance().getWorkController()).getLookupTable();
      }
      String translatedToolTip = null;
      // With keys, the label and tooltip are translated through the table; without keys, the raw
      // strings are shown.
      if (m_useKeys)
      {
      	m_menuItem = getMenuItem(m_menuLabelKey, s_table);
        if (m_toolTipKey != null)
          translatedToolTip = UIUtils.getTranslatedValue(s_table, m_toolTipKey);
      }
      else
      {
      // In case the keys are not populated use key as the English equivalent
        m_menuItem = new LWMenuItem(m_menuLabelKey);
        translatedToolTip = m_toolTipKey;
      }

    /** We will want to set a tooltip for each command, but for controller
      * commands that already have an icon equivalent, it seems repetitive
      * to show tooltips on the menu items.  Therefore, user specifies
      * whether or not to set this tooltip
      */
      if (m_useMenuTooltips)
        ((LWComponent)m_menuItem).setToolTipValue(translatedToolTip);
      // Button creation failures are swallowed, which leaves the button null.
      if (m_isIcon)
      {
        try
        {
          m_tbButton = new ToolBarButton(m_id, m_icon);
          // Without a tooltip key, the button gets no help text.
          if (m_toolTipKey == null)
            return;
          else
            ((ToolBarPainterItem) m_tbButton).setHelpText(translatedToolTip);
        }
        catch (Exception e)
        {
        }
      }
    }

    /**
     * This method loads the image and scales it to 17 x 18.
     *
     * @param imageFileName is the name of the image relative to the
     * images directory.
     *
     * @return Image.
     */
    public static Image loadImage(String imageFileName)
    {
      // The class is looked up once and cached; images resolve under images/ next to this class
      // and are scaled to 17 by 18.
      return ImageUtils.getImageResource((controllerCommandClass != null) ?
        controllerCommandClass:(controllerCommandClass = classForName("oracle.apps.ieu.ui.controller.ControllerCommand")),
        "images/"+imageFileName).getScaledInstance(17, 18, Image.SCALE_DEFAULT);
    }

    /**
     * Sets the enabled state for this Command.
     *
     */
    void setEnabled( boolean isEnable )
    {
        ((LWComponent)m_menuItem).setEnabled(isEnable);
        if (m_isIcon)
        {
          try
          {
            ((ToolBarBaseItem) m_tbButton).setEnabled(isEnable);
          }
          catch (NullPointerException e)
          {
            // NPE means there is no tbButton available
          }
        }
        return;
    }


    /**
     * Gets the enabled state for this Command.
     *
     */
    public boolean getEnabled()
    {
        return ((Component)m_menuItem).isEnabled();
    }


    /**
     * Method to get ToolBar Button
     * @return ToolBarButton.
     */
    public ToolBarButton getTBButton() {

        return m_tbButton;
    }

    /**
     * Method to get ToolBar MenuItem
     * @return LWMenuItem.
     */
    public LWMenuItem getMenuItem() {

        return m_menuItem;
    }


    /**
     * Method to get Group index
     * @return int.
     */
    public int getGroupIndex() {

        return m_groupIndex;
    }


    /**
     * Method to get Group Name
     * @return String.
     */
    public String getGroupName() {

        return m_groupName;
    }


    /**
     * Method to inquire if Tool Bar Pictorial icon is enabled.
     * @return boolean - true / false.
     */
    public boolean isIcon() {

        return m_isIcon;
    }


    /**
     * Method to turn off the tool bar icon; the argument is ignored.
     * @param on boolean.
     * @return void.
     */
    public void setIsIcon(boolean on) {

        // Always clears the icon flag, whatever value is passed.
        m_isIcon = false;
    }


    /**
     * Method to set true/false for tooltip display.
     * @param on boolean.
     * @return void.
     */
    public void setUseMenuTooltips(boolean on)
    {
        m_useMenuTooltips = on;
    }


    /**
     * Method to get MenuItem for the localized label of control commands.
     * @param menuLabel String.
     * @param table Hashtable.
     * @return LWMenuItem.
     */
    private LWMenuItem getMenuItem(String menuLabel, Hashtable table)
    {
      LWMenuItem mitem = new LWMenuItem();
      // The value passed is the label length minus 2, with a floor of 1; a five-character label
      // gives 3. A null label throws here.
      int accMask = menuLabel.length() - 2;
      if (accMask <= 0)
        accMask = 1;
      UIUtils.validateTranslation(table, menuLabel, mitem, accMask);
      return mitem;
    }


    /**
     * Method to retrieve ID of a ControllerCommand.
     * @return int.
     */
    int getID() { return m_id; }

    /**
     * Method to get ControllerCommandProcessor
     * @return ControllerCommandProcessor.
     */
    ControllerCommandProcessorIF getProcessor() { return m_processor; }


    /**
     * classForName method wraps forName and converts
     * a possible ClassNotFoundException to a NoClassDefFoundError.
     */
    static Class classForName(String className)
    {
      try
      {
        return Class.forName(className);
      }
      catch (ClassNotFoundException cnfe)
      {
        throw new NoClassDefFoundError(cnfe.getMessage());
      }
    }
}
