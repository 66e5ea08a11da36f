/*
 * Builds the resource workbench's toolbar: save, revert, refresh, snapshot, a resource-load toggle
 * with its refresh button, a unit-width slider, and a go-to-date field with a Today button. Items
 * are laid out with one stretchy spacer that takes up the spare length. Button clicks go to the
 * workbench's tool action listener and are told apart by the item IDs stored in the static
 * constants. The slider and the date field act on the workbench's timeline directly. IDs are
 * assigned while CreateButtons builds the items, so the enable/disable methods rely on
 * construction having finished.
 */
package oracle.apps.wps.resgantt.client;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Date;

import oracle.apps.wip.util.DateField;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.WorkbenchToolbar;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.meter.BoundedRangeModelImpl;
import oracle.ewt.slider.Slider;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarCheck;
import oracle.ewt.toolBar.ToolBarComponentWrapper;
import oracle.ewt.toolBar.ToolBarItem;
import oracle.ewt.toolBar.ToolBarSeparator;
import oracle.ewt.toolBar.ToolBarToolTip;
import oracle.ewt.util.ImmInsets;

public class ResourceWorkbenchToolbar extends WorkbenchToolbar
{

  public static final String RCS_ID = "$Header: ResourceWorkbenchToolbar.java 120.0 2005/05/24 17:42:22 devuser noship $";

  public static final int ICON_WIDTH  = 18;
  public static final int ICON_HEIGHT = 18;

  /**
   * Item IDs filled in by CreateButtons in build order: Save 0, Revert 1, Refresh 2, Reload 4,
   * Show graph 7, Refresh load 8, go-to field 14, Today 15. The gaps come from separators, labels
   * and the slider also advancing the counter. Being static, they are shared by every toolbar
   * instance and rewritten with the same values on each construction.
   */
  protected static int SAVE_BUTTON = 0;
  protected static int REFRESH_BUTTON = 0;
  protected static int REVERT_BUTTON = 0;
  protected static int RELOAD_BUTTON = 0;
  protected static int SHOW_GRAPH_BUTTON = 0;
  protected static int REFRESH_RESOURCE_LOAD_BUTTON = 0;
  public static int TODAY_BUTTON = 0;
  public static int GOTO_DATE_TEXT_FIELD = 0;
  
  /**
   * Built-in labels that stay only when the workbench runs on fake data; otherwise
   * initMessageStrings replaces them before CreateButtons reads them.
   */
  protected String SAVE_BUTTON_TEXT 
               = "Save (u)";
  protected String REFRESH_BUTTON_TEXT 
               = "Refresh (u)";
  protected String REVERT_BUTTON_TEXT 
               = "Revert (u)";
  protected String RELOAD_BUTTON_TEXT 
               = "Take Shopfloor Snapshot (u)";
  protected String ADJUST_UNIT_WIDTH 
               = "Adjust Unit Width <u>";            
  protected String SHOW_GRAPH_BUTTON_TEXT      
               = "Show/Hide Resource Load(u)";
  protected String REFRESH_RESOURCE_LOAD_BUTTON_TEXT  
               = "Refresh Resource Load (u)";
  protected String TODAY_TEXT  
               = "Go to Today(u)";
  protected String DATE_LABEL  
               = "Go to(u):";            
              
   

  /**
   * Slider tick values
   */
   public static int SLIDER_MAX = 10;
   /**
    * The scale becomes default scale × slider value / SLIDER_MID, so SLIDER_MID gives the default
    * scale, 1 halves it and 10 makes it five times larger.
    */
   public static int SLIDER_MID = 2;  
   public static int SLIDER_MIN = 1;
    
  /**
   * The stretchy separator: layoutCanvas gives it all the length not used by other items, which
   * pushes every item after it to the far end.
   */
  private ToolBarSeparator spacer;
  
  protected ResourceWorkbench workbench;

  /**
   * Held as a field so the Enter key handler can validate it and read its date.
   */
  private DateField dateField;
           
  public ResourceWorkbenchToolbar(ResourceWorkbench workbench)
  { 
    this(workbench, 10);
  }

  public ResourceWorkbenchToolbar(ResourceWorkbench workbench, 
                          int numItems)
  {
    
    // The brmi field initializer runs right after this super call, so the slider model exists
    // before CreateButtons builds the slider.
    super(numItems);
    this.workbench = workbench;
    // With fake data there is no user context to read messages from, so the built-in labels stay.
    if (!this.workbench.isFakeData())
      initMessageStrings();
    CreateButtons();
  
  }

