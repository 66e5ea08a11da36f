package oracle.apps.wps.resgantt.client.graph;

import java.util.Vector;

import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserObject;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wps.components.common.Debug;

/**
 * This object control row height and position settings of a row
 */

public class RowControl
{

    public static final String  RCS_ID="$Header: RowControl.java 120.0 2005/05/24 17:31:28 devuser noship $";

    public RowControl()
    {
    	head	=	new Vector();
    	// Sentinel head and tail records with extreme values and no object. They make getSize at
    	// least 1.
    	head.addElement(new RecordInfo( 0x1fffffffffffffffL, null, 0));

    	tail	=	new Vector();
    	tail.addElement(new RecordInfo(0xe000000000000000L, null, 0));

    	this.closures = new Vector();

    }

    public int  getSize()
    {
    	return head.size();
    }

    // the following methods get the
    // Head / Tail info of a Material Kanban

    public long  getHead(int nIndex)
    {
    	return  ((RecordInfo)head.elementAt(nIndex)).value;
    }

    public int getHeadPosition(int nIndex)
    {
      return ((RecordInfo) head.elementAt(nIndex)).position;
    }

    public BarObject getHeadObject(int nIndex)
    {
    	return  ((RecordInfo)head.elementAt(nIndex)).object;
    }

    public long  getTail(int nIndex)
    {
    	return  ((RecordInfo)tail.elementAt(nIndex)).value;
    }

    public int getTailPosition(int nIndex)
    {
      return ((RecordInfo)tail.elementAt(nIndex)).position;
    }

    public BarObject getTailObject(int nIndex)
    {
    	return ((RecordInfo)tail.elementAt(nIndex)).object;
    }

    public void printInfo()
    {
      Debug.println("Head:");
      for(int i=0; i < getSize(); i++)
      {
        Debug.println("head "+ i +": "+((RecordInfo)head.elementAt(i)).value );
      }

      Debug.println("Tail:");
      for(int i=0; i < getSize(); i++)
      {
        Debug.println("tail "+ i +": "+((RecordInfo)tail.elementAt(i)).value );
      }
    }

    /**
     * Returns the index of the first record whose object is the same instance as obj. When nothing
     * matches, it also returns 0, which looks the same as removing the first entry.
     */
    public int removeHead(BarObject obj)
    {
        int index = 0;
        for (int i = 0; i < head.size(); i++) {
          if (obj == ((RecordInfo)head.elementAt(i)).object) {
            head.removeElementAt(i);
            index = i;
            break;
          }
        }
        return index;
    }

    public int removeTail(BarObject obj)
    {
        int index = 0;
        for (int i = 0; i < tail.size(); i++) {
            if (obj == ((RecordInfo) tail.elementAt(i)).object) {
                tail.removeElementAt(i);
                index = i;
                break;
            }
        }
        return index;
    }

    public class RecordInfo
    {
      public  long  value;
      public  BarObject  object;  // the object which the value belongs to
      public  int   position;     // the position of the object

      public RecordInfo(long value, BarObject object, int position)
      {
        this.value        =   value;
        this.object       =   object;
        this.position     =  position;
      }
    }

    protected Vector objects = new Vector();
    protected Vector head;
    protected Vector tail;

