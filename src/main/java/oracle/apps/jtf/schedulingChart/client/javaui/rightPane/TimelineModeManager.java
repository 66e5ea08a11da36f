/*
 * Chooses the display settings for six zoom levels, numbered 0 to 5, on both the main timeline and
 * the time browser, and turns a slider scale into a scrolling speed. The settings are three tiers
 * of time modes, tick painters and tick widths for each display. The caller constructs it and then
 * calls setTimeline and setTimeBrowser before setMode, because setMode casts and calls into both.
 * setMode pushes modes, painters and widths to both displays, then reapplies the remembered scale
 * through setScale. setScale divides by a span chosen from m_iCurrentMode, so the level and the
 * scale are stored together and read back across calls.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.awt.Color;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser;
import oracle.apps.fnd.gantt.timeline.Mode;
import oracle.apps.fnd.gantt.timeline.ThreeDTickPainter;
import oracle.apps.fnd.gantt.timeline.Timeline;
import oracle.apps.fnd.gantt.timeline.TimelineDisplay;
import oracle.apps.jtf.schedulingChart.common.ModeDef;
import oracle.ewt.graphics.ColorUtils;
import oracle.ewt.painter.Painter;

/* ***************************************************************

   This class adjusts the modes, tick painters and scale of the
   timeline and the timebrowser.

***************************************************************** */