  private void initMessageStrings()
  {    
  	if( workbench.isFakeData() )
      return;
    
    MessageDictionary dict =
      workbench.getUserContext().getMessageDictionary();
    
    SAVE_BUTTON_TEXT = dict.getMessageText("WPS","SAVE_PROMPT");
						
	REFRESH_BUTTON_TEXT = dict.getMessageText("WPS","REFRESH_PROMPT");
									
	REVERT_BUTTON_TEXT = dict.getMessageText("WPS","REVERT_PROMPT");
								   
	RELOAD_BUTTON_TEXT = dict.getMessageText("WPS","TAKE_SHOPFLOOR_SNAPSHOT");
													   
	SHOW_GRAPH_BUTTON_TEXT = dict.getMessageText("WPS","SHOW_HIDE_RESOURCE_LOAD");
								   
	REFRESH_RESOURCE_LOAD_BUTTON_TEXT = dict.getMessageText("WPS","REFRESH_RESOURCE_LOAD");
												   
	TODAY_TEXT = dict.getMessageText("WPS","GOTO_TODAY");
											   
	// A colon and space are appended here, because this text is shown as a label in front of the
	// date field.
	DATE_LABEL = dict.getMessageText("WPS","GOTO_DATE") +": ";
									
	ADJUST_UNIT_WIDTH = dict.getMessageText("WPS","ADJUST_UNIT_WIDTH");
                                
  }
  
