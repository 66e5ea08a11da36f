/*
 * Gives each job bar in one row a lane, as a position counted from 1 and a total lane count, so
 * that bars whose times overlap are drawn in separate lanes. JobViewLayoutEngine splits a bar's
 * header height by that total and shifts the bar by its position. Bars are grouped in Closure
 * objects, whose spans chain overlapping bars together. addObject puts a new bar into an
 * overlapping closure, merges the closures its grown span now overlaps, then calls
 * calculatePosition to pick the bar's lane. rowStart and rowEnd hold the span of all closures and
 * are widened by Closure.addObject. Separate head and tail lists of RecordInfo records are read by
 * index and trimmed by bar.
 */
package oracle.apps.wps.resgantt.client.supportingData;

import java.util.Vector;

import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserObject;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.resgantt.client.graph.BarProperties;

/**
 * Provides some helper functions.
 */
public class JobViewRowControl
{
  public static final String RCS_ID =
  "$Header: JobViewRowControl.java 120.0 2005/05/24 18:08:39 appldev noship $";
    /**
     * Head and tail each start with one record holding a fixed value, no bar and position 0, so a
     * new control has size 1.
     */
    public JobViewRowControl()
    {
        head = new Vector();
        head.addElement(new RecordInfo(0x1fffffffffffffffL, null, 0));
        tail = new Vector();
        tail.addElement(new RecordInfo(0xe000000000000000L, null, 0));
        closures = new Vector();
    }

    /**
     * Size is read from head alone; printInfo also indexes tail up to this size, so it expects
     * both lists to be the same length.
     */
    public int getSize()
    {
        return head.size();
    }

    public long getHead(int index)
    {
        return ((RecordInfo)head.elementAt(index)).value;
    }

    public int getHeadPosition(int index)
    {
        return ((RecordInfo)head.elementAt(index)).position;
    }

    public JobBarObject getHeadObject(int index)
    {
        return ((RecordInfo)head.elementAt(index)).object;
    }

    public long getTail(int index)
    {
        return ((RecordInfo)tail.elementAt(index)).value;
    }

    public int getTailPosition(int index)
    {
        return ((RecordInfo)tail.elementAt(index)).position;
    }

    public JobBarObject getTailObject(int index)
    {
        return ((RecordInfo)tail.elementAt(index)).object;
    }

    public void printInfo()
    {
        Debug.println("Head:");
        for(int i = 0; i < getSize(); i++)
            Debug.println("head " + i + ": " + ((RecordInfo)head.elementAt(i)).value);

        Debug.println("Tail:");
        for(int i = 0; i < getSize(); i++)
            Debug.println("tail " + i + ": " + ((RecordInfo)tail.elementAt(i)).value);

    }

    /**
     * Removes the first head record whose bar is the same object (by reference, not equals) and
     * returns its former index; with no match nothing is removed and 0 is returned, the same as a
     * match at index 0.
     */
    public int removeHead(JobBarObject bar)
    {
        int pos;
        boolean found = false;
        int i = 0;
        do
        {
            if(i >= head.size())
                break;
            if(bar == ((RecordInfo)head.elementAt(i)).object)
            {
                head.removeElementAt(i);
                found = true;
            } else
            {
                i++;
            }
        } while(!found);
        pos = 0;
        if(found)
            pos = i;
        return pos;
    }

    /**
     * Same search and return as removeHead, applied to the tail list.
     */
    public int removeTail(JobBarObject bar)
    {
        int pos;
        boolean found = false;
        int i = 0;
        do
        {
            if(i >= tail.size())
                break;
            if(bar == ((RecordInfo)tail.elementAt(i)).object)
            {
                tail.removeElementAt(i);
                found = true;
            } else
            {
                i++;
            }
        } while(!found);
        pos = 0;
        if(found)
            pos = i;
        return pos;
    }

    /**
     * One head or tail entry: a long value, the bar it belongs to and a position.
     */
    public class RecordInfo
    {

        public long value;
        public JobBarObject object;
        public int position;

        public RecordInfo(long value, JobBarObject object, int position)
        {
            this.value = value;
            this.object = object;
            this.position = position;
        }
    }

