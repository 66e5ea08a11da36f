/*
 * Lays out one time-browser object, and through _layoutObjectThread its visible child threads,
 * into a TopologicallyHintedContainer cut to the vertical range clipMinY to clipMaxY. A job bar is
 * first moved down according to its bar type and its lane. JobViewRowControl gives each bar a lane
 * position and a lane total. A header, a body and a footer are then attached. A fade-away header
 * or footer replaces the normal one when the container is cut at the top or bottom clip edge. The
 * returned array carries the container, plus the object with the smallest y found and that y.
 */
package oracle.apps.wps.resgantt.client.supportingData;

import java.util.Hashtable;

import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeCanvas.BrowserSpatialAccessMethod;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserBody;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserFadeAwayFooter;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserFadeAwayHeader;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserFooter;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserHeader;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLayoutEngineImpl;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserSentry;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TopologicallyHintedContainer;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wps.components.common.Debug;

/**
 * This class gives the strategy pursued in the layout.
 */
public class JobViewLayoutEngine
  extends TimeBrowserLayoutEngineImpl
{
  public static final String RCS_ID =
  "$Header: JobViewLayoutEngine.java 120.0 2005/05/24 17:48:20 appldev noship $";
    
  public JobViewLayoutEngine(BrowserManagerImpl manager, boolean useFadeAway)
  {
    super(manager, useFadeAway);
  }

  protected Object[] _layoutObject(TimeBrowserObject obj,
                                    TimeBrowser browser, double posX, double posY,
                                    double clipMinY, double clipMaxY,
                                    long leftOXTime, long rightOXTime,
                                    long maxOXTime, double pixelsPerMillisecond,
                                    Hashtable otherFadeAwayObjectsTable,Object userData) 
  throws ReferenceException 
  {
    // Slot 0 gets the container, slot 1 the object with the smallest y so far and slot 2 that y as
    // a Double; an invisible object returns all three slots null.
    Object[] returnVals = new Object[3];

    if(!obj.isVisible())
      return returnVals;

    // Create a container; if we have children, create a storage for the container
    
    BrowserSpatialAccessMethod storage = null;
    
    // Storage is made only when the object has children, and is given the object's string form.
    if(obj.isChildPresent())
      storage = createStorage( obj.toString() );

    TopologicallyHintedContainer container =
      new TopologicallyHintedContainer(obj, storage, browser);

    double leftOX = obj.getLeftOverhang();
    double rightOX = obj.getRightOverhang();
    // Width in pixels is the duration times the scale, e.g. 3,600,000 ms at 0.001 pixels per
    // millisecond gives 3600 pixels.
    double width = pixelsPerMillisecond *
      (subtract(obj.getEndingTime(), obj.getStartingTime()));

    double containerHeight = 0;

    double headerHeight = obj.getHeaderHeight();
    
    // checking the type of bar and setting the position
    // of the bar accordingly
    
    double oldPosX = posX;
    double oldPosY = posY;

    // Every job bar whose type is not 3 is moved down 6 pixels; type 3 keeps its y.
    if (obj instanceof JobBarObject) {
    	int barType = ((JobBarObject)obj).getBarType();
    	if (barType==3)
    		;
    	else{
    		posY += 6;
		}
    }

    //tracking the bar for collapsed case
        
    if ( (obj instanceof JobBarObject) )
    {
    	// The header height is split into getTotal() equal lanes and the bar moves down by
    	// (position - 1) lanes, e.g. header 30, total 3, position 2 gives 10 pixels; lane 1 gets
    	// no offset and only a debug line.
    	double headerHeight2=headerHeight;
    	headerHeight2 /= ((JobBarObject) obj).getTotal();
    	if ( (headerHeight2*(((JobBarObject) obj).getPosition()-1)) != (double)0)
    		posY += headerHeight2 * (((JobBarObject) obj).getPosition()-1);
    	else
    		Debug.println("This bar has no offset");
    }
 
    // headerPosY is the y position of the header of the current bar, 
    // if the listview is collapsed
    
    double headerPosY = posY;
    
    
    // The header is built only if its bottom lies below clipMinY; otherwise posY skips past it so
    // the body starts where it would have, and containerHeight leaves it out. headerPosY keeps the
    // unskipped y for the fade-away test further down.
    if (posY + headerHeight > clipMinY) {

      if (headerHeight != 0)
        new TimeBrowserHeader(container, browser, headerHeight);

      containerHeight += headerHeight;
    }
    else {

      posY += headerHeight;
    }

    container.setPosition(posX, posY);
    // Provisional size; it is set again at the end once body and footer heights are known.
    container.setSize(width, containerHeight);
    container.setOverhangs(leftOX, rightOX);

    boolean truncatedContainerVisibility = false;

    double bodyHeight = Double.MAX_VALUE;
    double actualBodyHeight = obj.getChildrenHeight();
    
    // NEGATIVE_INFINITY means the object gives no children height; the body height is then built
    // up from the child layouts.
    if(actualBodyHeight == Double.NEGATIVE_INFINITY)
      actualBodyHeight = 0;
    else {
      // create body eagerly for objects that provide their children height
    
      new TimeBrowserBody(container, browser);
    }
    
    // By default the object itself at its current y is reported as topmost; children may replace
    // this below.
    returnVals[1] = obj;
    returnVals[2] = new Double(posY);
    
    if(obj.isChildPresent()) {

      // accumulate the children's height while laying them out,
      // then add it to the container height

      if(container.getBody() == null)
        new TimeBrowserBody(container, browser);

      // With a known children height, iteration starts at the first child inside leftOXTime to
      // rightOXTime and stops at the first child starting after rightOXTime; otherwise every child
      // thread is walked from the first.
      TimeBrowserSentry child =
        (obj.getChildrenHeight() != Double.NEGATIVE_INFINITY) ?
          (TimeBrowserSentry)
            ((TimeBrowserObject) obj.copy()).moveToFirstOnscreenChild(leftOXTime, rightOXTime) :
          (TimeBrowserSentry)
            ((TimeBrowserObject) obj.copy()).moveToFirstChild();

      if(child != null) {

        do {

          if (child.isVisible()) {
            
            // children are ordered by time; stop at the first one beyond the right edge
            if ((obj.getChildrenHeight() != Double.NEGATIVE_INFINITY) &&
                (child.getStartingTime() > rightOXTime))
              break;

            // Each child is laid out inside this container with the parent's start and end times
            // as its time range.
            Object[] layoutInfo = _layoutObjectThread( child, container,
                                                       browser, clipMinY, clipMaxY,
                                                       obj.getStartingTime(),
                                                       obj.getEndingTime(), maxOXTime,
                                                       pixelsPerMillisecond,
                                                       otherFadeAwayObjectsTable,
                                                       userData );

            double layoutHeight = ((Double) layoutInfo[0]).doubleValue();

            // Taking the maximum, not the sum, makes the body as tall as its tallest child thread.
            if(obj.getChildrenHeight() == Double.NEGATIVE_INFINITY)
              actualBodyHeight = Math.max(actualBodyHeight, layoutHeight);
            
            // Only the first child of a thread competes for topmost; a smaller y replaces the
            // recorded object and y.
            if((layoutInfo[2] != null) && (!child.isPreviousChildThreadPresent())) {

              if(returnVals[2] == null ||
                 ((Double) layoutInfo[2]).doubleValue() < ((Double) returnVals[2]).doubleValue()) {

                returnVals[1] = layoutInfo[1];
                returnVals[2] = layoutInfo[2];
              }
            }
             
            // If any child reports truncation, this container gets a fade-away footer below.
            truncatedContainerVisibility = 
              (truncatedContainerVisibility || ((Boolean) layoutInfo[3]).booleanValue());  
          }

          // Advance to the next child thread; the loop ends when none is left.
          if(child.isNextChildThreadPresent())
            child = (TimeBrowserSentry) child.moveToNextChildThread();
          else
            child = null;
            
        } while(child != null);
      }

      containerHeight += actualBodyHeight;
    }

    // When the header lies wholly above clipMinY, a fade-away header is drawn instead. If the body
    // still reaches below clipMinY, its hidden part is cut, e.g. clipMinY 100, posY 60 and body 80
    // give bodyClip 40, posY 100 and a height 40 smaller. The fade-away header then sits just
    // above, so posY moves up and the height grows by its height.
    double dynamicHeaderHeight = 0;
    // if both the header and the body are not inside the top clip region, insert dynamic header
    
    if(!(headerPosY + headerHeight > clipMinY)) { 
    	
      if(posY + actualBodyHeight > clipMinY) {

        // only indjet the body if we have to

        double bodyClip = clipMinY - posY;    
        posY = clipMinY;
        containerHeight -= bodyClip;
      }

      TimeBrowserFadeAwayHeader header =
        new TimeBrowserFadeAwayHeader(container, browser);
      dynamicHeaderHeight = header.getHeight();

      posY -= dynamicHeaderHeight;
      containerHeight += dynamicHeaderHeight;

      container.setPosition(posX, posY);
    }

    double footerHeight = obj.getFooterHeight();
    

    // Truncation in a child, or reaching clipMaxY, cuts the container at clipMaxY and adds a
    // fade-away footer, e.g. posY 500, clipMaxY 600 and footer 12 give height 112; otherwise the
    // object's own footer, if nonzero, is added.
    if(truncatedContainerVisibility ||
       (posY + containerHeight >= clipMaxY)) {

      double footerY = clipMaxY - posY;

      TimeBrowserFadeAwayFooter footer =
        new TimeBrowserFadeAwayFooter(container, browser);

      double dynamicFooterHeight = footer.getHeight();

      containerHeight = footerY + dynamicFooterHeight;
    }
    else {

      if (footerHeight != 0)
        new TimeBrowserFooter(container, browser, footerHeight);

      containerHeight += footerHeight;
    }

    container.setSize(width, containerHeight);

    returnVals[0] = container;

    // A container wholly above clipMinY or starting below clipMaxY clears slots 1 and 2 so it is
    // not reported as topmost.
    if( ((posY + containerHeight) < clipMinY) ||
        (posY > clipMaxY) ) {

      returnVals[1] = null;
      returnVals[2] = null;
    }

    return returnVals;
  }  
}
