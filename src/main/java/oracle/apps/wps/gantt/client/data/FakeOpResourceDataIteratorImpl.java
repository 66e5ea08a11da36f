/*
 * Serves operation resource rows for a Gantt client from a static in-memory table, which _reset
 * and generateResources build once per class load from the operation table in
 * FakeOperationDataIteratorImpl. Each iterator is bound to one job and operation slot in the
 * constructor. It walks that slot's Resource array by index and visits only rows whose primary
 * flag equals its own flag, so the primary and substitute views of an operation share one array.
 * Positioning calls (reset, next, previous, setPrimaryKey) must come before the per-row getters
 * and setters, which all read resource[index]. Row objects are shared by every iterator and copy
 * over the same slot, so a setter change is seen by all of them until _reset rebuilds the table.
 */
package oracle.apps.wps.gantt.client.data;

import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.DataNotReferencableException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.Promise;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wps.gantt.common.data.EquipmentInstance;
import oracle.apps.wps.gantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;
import oracle.apps.wps.gantt.common.data.PersonInstance;
import oracle.apps.wps.gantt.common.data.ResourceInstance;

public class FakeOpResourceDataIteratorImpl implements OpResourceDataIterator
{
  public static final String RCS_ID="$Header: FakeOpResourceDataIteratorImpl.java 120.0 2005/05/24 17:55:34 appldev noship $";

  // FIXME - empty for now - do we need to do anything here?
  public void dispose() {}

  /**
   * One mutable row of an operation's resource table, with public fields written in place by the
   * iterator's setters and by swapSubstituteMembership. The last three flags hold UI state and
   * start false for every new row.
   */
  static public class Resource
  {
    public boolean primary;
    public boolean filtered;
    public long schedulingSeqNum;
    public long substituteGroupNum;
    public long replacementGroupNum;
    public long resourceToSetup;
    public String name;
    public String resourceDescription;
    public double assignedUnits;
    public String uom;
    public int resourceType;
    public int basisType;
    public long startDate;
    public long endDate;
    public ResourceInstance[] instances;

    public boolean expanded=false;
    public boolean isMouseOver=false;
    public boolean isSelected=false;

    public Resource(){

    }

    /**
     * Argument order matches the positional calls in generateResources, so a new field must be
     * added there in the same position.
     */
    public Resource(boolean primary, boolean filtered, long schedulingSeqNum,
      long substituteGroupNum, long replacementGroupNum, long resourceToSetup,
      String name, String resourceDescription,
      double assignedUnits, String uom,
      int resourceType, int basisType,
      long startDate, long endDate, ResourceInstance[] instances)
    {
      this.primary=primary;
      this.filtered=filtered;
      this.name=name;
      this.resourceDescription=resourceDescription;
      this.assignedUnits=assignedUnits;
      this.uom=uom;
      this.resourceType=resourceType;
      this.basisType=basisType;
      this.startDate=startDate;
      this.endDate=endDate;
      this.schedulingSeqNum=schedulingSeqNum;
      this.substituteGroupNum=substituteGroupNum;
      this.replacementGroupNum=replacementGroupNum;
      this.resourceToSetup=resourceToSetup;
      this.instances=instances;
    }
  }

  /**
   * Position in resource. -1 means cleared, and every per-row accessor needs a valid array
   * position before it is called.
   */
  private int index=-1;
  /**
   * Shared table indexed by job, operation and row. A job slot stays null when the operation table
   * has nothing for it.
   */
  private static Resource[][][] jobs;
  private OpResourcePrimaryKey opResourcePrimaryKey;

  /**
   * Membership filter: only rows whose own primary flag equals this value are visited or counted.
   */
  private boolean primary;
  /**
   * Row array of the bound operation, taken from the static table rather than copied. It is null
   * when the job slot is empty.
   */
  private Resource[] resource;

  private long wipEntityID;
  private long operationSeqNum;

  static {
    // Builds the table at class load. This reads FakeOperationDataIteratorImpl.jobs, so that class
    // must already hold its operation data.
    _reset();
  }