    /**
     * Every bar given to addObject, in insertion order; simpleCalcPosition and
     * setChildrenRowHeight walk this list.
     */
    protected Vector objects = new Vector();
    protected Vector head;
    protected Vector tail;
    /**
     * Read by simpleCalcPosition, which handles degree 1 and returns at once for 0.
     */
    protected int overlapDegree = -1;
    public MaterialBrowserObject parentBar;
    /**
     * Groups of bars, created in addObject and merged there when their spans come to overlap.
     */
    protected Vector closures;

    /**
     * Each new bar starts as lane 1 of 1 and is linked back to this control, so a bar that
     * overlaps nothing keeps that lane.
     */
    public void addObject(JobBarObject job)
    {
        job.setPosition(1);
        job.setTotal(1);
        job.setRowControl(this);
        Closure closure = null;
        try
        {
            if(closures.size() == 0)
            {
                closure = new Closure();
                closure.addObject(job);
                closures.addElement(closure);
            } else
            {
                boolean flag = false;
                // A bar wholly outside the row span cannot overlap any closure, so the search is
                // skipped and the bar gets a new closure; touching an edge does not count, as the
                // tests are strict.
                if(job.getStartingTime() < rowEnd && job.getEndingTime() > rowStart)
                {
                    for(int i = 0; i < closures.size(); i++)
                    {
                        Closure tempClosure = (Closure)closures.elementAt(i);
                        if(tempClosure.overlapWithObj(job))
                        {
                            tempClosure.addObject(job);
                            flag = true;
                            closure = tempClosure;
                            // merge every other closure that now overlaps the extended one
                            int j = 0;
                            do
                            {
                                if(i >= closures.size() || j >= closures.size())
                                    break;
                                if(j != i && tempClosure.overlapWithClosure((Closure)closures.elementAt(j)))
                                {
                                    tempClosure.merge((Closure)closures.elementAt(j));
                                    closures.removeElementAt(j);
                                    if(j < i)
                                        i--;
                                    // After removing index j the next closure shifts into j, so j
                                    // steps back to test it; i moves down when a closure before it
                                    // is removed, keeping i on tempClosure.
                                    j--;
                                }
                                j++;
                            } while(true);
                            break;
                        }
                    }

                }
                // No closure overlapped the bar, so it starts its own.
                if(!flag)
                {
                    closure = new Closure();
                    closure.addObject(job);
                    closures.addElement(closure);
                }
            }
        }
        catch(ReferenceException re)
        {
            // A failed time lookup is only logged; the bar is still stored and positioned below.
            Debug.printException(re);
        }
        objects.addElement(job);
        // Lane choice looks only at the closure the bar landed in.
        calculatePosition(closure, job);
    }
    
    /**
     * Takes the bar out of each closure holding it and drops a closure left empty; the objects
     * list, rowStart and rowEnd are not changed.
     */
    public void removeObject(JobBarObject job)
    {
      for(int i = 0; i < closures.size(); i++)
      {
        if(((Closure)closures.elementAt(i)).contains(job))
        {
          ((Closure)closures.elementAt(i)).removeObject(job);
          if(((Closure)closures.elementAt(i)).getBars().length == 0)
            closures.removeElementAt(i);
        }
      }      
    }

    /**
     * For overlap degree 1 only: bars in objects order alternate between lanes 1 and 2 with total
     * 2, and a bar returns to lane 1 when the bar before it ends at or before its start, e.g. A
     * 0-10 and B 5-15 get lanes 1 and 2, while A 0-10 and B 10-20 both get lane 1.
     */
    public void simpleCalcPosition()
    {
        int position = 1;
        Object barArray[] = new Object[objects.size()];
        objects.copyInto(barArray);
        if(overlapDegree == 0)
            return;
        try
        {
            if(overlapDegree == 1)
            {
                for(int i = 0; i < barArray.length; i++)
                {
                    if(position != 1 && ((JobBarObject)barArray[i - 1]).getEndingTime() <= ((JobBarObject)barArray[i]).getStartingTime())
                        position = 1;
                    ((JobBarObject)barArray[i]).setPosition(position);
                    ((JobBarObject)barArray[i]).setTotal(overlapDegree + 1);
                    position = position != 1 ? 1 : 2;
                }

            } else
            {
                Debug.println("Do not use this algorithm to calculate position");
            }
        }
        catch(ReferenceException re)
        {
            Debug.printException(re);
        }
    }