public class TimelineModeManager
{
    public static final String RCS_ID = "$Header: TimelineModeManager.java 115.14 2005/01/12 23:32:33 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.client.javaui.rightPane");

    /**
     * The starting value 20 equals TimelineScaleSlider.MID, so the slider's initial position and
     * the first scale applied agree.
     */
    private int m_iCurrentScale = 20;
    /**
     * Level 5 is the days level. setScale uses it until setMode or getModes changes it.
     */
    private int m_iCurrentMode = 5;

    /**
     * Each span is in milliseconds, for example SCALE_HOURS is 60 * 60 * 1000 = 3,600,000. Because
     * the fields are double, the division in setScale is done in floating point.
     */
    private static final double SCALE_MINUTE  = 60 * 1000;
    private static final double SCALE_15MINUTES = 15 * 60 * 1000;
    private static final double SCALE_30MINUTES = 30 * 60 * 1000;
    private static final double SCALE_HOURS = 60 * 60 * 1000;
    private static final double SCALE_THREE_HOURS = 3 * 60 * 60 * 1000;
    private static final double SCALE_SIX_HOURS = 6 * 60 * 60 * 1000;
    private static final double SCALE_DAYS = 24 * 60 * 60 * 1000;
    private static final double SCALE_ONE_WEEK = 7 * 24 * 60 * 60 * 1000;
    private static final double SCALE_ONE_MONTH = 30 * SCALE_ONE_WEEK;
    private static final double SCALE_QUARTER_YEAR = 3 * SCALE_ONE_MONTH;
    private static final double SCALE_ONE_YEAR = 4 * SCALE_QUARTER_YEAR;

    protected static final Color TICK_HIGHLIGHT = new Color(156, 156, 156);
    protected static final Color TICK_SHADOW = new Color(247, 247, 247);

    /**
     * A single 3D painter instance serves all three tiers of the timeline. It is static, so every
     * manager in the JVM shares it.
     */
    private static final ThreeDTickPainter m_major3DTickPainter =
        new ThreeDTickPainter(TICK_HIGHLIGHT, TICK_SHADOW);

    /**
     * This array is static and is handed out directly by getTickPainter and setMode. A change to
     * its contents reaches every manager and every timeline using it.
     */
    private static Painter[] m_timelineTickPainters =
    { m_major3DTickPainter, m_major3DTickPainter, m_major3DTickPainter };

    /**
     * The time browser gets three separate painters so each tier can carry its own colour. Because
     * the array is static, the colours set by the most recent setTimeBrowser call apply to all
     * instances.
     */
    private static Painter[] m_timeBrowserTickPainters =
    { new SchedulingChartTickPainter(),
      new SchedulingChartTickPainter(),
      new SchedulingChartTickPainter() };


    private SchedulingTimelineManager m_timelineManager;
    private SchedulingTimeline m_timeline;
    private SchedulingTimeBrowser m_timeBrowser;
    private SchedulingModeFactory m_modeFactory;
    private ModeDef[] m_timelineModes;

    /**
     * These are the values for the timelineID arguments. Any value other than TIMELINE is handled
     * as the time browser.
     */
    public static final int TIMELINE = 1;
    public static final int TIMEBROWSER = 2;

    /***************************************************************************
     * defines and instantiate the default timeline modes
     * allocates the memory for the timeline and time browser modes
     */
    public TimelineModeManager(SchedulingTimelineManager timelineManager,
                               ModeDef[] modeDefs, Locale locale)
    {
        // The factory receives the locale, so the modes it creates follow that locale.
        m_modeFactory = new SchedulingModeFactory(timelineManager, locale);
        m_timelineManager = timelineManager;
        m_timelineModes = modeDefs;
    }

    /***************************************************************************
     * Sets the timeline item to be managed
     * @param timeline timeline which this class will manage
     */
    public void setTimeline(SchedulingTimeline timeline)
    {
        m_timeline = timeline;
    }

    /***************************************************************************
     * @param timeBrowser timebrowser which this class will manage
     */
    public void setTimeBrowser(SchedulingTimeBrowser timeBrowser)
    {
        ((SchedulingChartTickPainter)m_timeBrowserTickPainters[0]).
          setColor( ColorUtils.darkerShadeColor(timeBrowser.getBackground()));
        ((SchedulingChartTickPainter)m_timeBrowserTickPainters[1]).
          setColor( ColorUtils.lighterShadeColor(timeBrowser.getBackground()));
        ((SchedulingChartTickPainter)m_timeBrowserTickPainters[2]).
            setColor( timeBrowser.getBackground());

        // Tier 0 ticks are drawn darker than the browser background, tier 1 lighter, and tier 2 in
        // the background colour itself. The colours are computed once here, so a later change of
        // background does not reach the painters until this is called again.
        m_timeBrowser = timeBrowser;
    }

    /***************************************************************************
     * @param timelineID what to apply this mode to ie timeline or timebrowser
     * @param currentMode static mode number
     */
    public Mode[] getModes(int timelineID, int currentMode)
    {
        // Each array holds three modes, tier 0 first. The time browser list is usually one step
        // finer than the timeline list: at level 0 the timeline gets days, hours and 15 minutes,
        // while the browser gets hours, 15 minutes and 5 minutes.
        Mode[] modes = null;

        // A level outside 0 to 5 matches no case, so modes stays null.
        switch(currentMode)
        {
        case 0:
          if(timelineID == TIMELINE)
          {
              modes = new Mode[] {
                m_modeFactory.getDaysMode(),
                m_modeFactory.getHoursMode(),
                m_modeFactory.getFifteenMinutesMode()
                };
          }
          else
          {
            modes = new Mode[] {
                m_modeFactory.getHoursMode(),
                m_modeFactory.getFifteenMinutesMode(),
                m_modeFactory.getFiveMinutesMode()
                };
          }
          break;


        case 1:
          if(timelineID == TIMELINE)
          {
              modes = new Mode[] {
                    m_modeFactory.getDaysMode(),
                    m_modeFactory.getThreeHoursMode(),
                    m_modeFactory.getThirtyMinutesMode()
              };
          }
          else
          {
            modes = new Mode[] {
                    m_modeFactory.getThreeHoursMode(),
                    m_modeFactory.getThirtyMinutesMode(),
                    m_modeFactory.getFiveMinutesMode()
            };
          }
          break;

        case 2:
          if(timelineID == TIMELINE)
          {
              modes = new Mode[] {
                    m_modeFactory.getDaysMode(),
                    m_modeFactory.getSixHoursMode(),
                    m_modeFactory.getHoursMode()
              };
          }
          else
          {
            modes = new Mode[] {
                m_modeFactory.getSixHoursMode(),
                m_modeFactory.getHoursMode(),
                m_modeFactory.getFifteenMinutesMode()
            };
          }
          break;

        case 3:
          if(timelineID == TIMELINE)
          {
            modes = new Mode[] {
                    m_modeFactory.getDaysMode(),
                    m_modeFactory.getSixHoursMode(),
                    m_modeFactory.getThreeHoursMode()
              };
          }
          else
          {
            modes = new Mode[] {
                    m_modeFactory.getDaysMode(),
                    m_modeFactory.getSixHoursMode(),
                    m_modeFactory.getHoursMode()
          };
          }
          break;

        case 4:
          if(timelineID == TIMELINE)
          {
              modes = new Mode[] {
                m_modeFactory.getWeeksMode(),
                m_modeFactory.getDaysMode(),
                m_modeFactory.getSixHoursMode()
              };
          }
          else
          {
              modes = new Mode[] {
                m_modeFactory.getDaysMode(),
                m_modeFactory.getSixHoursMode(),
                m_modeFactory.getHoursMode()
              };
          }
          break;

        case 5:
          if(timelineID == TIMELINE)
          {
              modes = new Mode[] {
                m_modeFactory.getDaysMode(),
                m_modeFactory.getDaysMode(),
                m_modeFactory.getSixHoursMode()
              };
          }
          else
          {
              modes = new Mode[] {
                m_modeFactory.getDaysMode(),
                m_modeFactory.getSixHoursMode(),
                m_modeFactory.getHoursMode()
              };
          }
          break;
        }

        // Calling this getter also changes the current level. That affects the divisor the next
        // setScale picks, even when the caller only wanted to inspect modes.
        m_iCurrentMode = currentMode;

        return modes;
    }

    /**
     * currentMode is ignored, so every level gets the same painters. The shared static array is
     * returned itself rather than a copy.
     */
    public Painter[] getTickPainter(int timelineID, int currentMode)
    {
        if (timelineID == TIMELINE)
            return m_timelineTickPainters;
        else
            return m_timeBrowserTickPainters;
    }

      /**
       * For levels 0 to 5 the timeline always gets widths {2,2,2} and the browser {2,1,1}. Any
       * other level returns null. setMode writes the same literals directly instead of calling
       * this.
       */
      public int[] getTickWidth(int timelineID, int currentMode)
    {
        int[] modes = null;

        switch(currentMode)
        {
        case 0:
          if(timelineID == TIMELINE)
          {
            modes = new int[] {2,2,2};
          }
          else
          {
            modes = new int[] {2,1,1};
          }
          break;

        case 1:
          if(timelineID == TIMELINE)
          {
            modes = new int[] {2,2,2};
          }
          else
          {
            modes = new int[] {2,1,1};
          }
          break;

        case 2:
          if(timelineID == TIMELINE)
          {
            modes = new int[] {2,2,2};
          }
          else
          {
            modes = new int[] {2,1,1};
          }
          break;

        case 3:
          if(timelineID == TIMELINE)
          {
            modes = new int[] {2,2,2};
          }
          else
          {
            modes = new int[] {2,1,1};
          }
          break;

        case 4:
          if(timelineID == TIMELINE)
          {
            modes = new int[] {2,2,2};
          }
          else
          {
            modes = new int[] {2,1,1};
          }
          break;

        case 5:
          if(timelineID == TIMELINE)
          {
            modes = new int[] {2,2,2};
          }
          else
          {
            modes =  new int[] {2,1,1};
          }

          break;
        }

        return modes;
    }


      /***************************************************************************
       * Sets the modes on the timeline and timebrowser
       * @param mode
       */
      public void setMode(int mode)
      {
          // The level is stored first so that the setScale call at the end picks the divisor for
          // the new level.
          m_iCurrentMode = mode;

          switch(mode)
          {
          // Every case makes the same six calls: timeline modes, painters and widths, then the
          // same three for the browser. m_timeline and m_timeBrowser must already be set and must
          // be instances of the cast types. A level outside 0 to 5 leaves both displays untouched.
          case 0:
            ((Timeline)m_timeline).setModes(getModes(TIMELINE,mode));
            ((TimelineDisplay)m_timeline).setTickPainters(m_timelineTickPainters);
            ((TimelineDisplay)m_timeline).setTickWidths(new int[] {2,2,2});
            ((TimeBrowser)m_timeBrowser).setModes(getModes(TIMEBROWSER,mode));
            ((TimelineDisplay)m_timeBrowser).setTickPainters(m_timeBrowserTickPainters);
            ((TimelineDisplay)m_timeBrowser).setTickWidths(new int[] {2,1,1});
            break;

          case 1:
            ((Timeline)m_timeline).setModes(getModes(TIMELINE,mode));
            ((TimelineDisplay)m_timeline).setTickPainters(m_timelineTickPainters);
            ((TimelineDisplay)m_timeline).setTickWidths(new int[] {2,2,2});
            ((TimeBrowser)m_timeBrowser).setModes(getModes(TIMEBROWSER,mode));
            ((TimelineDisplay)m_timeBrowser).setTickPainters(m_timeBrowserTickPainters);
            ((TimelineDisplay)m_timeBrowser).setTickWidths(new int[] {2,1,1});
            break;

          case 2:
            ((Timeline)m_timeline).setModes(getModes(TIMELINE,mode));
            ((TimelineDisplay)m_timeline).setTickPainters(m_timelineTickPainters);
            ((TimelineDisplay)m_timeline).setTickWidths(new int[] {2,2,2});
            ((TimeBrowser)m_timeBrowser).setModes(getModes(TIMEBROWSER,mode));
            ((TimelineDisplay)m_timeBrowser).setTickPainters(m_timeBrowserTickPainters);
            ((TimelineDisplay)m_timeBrowser).setTickWidths(new int[] {2,1,1});
            break;

          case 3:
            ((Timeline)m_timeline).setModes(getModes(TIMELINE,mode));
            ((TimelineDisplay)m_timeline).setTickPainters(m_timelineTickPainters);
            ((TimelineDisplay)m_timeline).setTickWidths(new int[] {2,2,2});
            ((TimeBrowser)m_timeBrowser).setModes(getModes(TIMEBROWSER,mode));
            ((TimelineDisplay)m_timeBrowser).setTickPainters(m_timeBrowserTickPainters);
            ((TimelineDisplay)m_timeBrowser).setTickWidths(new int[] {2,1,1});
            break;

          case 4:
            ((Timeline)m_timeline).setModes(getModes(TIMELINE,mode));
            ((TimelineDisplay)m_timeline).setTickPainters(m_timelineTickPainters);
            ((TimelineDisplay)m_timeline).setTickWidths(new int[] {2,2,2});
            ((TimeBrowser)m_timeBrowser).setModes(getModes(TIMEBROWSER,mode));
            ((TimelineDisplay)m_timeBrowser).setTickPainters(m_timeBrowserTickPainters);
            ((TimelineDisplay)m_timeBrowser).setTickWidths(new int[] {2,1,1});
            break;

          case 5:
            ((Timeline)m_timeline).setModes(getModes(TIMELINE,mode));
            ((TimelineDisplay)m_timeline).setTickPainters(m_timelineTickPainters);
            ((TimelineDisplay)m_timeline).setTickWidths(new int[] {2,2,2});
            ((TimeBrowser)m_timeBrowser).setModes(getModes(TIMEBROWSER,mode));
            ((TimelineDisplay)m_timeBrowser).setTickPainters(m_timeBrowserTickPainters);
            ((TimelineDisplay)m_timeBrowser).setTickWidths(new int[] {2,1,1});
            break;
          }

          // The scrolling speed depends on the level, so the remembered scale is reapplied after
          // every level change.
          setScale(m_iCurrentScale);
      }

    /***************************************************************************
     * Sets the scale on the timeline and timebrowser
     * @param scale to be set
     */
    public void setScale(int scale)
    {
        // If m_iCurrentMode matches no case, msec stays 0 and 0 is what gets sent.
        double msec = 0;

        try
        {
            switch(m_iCurrentMode)
            {
            case 0:
              // Worked example at level 0 with scale 20: 20 * 2 / 900,000 ≈ 0.0000444. A larger
              // scale raises the value and a wider span lowers it.
              msec = scale * 2 / SCALE_15MINUTES;
              break;

            case 1:
              msec = scale * 2 / SCALE_30MINUTES;
              break;

            case 2:
              msec = scale * 2 / SCALE_HOURS;
              break;

            case 3:
              msec = scale * 2 / SCALE_THREE_HOURS;
              break;

            case 4:
              msec = scale * 2 / SCALE_SIX_HOURS;
              break;

            case 5:
              // Level 5 uses factor 4 instead of 2. With scale 20: 20 * 4 / 86,400,000 ≈
              // 0.000000926.
              msec = scale * 4 / SCALE_DAYS;
              break;
            }

            // The scale is stored before setProperty runs, so it is kept for rescale and setMode
            // even if setProperty throws.
            m_iCurrentScale = scale;
            // property 2 is the scrolling speed
            m_timelineManager.setProperty(2, msec);
        }
        catch(Exception e)
        {
            // The exception is printed and swallowed, so the caller cannot tell that the speed was
            // not applied.
            e.printStackTrace();
        }
    }

    /**
     * This reapplies the stored scale under whatever level is current, for example after that
     * level was changed through getModes.
     */
    public void rescale()
    {
        setScale(m_iCurrentScale);
    }

    public SchedulingModeFactory getModeFactory()
    {
        return m_modeFactory;
    }

    /**
     * After this call, setMode, setScale and rescale dereference null fields and throw
     * NullPointerException. The static painters are left as they are.
     */
    public void destroy()
    {
        m_timelineModes = null;
        m_timeline = null;
        m_timeBrowser = null;
        m_timelineManager = null;
        m_modeFactory = null;
    }
}