  /**
   * Used by copy, which fills every field itself.
   */
  private FakeOpResourceDataIteratorImpl() {}
  FakeOpResourceDataIteratorImpl(OperationPrimaryKey pk, boolean primary)
  {
    wipEntityID=pk.getWipEntityID();
    operationSeqNum=pk.getOperationSeqNum();
    // The job slot is the id modulo the table length, so id 7 with a table of 5 jobs maps to slot
    // 2. The operation number is used directly as the position in the job's operation array.
    Resource[][] resourcesPerJob=(jobs[(int)wipEntityID%(jobs.length)]);
    // A null job slot leaves resource null. reset and isEmpty handle that case, but the stepping
    // methods index the array directly.
    resource=(resourcesPerJob==null) ? null
      : resourcesPerJob[(int)operationSeqNum];
    this.primary=primary;
  }

  /**
   * Only drops the position; the bound operation and its rows are kept.
   */
  public void deactivate() { clear(); }

  // reset *all* modifications and changes stored in the model
  static void _reset()
  {
    // The table is sized like the operation table, but the loop fills only the first three job
    // slots. Later slots, and slots whose operation list is null, stay null.
    jobs=new Resource[FakeOperationDataIteratorImpl.jobs.length][][];
    for(int i=0; i<3; ++i)
    {
      if(FakeOperationDataIteratorImpl.jobs[i]!=null)
      {
        jobs[i]=new Resource[FakeOperationDataIteratorImpl.jobs[i].length][];
        for(int j=0; j<jobs[i].length; ++j)
        {
          // Each call stores a new array in jobs[i][j], discarding every edit made through the
          // setters.
          generateResources(i, j);
        }
      }
    }
  }

  // resource-specific methods

  public boolean isExpanded() throws ReferenceException
  {
    return resource[index].expanded;
  }

  public void setExpanded(boolean isExpanded) throws ReferenceException
  {
    resource[index].expanded=isExpanded;
  }

  public boolean isMouseOver() throws ReferenceException
  {
    return resource[index].isMouseOver;
  }

  public void setMouseOver(boolean isMouseOver) throws ReferenceException
  {
    resource[index].isMouseOver=isMouseOver;
  }

  public boolean isSelected() throws ReferenceException
  {
    return resource[index].isSelected;
  }

  public void setSelected(boolean isSelected) throws ReferenceException
  {
    resource[index].isSelected=isSelected;
  }

  public boolean isFilteredOut(boolean reapply) throws ReferenceException
  {
    // Returns true for rows whose filtered field is false, which in generated data are SHOVEL and
    // PACKER at rows 3 and 6. The reapply flag is not read.
    return !resource[index].filtered;
  }

  public boolean isSubstituteResource(boolean doThrow)
  {
    // Answers for the whole iterator from its filter flag, not for the current row.
    return !primary;
  }

  public void swapSubstituteMembership(boolean doThrow)
  {
    // After the flip, the current row belongs to the other view. The position is therefore cleared
    // instead of being left on a row outside this view, and callers must call reset before reading
    // again.
    resource[index].primary=!resource[index].primary;
    clear();
  }

  public long getSchedulingSeqNum(boolean doThrow)
    throws ReferenceException
  {
    return resource[index].schedulingSeqNum;
  }

  public long getSubstituteGroupNum(boolean doThrow)
    throws ReferenceException
  {
    return resource[index].substituteGroupNum;
  }

  public long getReplacementGroupNum(boolean doThrow)
    throws ReferenceException
  {
    return resource[index].replacementGroupNum;
  }

  public long getResourceToSetup(boolean doThrow)
    throws ReferenceException
  {
    long resourceToSetup=resource[index].resourceToSetup;
    // Negative values, including the Long.MIN_VALUE stored for non-setup rows, come back as
    // Long.MIN_VALUE, which isSetupResource reads as no setup.
    if(resourceToSetup<0L) return Long.MIN_VALUE;
    return resourceToSetup;
  }

  public boolean isSetupResource(boolean doThrow)
    throws ReferenceException
  {
    // In generated data this is true only for rows 0 and 1, whose resourceToSetup is 2.
    return getResourceToSetup(doThrow)!=Long.MIN_VALUE;
  }

  public String getName(boolean doThrow)
    throws ReferenceException
  {
    return resource[index].name;
  }

  public String getResourceDescription(boolean doThrow)
    throws ReferenceException
  {
    return resource[index].resourceDescription;
  }

  public double getAssignedUnits(boolean doThrow)
    throws ReferenceException
  {
    return resource[index].assignedUnits;
  }

  public String getUom(boolean doThrow)
    throws ReferenceException
  {
    return resource[index].uom;
  }

  public int getBasisType(boolean doThrow)
    throws ReferenceException
  {
    return resource[index].basisType;
  }

