/*
 * Builds a random sample chart of 30 rows for a time browser. Each row is an OurBrowserObject
 * parent spanning nearly unbounded time, whose children are a doubly linked chain of sentries,
 * each holding one colored continuous bar. The rows are doubly linked in creation order. The first
 * row is kept in the static bar field and returned by getStartingPoint as the place painting
 * starts.
 */
package oracle.apps.wps.resgantt.client.data;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Random;

import oracle.apps.fnd.gantt.timeCanvas.LayoutObjectTopology;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserSentry;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.ContinuousBarPainter;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.MaterialContinuousBarProperties;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.ObjectPainterUtils;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.Graph;

public class FakeGraphData implements Graph
{
    public static final String RCS_ID = "$Header: FakeGraphData.java 120.0 2005/05/24 17:33:47 appldev noship $";

    /**
     * 24 * 60 * 60 * 1000 milliseconds; every bar time is built from whole days of this.
     */
    private static final long MILLISECONDS_IN_DAY = 86400000L;

    /**
     * Static, so every construction replaces it with its own first row, and getStartingPoint on an
     * older instance returns the newest one.
     */
    private static MaterialBrowserObject bar;

    public FakeGraphData() throws ReferenceException
    {
        // Seeded with the clock, so each run gives a different layout; baseline is the current
        // time that all bars are placed around.
        Random generator = new Random( System.currentTimeMillis() );
        long baseline = System.currentTimeMillis();

        MaterialBrowserObject lastObject = null;
        for( int i = 0; i < 30; ++i )
        {
            MaterialBrowserObject parent = new OurBrowserObject( this, null );

            int childrenHeight = 22;
            // nextDouble is in [0, 1), so times 30 and truncated it gives 0 to 29, and minus 10
            // gives a row start from 10 days before to 19 days after baseline.
            int beginOffset = ( int ) ( generator.nextDouble() * 30 ) - 10;
            // Row length in days, from 20 to 49.
            int days = ( int ) ( generator.nextDouble() * 30 ) + 20;
            Color color;
            // The product lies in [0, 5) and truncates to 0 to 4, with Math.min holding 4 as the
            // ceiling, so one of the five colors is picked for the whole row.
            switch( Math.min( 4, ( int ) ( generator.nextDouble() * 5 ) ) )
            {
                case 0 : color = ObjectPainterUtils.BLUE_LEVEL0_BAR_COLOR; break;
                case 1 : color = ObjectPainterUtils.CYAN_LEVEL0_BAR_COLOR; break;
                case 2 : color = ObjectPainterUtils.GREEN_LEVEL0_BAR_COLOR; break;
                case 3 : color = ObjectPainterUtils.MAGENTA_LEVEL0_BAR_COLOR; break;
                case 4 : color = ObjectPainterUtils.ORANGE_LEVEL0_BAR_COLOR; break;
                default: color = Color.black;
            }
            parent.setChildrenHeight( childrenHeight );
            // The parent spans all time.
            parent.setStartingTime( -2305843009213693952L );
            parent.setEndingTime( 2305843009213693951L );
            parent.setChildIndicatorVisible( false );

            // Between one and six segments per row.
            double[] durations = new double[ Math.abs( ( int ) ( generator.nextDouble() * 6 ) + 1 ) ];
            double sum = 0;
            for( int j = 0; j < durations.length; ++j )
            {
                // Each raw weight is in [5, 6), so after dividing by the sum the segments are
                // nearly equal shares that add up to 1; with three segments each is about a third.
                durations[ j ] = generator.nextDouble() + 5.0d;
                sum += durations[ j ];
            }
            for( int j = 0; j < durations.length; ++j )
            {
                durations[ j ] /= sum;
            }
            if( i == 0 )
            {
                bar = parent;
            }

            MaterialBrowserSentry lastSentry = null;
            double last = 0.0d;
            for( int j = 0; j < durations.length; ++j )
            {
                // timeIsBlue is the fraction of the row where segment j begins, and last moves to
                // where it ends before the skip test.
                double timeIsBlue = last;
                last += durations[ j ];

                // About one segment in four is dropped, leaving a gap in the row because last has
                // already advanced; a row can end up with no children at all.
                if( generator.nextDouble() > 0.75d )
                {
                    continue;
                }

                MaterialBrowserSentry childSentry = new MaterialBrowserSentry( this, null );
                    
                if( ! parent.isChildPresent() )
                {
                    parent.setFirstChild( childSentry );
                }
                if( lastSentry != null )
                {
                    lastSentry.setNextChildThread( childSentry );
                    childSentry.setPreviousChildThread( lastSentry );
                }
                lastSentry = childSentry;

                childSentry.setParent( parent );

                // Each sentry holds exactly one bar node, which is both its first and its last
                // thread node.
                MaterialBrowserObject child = new MaterialBrowserObject( this, null );
                child.setTopThreadSentry( childSentry );
                childSentry.setFirstThreadNode( child );
                childSentry.setLastThreadNode( child );
                child.setHeaderHeight( childrenHeight - 7 );
                child.setHeaderPainter( ContinuousBarPainter.getInstance() );
                child.setDisplayedInTree( false );
                MaterialContinuousBarProperties properties = new MaterialContinuousBarProperties();
                properties.setDefaultBarColor( color );
                properties.setHintable( true );
                child.setHeaderProperties( properties );
                // With days = 30, fullTime is 2,592,000,000 ms, and a segment starting at fraction
                // 0.5 begins 1,296,000,000 ms, or 15 days, after the row start.
                long fullTime = MILLISECONDS_IN_DAY * days;
                long startTime = ( long ) ( fullTime * timeIsBlue );
                long thisDuration = ( long ) ( fullTime * durations[ j ] );
                // Row start is baseline shifted by beginOffset whole days; the end adds this
                // segment's share of fullTime.
                child.setStartingTime( baseline + ( MILLISECONDS_IN_DAY * beginOffset ) + startTime );
                child.setEndingTime( child.getStartingTime() + thisDuration );
            }
            if( lastObject != null )
            {
                lastObject.setNextThreadNode( parent );
                parent.setPreviousThreadNode( lastObject );
            }
            lastObject = parent;
        }
    }

    /* No beginning points are provided for this graph.
     */
    public Enumeration getSources()
    {
        // Callers get null here, not an empty Enumeration.
        return null;
    }

    /* The method gets the Vertex with which the diagram should start
     * painting.
     */
    public LayoutObjectTopology getStartingPoint(){ return bar; }

    /**
     * Used only for the row parents; the bars are plain MaterialBrowserObject instances and keep
     * the base class's mouse handling.
     */
    private class OurBrowserObject extends MaterialBrowserObject
    {
        public OurBrowserObject( Graph owningGraph, Object source )
        {
            super( owningGraph, source );
        }

        /* Mouse events on the body are not handled.
         */
        public boolean processBodyMouseEvent( TimeBrowserMouseEvent event, TimeBrowserAttache attache )
        {
            return false;
        }

        /* Mouse motion events on the body are not handled.
         */
        public boolean processBodyMouseMotionEvent( TimeBrowserMouseEvent event, TimeBrowserAttache attache )
        {
            return false;
        }
    }
}
