/*
 * Lets the user switch the resource workbench's time scale from a popup on the timeline, and
 * applies the chosen unit to the timeline, time browser and job browser together. A menu action or
 * a caller passes one of the menu items to setModes. That call installs tick modes, painters and
 * widths on all three views. It also shifts the starting time so the instant under the popup point
 * stays put, and sets the new scale on the timeline manager. With relayout, the refetch, graph
 * rebuild and recalculation run as a background task gated by a shared counter; without it, the
 * view is only revalidated.
 */
package oracle.apps.wps.resgantt.client.events;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.gantt.timeline.FlatTickPainter;
import oracle.apps.fnd.gantt.timeline.Mode;
import oracle.apps.fnd.gantt.timeline.ThreeDTickPainter;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.backend.BackendTaskScheduler;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.client.ResourceWorkbenchToolbar;
import oracle.apps.wps.resgantt.client.scroll.HScrollHandler;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.painter.Painter;
import oracle.ewt.slider.Slider;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

/**
 * Serves as the mouse listener that opens the unit popup and as the action listener for every menu
 * item. One instance holds the popup state, the last popup x position and the refetch counter for
 * one workbench.
 */
public class TimelineUnitHandler extends MouseAdapter implements ActionListener
{
    public static final String RCS_ID =
        "$Header: TimelineUnitHandler.java 120.0 2005/05/24 17:40:06 appldev noship $";

    /**
     * Screen dots per inch from the AWT toolkit, read once at class load. Every scale set in
     * _setModes is this value divided by a fixed span, so each zoom level maps that span to one
     * inch of screen.
     */
    public static final int PIX_PER_INCH =
        Toolkit.getDefaultToolkit().getScreenResolution();

    /**
     * Highlight and shadow colours for the shared three-dimensional major tick painter used by the
     * time and job browsers.
     */
    protected static final Color TICK_HIGHLIGHT = new Color (156, 156, 156);
    protected static final Color TICK_SHADOW = new Color (100, 100, 247);
    
    //
    // Default labels, replaced from the MessageDictionary when real data is used.
    //
    protected String MONTHS_TEXT = "Months <u>";
    protected String WEEKS_TEXT = "Weeks <u>";
    protected String DAYS_TEXT = "Days <u>";
    protected String HOURS_TEXT = "Hours <u>";    
    protected String THIRTY_MINUTES_TEXT= "Thirty minutes <u>";            
    protected String FIFTEEN_MINUTES_TEXT = "Fifteen minutes <u>";       


    private static final int MIN = 1, MAX = 5, MID = 3;

    private Slider mySlider;
    
    /** The `default' scale, which is determined by the fixed zoom settings.
    */
    private double defaultScale;
    
    public double getDefaultScale()
    {
        return defaultScale;
    }
    
    /**
     * Set method to set the defaultScale property.
     *
     * @param scale The defaultScale to set.
     */    
    public void setDefaultScale(double scale)
    {
        defaultScale = scale;
        //
        // When defaultScale is changed, it means that the default zoom level has changed.
        // Therefore, it's necessary to install this scale with the TimelineManager.
        //
        workbench.getTimelineManager().setScale(defaultScale);
    }
    