    /**
     * Adds a bar to the row. It resets the bar to position 1 of 1, puts it into an overlapping
     * closure (or a new one), then assigns it a position within that closure.
     */
    public void addObject(BarObject object)
    {
      Closure closure = null;
      try {
        // set default position and total.
        object.setPosition(1);
        ((BarProperties)object.getHeaderProperties()).setPosition(1);
        object.setTotal(1);
        object.setRowControl(this);

        if (closures.size() == 0) {
          closure = new Closure();
          closure.addObject(object);
          closures.addElement(closure);
        } else {
          boolean overlapped = false;

          // skip the closure search if the object lies completely
          // before rowstart or after rowend.

          if (object.getStartingTime() < rowEnd && object.getEndingTime() > rowStart) {
            for (int i = 0; i < closures.size(); i++) {
              Closure temp = (Closure) closures.elementAt(i);
              if (temp.overlapWithObj(object)) {
                long oldStart = temp.start;
                long oldEnd = temp.end;
                temp.addObject(object);
                overlapped = true;
                closure = temp;

                // When the new bar widened the closure, the closure may now touch others. Those
                // are merged into it and removed, and j is decremented to revisit the shifted
                // slot.
                if (oldEnd < object.getEndingTime() || oldStart > object.getStartingTime()) {
                for (int j = 0; i < closures.size() && j < closures.size(); j++) {
                  if (closures.elementAt(j) != temp && temp.overlapWithClosure( (Closure) closures.elementAt(j))) {
                    temp.merge( (Closure) closures.elementAt(j));
                    closures.removeElementAt(j);
                    j--;
                }
              }
            }
                break;
      }
            }
          }

          if (!overlapped) {
            closure = new Closure();
            closure.addObject(object);
            closures.addElement(closure);
          }
        }
      } catch (ReferenceException ex) {Debug.printException(ex);}

      objects.addElement(object);
      // If the add above threw before a closure was set, closure is null here and
      // the position calculation is skipped.
      if (closure != null) {
        calculatePosition(closure, object);
      }

    }

    /**
     * Removing a bar does not shrink rowStart or rowEnd, and it does not recompute the positions
     * or totals of the remaining bars.
     */
    public void removeObject(BarObject object) {

      objects.removeElement(object);
      for (int i = 0; i < closures.size(); i++) {
        if ( ( (Closure) closures.elementAt(i)).contains(object)) {
          ( (Closure) closures.elementAt(i)).removeObject(object);
          if ( ( (Closure) closures.elementAt(i)).getBars().length == 0) {
            closures.removeElementAt(i);
          }
        }
      }
    }

    /*
     * This is a very simple but quick way to control the row height
     * It is used if Material is required to be drawn with the same
     * height.
     */
    protected int overlapDegree =  -1;
    public void   simpleCalcPosition()
    {
      int position = 1;
      Object objs[];
      objs = new Object[objects.size()];
      objects.copyInto(objs);

      // overlapDegree starts at -1, and only 1 is handled. The value 0 means no work is needed.
      if(overlapDegree == 0)  // no any overlap to consider
      {
        return;
      }
      try
      {
        if(overlapDegree == 1) { // only 1 overlap
          for(int i=0; i<objs.length; i++)
          {
            // first record always starts from 1, then 2, 1, 2, 1, 2...
            if(position != 1  && ((BarObject)objs[i-1]).getEndingTime() <= ((BarObject)objs[i]).getStartingTime())
            {
              position = 1;
            }
            ((BarObject)objs[i]).setPosition( position );
            ((BarProperties)((BarObject)objs[i]).getHeaderProperties()).setPosition(position);
            ((BarObject)objs[i]).setTotal( overlapDegree + 1 );

            position = (position==1)? 2:1;
          }
        } else {
          // other overlap degrees are not handled by this method.
          Debug.println("Do not use this algorithm to calculate position");
        }

      }catch (ReferenceException ex) {
        Debug.printException(ex);
      }
    }


