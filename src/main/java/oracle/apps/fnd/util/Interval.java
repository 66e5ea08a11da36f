package oracle.apps.fnd.util;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**   Base implementation for an interval object.  An interval has
 * a (possibly null) start point, and a (possibly null) end point.
 * For a closed interval, the start point is less than the end point.
 * For a point-interval, the start point equals the end point.  This
 * class is not synchronized. 
 **/


public class Interval implements Serializable, Duplicable
{
  public static final String RCS_ID =
    "$Header: Interval.java 115.5 2002/11/24 03:46:42 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");


  protected Comparable start;
  protected Comparable end;
  protected boolean startOpen;
  protected boolean endOpen;
  /**
   * When true, intersection and union write their result into this instance instead of allocating
   * a new one.
   */
  protected boolean selfMutating;

  
  public Interval() {
  }

  
  public Interval( boolean self ) {
    this.selfMutating = self;
  }
  

  public Interval( Comparable start, 
                   boolean startOpen, 
                   Comparable end, 
                   boolean endOpen ) {
    this( start, startOpen, end, endOpen, false );
  }


  public Interval( Comparable start, 
                   boolean startOpen, 
                   Comparable end, 
                   boolean endOpen, 
                   boolean self ) {
    this.start = start;
    this.startOpen = startOpen;
    this.end = end;
    this.endOpen = endOpen;
    this.selfMutating = self;
  }


  /** copy costructor */
  public Interval( Interval src ) {
    copyIntoSelf( src );
  }

  
  /** Transform this instance into the source interval. */
  public void copyIntoSelf( Interval i ) {
    this.start = i.start;
    this.startOpen = i.startOpen;
    this.end = i.end;
    this.endOpen = i.endOpen;
    this.selfMutating = i.selfMutating;
  }


  /** Creates a new instance duplicating this instance. */
  public Object clone() {
    try {
      return super.clone();
    } catch( CloneNotSupportedException e ) {
      throw new InternalError( "Cloning is supported." );
    }
  }


  public Comparable getStart() {
    return this.start;
  }

  public boolean isStartOpen() {
    return this.startOpen;
  }

  public void setStart( Comparable c, boolean open ) {
    this.start = c;
    // A null bound means unbounded, and it is always marked open whatever the caller passes.
    this.startOpen = ( c == null || open );
  }


  public Comparable getEnd() {
    return this.end;
  }

  public boolean isEndOpen() {
    return this.endOpen;
  }

  public void setEnd( Comparable c, boolean open ) {
    this.end = c;
    this.endOpen = ( c == null || open );
  }


  public boolean isSelfMutating() {
    return this.selfMutating;
  }

  public void setSelfMutating( boolean selfMutating ) {
    this.selfMutating = selfMutating;
  }


  // #################
  //
  // functional methods
  //
  // #################


  /** Indicates whether the given point is in the interval. */
  public boolean contains( Comparable point ) {
    // A null start counts as below every point (s = 1) and a null end as above every point (e =
    // -1), so unbounded sides always pass.
    int s = ( this.start == null ) ? 1 : point.compareTo( this.start );
    int e = ( this.end == null ) ? -1 : point.compareTo( this.end );
    if( this.startOpen ? s > 0 : s >= 0 ) {
      return ( this.endOpen ? e < 0 : e <= 0 );
    }
    return false;
  }

  
  /** 
   * Compare the start of the source interval to the start of this
   * interval. 
   *
   * @return -1 if start &lt; source.start, 0 if start == source.start,
   *         and 1 if start > source.start.
   */
  public int compareStarts( Interval i ) {
    // c compares the given start to this start and is negated on return. A null start sorts first.
    // At equal values a closed start sorts before an open one, since [1 begins before (1.
    int c;
    if( this.start == null ) {
      if( i.start == null ) {
        c = 0;
      } else {
        c = 1;
      }
    } else if( i.start == null ) {
      c = -1;
    } else {
      c = i.start.compareTo( this.start );
      if( c == 0 ) {
        if( !this.startOpen && i.startOpen ) {
          c = 1;
        } else if( this.startOpen && !i.startOpen ) {
          c = -1;
        }
      }
    }
    return -c;
  }


  /** 
   * Compare the end of the source interval to the end of this
   * interval. 
   *
   * @return -1 if end &lt; source.end, 0 if end == source.end,
   *         and 1 if end > source.end.
   */
  public int compareEnds( Interval i ) {
    // A null end sorts last. At equal values an open end sorts before a closed one, since 5) ends
    // before 5].
    int c;
    if( this.end == null ) {
      if( i.end == null ) {
        c = 0;
      } else {
        c = -1;
      }
    } else if( i.end == null ) {
      c = 1;
    } else {
      c = i.end.compareTo( this.end );
      if( c == 0 ) {
        if( !this.endOpen && i.endOpen ) {
          c = -1;
        } else if( this.endOpen && !i.endOpen ) {
          c = 1;
        }
      }
    }
    return -c;
  }
  

  /** Indicates whether the give interval is contained in this interval. */
  public boolean contains( Interval i ) {
    if( ( compareStarts( i ) <= 0 ) && ( compareEnds( i ) >=0 ) ) {
      return true;
    }
    return false;
  }


  /**
   * Compare the start of this interval with the end of the given
   * interval. 
   *
   * @return -1 if start &lt; source.end, 0 if start == source.end,
   *         and 1 if start > source.end.
   */
  public int compareStartToGivenEnd( Interval i ) {
    // A null on either side gives 1 unless both are null. At equal values the result is 0 only if
    // both bounds are closed; an open bound on either side means the points do not meet.
    int c;
    if( this.start == null && i.end == null ) {
      c = 0;
    } else if( this.start == null || i.end == null ) {
      c = 1;
    } else {
      c = i.end.compareTo( this.start );
      if( c == 0 ) {
        if( this.startOpen || i.endOpen ) {
          c = -1;
        } else { // closed-closed points are equal
          c = 0;
        }
      }
    }
    return -c;
  }

  
 /**
   * Compare the end of this interval to the start of the given
   * interval. 
   *
   * @return -1 if end &lt; source.start, 0 if end == source.start,
   *         and 1 if end > source.start.
   */
  public int compareEndToGivenStart( Interval i ) {
    // At equal values the result is 0 only if both bounds are closed, so [1,3] meets [3,5] but
    // [1,3) does not.
    int c;
    if( this.end == null && i.start == null ) {
      c = 0;
    } else if( this.end == null || i.start == null ) {
      c = -1;
    } else {
      c = i.start.compareTo( this.end );
      if( c == 0 ) {
        if( this.endOpen || i.startOpen ) {
          c = 1;
        } else { // closed-closed points are equal
          c = 0;
        }
      }
    }
    return -c;
  }


  /** 
   * Indicates whether two intervals intersect.  Note that a
   * point-interval X intersects the inerval Y if it is on the
   * edge.
   */
  public boolean intersects( Interval i ) {
    if( ( compareEndToGivenStart( i ) >= 0 ) &&
        ( compareStartToGivenEnd( i ) <= 0 ) ) {
      return true;
    }
    return false;
  }


  /** Returns the interval intersection of this interval and i. */
  public Interval intersection( Interval i ) {
    if( !intersects( i ) ) {
      return null;
    }
    // With selfMutating set, the fields read below are overwritten, so they are copied first. i
    // may also be this same object.
    Interval retn = ( this.selfMutating ? this : new Interval() );
    Comparable tmpStart = this.start;
    Comparable tmpEnd = this.end;
    boolean tmpStartOpen = this.startOpen;
    boolean tmpEndOpen = this.endOpen;

    // Keeps the later of the two starts and, below, the earlier of the two ends.
    if( compareStarts( i ) >= 0 ) {
      retn.start = tmpStart;
      retn.startOpen = tmpStartOpen;
    } else {
      retn.start = i.start;
      retn.startOpen = i.startOpen;
    }
    if( compareEnds( i ) <= 0 ) {
      retn.end = tmpEnd;
      retn.endOpen = tmpEndOpen;
    } else {
      retn.end = i.end;
      retn.endOpen = i.endOpen;
    }
    return retn;
  }


  /** Returns the interval union of this interval and i. */
  public Interval union( Interval i ) {
    // Union does not check for overlap: for disjoint inputs it returns the span covering both, gap
    // included.
    Interval retn = ( this.selfMutating ? this : new Interval() );
    Comparable tmpStart = this.start;
    Comparable tmpEnd = this.end;
    boolean tmpStartOpen = this.startOpen;
    boolean tmpEndOpen = this.endOpen;

    // Keeps the earlier of the two starts and, below, the later of the two ends.
    if( compareStarts( i ) <= 0 ) {
      retn.start = tmpStart;
      retn.startOpen = tmpStartOpen;
    } else {
      retn.start = i.start;
      retn.startOpen = i.startOpen;
    }
    if( compareEnds( i ) >= 0 ) {
      retn.end = tmpEnd;
      retn.endOpen = tmpEndOpen;
    } else {
      retn.end = i.end;
      retn.endOpen = i.endOpen;
    }
    return retn;
  }
  
    
} // end class Interval
