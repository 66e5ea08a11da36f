/*
 * Describes how a setup link between two nodes is drawn; SetupLinkTemplateNode.getTemplatedNode
 * creates one for each walker. The base class is given the template node and walker, and the
 * constructor then writes the colour, an empty arrowhead and two direction codes into one static
 * property set that every instance returns. The anchor getters return fixed constants and the
 * painter getter returns a per-instance painter field, so geometry never depends on which nodes
 * are joined.
 */
package oracle.apps.wps.gantt.client.graph;

import java.awt.Color;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.HashableTemplatedLinkObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkPainter;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.MaterialRectilinearLinkProperties;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.RectilinearLinkPainter;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.HashableTemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.util.graphics.PainterProperties;

/**
 * Encapsulates setup link in a hierarchical graph.
 * <P>
 * The link runs from the bottom center of its source to the top center
 * of its destination, without an arrowhead.
 */
public class SetupLinkObject extends HashableTemplatedLinkObject
{
    // Header "version" string for RCS
    public final static String RCS_ID = "$Header: SetupLinkObject.java 120.0 2005/05/24 17:36:01 appldev noship $";
    
    /**
     * Source anchor constants shared by all instances; the three source getters return them
     * unchanged, and per the class comment they mark the bottom center.
     */
    private final static double SOURCEX = 0.5;
    private final static double SOURCEY = 1.0;
    private final static int SOURCEREGION = 1;
    
    /**
     * Create an instance of this link object.
     */
    public SetupLinkObject( HashableTemplateNodePromise superNode,
                               HashableTemplateWalker user )
    {
        // The static _properties already exists at this point, because static initializers run
        // when the class is first initialized, before any constructor.
        super( superNode, user );
        
        // the properties are shared w/ all instances and are not
        // configured on a per-node basis
        _properties.setArrowhead( null );
        // Each new instance rewrites the same values into the static object, so repeated
        // construction leaves it unchanged, but any edit here changes every setup link at once.
        // Direction codes 3 and 2 are passed on as given.
        _properties.setDefaultLinkColor( Color.black );
        _properties.setSourceLinkDirection( 3 );
        _properties.setDestinationLinkDirection( 2 );
    }

    /**
     * Fixed destination anchor, matching the class comment's top center; every instance reports
     * the same point.
     */
    private final static double DESTX = 0.5;
    private final static double DESTY = 0.0;
    private final static int DESTREGION = 1;

    public double getSourceX()
        throws ReferenceException
    {
        return SOURCEX;
    }
        
    public double getSourceY()
        throws ReferenceException
    {
        return SOURCEY;
    }
    
    public int getSourceRegion()
        throws ReferenceException
    {
        return SOURCEREGION;
    }

    public double getDestinationX()
        throws ReferenceException
    {
        return DESTX;
    }

    public double getDestinationY()
        throws ReferenceException
    {
        return DESTY;
    }
    
    public int getDestinationRegion()
        throws ReferenceException
    {
        return DESTREGION;
    }

    // return the painter for this link
    public TimeBrowserLinkPainter getLinkPainter()
        throws ReferenceException
    {
        return _painter;
    }

    /**
     * As an instance field initializer this runs after super(...) returns and before the
     * constructor body, so the painter is unset while the base constructor runs.
     */
    private RectilinearLinkPainter _painter = 
        (RectilinearLinkPainter)RectilinearLinkPainter.getInstance();

    // return the shared painter properties
    public PainterProperties getLinkProperties()
        throws ReferenceException
    {
        return _properties;
    }
    
    /**
     * One property set for the whole class, separate from the one SetupToResourceLinkObject keeps;
     * getLinkProperties hands out this shared object, not a copy.
     */
    private static MaterialRectilinearLinkProperties _properties =
        new MaterialRectilinearLinkProperties();

    /**
     * Returns true for every event without reading the event or the attache; the motion handler
     * below does the same.
     */
    public boolean processLinkMouseEvent(
            TimeBrowserMouseEvent event,
            TimeBrowserLinkAttache attache )
        throws ReferenceException
    {
        return true;
    }

    public boolean processLinkMouseMotionEvent(
            TimeBrowserMouseEvent event,
            TimeBrowserLinkAttache attache )
        throws ReferenceException
    {
        return true;
    }
}