		/**
		 * The new bar takes the lowest free position among the bars that overlap it in time. If
		 * every slot up to total is taken, total grows by one and the new bar goes at the end. For
		 * example, with overlapping bars at positions 1 and 3 of 3, the new bar takes 2. With bars
		 * at 1 and 2 of 2, it takes 3, and every bar in the closure gets total 3.
		 */
		public void calculatePosition(Closure closure, BarObject object) {

		  // the relative position of each bar is compared
		  // with all the bars occupy the same position
		  // at the same time period.
		  Object[] temp = closure.getOverlappedBars(object);

		  // A bar with no overlaps keeps the position 1 of 1 that addObject set.
		  if (temp == null || temp.length == 0) {
		    return;
		  }

		  // get the padding max row height of the current Closure. It is saved in variable total.
		  // Every time there is incoming new object, compare the total and the number of the existing bars
		  // in the same Closure, we can get the index value of the new object, correspondingly, total maybe also need to be changed
		  // if the new object occupies a new height.

		  int total = ((BarObject) temp[0]).getTotal();

      // if we have more spaces to insert this new object, there are two possibility to find where
		  // the object will be added.
      if (total > temp.length) {
        for (int i = 1; i <= total; i++) {
          boolean found = false;
          for (int j = 0; j < temp.length; j++) {
            // try to find a gap in between existing bars. If we do, the index of this gap
            // should be the position value of the new object.
            if (i == ((BarObject) temp[j]).getPosition()) {
              found = true;
              break;
            }
          }

          if (!found) {
            object.setPosition(i);
            try {
              ((BarProperties)object.getHeaderProperties()).setPosition(i);
              object.setTotal(total);
            } catch (Exception ex) {
              Debug.printException(ex);
            }
            break;
          }
        }
      } else {
        // if there are no gaps in the middle, we need to increase the total number,
        // and set the position value of the new object to be the end.
        total++;
        object.setPosition(total);
        try {
          ((BarProperties)object.getHeaderProperties()).setPosition(total);
        } catch (Exception ex) {
          Debug.printException(ex);
        }
        object.setTotal(total);

        // also the value of total has to be synchronized to every bar in the current closure.
        Object[] bars = closure.getBars();
        for (int i = 0; i < bars.length; i++) {
          if( ((BarObject)bars[i]).getTotal() < total)
            ((BarObject)bars[i]).setTotal(total);
        }
      }
    }

  /**
   * Method to set the RowHeight of all the bars in THIS ROW/KANBAN
   * @param rowHeight
   */
  public void setChildrenRowHeight(int rowHeight) {
    Object objs[];

    objs = new Object[objects.size()];
    objects.copyInto(objs);

    for (int i=0; i<objs.length; i++) {
      BarObject temp = (BarObject) objs[i];
      try {
        ((BarProperties)temp.getHeaderProperties()).setRowHeight(rowHeight);
        temp.setRowHeight( rowHeight );
      } catch (Exception ex) {}

    }
  }


    /**
     * Records the parent material bar of this row.
     */
    public MaterialBrowserObject parentBar;

    public void setParentBar(MaterialBrowserObject parentBar) {
     this.parentBar = parentBar;
    }

    public MaterialBrowserObject getParentBar() {
        return parentBar;
    }

    protected Vector closures;
    // keep track of the row start time and end time in order to save some
    // calculation.
    protected long rowStart = Long.MAX_VALUE;
    protected long rowEnd = Long.MIN_VALUE;
    /**
     * A closure is a set of bars whose time spans chain together by overlap, together with their
     * combined span from start to end. It starts empty, with start above end.
     */
    private class Closure {

      public long start = Long.MAX_VALUE;
      public long end = Long.MIN_VALUE;
      public Vector bars = new Vector();

      public Closure() {}

      public boolean overlapWithObj(BarObject object) {
        try {
          // Edges that only touch do not count as overlap, so a bar ending exactly where another
          // starts stays in a separate closure.
          if ( (object.getStartingTime() > start && object.getStartingTime() < end) ||
               (object.getEndingTime() > start && object.getEndingTime() < end) ||
               (object.getStartingTime() <= start && object.getEndingTime() >= end)) {
            return true;
          } else {
            return false;
          }

        } catch (ReferenceException ex) {
          Debug.println("Exception happened in Closure." + ex);
          return false;
        }

      }

      public boolean overlapWithClosure(Closure temp) {

        if (temp.start > start && temp.start < end ||
            temp.end > start && temp.end < end ||
            temp.start <= start && temp.end >= end) {
          return true;
        }

        return false;

      }

