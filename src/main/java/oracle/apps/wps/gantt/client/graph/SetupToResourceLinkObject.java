/*
 * Describes how a setup-to-resource link is drawn; it has the same structure as SetupLinkObject
 * but keeps its own static property set. The constructor passes the template node and walker to
 * the base class, then writes black colour and two direction codes into the shared properties
 * without touching the arrowhead. All anchor getters return class constants, the painter getter
 * returns a per-instance field, and both mouse handlers return true without reading their
 * arguments, so every instance draws and reacts identically.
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
 * Encapsulates setup-to-resource link in a hierarchical graph.
 * <P>
 * The link runs from the bottom center of its source to the middle of the
 * left side of its destination.
 */
public class SetupToResourceLinkObject extends HashableTemplatedLinkObject
{
    // Header "version" string for RCS
    public final static String RCS_ID = "$Header: SetupToResourceLinkObject.java 120.0 2005/05/24 17:41:35 appldev noship $";
    
    /**
     * Source anchor identical to SetupLinkObject's, so both link kinds leave their source at the
     * same point, which the class comment calls bottom center.
     */
    private final static double SOURCEX = 0.5;
    private final static double SOURCEY = 1.0;
    private final static int SOURCEREGION = 1;
    
    /**
     * Create an instance of this link object.
     */
    public SetupToResourceLinkObject( HashableTemplateNodePromise superNode,
                               HashableTemplateWalker user )
    {
        // Static _properties is initialized before this runs, since static initializers complete
        // when the class is first initialized.
        super( superNode, user );
        
        // the properties are shared w/ all instances and are not
        // configured on a per-node basis
        _properties.setDefaultLinkColor( Color.black );
        // These writes go to the class-wide object, so every instance repeats them; the
        // destination code 4 differs from the 2 used by SetupLinkObject, and the arrowhead keeps
        // whatever value the property set was created with.
        _properties.setSourceLinkDirection( 3 );
        _properties.setDestinationLinkDirection( 4 );
    }

    /**
     * Destination anchor differs from SetupLinkObject's: per the class comment this is the middle
     * of the destination's left side.
     */
    private final static double DESTX = 0.0;
    private final static double DESTY = 0.5;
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
     * Assigned after the super constructor returns, so it is still unset if that constructor asks
     * for the painter.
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
     * Static and shared by all instances of this class only; getLinkProperties returns this same
     * object each time.
     */
    private static MaterialRectilinearLinkProperties _properties =
        new MaterialRectilinearLinkProperties();

    /**
     * Always returns true; neither argument is examined, and the motion handler below behaves the
     * same way.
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