  public double getUsageRateOrAmount(boolean doThrow)
    throws ReferenceException
  {
    // This and the other constant getters below ignore the row: rate 0, utilization and efficiency
    // 1, batch 0 with conversion 1, not batchable and capacity 1.
    return 0;
  }

  public double getUtilization(boolean doThrow)
    throws ReferenceException
  {
    return 1;
  }

  public double getEfficiency(boolean doThrow)
    throws ReferenceException
  {
    return 1;
  }

  public int getResourceType(boolean doThrow)
    throws ReferenceException
  {
    return resource[index].resourceType;
  }

  public long getBatch(boolean doThrow)
    throws ReferenceException
  {
    return 0;
  }

  public double getBatchConversion(boolean doThrow)
    throws ReferenceException
  {
    return 1;
  }

  public boolean isBatchable(boolean doThrow)
    throws ReferenceException
  {
    return false;
  }

  public long getBatchCapacity(boolean doThrow)
    throws ReferenceException
  {
    return 1;
  }

  public ResourceInstance[] getInstances(boolean doThrow)
  {
    // Returns the stored array itself. generateResources gives all person rows of one operation
    // the same array, so a change to it reaches all of those rows.
    return resource[index].instances;
  }

  public long getStartDate(boolean doThrow)
    throws ReferenceException
  {
    return resource[index].startDate;
  }

  public void setStartDate(boolean doThrow, long newStartDate)
    throws ReferenceException
  {
    // Writes into the shared row object, so every iterator over this operation sees the new date.
    resource[index].startDate=newStartDate;
  }

  public long getEndDate(boolean doThrow)
    throws ReferenceException
  {
    return resource[index].endDate;
  }

  public void setEndDate(boolean doThrow, long newEndDate)
    throws ReferenceException
  {
    resource[index].endDate=newEndDate;
  }

  public void reset(boolean doThrow)
  {
    if(resource==null)
    {
      return;
    }
    // The flag selects the direction: true moves to the first member row and false to the last.
    if(doThrow) // if forward
    {
      index=0;
      // For example, with primary false the forward scan skips rows 0 to 8 and stops at 9, while
      // the backward scan stops at 10.
      while(index<resource.length && resource[index].primary!=primary)
      {
        ++index;
      }
      if(index>=resource.length)
      {
        // With no member rows, the position is cleared so that isCleared reports true.
        clear();
      }
    }
    else
    {
      index=resource.length-1;
      while(index>=0 && resource[index].primary!=primary)
      {
        --index;
      }
      if(index<0)
      {
        clear();
      }
    }
  }

  public void next()
    throws ReferenceException
  {
    // Moves to the next member row after the current one, starting at row 0 from a cleared
    // position. If no such row exists, the position stays where it was, so callers test hasNext
    // first.
    for(int i=index+1; i<resource.length; ++i)
    {
      if(resource[i].primary==primary)
      {
        index=i;
        return;
      }
    }
    return;
  }

  public boolean hasNext()
    throws ReferenceException
  {
    // Same scan as next, but the position does not move.
    for(int i=index+1; i<resource.length; ++i)
    {
      if(resource[i].primary==primary)
      {
        return true;
      }
    }
    return false;
  }

  public void previous()
    throws ReferenceException
  {
    // Mirrors next, scanning downward from the row before the current one. If nothing is found,
    // the position stays.
    int j=index-1;
    for(int i=j; i>=0; --i)
    {
      if(resource[i].primary==primary)
      {
        index=i;
        return;
      }
    }
    return;
  }

  public boolean hasPrevious() throws ReferenceException
  {
    int j=index-1;
    for(int i=j; i>=0; --i)
    {
      if(resource[i].primary==primary)
      {
        return true;
      }
    }
    return false;
  }

  public boolean isEmpty()
  {
    // Counts only rows that match this iterator's filter. In generated data the substitute view
    // has two rows and the primary view has nine.
    if(resource==null) return true;
    for(int i=0; i<resource.length; ++i)
    {
      if(resource[i].primary==primary)
      {
        return false;
      }
    }
    return true;
  }

  public boolean isAssuredlyEmptyWithoutBlocking()
  {
    // All data is in memory, so the non-blocking answer is just the full isEmpty result.
    return isEmpty();
  }

  public void clear()
  {
    index=-1;
  }

  public boolean isCleared()
  {
    return index<0;
  }

  public boolean isStale()
  {
    return false;
  }