    /**
     * Set method to set the enabled property.<br>
     * When value is true, the timeline unit popup menu is shown.
     * @param enabled true/false.
     */
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }    
    
    /**
     * Get method to get the enabled property.
     * @return Enabled state of this timeline unit handler.
     */
    public boolean isEnabled()
    {
        return enabled;
    }

   //
   // constructor
   // 

   public TimelineUnitHandler ( ResourceWorkbench workbench )
   {
      this.workbench = workbench;
      // Menu items are built with the default labels first. They are relabelled from the message
      // dictionary only when the workbench is not on fake data, so fake-data runs keep the
      // defaults.
      popupMenu = new LWPopupMenu ();
      monthsItem = new LWMenuItem (MONTHS_TEXT);
      weeksItem = new LWMenuItem (WEEKS_TEXT);
      daysItem = new LWMenuItem (DAYS_TEXT);
      hoursItem = new LWMenuItem (HOURS_TEXT);
      thirtyminsItem = new LWMenuItem(THIRTY_MINUTES_TEXT);
      fifteenminsItem = new LWMenuItem(FIFTEEN_MINUTES_TEXT);


        // Get the MessageDictionary and translate the menu items.
        if(!this.workbench.isFakeData())
        {
            MessageDictionary dictionary = this.workbench.getUserContext().getMessageDictionary();
            monthsItem.setLabel(dictionary.getMessageText("WPS", "MONTH_PROMPT"));
            weeksItem.setLabel(dictionary.getMessageText("MRP", "EC_WEEKS"));
            daysItem.setLabel(dictionary.getMessageText("MRP", "EC_DAYS"));
            hoursItem.setLabel(dictionary.getMessageText("WIP", "HOURS_PROMPT"));
            thirtyminsItem.setLabel(dictionary.getMessageText("WPS", "THIRTY_MINS_PROMPT"));
            fifteenminsItem.setLabel(dictionary.getMessageText("WPS", "FIFTEEN_MINS_PROMPT"));
       }


      // The public mode handles are the menu item objects themselves, so a caller can pass WEEKS,
      // DAYS and the rest straight to setModes and match the identity checks in _setModes.
      DAYS = daysItem;
      WEEKS = weeksItem;
      HOURS = hoursItem;
      FIFTEEN_MINUTES = fifteenminsItem;
      THIRTY_MINUTES = thirtyminsItem;

      // Each item reports back to this handler, and actionPerformed routes the chosen item through
      // setModes.
      monthsItem.addActionListener (this);
      weeksItem.addActionListener (this);
      daysItem.addActionListener (this);
      hoursItem.addActionListener (this);
      thirtyminsItem.addActionListener (this);
      fifteenminsItem.addActionListener (this);

      // The popup lists five units in order, from weeks down to fifteen minutes.
      popupMenu.add (weeksItem);
      popupMenu.add (daysItem);
      popupMenu.add (hoursItem);
      popupMenu.add (thirtyminsItem);
      popupMenu.add (fifteenminsItem);
   }

    /**
     * Gates only the popup in mousePressed; setModes can still be called while this is false.
     */
    private boolean enabled = true;
    /**
     * Length of one unit of the selected scale. Each branch of _setModes sets it to the divisor
     * used in its scale, and the refetch task multiplies it by the prefetch size.
     */
    private long modeUnitValue;

   //
   // MouseAdapter methods
   // 

   public void mousePressed (MouseEvent event)
   {
      // Nothing happens unless the handler is enabled and the event is the platform popup trigger.
      // The x position is saved as the anchor for the next scale change.
      if (enabled && event.isPopupTrigger ())
      {
         popupPositionX = event.getX();
         popupMenu.popup (workbench.getTimeline (), event.getX (), event.getY ());
        
         // While the auto-schedule window is visible, every unit item is disabled, so no unit can
         // be picked. Otherwise all are re-enabled, because the enabled state persists from the
         // previous popup.
         if(workbench.getAutoScheduleWindow().isVisible())
         {
           daysItem.setEnabled(false);
           hoursItem.setEnabled(false);
           thirtyminsItem.setEnabled(false);
           fifteenminsItem.setEnabled(false);
           monthsItem.setEnabled(false);
           weeksItem.setEnabled(false);
         }
         else
         {
           daysItem.setEnabled(true);
           hoursItem.setEnabled(true);
           thirtyminsItem.setEnabled(true);
           fifteenminsItem.setEnabled(true);
           monthsItem.setEnabled(true);
           weeksItem.setEnabled(true);
         }
      }
   }
    

   /**
    * AWT reports the popup trigger on press on some platforms and on release on others, so release
    * and click go through the same check.
    */
   public void mouseReleased (MouseEvent event)
   {
      mousePressed (event);
   }

   public void mouseClicked (MouseEvent event)
   {
      mousePressed (event);
   }

   //
   // ActionListener methods
   // 

   public void actionPerformed (ActionEvent event)
   {
      // Only menu items register this listener, so the cast holds, and the change runs with
      // relayout.
      setModes ((LWMenuItem)event.getSource ());

      // The top offset uses the timeline's preferred height after the new modes are installed,
      // which is why this runs after setModes. Scrolling to the scrollbar's current value then
      // reapplies it at the same row position.
      workbench.getBrowserManager()
         .setStartingTop (workbench.getRowHeight() +
             (49 - workbench.getTimeline().getPreferredSize().height));
      int vscroll = workbench.getVerticalScrollbar().getValue();
      workbench.getBrowserManager().scroll(vscroll);            
   }

   //
   // public methods
   // 

    public void setModesWithoutReLayout(Object modes)
    {
        // Switches the unit without resetting the toolbar slider and without the background
        // refetch. The view is only revalidated, and the default scale is updated synchronously.
        _setModes(modes, false);
    }

   public void setModes (Object modes)
   {
      // Full switch: resets the toolbar slider to its middle position and schedules the background
      // refetch task.
      _setModes(modes, true);
   }
   
   
   private void _setModes (Object modes, boolean isReLayOut)
   {
      final boolean relayout = isReLayOut;
      
      // The slider reset happens before any view is changed, and only on the relayout path.
      if (relayout)
        ((ResourceWorkbenchToolbar)(this.workbench.getToolbar())).setSliderValue(ResourceWorkbenchToolbar.SLIDER_MID);
      
      // Repaints stay frozen from here until unfreezeRepaints at the end of either path, so the
      // views are not painted half switched.
      workbench.freezeRepaints ();

      // Time offset that keeps the time under the popup position fixed across the scale change.
      double panelWidth;

      // Items are matched by identity. Any other object, such as a label string, throws
      // IllegalArgumentException.
      if (modes == weeksItem)
      {
         weeksItem.setSelected (true);
         // Weeks shows months over weeks. Unlike the finer units, its browsers use a flat black
         // major tick of width 1 instead of the shared three-dimensional painter.
         workbench.getTimeline ().setModes
            (new Mode[]{ workbench.getTimelineUnitFactory ().getMonths(),
                          workbench.getTimelineUnitFactory ().getWeeks ()}); 
         workbench.getTimeline ().setTickPainters
            (new Painter[]{ new FlatTickPainter (Color.black),
                            new FlatTickPainter (Color.gray)});
         workbench.getTimeline ().setTickWidths(new int[]{2, 1});

         workbench.getTimeBrowser ()
            .setModes (new Mode[]{ workbench.getTimelineUnitFactory ().getMonths (),
                                    workbench.getTimelineUnitFactory ().getWeeks ()});   
         workbench.getTimeBrowser ()
            .setTickPainters (new Painter[]{ new FlatTickPainter (Color.black),
                                              new FlatTickPainter (Color.lightGray)});
         workbench.getTimeBrowser ()
            .setTickWidths (new int[]{ 1, 1 });
	      
	      workbench.getJobBrowser ()
            .setModes (new Mode[] {workbench.getTimelineUnitFactory ().getMonths (),
                                    workbench.getTimelineUnitFactory ().getWeeks ()});
         workbench.getJobBrowser ()
            .setTickPainters (new Painter[] { new FlatTickPainter (Color.black),
                                              new FlatTickPainter (Color.lightGray)});
         workbench.getJobBrowser ()
            .setTickWidths (new int[] { 1, 1 });

         // The time under pixel x is x divided by the scale, so this is the old time at the popup
         // point minus the new one. Adding it to the starting time keeps that instant at the same
         // pixel. Example at 96 dpi with x = 96, coming from days: 96/(96/8.64e7) -
         // 96/(96/6.048e8) = 8.64e7 - 6.048e8 = -5.184e8, so the start moves back by 5.184e8.
         panelWidth = popupPositionX / workbench.getTimelineManager().getScale()
            - popupPositionX / (PIX_PER_INCH/6.048e8);

         // The offset is truncated to long. It must be applied before setScale below, since its
         // first term reads the old scale from the manager.
         workbench.getTimelineManager().setStartingTime
            (workbench.getTimelineManager().getStartingTime() + (long)panelWidth);

         workbench.getTimelineManager().setScale (PIX_PER_INCH / 6.048e8);
         // Equals the scale divisor above, so the task's prefetch window is measured in this unit.
         modeUnitValue = 604800000L;
      }
      else if (modes == daysItem)
      {
         // Days shows weeks over days, and the browsers' major ticks use the shared
         // three-dimensional painter. The anchor shift uses the same formula as the weeks branch
         // with this branch's divisor.
         daysItem.setSelected (true);
         workbench.getTimeline ().setModes
            (new Mode[]{ workbench.getTimelineUnitFactory().getWeeks (),
                          workbench.getTimelineUnitFactory().getDays () });
         workbench.getTimeline ().setTickPainters
            (new Painter[]{ new FlatTickPainter (Color.black),
                            new FlatTickPainter (Color.gray)});
         workbench.getTimeline ().setTickWidths (new int[]{ 2, 1 });

         workbench.getTimeBrowser ().setModes
            (new Mode[]{ workbench.getTimelineUnitFactory ().getWeeks (),
                          workbench.getTimelineUnitFactory ().getDays ()});
         workbench.getTimeBrowser ().setTickPainters
            (new Painter[]{ majorTickPainter,
                            new FlatTickPainter (Color.lightGray)});
         workbench.getTimeBrowser ().setTickWidths (new int[]{ 2, 1 });
	      
	      workbench.getJobBrowser ().setModes(new Mode[]
									{ workbench.getTimelineUnitFactory ().getWeeks(),
										workbench.getTimelineUnitFactory ().getDays() });												
	 	   workbench.getJobBrowser ().setTickPainters(new Painter[]
										{ majorTickPainter, new FlatTickPainter(Color.lightGray) });
	 	   workbench.getJobBrowser ().setTickWidths(new int[] { 2, 1 });
          
         panelWidth = popupPositionX / workbench.getTimelineManager().getScale()
            - popupPositionX / (PIX_PER_INCH/8.64e7);

         workbench.getTimelineManager().setStartingTime
            (workbench.getTimelineManager().getStartingTime() + (long)panelWidth);

         workbench.getTimelineManager().setScale (PIX_PER_INCH / 8.64e7);
         modeUnitValue = 86400000L;
      }
      else if (modes == hoursItem)
      {
         // Hours shows days over hours. Its scale divisor and modeUnitValue agree up to the
         // floating-point rounding of 7.92e6.
         hoursItem.setSelected (true);
         workbench.getTimeline ().setModes
            (new Mode[]{ workbench.getTimelineUnitFactory ().getDays (),
                          workbench.getTimelineUnitFactory ().getHours ()  });
         workbench.getTimeline ().setTickPainters
            (new Painter[]{ new FlatTickPainter (Color.black),
                            new FlatTickPainter (Color.gray)});
         workbench.getTimeline ().setTickWidths (new int[]{ 2, 1});

         workbench.getTimeBrowser ().setModes
            (new Mode[]{ workbench.getTimelineUnitFactory ().getDays (),
                          workbench.getTimelineUnitFactory ().getHours ()});
         workbench.getTimeBrowser ().setTickPainters
            (new Painter[]{ majorTickPainter,
                            new FlatTickPainter (Color.lightGray)});
         workbench.getTimeBrowser ().setTickWidths (new int[]{ 2, 1 });
	      
	      workbench.getJobBrowser ().setModes(new Mode[]
									{ workbench.getTimelineUnitFactory ().getDays(),
										workbench.getTimelineUnitFactory ().getHours() });												
	 	   workbench.getJobBrowser ().setTickPainters(new Painter[]
										{ majorTickPainter, new FlatTickPainter(Color.lightGray) });
	 	   workbench.getJobBrowser ().setTickWidths(new int[] { 2, 1 });
      
         panelWidth = popupPositionX / workbench.getTimelineManager().getScale()
            - popupPositionX / (PIX_PER_INCH/7.920000000000001e6);

         workbench.getTimelineManager().setStartingTime
             (workbench.getTimelineManager().getStartingTime() + (long)panelWidth);
         workbench.getTimelineManager().setScale (PIX_PER_INCH / 7.920000000000001e6);
         modeUnitValue = 7920000L;
       
      }
     else if(modes == thirtyminsItem)
     {
       // Keeps days as the major mode over thirty-minute ticks, with the same painters and widths
       // as the hours branch.
       thirtyminsItem.setSelected (true);
         workbench.getTimeline ().setModes
            (new Mode[]{ workbench.getTimelineUnitFactory ().getDays (),
                          workbench.getTimelineUnitFactory ().getThirtyMinutes ()  });
         workbench.getTimeline ().setTickPainters
            (new Painter[]{ new FlatTickPainter (Color.black),
                            new FlatTickPainter (Color.gray)});
         workbench.getTimeline ().setTickWidths (new int[]{ 2, 1});

         workbench.getTimeBrowser ().setModes
            (new Mode[]{ workbench.getTimelineUnitFactory ().getDays (),
                          workbench.getTimelineUnitFactory ().getThirtyMinutes()});
         workbench.getTimeBrowser ().setTickPainters
            (new Painter[]{ majorTickPainter,
                            new FlatTickPainter (Color.lightGray)});
         workbench.getTimeBrowser ().setTickWidths (new int[]{ 2, 1 });
	 workbench.getJobBrowser ().setModes(new Mode[]
								{ workbench.getTimelineUnitFactory ().getDays(),
									workbench.getTimelineUnitFactory ().getThirtyMinutes() });												
	 workbench.getJobBrowser ().setTickPainters(new Painter[]
						{ majorTickPainter, new FlatTickPainter(Color.lightGray) });
	 workbench.getJobBrowser ().setTickWidths(new int[] { 2, 1 });
      
         panelWidth = popupPositionX / workbench.getTimelineManager().getScale()
            - popupPositionX / (PIX_PER_INCH/3.9600000000000005e6);

         workbench.getTimelineManager().setStartingTime
             (workbench.getTimelineManager().getStartingTime() + (long)panelWidth);
         workbench.getTimelineManager().setScale (PIX_PER_INCH / 3.9600000000000005e6);
	 modeUnitValue = 3960000L;

     }
     else if(modes == fifteenminsItem)
     {
      	 // This is the only three-level layout: days, hours and fifteen minutes. Each view's
      	 // painter and width arrays get three entries to match its three modes.
      	 fifteenminsItem.setSelected (true);
         workbench.getTimeline ().setModes
            (new Mode[]{ workbench.getTimelineUnitFactory ().getDays (),
                          workbench.getTimelineUnitFactory ().getHours (),
    					  workbench.getTimelineUnitFactory ().getFifteenMinutes()});
         workbench.getTimeline ().setTickPainters
            (new Painter[]{ new FlatTickPainter (Color.black),
                            new FlatTickPainter (Color.gray),
                            new FlatTickPainter (Color.lightGray)});
         workbench.getTimeline ().setTickWidths (new int[]{ 2, 1, 1});

         workbench.getTimeBrowser ().setModes
            (new Mode[]{ workbench.getTimelineUnitFactory ().getDays (),
                          workbench.getTimelineUnitFactory ().getHours (),
                          workbench.getTimelineUnitFactory().getFifteenMinutes() });
         workbench.getTimeBrowser ().setTickPainters
            (new Painter[]{ majorTickPainter,
                            new FlatTickPainter (Color.lightGray),
                            new FlatTickPainter(Color.lightGray.brighter()) });
         workbench.getTimeBrowser ().setTickWidths (new int[]{ 2, 1,1 });
	      
	     workbench.getJobBrowser ().setModes(new Mode[]
									{ workbench.getTimelineUnitFactory ().getDays(),
										workbench.getTimelineUnitFactory ().getHours(), 
										workbench.getTimelineUnitFactory ().getFifteenMinutes() });												
	 	   workbench.getJobBrowser ().setTickPainters(new Painter[]
										{ majorTickPainter, new FlatTickPainter(Color.lightGray), 
										new FlatTickPainter(Color.lightGray.brighter()) });
	 	   workbench.getJobBrowser ().setTickWidths(new int[] { 2, 1, 1 });
      
         panelWidth = popupPositionX / workbench.getTimelineManager().getScale()
            - popupPositionX / (PIX_PER_INCH/2.0e6);
 
         workbench.getTimelineManager().setStartingTime
             (workbench.getTimelineManager().getStartingTime() + (long)panelWidth);
         workbench.getTimelineManager().setScale (PIX_PER_INCH / 2.0e6);
       	 modeUnitValue = 2000000L;
      }
      else
         throw new IllegalArgumentException ("Unknown mode.");

      // On this path the calling thread only schedules the task and repaints; the refetch itself
      // runs later on the backend scheduler.
      if (relayout)
      {
        // Refetch data and rebuild the graph for the new scale in the background.
        Task scroll = new Task()
        {
          public void runTask(TaskEvent event)
          {
            
            // Gate on this handler's monitor. A task waits while another sits between its
            // increment and its finally block, so at most one refetch runs at a time and the count
            // stays 0 or 1.
            synchronized (TimelineUnitHandler.this) {
              while (numberOfMissesOutstanding > 0) { 
                try {
                  // An interrupt is swallowed and the loop keeps waiting. The notifyAll in the
                  // finally block wakes the waiters.
                  TimelineUnitHandler.this.wait();
                }
                catch (InterruptedException  e) {}
              }
              numberOfMissesOutstanding++;
            }
        
            try
            {
            // The region is marked busy for the whole refetch and cleared again in the finally
            // block.
            workbench.setRegionLocallyBusy(true);

            // The buffer window is centred on the already shifted starting time and spans
            // DATA_PREFETCH_SIZE units either side, read through getModeUnitValue when the task
            // runs. For days with start T, it runs from T - 86400000 * DATA_PREFETCH_SIZE to T +
            // 86400000 * DATA_PREFETCH_SIZE.
            workbench.getHScrollHandler().setBufferStartTime(
                                workbench.getTimelineManager().getStartingTime()
                                - getModeUnitValue() * HScrollHandler.DATA_PREFETCH_SIZE);


            workbench.getHScrollHandler().setBufferEndTime(
                                workbench.getTimelineManager().getStartingTime()
                                + getModeUnitValue() * HScrollHandler.DATA_PREFETCH_SIZE);


            Debug.println("in timeline unit handler: set the progress bar", 2,
                              workbench.getDebugMessageLevel());
                    // One progress object is given to the status bar first. It is then shared by
                    // the fetch and by the graph's starting-point calculation.
                    ProgressImpl fetchObserver = new ProgressImpl(500);
                    fetchObserver.setCompleted(false);    
                    workbench.setStatusBarProgress(fetchObserver, false);

            // Refetch the time range if the new unit requires it.
            if (workbench.getHScrollHandler ().calculateFetchTime ()) 
            {
                Debug.println("in timeline unit handler : fetchData", 2,  
                          workbench.getDebugMessageLevel());               

              // The fetch runs only when calculateFetchTime returns true, over the start and end
              // the scroll handler then reports.
              workbench.getCacheSupport ().getCacheManager ().
                 fetchData(workbench.getHScrollHandler ().getFetchStartTime(),
                workbench.getHScrollHandler ().getFetchEndTime(), false, fetchObserver, true);
            }

            
            Debug.println("timeline unit handler:  create Graph....", 2,
                          workbench.getDebugMessageLevel());            
            // The graph is reset after any fetch. Its starting point, computed with the same
            // progress object, is pushed to the browser manager before the recalculation.
            workbench.getGraph().resetGraph();
            workbench.getBrowserManager().setStartingPoint(workbench.getGraph().getStartingPoint(fetchObserver));

           
            Debug.println("timeline unit handler:  recalculate....", 2,
                          workbench.getDebugMessageLevel());  
            // Both browser managers recalculate, then the timeline is invalidated and the
            // workbench revalidated and repainted from within this background task.
            workbench.getBrowserManager().recalculate();
            workbench.getJobBrowserManager().recalculate();
            workbench.getTimeline ().invalidate ();
            workbench.validate();
            workbench.repaint();
            } // try
            catch (Exception e)
            {
              // Any exception is printed and swallowed, so the finally block still releases the
              // gate and clears the busy region.
              e.printStackTrace();
            }
            finally {
              synchronized (TimelineUnitHandler.this)
              {
                 // Released in finally so waiting tasks proceed even when the refetch throws,
                 // after the catch has reported the exception.
                 numberOfMissesOutstanding--;
                 TimelineUnitHandler.this.notifyAll();
              }
              Debug.println("..done" , 2,
                         workbench.getDebugMessageLevel());  
              // Runs after the gate is released. setDefaultScale pushes the manager's current
              // scale back to it as the new default.
              workbench.setRegionLocallyBusy(false);
              setDefaultScale(workbench.getTimelineManager().getScale());
              
            }
          }
        };
          
        // Scheduled with delay 0, and the caller does not wait for it, so the validate, repaint
        // and unfreeze below can run before the refetch completes.
        BackendTaskScheduler.scheduler.schedule(scroll, 0);
    
        workbench.getTimeline ().validate ();
        workbench.getTimeBrowser ().validate ();
        workbench.validate ();
        workbench.repaint ();
        workbench.unfreezeRepaints ();
      }
      else
      {
        // Without relayout, only the timeline is invalidated and the workbench revalidated; no
        // data is refetched and the slider is left alone.
        workbench.getTimeline ().invalidate ();
        workbench.validate ();
        workbench.repaint ();
        
        // The default scale is set here synchronously, whereas the relayout path sets it at the
        // end of the background task.
        setDefaultScale(workbench.getTimelineManager().getScale());
        workbench.unfreezeRepaints ();
      }
   }
    
    /**
     * Read by the refetch task when it runs, so it reflects the latest mode set, not necessarily
     * the one that scheduled the task.
     */
    public long getModeUnitValue()
    {
        return modeUnitValue;
    }
    
    /**
     * Overwrites the unit without touching the scale, so the two can disagree until the next mode
     * change.
     */
    public void setModeUnitValue(long value)
    {
        this.modeUnitValue = value;
    }
    
   
   //
   // private/protected members
   //

   private static Painter majorTickPainter =
                       new ThreeDTickPainter (TICK_HIGHLIGHT, TICK_SHADOW);

   ResourceWorkbench workbench;
   /**
    * Set once in the constructor; the menu items double as the mode identifiers compared in
    * _setModes.
    */
   LWPopupMenu popupMenu;
   LWMenuItem monthsItem;
   LWMenuItem weeksItem;
   LWMenuItem daysItem;
   LWMenuItem hoursItem;
   LWMenuItem thirtyminsItem;
   LWMenuItem fifteenminsItem;

   /**
    * Aliases of the menu items, exposed so outside code can name a unit when calling setModes or
    * setModesWithoutReLayout.
    */
   public final Object WEEKS;
   public final Object DAYS;
   public final Object HOURS;
   public final Object THIRTY_MINUTES;
   public final Object FIFTEEN_MINUTES;

   /**
    * Count of refetch tasks past the gate in the scheduled task. It is volatile so
    * areMissesOutstanding can read it without taking the lock.
    */
   private volatile int numberOfMissesOutstanding;
   public boolean areMissesOutstanding()
   {
      // True while a refetch task holds the gate; tasks still waiting for it are not counted.
      return numberOfMissesOutstanding > 0;
   }   
   
   
   /**
    * Pixel x of the last popup trigger on the timeline, used as the anchor for the start-time
    * shift. While it is 0, the shift is 0 - 0 and the starting time is unchanged.
    */
   private long popupPositionX = 0;

}