    /**
     * Picks the job's lane from the bars in its closure that overlap it, reading the lane count
     * from the first of them. With fewer overlappers than lanes, the job takes the lowest lane
     * none of them uses, e.g. total 3 with overlappers in lanes 1 and 3 gives lane 2 of 3.
     * Otherwise a new lane total + 1 is opened and every bar in the closure with a smaller total
     * is raised to it, e.g. two overlappers with total 2 put the job in lane 3 and set totals to
     * 3.
     */
    public void calculatePosition(Closure closure, JobBarObject job)
    {
        Object objs[] = closure.getOverlappedBars(job);
        // No overlapping bar, or a failed lookup returning null, leaves the job's lane as it is,
        // which after addObject is lane 1 of 1.
        if(objs == null || objs.length == 0)
        {
        	return;
        }
        int total = ((JobBarObject)objs[0]).getTotal();
        int lineNo;
        if(total > objs.length)
        {
        	// take the first line not used by an overlapping bar
        	lineNo = 0;
        	for(int i = 1; i <= total; i++)
            {
        		boolean flag = false;
        		for(int j = 0; j < objs.length; j++)
                {
        			if(i == ((JobBarObject)objs[j]).getPosition())
                    {
        				flag = true;
                    	break;
                    }
                }
                
        		if(!flag)
                {
        			lineNo = i;
        			job.setPosition(lineNo);
        			job.setTotal(total);
        			return;
                }
            }
        	
        } else
        {
        	lineNo = total + 1;
        	job.setPosition(lineNo);
        	job.setTotal(lineNo);
            Object allObjs[] = closure.getBars();
            for(int i = 0; i < allObjs.length; i++)
            {
                if(((JobBarObject)allObjs[i]).getTotal() < lineNo)
                    ((JobBarObject)allObjs[i]).setTotal(lineNo);
            }

        }
    }
    
    /**
     * Pushes the same row height into each bar's header properties, cast to BarProperties, and
     * into the bar itself.
     */
    public void setChildrenRowHeight(int height){
      Object[] tempobj = new Object[objects.size()];
      objects.copyInto(tempobj);
      for(int i=0;i<tempobj.length;i++){
        JobBarObject tempBar = (JobBarObject)tempobj[i];
        try{
          ((BarProperties)tempBar.getHeaderProperties()).setRowHeight(height);
          tempBar.setRowHeight(height);
        }catch(Exception e){
          // failures for a single bar are ignored
        }
      }      
    }
    public void setParentBar(MaterialBrowserObject parent){
      parentBar = parent;
    }
    public MaterialBrowserObject getParentBar(){
      return parentBar;
    }

    /**
     * Start at Long.MAX_VALUE and Long.MIN_VALUE so the first bar added through a closure sets
     * both; afterwards they cover every bar added.
     */
    protected long rowStart = Long.MAX_VALUE;

    protected long rowEnd = Long.MIN_VALUE;


    
    private class TimePoint
    {

        public long time;
        public boolean isStart;
        

        public TimePoint(long time, boolean isStart)
        {
            this.time = time;
            this.isStart = isStart;

        }

        /**
         * Orders by time; at equal times an end point sorts before a start point, and two points
         * of the same kind compare equal.
         */
        public int compareTo(Object target)
        {
           
            long targetTime = ((TimePoint)target).time;
            if(time < targetTime)
                return -1;
            if(time == targetTime)
                if(isStart == ((TimePoint)target).isStart)
                    return 0;
                else
                	if(!isStart)
                		return -1;
                	else
                		return 1;
            else
                return 1;
        }

    }

    /**
     * A group of bars with the span from the earliest start to the latest end; an empty group has
     * start Long.MAX_VALUE and end Long.MIN_VALUE.
     */
    private class Closure
    {
        public long start;
        public long end;
        public Vector bars;

        public boolean overlapWithObj(JobBarObject obj)
        {
        	try
            {
        		// False only when neither end of the bar lies strictly inside the span and the bar
        		// does not cover it, e.g. with span 10-20, bar 20-30 only touches and is outside,
        		// while bar 10-20 covers it and overlaps.
        		if((obj.getStartingTime() <= start || obj.getStartingTime() >= end) && (obj.getEndingTime() <= start || obj.getEndingTime() >= end) && (obj.getStartingTime() > start || obj.getEndingTime() < end))
        			return false;
        		else
        			return true;
            }
        	
        	catch(ReferenceException ex)
            {
            	Debug.println("Exception happened in Closure." + ex);
            }
        	
        	// A failed time lookup is logged and treated as no overlap.
        	return false;
        }