  public Object getData()
    throws ReferenceException
  {
    // Returns a new object on each call, carrying no row data.
    return new Object();
  }

  public PrimaryKey getPrimaryKey()
  {
    // The third component is the array position, not the row's scheduling sequence number, and a
    // cleared iterator puts -1 there.
    return new OpResourcePrimaryKey(wipEntityID, operationSeqNum, index);
  }

  public int setPrimaryKey(PrimaryKey pk)
    throws DataNotReferencableException
  {
    // Only keys of this type are taken. They set the position and ids but keep the row array and
    // filter flag chosen by the constructor.
    if(pk instanceof OpResourcePrimaryKey)
    {
      OpResourcePrimaryKey oPK=(OpResourcePrimaryKey)pk;
      index=(int)oPK.getResourceSeqNum();
      operationSeqNum=oPK.getOperationSeqNum();
      wipEntityID=oPK.getWipEntityID();
      // Returns 2 when the key is accepted and 0 otherwise.
      return 2;
    }
    return 0;
  }

  public DataIterator copy()
  {
    FakeOpResourceDataIteratorImpl clone=
      new FakeOpResourceDataIteratorImpl();
    clone.index=index;
    clone.wipEntityID=wipEntityID;
    clone.operationSeqNum=operationSeqNum;
    // The copy shares the row array, so both see the same rows while moving independently.
    clone.resource=resource;
    clone.primary=primary;
    return clone;
  }

  public Promise copyPromise()
  {
    return copy();
  }

  public boolean equals(Object o)
  {
    if(!(o instanceof FakeOpResourceDataIteratorImpl))
    {
      return false;
    }
    FakeOpResourceDataIteratorImpl t=(FakeOpResourceDataIteratorImpl)o;
    // Equality ignores the filter flag and the row array, so primary and substitute iterators at
    // the same position over the same operation are equal. hashCode uses only index, which agrees
    // with this.
    return t.index==index &&
      t.wipEntityID==wipEntityID &&
      t.operationSeqNum==operationSeqNum;
  }

  public int hashCode()
  {
    return index;
  }

  /**
   * Basis-type codes, passed as basisType in generateResources.
   */
  public static final int ITEM=1;
  public static final int LOT=2;
  public static final int RESOURCE_UNITS=3;
  public static final int RESOURCE_VALUE=4;
  public static final int TOTAL_VALUE=5;
  public static final int ACTIVITY=6;

  /**
   * Resource-type codes, passed as resourceType. Their values overlap with the basis codes above,
   * so a value's meaning depends on which field holds it.
   */
  public static final int MACHINE=1;
  public static final int PERSON=2;
  public static final int SPACE=3;
  public static final int MISCELLANEOUS=4;
  public static final int AMOUNT=5;