  /**
   * Adds the items in display order and numbers them with a running counter. Items later looked up
   * by ID get that number in their constructor, while separators and labels only use up a number.
   * It must run after initMessageStrings, because the help texts and labels are read here.
   */
  protected void CreateButtons()
  {
    // Build the button bar, and assign each item a unique ID
    int id = 0;
  
    setToolTipValue(new ToolBarToolTip(this));

    // -----------------------------------------------------------------
                  /* Save, Revert, Refresh */
    // -----------------------------------------------------------------
    
    SAVE_BUTTON = id++;
    ToolBarButton tbbh = createToolBarButton(SAVE_BUTTON, "afsave.gif");
    tbbh.setHelpText(SAVE_BUTTON_TEXT );
    tbbh.addToolBarActionListener(workbench.getToolAction());
    // Save and Reload start disabled in read-only mode; setWorkbenchInModalState keeps that rule
    // when it re-enables buttons.
    tbbh.setEnabled(!workbench.isReadOnly());
    addItem(tbbh);
        
    REVERT_BUTTON = id++;
    tbbh = createToolBarButton(REVERT_BUTTON, "wpsrever.gif");
    tbbh.setHelpText(REVERT_BUTTON_TEXT );
    tbbh.addToolBarActionListener(workbench.getToolAction());
    addItem(tbbh);          

    REFRESH_BUTTON = id++;
    tbbh = createToolBarButton(REFRESH_BUTTON, "afrefres.gif");
    tbbh.setHelpText(REFRESH_BUTTON_TEXT );
    tbbh.addToolBarActionListener(workbench.getToolAction());
    addItem(tbbh);   
       
    addItem(new ToolBarSeparator( false ) );   
    addItem(new ToolBarSeparator( true ) );
    // Two separators are added here but the counter advances once, which is why ID 3 is unused.
    id++;
    // -----------------------------------------------------------------
                  /* Reload */
    // -----------------------------------------------------------------
   
    RELOAD_BUTTON = id++;
    tbbh = createToolBarButton(RELOAD_BUTTON, "wpreload.gif");
    tbbh.setHelpText(RELOAD_BUTTON_TEXT );
    tbbh.addToolBarActionListener(workbench.getToolAction());
    tbbh.setEnabled(!workbench.isReadOnly());
    addItem(tbbh);  

    addItem(new ToolBarSeparator( true ) );
    id++;
    addItem(new ToolBarSeparator( false ) );
    id++;
              
    // -----------------------------------------------------------------
                   /* Resource Load graph */
    // -----------------------------------------------------------------
   
    SHOW_GRAPH_BUTTON = id++;
    tbbh = createToolBarToggleButton(SHOW_GRAPH_BUTTON, "wpsgraph.gif");
    tbbh.setHelpText(SHOW_GRAPH_BUTTON_TEXT );
    tbbh.addToolBarActionListener(workbench.getToolAction());
    addItem(tbbh);
    
    REFRESH_RESOURCE_LOAD_BUTTON = id++;
    tbbh = createToolBarButton(REFRESH_RESOURCE_LOAD_BUTTON,"wprgraph.gif");
    tbbh.setHelpText(REFRESH_RESOURCE_LOAD_BUTTON_TEXT );
    tbbh.addToolBarActionListener(workbench.getToolAction());
    // Starts disabled; setLoadGraphVisible enables it once the load graph is shown.
    tbbh.setEnabled( false );
    addItem(tbbh);

    // -----------------------------------------------------------------
                   /* Adjust unit width slider */
    // -----------------------------------------------------------------

    spacer = new ToolBarSeparator( false );
    // Kept in the spacer field so layoutCanvas can find it with getItemIndex.
    addItem( spacer );
    id++;

    setFont(new Font("Dialog",Font.PLAIN,12));    
    addItem(new ToolBarComponentWrapper(new LWLabel(ADJUST_UNIT_WIDTH))); 
    id++;     
    
    
    // The scale changes only when the mouse is released or clicked, not while the knob is dragged
    // and not when brmi is changed through setSliderValue.
    Slider slider = new Slider(brmi){
        	  
        protected void processMouseEvent(MouseEvent event) {	
                              
            super.processMouseEvent(event);
              	      
           if (event.getID() == MouseEvent.MOUSE_RELEASED
               || event.getID() == MouseEvent.MOUSE_CLICKED) 
               {          
                  workbench.setRegionLocallyBusy(true); 
                  int sliderValue = brmi.getValue();
                  // Example with SLIDER_MID 2: value 4 gives twice the default scale, and value 1
                  // gives half of it.
                  double newScale = 
                    workbench.getTimelineUnitHandler().getDefaultScale() * ((double)sliderValue / (double) SLIDER_MID);
                    
                  // Browser width divided by scale is the time span shown. Moving the start by
                  // half the difference between the old and new spans keeps the centre of the view
                  // in place. Example: width 800, old scale 2 and new scale 4 give spans of 400
                  // and 200. The start moves forward by 100, and the centre stays 200 after the
                  // old start.
                  double new_starting_time_first_calc = 
                    workbench.getTimeBrowser().getSize().width
                    / workbench.getTimelineManager().getScale();
                  double new_starting_time_second_calc = 
                    workbench.getTimeBrowser().getSize().width
                    / newScale;
                  double new_starting_time = 
                    (new_starting_time_first_calc/2 ) -
                    ( new_starting_time_second_calc/2);
                                        
                  // set starting time in timelineManager
                  workbench.getTimelineManager().
                    setStartingTime(workbench.getTimelineManager().
                      getStartingTime() + (long) new_starting_time);
                  
                  // The new scale is applied after the start shift, and both browsers are then
                  // recalculated right away while the region is flagged busy.
                  workbench.getTimelineManager().setScale(newScale);
                  workbench.getTimeBrowser().calculateImmediately();
                  workbench.getJobBrowser().calculateImmediately();
                  workbench.setRegionLocallyBusy(false); 
               }// end if
	  
         } // end processMouseEvent()
    };              
    addItem(new ToolBarComponentWrapper(slider));
    id++;
           
    addItem(new ToolBarSeparator( true ) );
    id++;
    
    // -----------------------------------------------------------------
                   /* Goto DateField and Today button */
    // -----------------------------------------------------------------
          
    setFont(new Font("Dialog",Font.PLAIN,12));       
    addItem(new ToolBarComponentWrapper(new LWLabel(DATE_LABEL)));  
    id++; 
        
    GOTO_DATE_TEXT_FIELD = id++;
    
    // Starts on the current date, shown in the user's date-time format.
    dateField = new DateField(workbench.getUserContext().getDateTimeFormat(), new Date(System.currentTimeMillis()));
  
    dateField.addKeyListener(new KeyAdapter()
	{
    	public void keyPressed(KeyEvent e){
    		
        	// Enter moves the timeline to the typed date only when the field validates; an invalid
        	// entry is left as typed and nothing moves.
        	if ( e.getKeyCode() == KeyEvent.VK_ENTER) {
        		
        	    if(dateField.validateField())
        	    { 
            		workbench.getToolAction().hopTime(dateField.getDate().getTime());
        		}
        		else
        		{
        			return;
        		}
        	}	
    	}
	});
		
	 // Wrapped with the GOTO_DATE_TEXT_FIELD ID so setWorkbenchInModalState can find it.
	 addItem(new ToolBarComponentWrapper(dateField, GOTO_DATE_TEXT_FIELD));	

    TODAY_BUTTON = id++;
    tbbh = createToolBarButton(TODAY_BUTTON, "wpstoday.gif");
    tbbh.setHelpText(TODAY_TEXT );
    tbbh.addToolBarActionListener(workbench.getToolAction());
    addItem(tbbh);
    
  } // end CreateButtons()
  

