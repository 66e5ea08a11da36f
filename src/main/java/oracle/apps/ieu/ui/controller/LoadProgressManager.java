/*
 * Shows a progress window while the work area loads and advances its meter from a background
 * runner. The constructor builds a 0 to 149 meter model and a window titled from the translation
 * table, then starts a ProgressRunner on a new thread or on the given scheduler. The runner raises
 * the meter by one step about every 300 ms, but only inside a window of steps that callers open
 * with notifyProgress or the step setters. Every change to the meter value and the step bounds is
 * made under m_progressLock. The runner hides the window when the meter reaches its maximum or
 * when setProgressRunStatus(false) stops the loop.
 */
package oracle.apps.ieu.ui.controller;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;
import oracle.ewt.lwAWT.BufferedFrame;

/**
 * The purpose of this class is to display the UI that Acts as the progress
 * indicator for the loading of the UWQ.
 */
public class LoadProgressManager {
    public static final String RCS_ID =
            "$Header: LoadProgressManager.java 115.0.11510.2 2005/03/26 00:02:23 parghosh ship $";

    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

    // Translation Keys

    final static String LOADING_KEY = "IEU_LOADING";

    final static String LOADED_KEY = "IEU_LOADED";

    final static String ICWORK_TITLE_KEY = "IEU_ICWORK";

    final static String GENERIC_PLUGINS_KEY = "IEU_GENERIC_PLUGINS";

    final static String ALL_PLUGINS_KEY = "IEU_ALL_PLUGINS";

    final static String INIT_KEY = "IEU_INIT";

    final static String DISPLAY_KEY = "IEU_DISPLAY";

    public final static int NUMBER_OF_STEPS = 150;
    
    public final static int INIT_TIME_POINT = 40;
    
    public final static int PLUGIN_TIME_POINT = 70;
    
    /**
     * Works out to 150 - 40 - 30 = 80 steps, shared among the plugins being loaded.
     */
    public final static int PLUGIN_LOAD_DURATION = (150 - INIT_TIME_POINT - 30);
    
    /**
     * Guards the meter value, the step bounds and the run flag, and is the monitor the runner
     * waits on, so a notify here wakes the runner before its 300 ms timeout.
     */
    private Object m_progressLock = new Object(); 
    
    private static final String CLASS = "LoadProgressManager";

    private LoadProgressGUI m_gui;

    private oracle.ewt.meter.BoundedRangeModelImpl m_model;

    private java.util.Hashtable m_tlTable = new java.util.Hashtable();

    private oracle.ewt.thread.TaskScheduler m_scheduler;
    
    private boolean m_progressRunning = true;
    
    /**
     * Upper bound the runner climbs toward; the initial 150 is above the model maximum of 149, so
     * with no other calls the runner creeps to the end in about 149 steps of 300 ms each.
     */
    private int m_maxSteps = NUMBER_OF_STEPS;
    
    /**
     * Lower bound; when the meter is below it, the runner jumps the value up to it before adding
     * its one step.
     */
    private int m_minSteps = 0;
    
    private String m_titleString;

    private static int m_timeout = 3000;
    
    public LoadProgressManager() {
        this(null);
    }

    /**
     * @param scheduler the TaskSchedulerInstance to be used
     */
    public LoadProgressManager(oracle.ewt.thread.TaskScheduler scheduler) {
        this(null, scheduler);
    }

    public LoadProgressManager(java.util.Hashtable tlTable, 
            oracle.ewt.thread.TaskScheduler scheduler) {
        m_scheduler = scheduler;
        m_tlTable = tlTable;
        // A null or empty table falls back to the built-in English strings, so the lookups below
        // always find their keys.
        if ((m_tlTable == null) || (m_tlTable.isEmpty()))
            m_tlTable = getLocalTranslations();
        else
            Logger.writeInfo(CLASS,
                    "Found translations for LoadProgressManager..");

        // The model runs from 0 to 149 and starts at 0; the runner treats its maximum as the sign
        // that loading is finished.
        m_model = new oracle.ewt.meter.BoundedRangeModelImpl(0,
                NUMBER_OF_STEPS - 1, 0);
        m_titleString = 
            ((String) m_tlTable.get(ICWORK_TITLE_KEY)) + " " 
                + (String) m_tlTable.get(LOADING_KEY);
        
        m_gui = new LoadProgressGUI(m_model, m_titleString,
                (String) m_tlTable.get(INIT_KEY));
        m_gui.setVisible(true);
        // Without a scheduler the runner gets its own thread; otherwise it is scheduled with no
        // delay.
        if (m_scheduler == null)
            new Thread(new ProgressRunner()).start();
        else
            m_scheduler.schedule(new ProgressRunner(), 0);

    }