  public boolean contains(BarObject object) {
    return this.bars.contains(object);
  }


      public Object[] getBars() {
        Object[] result = new Object[bars.size()];
        bars.copyInto(result);
        return result;
      }

      public Object[] getOverlappedBars(BarObject object) {
        Vector tempVector = new Vector();

        Object[] bars = getBars();

        try {
          for (int j = 0; j < bars.length; j++) {
            if (bars[j] == null)
              break;
            // Bars are compared by primary key, so the bar itself, and any other bar with the same
            // key, is excluded from its own overlaps.
            if (!( (BarObject) bars[j]).getPrimaryKey().equals(object.getPrimaryKey())) {
              long tempStart = ( (BarObject) bars[j]).getStartingTime();
              long tempEnd = ( (BarObject) bars[j]).getEndingTime();
              if ( (tempStart > object.getStartingTime() && tempStart < object.getEndingTime()) ||
                   (tempEnd > object.getStartingTime() && tempEnd < object.getEndingTime()) ||
                   (object.getStartingTime() >= tempStart && object.getEndingTime() <= tempEnd)) {
                tempVector.addElement(bars[j]);
              }
            }
          }

          Object[] temp = new Object[tempVector.size()];
          tempVector.copyInto(temp);

          return temp;
        } catch (ReferenceException ex) {
          Debug.printException(ex);
          return null;
        }
      }

      public void addObject(BarObject object) {
        this.bars.addElement(object);
        try {
          if (start > object.getStartingTime()) {
            start = object.getStartingTime();
            // This also widens the row span that addObject uses to skip the closure search.
            if (start < rowStart) {
              rowStart = start;
            }
          }
          if (end < object.getEndingTime()) {
            end = object.getEndingTime();
            if (end > rowEnd) {
              rowEnd = end;
            }
          }
        } catch (ReferenceException ex) {
          Debug.println("Exceptions happened when adding objects." +  ex);
        }
      }

      public void removeObject(BarObject object) {
        this.bars.removeElement(object);
        if (bars.size() == 0) {
          start = Long.MAX_VALUE;
          end = Long.MIN_VALUE;
          return;
        }
        try {
          // The span is rebuilt only when the removed bar lay on one of its edges. Otherwise the
          // span is unchanged.
          if (start == object.getStartingTime() || end == object.getEndingTime()) {
            start = Long.MAX_VALUE;
            end = Long.MIN_VALUE;

            for (int i = 0; i < bars.size(); i++) {

              if ( ( (BarObject) bars.elementAt(i)).getStartingTime() < start) {
                start = ( (BarObject) bars.elementAt(i)).getStartingTime();
              }
              if ( ( (BarObject) bars.elementAt(i)).getEndingTime() > end) {
                end = ( (BarObject) bars.elementAt(i)).getEndingTime();
              }
            }
          }
        } catch (ReferenceException ex) {
          Debug.println("Exceptions happened when adding objects." + ex);
        }
      }

      /**
       * Merging adds the other closure's bars without updating their totals or positions.
       */
      public void merge(Closure temp) {

        if (temp.start < start) {
          start = temp.start;
        }

        if (temp.end > end) {
          end = temp.end;
        }

        for (int i = 0; i < temp.bars.size(); i++) {
          bars.addElement(temp.bars.elementAt(i));
        }

      }


    }

  private class TimePoint {
    public long time;
    public boolean isStart;

    public TimePoint(long time, boolean isStart) {
      this.time = time;
      this.isStart = isStart;
    }

    /**
     * Orders time points by time. At equal times an end point sorts before a start point.
     */
    public int compareTo(Object t) {
      TimePoint temp = (TimePoint) t;
      if (time < temp.time) {
        return -1;
      } else if (time == temp.time) {
        if (isStart == temp.isStart) {
          return 0;
        } else {
          if (isStart) return 1;
          else return -1;
        }
      } else {
        return 1;
      }
    }
  }
}