    /**
     * Places the visible items one after another along the main axis, each centred across the bar,
     * with the spacer stretched to fill the rest. Returns the length reached on the main axis
     * together with the full cross size.
     */
    public Dimension layoutCanvas() {
      
        Dimension size = getInnerSize();
        Point  curPos  = new Point(0, 0);

        int numItems = getItemCount();
        ToolBarItem[] items = getItems();
        boolean horizontal = isHorizontal();
        int limitCross = (horizontal ? size.height : size.width) / 2;

        // Change alignment of ununsed space if necessary
        if (horizontal) {
            // For any alignment value other than 1, the first item starts after the unused width;
            // for 3 it starts after half of it.
            int align = getActualAlignment();
            if (align != 1) {
                Dimension prefSize = getPreferredSize();
                ImmInsets insets = getBorderInsets();
                prefSize.width -= insets.left + insets.right;
                curPos.x = size.width - prefSize.width;
                if (align == 3)
                    curPos.x /= 2;
            }
        }

        // Use actual reading direction
        boolean dirModel = (getActualReadingDirection() == 1 || !horizontal);
        int startIdx = (dirModel ? 0 : numItems - 1);
        int endIdx = (dirModel ? numItems : -1);
        int deltaIdx = (dirModel ? 1 : -1);

        // Record all the sizes so that we can use them twice
        Dimension[] sizes = new Dimension[numItems];
        for (int cnt = startIdx; cnt != endIdx; cnt += deltaIdx) {
            ToolBarItem item = items[cnt];

            if (!item.isVisible())
                continue;

            Dimension sz = item.getSize();
            Dimension pref = item.getPreferredSize();
            // Any item whose size differs from its preferred size is resized to it, so the sizes
            // recorded here are the preferred ones.
            if (sz.width != pref.width || sz.height != pref.height) {
                // Available size differs from preferred size
              item.setSize(pref.width, pref.height);
              sz = item.getSize();
            }

            sizes[cnt] = sz;
        }

        // Now we want to stretch the "stretchy" spacer
        // to absorb all extra area
      int beginMajor = 0;
      int endMajor = 0;

      int spacerIndex = getItemIndex( spacer );
      int spaceUsed = 0;
      // Sums each item's length on the main axis, skipping only the spacer.
      for (int cnt = 0; cnt < numItems; cnt++)
      {
        if( cnt != spacerIndex )
          spaceUsed += horizontal ? sizes[cnt].width : sizes[cnt].height;        
      }
        
      // Example: a bar 1000 wide with 700 used by the other items gives the spacer 300. That
      // pushes the label, slider, date field and Today button to the far end.
      int sizeAvail = ( horizontal ? size.width : size.height ) - spaceUsed - ( beginMajor + endMajor );
      if (horizontal)
        sizes[spacerIndex].width  = sizeAvail;
      else
        sizes[spacerIndex].height = sizeAvail;

        // Now do the layout
        for (int cnt = startIdx; cnt != endIdx; cnt += deltaIdx) {
            ToolBarItem item = items[cnt];

            if (!item.isVisible())
                continue;
            Dimension sz = sizes[cnt];

            if (horizontal) {
                // limitCross is half the cross size, so subtracting half the item's height centres
                // the item across the bar.
                curPos.y = limitCross - sz.height / 2;
                item.setLocation(curPos.x, curPos.y);
                curPos.x += sz.width;
            }
            else {
                // Vertical orientation means we must place items top-to-bottom
                curPos.x = limitCross - sz.width / 2;
                item.setLocation(curPos.x, curPos.y);
                curPos.y += sz.height;
            }
        }

        if (horizontal)
            return new Dimension(curPos.x, size.height);
        else
            return new Dimension(size.width, curPos.y);
    }
  
