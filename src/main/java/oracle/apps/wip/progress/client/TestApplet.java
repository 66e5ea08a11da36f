/*
 * Runs a demo in which two worker threads each drive their own ProgressImpl through timed steps
 * while both are pushed onto one UnifiedProgressDisplay. The constructor turns each delay table
 * into cumulative completion fractions; each thread sleeps one delay, reports step, message and
 * fraction, and ends with a completed update. init builds the display and start creates and
 * launches the threads, so init must run before start, as the applet lifecycle does. The look and
 * feel is set once in a static block before any instance exists.
 */
package oracle.apps.wip.progress.client;

import java.awt.BorderLayout;

import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.BufferedApplet;

/**
 * This class is an applet which exercises our progress package functionality
 */
public class TestApplet extends BufferedApplet
{
    /** class Id identification string */

    public static final String RCS_ID = "$Header: TestApplet.java 120.0 2005/05/25 08:29:09 appldev noship $";

    /**
     * Sleep times in milliseconds, one per step; they sum to 21350, so the first step alone covers
     * nearly half of the bar.
     */
    private int[] firstTestDelays = { 10000, 50, 1000, 2000, 500, 6000,
            200, 600, 1000 };

    private int totalFirstDelays;

    private float[] firstTestPercentages;

    private String[] firstTestMessages;

    /**
     * These sum to 3400 ms, giving cumulative fractions of about 0.88, 0.94 and 1.0.
     */
    private int[] secondTestDelays = { 3000, 200, 200 };

    private int totalsecondDelays;

    private float[] secondTestPercentages;

    private String[] secondTestMessages;

    private AbstractProgressDisplay display;

    /**
     * A failure to select the look and feel by name is ignored, so the colour scheme below is
     * applied to whatever look and feel UIManager then returns.
     */
    static
    {
        try
        {
            UIManager.setLookAndFeelByName("Oracle");
        } catch (Exception e)
        {
        }
        final LookAndFeel skin = UIManager.getLookAndFeel();
        final ColorScheme blue = skin.getColorScheme("Blue");
        if (skin.getDefaultColorScheme() != blue)
            skin.setDefaultColorScheme(blue);
    }

    public TestApplet()
    {
        // init first thread data
        for (int i = 0; i < firstTestDelays.length; i++)
        {
            totalFirstDelays += firstTestDelays[i];
        }

        firstTestPercentages = new float[firstTestDelays.length];
        float total = 0;
        for (int i = 0; i < firstTestDelays.length; i++)
        {
            // Each entry is the running delay total divided by the overall sum: 10000/21350 ≈
            // 0.468, then 10050/21350 ≈ 0.471, up to about 1.0 at the last step, subject to float
            // rounding.
            firstTestPercentages[i] = (firstTestDelays[i])
                    / (float) totalFirstDelays + total;
            total = firstTestPercentages[i];
        }

        // One message per delay is required, since run indexes messages and percentages with the
        // delay index.
        firstTestMessages = new String[] { "Step 1", "Getting closer",
                "Almost there", "Slowing down", "Quickly",
                "Go twiddle your thumbs", "Blindingly...",
                "Blindingly...fast", "almost done" };

        // init second thread data
        for (int i = 0; i < secondTestDelays.length; i++)
        {
            totalsecondDelays += secondTestDelays[i];
        }

        secondTestPercentages = new float[secondTestDelays.length];
        total = 0;
        for (int i = 0; i < secondTestDelays.length; i++)
        {
            secondTestPercentages[i] = (secondTestDelays[i])
                    / (float) totalsecondDelays + total;
            total = secondTestPercentages[i];
        }

        secondTestMessages = new String[] { "Going...", "Going...", "Gone" };
    }

    /* Start: Thread delay, thread percentages, thread messages */
    private class ProgressThread extends Thread
    {
        private int[] delays;

        private float[] percentages;

        private String[] messages;

        /**
         * Public and final so start can hand this progress to the display before the thread runs.
         */
        public final ProgressImpl progress;

        public ProgressThread(int maxSteps, int[] delays, float[] percentages,
                String[] messages)
        {
            this.delays = delays;
            this.percentages = percentages;
            this.messages = messages;
            this.progress = new ProgressImpl(maxSteps);
        }

        public void run()
        {
            progress.setStep(0);
            progress.setProgressMessage("Starting...");
            // Total steps equal the number of delays, and the closing update sets the step to that
            // same count.
            progress.setTotalSteps(delays.length);
            progress.notifyProgressListeners();

            for (int i = 0; i < delays.length; i++)
            {
                try
                {
                    // An interrupted sleep is ignored and the step is still reported, so
                    // interruption only shortens the wait.
                    Thread.sleep(delays[i]);
                } catch (InterruptedException e)
                {
                }

                // Step i is reported after its delay has passed, with the fraction that includes
                // that delay; the first thread's first update therefore comes about 10000 ms in.
                progress.setStep(i);
                progress.setProgressMessage(messages[i]);
                progress.setPercentage(percentages[i]);
                progress.notifyProgressListeners();
            }

            progress.setStep(delays.length);
            progress.setProgressMessage("Done!");
            // The closing update sets the percentage to exactly 1 and marks completion, whatever
            // rounding left in the last cumulative fraction.
            progress.setPercentage(1);
            progress.setCompleted(true);
            progress.notifyProgressListeners();
        }
    }

    /* End: thread delay, thread percentages, thread messages */

    public void init()
    {
        // clear content of applet first
        removeAll();

        // Because removeAll ran just before, a repeated init replaces the old display instead of
        // adding a second one.
        display  = new UnifiedProgressDisplay(100, 10000, 2000);

        setLayout(new BorderLayout());
        add(display, BorderLayout.CENTER);
    }

    public void start()
    {
        // Each start call builds fresh threads and progress objects; the 1000 and 2000 are passed
        // to the ProgressImpl constructor.
        final ProgressThread thread = new ProgressThread(1000, firstTestDelays,
                firstTestPercentages, firstTestMessages);
        final ProgressThread thread2 = new ProgressThread(2000,
                secondTestDelays, secondTestPercentages, secondTestMessages);

        // Both progresses are pushed before either thread starts, so the display holds them before
        // the first notification; the threads then run concurrently.
        display.pushProgress(thread.progress);
        display.pushProgress(thread2.progress);
        thread.start();
        thread2.start();

        // Waits for the first thread to finish, then sleeps 15 seconds and ends; interruption is
        // ignored and it touches no shared state.
        new Thread()
        {
            public void run()
            {
                try
                {
                    thread.join();

                    Thread.sleep(15000);
                } catch (InterruptedException ignored)
                {
                }
            }
        }.start();
    }
}
