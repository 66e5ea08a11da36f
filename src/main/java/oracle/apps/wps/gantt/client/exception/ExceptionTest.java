/*
 * A test applet that fills an ExceptionViewerInterface with generated rows and lays it out over
 * the whole applet. init builds six parallel arrays of length k and passes them in one
 * setFolderContents call; start does nothing.
 */
package oracle.apps.wps.gantt.client.exception;

import java.awt.BorderLayout;

import oracle.ewt.lwAWT.BufferedApplet;

/**
 * Test applet showing an ExceptionViewerInterface filled with sample data.
 */
public class ExceptionTest extends BufferedApplet
{
    public static final String   RCS_ID  = "$Header: ExceptionTest.java 120.0 2005/05/24 17:30:28 appldev noship $";
    ///////////////////////////////////////////////////////////////////////////
    ///
    ///  Instance Attributes
    ///
    ///////////////////////////////////////////////////////////////////////////
    ExceptionViewerInterface viewer;

    ///////////////////////////////////////////////////////////////////////////
    ///
    ///  Constructor(s)
    ///
    ///////////////////////////////////////////////////////////////////////////

    public ExceptionTest()
    {
    }

    ///////////////////////////////////////////////////////////////////////////
    ///
    ///  Public Method(s)
    ///
    ///////////////////////////////////////////////////////////////////////////

    public void init()
    {
        viewer = new ExceptionViewerInterface(null);
        // Row count and length of all six parallel arrays, which must stay equal.
        int k = 1;

        String[] s = new String[k];
        int[] a = new int[k];
        long[] c = new long[k];
        // b and d are never set, so every entry keeps the boolean default false.
        boolean[] b = new boolean[k];
        boolean[] d = new boolean[k];
        int[] e = new int[k];

        for (int i = 0; i < k; i++)
        {
            a[i] = i;
            // Current time plus i days; 1000L*60*60*24 is 86,400,000 ms, and the long literal
            // stops the product overflowing int once i reaches 25 (25 × 86,400,000 is
            // 2,160,000,000, above 2,147,483,647).
            c[i] = System.currentTimeMillis() + 1000L*60*60*24*i;
            // Cycles 1, 2, 3, 1…: i=0 gives 1, i=2 gives 3, i=3 gives 1 again; with k=1 only 1
            // appears.
            e[i] = i % 3 + 1;
            // A long message with an embedded newline, so the viewer has to wrap and break text.
            s[i] = "Message for " + i + " has been received below.  \n" +
                "Blah blah blah blah Blah blah blah blah Blah blah blah blah " +
                "Blah blah blah blah Blah blah blah blah Blah blah blah blah " +
                "Blah blah blah blah Blah blah blah blah Blah blah blah blah " +
                "Blah blah blah blah Blah blah blah blah Blah blah blah blah " +
                "Blah blah blah blah Blah blah blah blah Blah blah blah blah " +
                "Blah blah blah blah Blah blah blah blah Blah blah blah blah " +
                "Blah blah blah blah Blah blah blah blah Blah blah blah blah " +
                "Blah blah blah blah Blah blah blah blah Blah blah blah blah " +
                "Blah blah blah blah Blah blah blah blah Blah blah blah blah " +
                "Blah blah blah blah Blah blah blah blah Blah blah blah blah " +
                "Blah blah blah blah Blah blah blah blah Blah blah blah blah " +
                "Blah blah blah blah Blah blah blah blah Blah blah blah blah " +
                "Blah blah blah blah Blah blah blah blah Blah blah blah blah " +
                "Blah blah blah blah Blah blah blah blah Blah blah blah blah " +
                "Blah blah blah blah Blah blah blah blah Blah blah blah blah ";
        }

        // The arrays go in the order a, s, e, c, b, d, not in declaration order.
        viewer.setFolderContents(a, s, e, c, b, d);

        setLayout(new BorderLayout());
        add(viewer, BorderLayout.CENTER);
    }

    public void start()
    {
    }
}
