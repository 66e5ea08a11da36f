/*
 * Lays out time-browser objects and the links between them. For a hashable browser, object layout
 * runs through the superclass with a Goo state object threaded along. Each visible object not
 * marked hidden has its outward and inward links registered in the link root's hashtable and is
 * mapped to its container in the root. layoutGraph then calls _layoutLinks, which places every
 * registered link using the header or footer of the containers found in the context, replacing any
 * earlier layout of that link in root storage and in the regions' link vectors. Non-hashable
 * browsers get the superclass layout with no link work.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeCanvas.LayoutObjectProperties;
import oracle.apps.fnd.gantt.timeline.TimelineDisplay;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;

/**
 * Object layout must come before link layout, because _layoutLinks only iterates links registered
 * while objects were laid out.
 */
public class TimeBrowserLLEL extends TimeBrowserLayoutEngineImpl
        implements TimeBrowserLinkableLayoutEngine {


    public static final String RCS_ID =
            "$Header: TimeBrowserLLEL.java 115.11 2005/07/13 18:06:30 asmith ship $";

    /**
     * Collection of internal layout-purpose state information.
     *
     * @see #_layoutObject (TimeBrowserObject,TimeBrowser,double,double,double,double,long,long,long,double,Hashtable,Object)
     */
    protected class Goo {

        /**
         * Root that receives link registrations and object-to-container entries during
         * _layoutObject.
         */
        public TimeBrowserLinkRoot root;

        /**
         * Carried along with root; layoutGraph also hands the same context to _layoutLinks, which
         * looks up containers in it.
         */
        public TimeBrowserContext context;

        /**
         * True while laying out an object found in displayObjects; _layoutObject saves it on entry
         * and restores it before returning, so the flag covers one object's layout call and
         * anything laid out within it.
         */
        public boolean hidden;

        protected Goo() {

            // default to false
            hidden = false;
        }
    }

    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
                                           "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

    /**
     * Passes both arguments straight to the superclass; this class declares no fields of its own,
     * so destroy has nothing extra to release.
     */
    public TimeBrowserLLEL(BrowserManagerImpl manager, boolean prepareBranches) {

        super(manager, prepareBranches);
    }

    //---------------------------------------------------------------------------------------- Object methods
 public void destroy () {
        super.destroy ();
    }

    //--------------------------------------- layoutObject methods:
    public TimeBrowserContainer layoutObject(TimeBrowserObject object,
                                             TimeBrowser browser, double minY,
                                             double maxY, double leftTimeOverhang,
                                             double rightTimeOverhang,
                                             long displayStartTime,
                                             long displayEndTime,
                                             Hashtable displayObjects,
                                             TimeBrowserContext context,
                                             TimeBrowserLinkRoot root)
            throws ReferenceException {

        //---------------------------------------------- destination-browser null tolerance
        // reject nulls
        if (browser == null)
            return null;


        // No link processing necessary for non-hashables.
        if (!browser.isObjectHashable())
            return super.layoutObject(object, browser, minY, maxY,
                                      leftTimeOverhang,
                                      rightTimeOverhang, displayStartTime,
                                      displayEndTime, displayObjects);

        //--------------------------------------------- link-specific layout actions

        // 1.copy the necessary display-related information:
        long startingTime =
                ((TimelineDisplay)browser).getManager().getStartingTime();
        // Both values come from the browser's manager, which requires browser to be a
        // TimelineDisplay; they reach _layoutObject as displayTimeOffset and
        // displayTimeMagnification. A null browser makes this method return null before any of
        // this.
        double scale = ((TimelineDisplay)browser).getManager().getScale();

        // 2.prepare layout-state data:


        Goo state = new Goo();
        // A fresh Goo per call starts with hidden false and carries root and context into the
        // recursion; only element 0 of the returned array, the object's container, is returned.
        state.root = root;
        state.context = context;


        // 3. layout the object:

        return (TimeBrowserContainer)_layoutObject(object, browser, minY, maxY,                                                     leftTimeOverhang,                                                     rightTimeOverhang,                                                    displayStartTime,                                                    displayEndTime, startingTime, scale,                                                    displayObjects, state)                         [0];
    }

    /**
     *
     * Superclass-recursing subroutine.
     */
    protected Object[] _layoutObject(TimeBrowserObject object,
                                     TimeBrowser browser, double minY,
                                     double maxY, double leftTimeOverhang,
                                     double rightTimeOverhang,
                                     long displayStartTime,
                                     long displayEndTime,
                                     long displayTimeOffset,
                                     double displayTimeMagnification,
                                     Hashtable displayObjects, Object state)
            throws ReferenceException {

        // No link handling for non-hashables.
        if (browser.isObjectHashable () &&                 ((LayoutObjectProperties)object).isVisible ()) {

            //--------------------------------------------------------- link-handling processing sentinel

            // An object is hidden if it is in the 'displayObjects' hashtable or if an enclosing
            // object is hidden; the previous value is restored before returning.

            Goo goo = (Goo)state;

            // Saved so the flag can be restored on both return paths, keeping a hidden object from
            // marking objects laid out after it as hidden.
            boolean wasHidden = ((Goo)state).hidden;

            // Only ever sets the flag, never clears it, so an object laid out while the flag is
            // already true stays hidden even when it is absent from displayObjects.
            if (displayObjects.containsKey(object))
                goo.hidden = true;

            // 2.force descent-recursion:
            Object[] layoutObjects = super._layoutObject(object, browser, minY,                                                         maxY,                                                    leftTimeOverhang,                                                    rightTimeOverhang,                                                    displayStartTime,                                                    displayEndTime, displayTimeOffset,                                                    displayTimeMagnification,                                                    displayObjects, state);
            // 3.get object's root:
            TimeBrowserLinkRoot root =
                    goo.root;

            // Checked after the superclass call, so a hidden object is still laid out; only its
            // link registration and container mapping are skipped. Trace: A is in displayObjects
            // and B is laid out during A's call; B saves true, returns early and restores true,
            // then A restores false.
            if (goo.hidden) {

                // propagate-layout ABORT

                goo.hidden = wasHidden;


                return layoutObjects;
            }

            // reset 'hidden'
            goo.hidden = wasHidden;

            //--------------------------------------------------------- object-specific /final/ post-processing:

            //------------------------------------------- outward (source) preliminary link-processing:

            // 1.get the first outward link:
            TimeBrowserLinkSentry outwardLinkSentry =
                    ((TimeBrowserObject)((NodePromise)object).copy()).moveToFirstOutwardLink();

            // The first-link move is made on a copy rather than on object itself; a null sentry
            // means the object has no outward links and nothing is registered.
            _preliminarilyProcessLinks(outwardLinkSentry, root, false);


            //------------------------------------------- inward (destination) preliminary link-processing

            TimeBrowserLinkSentry inwardLinkSentry =
                    ((TimeBrowserObject)((NodePromise)object).copy()).moveToFirstInwardLink();

            // A link between two visible, non-hidden objects is reached here from its destination
            // after being reached from its source; the containsKey check in
            // _preliminarilyProcessLinks keeps one entry. After this the object is mapped to
            // layoutObjects[0], its container, in the root.
            _preliminarilyProcessLinks(inwardLinkSentry, root, true);


            //------------------------------------------- container-root mapping

            root.getObjectsToContainers().put(object,
                                              layoutObjects[0]);

            // return result

            return layoutObjects;
        } else
            return super._layoutObject(object, browser, minY, maxY,                                                         leftTimeOverhang,                                                        rightTimeOverhang,                                                         displayStartTime,                                                        displayEndTime,                                                        displayTimeOffset,                                                         displayTimeMagnification,                                                         displayObjects, state);
    }

    /**
     * Does 'first-pass' processing of links, registering every link reachable
     * from a given link sentry with the root.
     *
     * @param linkSentry the link sentry whose link to start iterating from
     * @param root the root to maintain the data structure for.
     * @param traversingInward <TT>true</TT> if traversing inward links
     */
    protected void _preliminarilyProcessLinks(TimeBrowserLinkSentry linkSentry,
                                              TimeBrowserLinkRoot root,
                                              boolean traversingInward)
            throws ReferenceException {

        // 0. setup for travel:

        Hashtable linkObjects = root.getLinkObjects();

        // Walks the sentry chain until moveToNextLinkSentry returns null; each sentry must also
        // implement TimeBrowserLinkSentryTopology or the cast below fails.
        while (linkSentry != null) {

            //------------------------------------------- link iterator-delegate method call
            TimeBrowserLinkObject linkObject =
                    ((TimeBrowserLinkSentry)((NodePromise)linkSentry).copy
                    ())
                    .moveToLink();

            // A sentry whose copy yields no link stops the whole layout with an exception rather
            // than being skipped.
            if (linkObject == null)
                throw new NullPointerException("A link sentry may not have a null link object");

            // The hashtable serves as a set: keys are link objects and values the shared DUMMY
            // marker, so registering an equal link twice leaves one entry and _layoutLinks lays it
            // out once.
            if (!linkObjects.containsKey(linkObject)) {

                // register the link with the root
                linkObjects.put(linkObject, TimeBrowserLinkRoot.DUMMY);

            }

            //------------------------------------------------------------ last-link incrementor delegate method call:
            linkSentry =
                    ((TimeBrowserLinkSentryTopology)linkSentry).
                    moveToNextLinkSentry();
        }
    }


    /**
     * Layouts all the links stored in a root.
     */
    protected void _layoutLinks(TimeBrowser browser,
                                TimeBrowserLinkRoot root,
                                TimeBrowserContext context, double minY,
                                double maxY, double leftTimeOverhang,
                                double rightTimeOverhang)
            throws ReferenceException {

        // 1. get latest iterator:
        Enumeration linkObjectIterator =
                root.getLinkObjects().keys();

        // 2. link layout loop:

        while (linkObjectIterator.hasMoreElements()) {

            //--------------------------------------------------------- fetch properties:
            TimeBrowserLinkObject linkObject =
                    (TimeBrowserLinkObject)linkObjectIterator.
                    nextElement();


            // Every registered link must also implement TimeBrowserLinkObjectProperties, or this
            // cast throws ClassCastException.
            TimeBrowserLinkObjectProperties linkObjectProperties =
                    ((TimeBrowserLinkObjectProperties)linkObject);


            // ABORT if no way of drawing link
            if (linkObjectProperties.getLinkPainter() == null)
                continue;

            //--------------------------------------------------------- linkable-region integration:

            int sourceLinkableRegion =
                    linkObjectProperties.getSourceRegion();
            int destinationLinkableRegion =
                    linkObjectProperties.getDestinationRegion();


            //-------------------------------------------------------- source and destination retrieval:

            // make two copies, so as not to stomp over any states in an owner's array:
            TimeBrowserObject sourceObject =
                    ((TimeBrowserLinkObject)((NodePromise)linkObject).copy
                    ())
                    .moveToSource();
            TimeBrowserObject destinationObject =
                    ((TimeBrowserLinkObject)((NodePromise)linkObject).copy
                    ())
                    .moveToDestination();

            // skip links from invisible sources; inward traversal from a visible
            //   destination can still register them during object layout.
            if (!((LayoutObjectProperties)sourceObject).isVisible())
                continue;

            // skip links to invisible destinations:
            if (!((LayoutObjectProperties)destinationObject).isVisible())
                continue;

            //--------------------------------------------------------- retrieve destination/source containers of origin/destination:

            TimeBrowserContainer sourceContainer =
                    context.getContainer(sourceObject);
            // The context may hold no container for an object; a null container makes the matching
            // region null and sends that end to the time-based fallback below.
            TimeBrowserContainer destinationContainer =
                    context.getContainer(destinationObject);

            //--------------------------------------------------------- retrieve source/destination-linkables:

            // region 1 selects the header, anything else the footer
            TimeBrowserLinkableRegion sourceLinkableRegionObject =
                    (sourceContainer == null) ?
                    null :
                    (sourceLinkableRegion == 1) ?
                    sourceContainer.getHeader() :
                    sourceContainer.getFooter();
            TimeBrowserLinkableRegion destinationLinkableRegionObject =
                    (destinationContainer == null) ?
                    null :
                    (destinationLinkableRegion == 1) ?
                    destinationContainer.getHeader() :
                    destinationContainer.getFooter();

            //--------------------------------------------------------- link end-point calculation:

            // get the values from the link relative to the corresponding region,
            // or from the object's starting time if there's no corresponding region.
            double sourceBrowserX = 0D;
            // Y coordinates start at 0 and stay 0 for an end without a region, where only X is
            // computed.
            double sourceBrowserY = 0D;
            double destinationBrowserX = 0D;
            double destinationBrowserY = 0D;
            int sourceBrowserXFlags = 0;
            int sourceBrowserYFlags = 0;
            int destinationBrowserXFlags = 0;
            int destinationBrowserYFlags = 0;

            // The link's source X and Y are fractions of the region's complete width and height:
            // complete X 100, complete width 200, Y 40, height 10 and fractions 0.5 and 1.0 give
            // the point (200, 50).
            if (sourceLinkableRegionObject != null) {

                double containerX = sourceLinkableRegionObject.getCompleteX();
                double containerY = sourceLinkableRegionObject.getY();
                double containerWidth = sourceLinkableRegionObject.getCompleteWidth();
                double containerHeight = sourceLinkableRegionObject.getHeight();


                sourceBrowserX =
                        linkObjectProperties.getSourceX() * containerWidth +
                        containerX;
                sourceBrowserY =
                linkObjectProperties.getSourceY() * containerHeight + containerY;
                // With a region both flags are -1; the flags travel with the coordinates into the
                // link painter's layout call.
                sourceBrowserXFlags = -1;
                sourceBrowserYFlags = -1;

            } else {
                // Without a region the X flag is still -1, but X is the manager's position for the
                // object's starting time; the Y flag stays 0 unless the topology step below
                // changes it.
                sourceBrowserXFlags = -1;
                sourceBrowserX =
                ((TimelineDisplay)browser).getManager().getPosition(((TimeBrowserObjectProperties)sourceObject).getStartingTime());
            }

            // destination
            if (destinationLinkableRegionObject != null) {

                double containerX =
                        destinationLinkableRegionObject.getCompleteX();
                double containerY =
                        destinationLinkableRegionObject.getY();
                double containerWidth =
                        destinationLinkableRegionObject.getCompleteWidth();
                double containerHeight =
                        destinationLinkableRegionObject.getHeight();

                // Same fractional mapping as the source, using the destination fractions against
                // the destination region's complete X and width and its Y and height.
                destinationBrowserX = linkObjectProperties.getDestinationX() *
                                      containerWidth + containerX;
                destinationBrowserY = linkObjectProperties.getDestinationY() *
                                      containerHeight +
                                      containerY;

                destinationBrowserXFlags = -1;
                destinationBrowserYFlags = -1;

            } else {
                destinationBrowserXFlags = -1;
                destinationBrowserX =
                ((TimelineDisplay)browser).getManager().getPosition(((TimeBrowserObjectProperties)destinationObject).getStartingTime());
            }

            //--------------------------------------------------------- region missing on one side: flag by relative topology:

            if ((sourceLinkableRegionObject != null) &&
                (destinationLinkableRegionObject == null)) {

                //	source is present
                switch (((TimeBrowserObjectTopology)sourceObject).compare(destinationObject)) {
                // The compare result sets the Y flag of the end without a region: -1 gives 1, 1
                // gives 2, and 2 or any other value gives 0.
                case -1:

                        destinationBrowserYFlags = 1; break;

                case 1:

                        destinationBrowserYFlags = 2; break;

                case 2: {

                        int unusedFlag = 3;
                        destinationBrowserYFlags = 0; break;
                }

                default:

                        destinationBrowserYFlags = 0;
                        break;

                }
            } else if ((sourceLinkableRegionObject == null) &&
                       (destinationLinkableRegionObject != null)) {

                //	destination is present
                switch (((TimeBrowserObjectTopology)destinationObject).compare(sourceObject)) {
                // Mirror of the case above with roles swapped, the destination compared with the
                // source setting the source Y flag; when both ends or neither end have a region,
                // no flag changes here.
                case -1:

                        sourceBrowserYFlags = 1; break;

                case 1:

                        sourceBrowserYFlags = 2; break;

                case 2: {

                        int unusedFlag = 3;
                        sourceBrowserYFlags = 0; break;
                }

                default:

                        sourceBrowserYFlags = 0;
                        break;

                }
            }

            //--------------------------------------------------------- link layout creation:
            TimeBrowserLinkLayout linkLayout =
                    ((TimeBrowserLinkObjectProperties)linkObject).getLinkPainter().
                    layout(linkObject,
                           root, sourceLinkableRegionObject,
                           destinationLinkableRegionObject, sourceBrowserX,
                           sourceBrowserXFlags, sourceBrowserY,
                           sourceBrowserYFlags, destinationBrowserX,
                           destinationBrowserXFlags, destinationBrowserY,
                           destinationBrowserYFlags);


            //--------------------------------------------------------- old-link lookup:
            TimeBrowserLinkLayout oldOutwardLayout = null;

            // Stays null when the source has no region, which also skips the vector removal below.
            Vector outwardLayouts = null;

            if (sourceLinkableRegionObject != null) {

                // find the old layout of this link among the source's outward links, if any
                outwardLayouts = sourceLinkableRegionObject.getOutwardLinks();

                // Ends with oldOutwardLayout holding the first layout whose link equals
                // linkObject, or null, since each non-matching element is cleared before the next
                // is read.
                for (int i = 0; i < outwardLayouts.size(); i++) {

                    oldOutwardLayout =
                            (TimeBrowserLinkLayout)outwardLayouts.elementAt(i);

                    if (oldOutwardLayout.getLinkObject().equals(linkObject))
                        break;
                    else
                        oldOutwardLayout = null;
                }
            }

            TimeBrowserLinkLayout oldInwardLayout = null;

            Vector inwardLayouts = null;

            if (destinationLinkableRegionObject != null) {

                // find the old layout of this link among the destination's inward links, if any
                inwardLayouts =
                        destinationLinkableRegionObject.getInwardLinks();

                // Same search over the destination's inward vector, ending with the first matching
                // layout or null.
                for (int i = 0; i < inwardLayouts.size(); i++) {

                    oldInwardLayout =
                            (TimeBrowserLinkLayout)inwardLayouts.elementAt(i);

                    if (oldInwardLayout.getLinkObject().equals(linkObject))
                        break;
                    else
                        oldInwardLayout = null;
                }
            }

            //--------------------------------------------------------- new root determination
            TimeBrowserLinkRoot layoutRoot = root;

            // DESTINATION-FIRST
            if ((oldInwardLayout != null) &&
                (oldInwardLayout.getRoot() != root))
                layoutRoot = oldInwardLayout.getRoot();

            // SOURCE-MAIN

            if ((oldOutwardLayout != null) &&
                (oldOutwardLayout.getRoot() != root))
                layoutRoot = oldOutwardLayout.getRoot();


            //--------------------------------------------------------- old-link deletion from storage and vectors:

            if (oldOutwardLayout != null) {

                // delete from shared storage:
                oldOutwardLayout.getRoot().getRootStorage().delete(oldOutwardLayout);
                // delete from Vector if present
                if (outwardLayouts != null)
                    outwardLayouts.removeElement(oldOutwardLayout);
            }

            // By here layoutRoot is root unless an old layout sits under another root; the outward
            // check runs second, so when both old layouts have roots other than root, the outward
            // one's root wins. Each old layout is deleted from its own root's storage, then from
            // its region's vector.
            if (oldInwardLayout != null) {


                // delete from shared storage:
                oldInwardLayout.getRoot().getRootStorage().delete(oldInwardLayout);
                // delete from Vector if present:
                if (inwardLayouts != null)
                    inwardLayouts.removeElement(oldInwardLayout);
            }


            //--------------------------------------------------------- new-link insertion into storage and vectors

            Rectangle2D linkLayoutBounds = linkLayout.getBounds();

            // The root is stored on the new layout before insertion, so a later relayout of this
            // link finds which storage to delete it from and keeps it under that root.
            linkLayout.setRoot(layoutRoot);

            // Indexed in the chosen root's storage under the bounding rectangle reported by the
            // new layout.
            layoutRoot.getRootStorage().insert(linkLayout,
                                         linkLayoutBounds.getX(),                                     linkLayoutBounds.getY(),                                     linkLayoutBounds.getWidth(),                                     linkLayoutBounds.getHeight());


            // The same new layout object goes into the source's outward and the destination's
            // inward vectors, which is what the old-layout searches above find on the next pass.
            if (sourceLinkableRegionObject != null)
                sourceLinkableRegionObject.getOutwardLinks().addElement(linkLayout);

            if (destinationLinkableRegionObject != null)
                destinationLinkableRegionObject.getInwardLinks().
                        addElement(linkLayout);
        }
    }


    //---------------------------------------------------------------------------------------- TimeBrowserLayoutEngine interface methods
    /**
	 * Lays out the graph's objects and then the links collected
	 * while laying them out.
	 */
    public TimeBrowserRootContainer layoutGraph(TimeBrowser browser,
                                                double minY, double maxY,
                                                long displayStartTime,
                                                long displayEndTime,
                                                Hashtable displayObjects,
                                                TimeBrowserContext context,
                                                TimeBrowserLinkRoot root)
            throws ReferenceException {

        // No link processing necessary for non-hashables.
        if (!browser.isObjectHashable())
            return super.layoutGraph(browser, minY, maxY, displayStartTime,                                      displayEndTime,                                      displayObjects);

        // 1. lay out the objects:
		
		Goo state = new Goo ();

		// Root travels in the state so that object layout registers links into the same root that
		// _layoutLinks later iterates.
		state.root = root;
		// Objects are laid out before any link, so every link reachable from a visible, non-hidden
		// object is registered in root when _layoutLinks runs.
		state.context = context;

		// Non-visible objects skip link registration, but their links may still be registered from
		// the other end, so link layout skips links with an invisible end.
		TimeBrowserRootContainer container = super._layoutGraph (browser, minY, maxY, displayStartTime, displayEndTime, displayObjects, state);

		
		// 2. lay out the links collected during object layout:
		
		_layoutLinks (browser, root, context, minY, maxY, displayStartTime, displayEndTime);
	
		// Only the object layout's root container is returned; link layouts are reached through
		// root's storage and the regions' link vectors.
		return container;

    }
}