    protected ToolBarButton createToolBarButton(int id, String iconName)
    {
      Image image = getIcon(iconName);    
      return ( new ToolBarButton( id, image ));      
      
    }

    /**
     * ToolBarCheck keeps a pressed state, which setWorkbenchInModalState reads to decide whether
     * Refresh Resource Load may be enabled.
     */
    protected ToolBarButton createToolBarToggleButton(int id, String iconName)
    {
      Image image = getIcon( iconName );
      ToolBarButton tbb = new ToolBarCheck( id, image );     
      tbb.addToolBarActionListener(workbench.getToolAction());
      return tbb;
    }

    /**
     * Loads the image through the applet context and scales it to 18 by 18 pixels with smooth
     * scaling; a missing image is returned as null.
     */
    protected Image getIcon(String iconName)
    {      
      Image image = workbench.getAppletContextSupplier()._getImage(iconName );

      if (image != null)
        image = image.getScaledInstance(18, 18, Image.SCALE_SMOOTH);
        
      return image;
    }    

    /**
     * While state is true, disables the main buttons and the date field. When state becomes false,
     * Save and Reload return only outside read-only mode, and Refresh Resource Load only while the
     * graph toggle is pressed. The Today button and the slider are left as they are.
     */
    public void setWorkbenchInModalState( boolean state )
    {
      getItemById(REFRESH_BUTTON).setEnabled( !state );
      getItemById(SAVE_BUTTON).setEnabled( !state && !workbench.isReadOnly() );
      getItemById(REVERT_BUTTON).setEnabled( !state );            
      getItemById(RELOAD_BUTTON).setEnabled( !state && !workbench.isReadOnly() );            
      getItemById(SHOW_GRAPH_BUTTON).setEnabled( !state );      
      getItemById(REFRESH_RESOURCE_LOAD_BUTTON).setEnabled( !state
        && ((ToolBarCheck) getItemById( SHOW_GRAPH_BUTTON)).getState() );
      getItemById(GOTO_DATE_TEXT_FIELD).setEnabled( !state );
    }

    /**
     * Switches only Refresh and Save, without checking read-only mode.
     */
    public void setAutomaticDraggingDisabled( boolean state )
    {
       getItemById(REFRESH_BUTTON).setEnabled( !state );
       getItemById(SAVE_BUTTON).setEnabled( !state );           
    }
    
    /**
     * Turns Refresh, Save, Revert and Reload off when state is true, and back on when it is false.
     */
    public void setReadonlyModeEnabled( boolean state )
    {    
       getItemById(REFRESH_BUTTON).setEnabled( !state );
       getItemById(SAVE_BUTTON).setEnabled( !state );
       getItemById(REVERT_BUTTON).setEnabled( !state );            
       getItemById(RELOAD_BUTTON).setEnabled( !state );                
    }

    /** 
     * Enable or disable the Refresh Resource Load button: pressed state
     * sets the enabling of this button
     */
    public void setRefreshResLoadDisabled(boolean newValue)
    {
      getItemById( REFRESH_RESOURCE_LOAD_BUTTON ).setEnabled( !newValue );      
    }
                   
   /**
     * Update the checkbox toggle button for the resource load, to
     * toggle the resource load The button
     * ought to be pressed or not pressed.
     */
    public void setLoadGraphVisible(boolean newValue)
    {     
      ((ToolBarCheck) getItemById( SHOW_GRAPH_BUTTON)).setState(newValue);     
      // Keeps Refresh Resource Load enabled exactly while the graph is shown.
      getItemById( REFRESH_RESOURCE_LOAD_BUTTON ).setEnabled( newValue ); 
    }
    
    /**
     * Ignores values outside SLIDER_MIN..SLIDER_MAX, such as 0 or 11. Only the model moves here;
     * the timeline scale is not recalculated.
     */
    public void setSliderValue(int t)
    {
       if (t > SLIDER_MAX || t < SLIDER_MIN)
       {
         return;
       }
       brmi.setValue(t);  
    } 
        
    /**
     * Slider model shared by the slider, its mouse handler and setSliderValue. As a field
     * initializer it is set before the constructor body calls CreateButtons.
     */
    BoundedRangeModelImpl brmi = new BoundedRangeModelImpl ( SLIDER_MIN, SLIDER_MAX, SLIDER_MID);
      
}