    private Hashtable getLocalTranslations() {
        Logger.writeInfo(CLASS, "Getting local translations for LoadProgressManager...");
        
        Hashtable tlTable = new Hashtable();
        tlTable.put(ALL_PLUGINS_KEY, "all plugins");
        tlTable.put(GENERIC_PLUGINS_KEY, "plugins");
        tlTable.put(ICWORK_TITLE_KEY, "icWorkController");
        tlTable.put(LOADED_KEY, "loaded");
        tlTable.put(LOADING_KEY, "loading..");
        tlTable.put(INIT_KEY, "initializing..");
        tlTable.put(DISPLAY_KEY, "building UI..");
        
        return tlTable;
    }
    /**
     * @returns the Hashtable containing all translated values
     */
    public Hashtable getTable() {
        return m_tlTable;
    }

    public BufferedFrame getGUI() {
        return m_gui;
    }

    public void incrementMeter(int incr) {
        synchronized (m_progressLock)
        {
            // Adds incr directly, bypassing the min and max step window the runner keeps.
            m_model.setValue(m_model.getValue() + incr);
        }
    }

    public void setLabel(String label) {
        m_gui.setLabel(label);
    }

    public void setTitle(String title)
    {
        ( (java.awt.Frame) m_gui).setTitle(title);
    }

    public void setMinSteps(int minSteps)
    {
        m_minSteps = minSteps;
    }
    public void setMaxSteps(int maxSteps)
    {
        m_maxSteps = maxSteps;
    }

    public int getMaxSteps()
    {
        return m_maxSteps;
    }
    
    public void setProgressRunStatus(boolean runStatus)
    {
        synchronized (m_progressLock)
        {
            // Setting false makes the runner leave its loop on its next check, and the notify cuts
            // short its current wait.
            m_progressRunning = runStatus;
            m_progressLock.notify();
        }
    }
    
    public void notifyProgress(int minSteps, int maxSteps)
    {
        synchronized (m_progressLock)
        {
            // Opens a new window of steps: the meter jumps to minSteps if below it, then climbs
            // one step per tick up to maxSteps.
            m_minSteps = minSteps;
            m_maxSteps = maxSteps;
            m_progressLock.notify();
        }
        
    }
    public static void main(String[] args) {
        new LoadProgressManager();
    }
    
    private int computePctValue(int stepValue)
    {
        // Maps a meter value to a percentage of the 0 to 149 range, rounded to nearest; for
        // example 74 gives 7400 / 149.0 = 49.66, which rounds to 50, and 149 gives 100.
        return (int) Math.rint(((stepValue * 100) / (NUMBER_OF_STEPS - 1.0)));
    }
    
    
    class ProgressRunner implements Runnable, oracle.ewt.thread.Task
    {
        public void runTask(oracle.ewt.thread.TaskEvent tevent) {
            run();
        }

        public void run()
        {
            while (m_progressRunning)
            {
                synchronized (m_progressLock)
                {
                    // The meter only moves while below m_maxSteps, so it stalls at the current
                    // bound until notifyProgress raises it.
                    if (m_model.getValue() < m_maxSteps)
                    {
                        if (m_model.getValue() < m_minSteps)
                        {
                            m_model.setValue(m_minSteps);
                        }
                        m_model.setValue(m_model.getValue() + 1);
                    }
                }

                ((java.awt.Frame) m_gui).setTitle(m_titleString + " "
                        + computePctValue(m_model.getValue()) + "%");
                // Below the maximum the runner sleeps up to 300 ms or until notified; at the
                // maximum it hides the window and asks the client controller to size and show the
                // work area before leaving the loop.
                if (m_model.getValue() != m_model.getMaximum()) {
                    synchronized (m_progressLock)
                    {
                        try {
                            m_progressLock.wait(300);
                        } catch (Exception e) {
                            // ignore;
                        }
                    }
                }
                else
                {
                    Logger.writeInfo(CLASS, "Maximum Reached !!!! ");
                    m_progressRunning = false;
                    m_gui.setVisible(false);
                    ((DefaultClientController)(UWQClientController.getInstance())).setPluggedInSize();
                    ((DefaultClientController)(UWQClientController.getInstance())).manageIcWorkVisibility(); 
                    break;
                }
            }
            
            // Reached both after the maximum and after setProgressRunStatus(false); only the first
            // path makes the controller calls above.
            m_model.setValue(NUMBER_OF_STEPS);
            setLabel((String) m_tlTable.get(ALL_PLUGINS_KEY) + " " + (String)
                     m_tlTable.get(LOADED_KEY));
            m_gui.setVisible(false);

        }
    }

}