  static void generateResources(int job, int operation)
  {
    long startDate=FakeOperationDataIteratorImpl.jobs[job][operation].startDate;
    // One seventh of the operation's span sets the slot width, truncated by integer division. For
    // example, an operation from day 0 to day 7 gives one-day slots, with row 0 covering days 0 to
    // 1 and row 10 covering days 3 to 5.
    long duration=(FakeOperationDataIteratorImpl.jobs[job][operation].endDate-
      startDate)/7L;
    // Person availability runs from 100 weeks before to 100 weeks after the generation time, and
    // each later person is shifted one more day.
    long baseDate=System.currentTimeMillis()-(1000L*60L*60L*24L*7L*100L);
    long endBaseDate=System.currentTimeMillis()+(1000L*60L*60L*24L*7L*100L);

    ResourceInstance[] persons= {
      new PersonInstance("John Doe", baseDate, endBaseDate),
      new PersonInstance("Jane Doe", baseDate+1000L*60L*60L*24L, endBaseDate+1000L*60L*60L*24L),
      new PersonInstance("Little Doe", baseDate+1000L*60L*60L*24L*2L, endBaseDate+1000L*60L*60L*24L*2L),
      new PersonInstance("Little Doe's brother", baseDate+1000L*60L*60L*24L*3L, endBaseDate+1000L*60L*60L*24L*3L),
      new PersonInstance("Big-toe Doe", baseDate+1000L*60L*60L*24L*4L, endBaseDate+1000L*60L*60L*24L*4L),
      new PersonInstance("Doh! Doe", baseDate+1000L*60L*60L*24L*5L, endBaseDate+1000L*60L*60L*24L*5L)
    };

    ResourceInstance[] equipment= {
        new EquipmentInstance("Coal", "1000-00", "Black and carbonous"),
        new EquipmentInstance("Coal", "1000-01", "Black and carbonous"),
        new EquipmentInstance("Coal", "1000-02", "Black and carbonous"),
        new EquipmentInstance("Coal", "1000-03", "Black and carbonous"),
        new EquipmentInstance("Coal", "1000-04", "Black and carbonous"),
        new EquipmentInstance("Coal", "1000-05", "Black and carbonous"),
        new EquipmentInstance("Glove", "A375002", "Old and tattered"),
        new EquipmentInstance("Glove", "A4926C7", "Old and tattered"),
        new EquipmentInstance("Water", "Water \u03b3=584", "Wet"),
        new EquipmentInstance("Water", "Water \u03b3=2875", "Wet"),
        new EquipmentInstance("Water", "Water \u03b3=1976", "Wet"),
        new EquipmentInstance("Water", "Water \u03b3=215387", "Wet")
    };

    // Eleven rows: 0 to 8 are primary and 9 and 10 are substitutes. Only rows 0 and 1 are setup
    // rows, and only rows 3 and 6 have filtered set to false.
    jobs[job][operation]=new Resource[11];
    {
      jobs[job][operation][0]=new Resource(
        true, true, 5L, 0L, 0L, 2L, "SCOOPER-CLEANER", "Cleans ice off the scooper",
        1.0, "HR.", MACHINE, ITEM,
        startDate, startDate+duration, persons);
      jobs[job][operation][1]=new Resource(
        true, true, 5L, 0L, 0L, 2L, "SCOOPER", "Scoops snow",
        1.0, "HR.", MACHINE, ITEM,
        startDate, startDate+duration, persons);
      jobs[job][operation][2]=new Resource(
        true, true, 10L, 1L, 1L, Long.MIN_VALUE, "SCOOPER", "Scoops snow",
        1.0, "HR.", MACHINE, ITEM,
        startDate+duration, startDate+duration*2, persons);
      jobs[job][operation][3]=new Resource(
        true, false, 10L, 1L, 1L, Long.MIN_VALUE, "SHOVEL", "Shovel for snow",
        1.0, "EA.", MACHINE, ITEM,
        startDate+duration, startDate+duration*2, equipment);
      jobs[job][operation][4]=new Resource(
        true, true, 20L, 2L, 2L, Long.MIN_VALUE, "SHAPER", "Shapes snow",
        2.0, "HR.", PERSON, LOT,
        startDate+duration*2, startDate+duration*3, persons);
      jobs[job][operation][5]=new Resource(
        true, true, 30L, 2L, 2L, Long.MIN_VALUE, "SCRAPER", "Scrapes residual ice",
        3.0, "HR.", SPACE, RESOURCE_UNITS,
        startDate+duration*3, startDate+duration*4, equipment);
      jobs[job][operation][6]=new Resource(
        true, false, 40L, 2L, 2L, Long.MIN_VALUE, "PACKER", "Packs snow",
        4.0, "HR.", MISCELLANEOUS, RESOURCE_VALUE,
        startDate+duration*4, startDate+duration*5, persons);
      jobs[job][operation][7]=new Resource(
        true, true, 50L, 3L, 3L, Long.MIN_VALUE, "CLEANER", "Cleans the mud away",
        5.0, "HR.", AMOUNT, TOTAL_VALUE,
        startDate+duration*5, startDate+duration*6, persons);
      jobs[job][operation][8]=new Resource(
        true, true, 50L, 3L, 3L, Long.MIN_VALUE, "TOWEL", "Cleans people",
        5.0, "EA.", AMOUNT, TOTAL_VALUE,
        startDate+duration*5, startDate+duration*6, equipment);
      // The substitutes share substitute group 2 with rows 4 to 6 but use replacement group 4.
      jobs[job][operation][9]=new Resource(
        false, true, 20L, 2L, 4L, Long.MIN_VALUE, "MOLDER", "Molds and packs snow",
        2.0, "HR.", PERSON, LOT,
        startDate+duration*2, startDate+duration*3, persons);
      jobs[job][operation][10]=new Resource(
        false, true, 30L, 2L, 4L, Long.MIN_VALUE, "SMOOTHER", "Smooths residual ice",
        3.0, "HR.", SPACE, RESOURCE_UNITS,
        startDate+duration*3, startDate+duration*5, persons);
    }
  }

}