        public boolean overlapWithClosure(Closure closure)
        {
            // Same rule as overlapWithObj, applied to another closure's span.
            if((closure.start > start && closure.start < end) || (closure.end > start && closure.end < end) || (closure.start <= start && closure.end >= end))
                return true;
            else
                return false;
        }

        public boolean contains(JobBarObject bar)
        {
            return bars.contains(bar);
        }

        public Object[] getBars()
        {
            Object barSet[] = new Object[bars.size()];
            bars.copyInto(barSet);
            return barSet;
        }
  
        /**
         * Collects the other bars, told apart by primary key so the bar itself is skipped, that
         * start or end strictly inside the bar's span or contain it; touching ends do not count,
         * and a failed time lookup returns null.
         */
        public Object[] getOverlappedBars(JobBarObject bar)
        {
            Vector overlappers = new Vector();
            Object barSet[] = getBars();
            try
            {
            	for(int i = 0; i < barSet.length && barSet[i] != null; i++)
                {
            		if(!((JobBarObject)barSet[i]).getPrimaryKey().equals(bar.getPrimaryKey()))
                    {
            			long start = ((JobBarObject)barSet[i]).getStartingTime();
            			long end = ((JobBarObject)barSet[i]).getEndingTime();
            			if(start > bar.getStartingTime() && start < bar.getEndingTime() || end > bar.getStartingTime() && end < bar.getEndingTime() ||  bar.getStartingTime() >= start && bar.getEndingTime() <= end)
            				overlappers.addElement(barSet[i]);
                    }
                }
                
            	Object[] overlappedBars = new Object[overlappers.size()];
            	overlappers.copyInto(overlappedBars);
                return overlappedBars;
            }
            catch(ReferenceException re)
            {
            	Debug.printException(re);
            }
            
        	return null;
        }

        /**
         * Adds the bar, and widens the closure span, and the row span with it, only where the bar
         * reaches past an edge.
         */
        public void addObject(JobBarObject job)
        {
            bars.addElement(job);
            try
            {
                if(start > job.getStartingTime())
                {
                    start = job.getStartingTime();
                    if(start < rowStart)
                        rowStart = start;
                }
                if(end < job.getEndingTime())
                {
                    end = job.getEndingTime();
                    if(end > rowEnd)
                        rowEnd = end;
                }
           }
            catch(ReferenceException re)
            {
            	Debug.printException(re);
            }
            
        }
        
        /**
         * Recomputes the span from the remaining bars only when the removed bar's start or end sat
         * on an edge; rowStart and rowEnd are left as they are.
         */
        public void removeObject(JobBarObject job)
        {
          bars.removeElement(job);
          if(bars.size() == 0)
          {
            start = 0x7fffffffffffffffL;
            end = 0x8000000000000000L;
            return;
          }
          try
          {
            if(start == job.getStartingTime() || end == job.getEndingTime())
            {
             start = 0x7fffffffffffffffL;
             end = 0x8000000000000000L;
             for(int i = 0 ; i < bars.size(); i++)
             {
              if(((JobBarObject)bars.elementAt(i)).getStartingTime() < start)
                start = ((JobBarObject)bars.elementAt(i)).getStartingTime();
              if(((JobBarObject)bars.elementAt(i)).getEndingTime() > end)
                end = ((JobBarObject)bars.elementAt(i)).getEndingTime();
             }              
            }
          }
          catch(ReferenceException ex)
          {
            Debug.println("Exceptions happened when adding objects." + ex);
          }
      }

        /**
         * Widens this span to cover the other closure and appends its bars; the row span already
         * covers both, so it is not touched.
         */
        public void merge(Closure closure)
        {
            if(closure.start < start)
                start = closure.start;
            if(closure.end > end)
                end = closure.end;
            for(int i = 0; i < closure.bars.size(); i++)
                bars.addElement(closure.bars.elementAt(i));

        }

      public Closure()
        {
            start = 0x7fffffffffffffffL;
            end = 0x8000000000000000L;
            bars = new Vector();
        }

    }


}
