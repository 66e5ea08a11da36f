package oracle.oats.request.session.report;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.oats.utilities.CounterSegment;

/**
 ***************************************
 *                                     *
 * Holds all of the processed data     *
 * that is to be part of the report.   *
 *                                     *
 ***************************************
 */
public class Data implements Serializable
{

  /**
   * Counter segment prefixes and their sort order
   */
  public static final String INITIALIZE = "initialize";
  public static final String RUN = "run";
  public static final String FINISH = "finish";
  
  /**
   * Sort keys for counter prefixes. They are compared as strings, so they must stay single digits
   * for "1" < "2" < "3" < "4" to hold.
   */
  public static final String INITIALIZE_ORDER = "1";
  public static final String RUN_ORDER = "2";
  public static final String FINISH_ORDER = "3";
  public static final String OTHER_ORDER = "4";

  //=====================
  // INNER CLASS(SES)
  //=====================
  /**
   ***************************************
   *The comparator that is used to sort   *
   * an ArrayList of data from the       *
   * database.                           *
   ***************************************
   */
  class DataComparator implements Comparator<String[]>
  {

    /**
     * Number of leading columns compared. Every row must have at least this many cells, or compare
     * throws ArrayIndexOutOfBoundsException.
     */
    int col;

    /**
     ***************************************
     *Constructs data comparator with the
     * number of columns to consider during*
     * the sort
     ***************************************
     */
    DataComparator(int col)
    {
      this.col = col;
    }
    
    /**
     ***************************************
     *Compares two rows.
     *
     *@param rowA First row to compare with.
     *@param rowB Second row to compare with.
     *@returns A negative number if rowA < rowB,
     * 0 if rowA == rowB, and positive number
     * if rowA > rowB
     ***************************************
     */
    @Override
    public final int compare(String[] rowA, String[] rowB)
    {
    	int iCompare = 0;
    	for (int i = 0; i < col; i++)
    	{
    		// Cells starting with "{" on both sides are compared segment by segment. If only one
    		// side starts with "{", plain string order is used, so mixed columns sort by raw text.
    		if(rowA[i].startsWith("{") && rowB[i].startsWith("{"))
    		{
    			iCompare = compareCounterInstanceName(rowA[i], rowB[i]);
    			if (iCompare != 0)
    			{
    				return iCompare;
    			}
    		}
    		else{
    			iCompare = rowA[i].compareTo(rowB[i]);
    			if (iCompare != 0)
    			{
    				return iCompare;
    			}
    		}
    	}

    	// Zero here means the first col cells are equal. Collections.sort is stable, so such rows
    	// keep their original relative order.
    	return iCompare;
    }
  } //CLASS DataComparator

  //========================
  // MEMBER VARIABLES
  //========================

  /**
   *Data holder.
   **/
  private ArrayList<String[]> rows;

  //========================
  // CONSTRUCTOR
  //========================

  /**
   ***************************************
   *Constructs Data object.
   ***************************************
   */
  protected Data()
  {
    rows = new ArrayList<String[]>();
  }
  
  /**
   ***************************************
   *Constructs Data object using an object
   * of the same class.
   *
   *@param d Data object from where data
   * will be extracted.
   ***************************************
   */
  protected Data(Data d)
  {
    // The rows list is shared, not copied. Later add, reset, sort or setRow on either object are
    // seen by both, until transpose replaces the list on one of them.
    rows = (d == null ? new ArrayList<String[]>() : d.rows);
  }

  //========================
  // PUBLIC/PROTECTED METHODS
  //========================

  /**
   ***************************************
   *Prints data to a string.
   *
   *@return String representation of the
   * data.
   ***************************************
   */
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    // colCount reads row 0, so the loop body only runs when at least one row exists. Rows shorter
    // than row 0 throw.
    for (int i = 0; i < rowCount(); i++)
    {
      sb.append("{" + i + "} ");
      for (int j = 0; j < colCount(); j++)
      {
        sb.append( get(i, j) + " ");
      }
      
      sb.append(Utils.NEWLINE);
    }
    
    return sb.toString();
  }

  /**
   ***************************************
   *Get the string representation of the
   * data at column 'col' in row 'row'.
   *
   *@param row Row of interest
   *@param col Column of interest
   *@return String data.
   ***************************************
   */
  final String get(int row, int col)
  {
    return getRow(row)[col];
  }

  /**
   ***************************************
   *Retrieve a row of data.
   *
   *@param i Count of row to retrieve (zero based)
   ***************************************
   */
  public final String[] getRow(int i)
  {
    return rows.get(i);
  }
  
  /**
   ***************************************
   *Set data in a row
   *
   *@param i Count of row to change (zero 
   * based)
   ***************************************
   */
  public void setRow(int i, String[] newData)
  {
    rows.set(i, newData);
  }
  
  /**
   ***************************************
   *Adds a row to the collection.
   *
   *@param row The row to add.
   ***************************************
   */
  void add(String[] row)
  {
    rows.add(row);
  }

  /**
   ***************************************
   *Get the number of data rows.
   *
   *@return Number of row of data.
   ***************************************
   */
  public final int rowCount()
  {
    return rows.size();
  }

  /**
   ***************************************
   *Get the number of data columns
   *
   *@return Number of columns.
   ***************************************
   */
  final int colCount()
  {
    // Takes the width from the first row only. It throws IndexOutOfBoundsException when there are
    // no rows, and it assumes every row has the same width.
    return getRow(0).length;
  }

  /**
   ***************************************
   *Resets the data holder => clears the
   * collection of data.
   ***************************************
   */
  void reset()
  {
    rows.clear();
  }


  /**
   ***************************************
   *Swaps the data rows and columns.
   ***************************************
   */
  public void transpose()
  {
    //The new transposed rows to initially hold the data
    Data newData = new Data();
    
    //For each column in the data matrix
     for (int j = 0; j < colCount(); j++) 
     {
       //Create a new row to hold all of the data of the column
       String[] newRow = new String[rowCount()];
       
       // Row i becomes column i. For example, 3 rows of 2 columns turn into 2 rows of 3 columns.
       // An empty Data throws in colCount before the loop starts.
       for (int i = 0; i < rowCount(); i++) 
       {
         //Set the data
         newRow[i] = get(i, j);
       }
       // Building into a separate Data keeps get(i, j) reading the untransposed rows while the
       // loop runs.
       newData.add(newRow);
     }
     
     //Assign to the field for rows
     rows = newData.rows;
  }


  /**
   ***************************************
   *Sorts data.
   *
   *@param col Number of columns to
   * consider in the sort. For example,
   * if this value is two, then only the
   * first two columns of data will be
   * considered during the sort.
   ***************************************
   */
  protected void sort(int col)
  {
    // Row 0 is treated as the header and kept out of the sort. With no rows, get(0) throws
    // IndexOutOfBoundsException.
    String[] headerRow = rows.get(0);
    rows.remove(0);
    
    // sort the rows below the header
    java.util.Collections.sort(rows, new DataComparator(col));
    
    //Add the first row back in
    rows.add(0, headerRow);
  }

  //========================
  // STATIC METHODS
  //========================
  public static boolean isPrefix( String strA)
  {
    // Matching is case-insensitive and by prefix only, so "Runtime" also counts as the RUN prefix.
    strA = strA.toLowerCase();
    if ( strA.startsWith(RUN) || strA.startsWith(INITIALIZE)  || strA.startsWith(FINISH))
    {
      return true;
    }

    return false;
  }

  public static String convertPrefix(String strA)
  {
    strA = strA.toLowerCase();

    // INITIALIZE is tested first. Reordering these checks would not change results, because none
    // of the three prefixes starts with another.
    if ( strA.startsWith(INITIALIZE) )
    {
      return Data.INITIALIZE_ORDER;
    }
    else if ( strA.startsWith(RUN) )
    {
      return Data.RUN_ORDER;
    }
    else if ( strA.startsWith(FINISH) )
    {
      return Data.FINISH_ORDER;
    }

    return Data.OTHER_ORDER;
  }

  /**
   * Orders two counter instance names. Prefixed segments go initialize, then run, then finish.
   * Paged segments with the same base name are ordered by page number. Anything else uses string
   * order, and the first differing segment decides.
   */
  public static int compareCounterInstanceName(String strA, String strB)
  {

	  int compareCol = 0;
	    ///////////////////////////////////////////////////////////////////
	    //If we find it is a counter, ouch..., then we must separate      
	    //the counter tokens and compare each separetely each token      
	    ///////////////////////////////////////////////////////////////////
	    List<CounterSegment> lCounterSegmentA = CounterSegment.decodeCounterStatement(strA);
	    List<CounterSegment> lCounterSegmentB = CounterSegment.decodeCounterStatement(strB);
	    
	    //If invalid counter statement then compare as string
	    if((strA != null && strA.length() != 0 && (lCounterSegmentA == null || lCounterSegmentA.size() == 0)) ||
	       (strB != null && strB.length() != 0 && (lCounterSegmentB == null || lCounterSegmentB.size() == 0)))
	    {
	      // A null strA here throws NullPointerException, because strB is non-empty with no
	      // segments.
	      compareCol = strA.compareTo(strB);
	    }
	    //Valid counter statement
	    else{
	      
	      //Compare each segment of the counter
	      if(strA.length() > 0 && lCounterSegmentA != null && lCounterSegmentA.size() != 0 &&
	         strB.length() > 0 && lCounterSegmentB != null && lCounterSegmentB.size() != 0)
	      {
		        //Determine how many segments we need to compare
		        int depthA = lCounterSegmentA.size();
		        // Segment lists of unequal length are padded with "" for the shorter one, so a
		        // name that is a prefix of the other sorts first.
		        int depthB = lCounterSegmentB.size();
		        
	            //Compare each segment
	            for(int index = 0; index < depthA || index < depthB; index++)
	            {
	              String segmentA = "";
	              String segmentB = "";
	              
	              //Check if segment A has a value at index
	              if(index < depthA)
	              {
	                segmentA = lCounterSegmentA.get(index).toString();
	              }

	              //Check if segment B has a value at index
	              if(index < depthB)
	              {
	                segmentB = lCounterSegmentB.get(index).toString();
	              }

	              //If either of these contains a counter configuration section, 
	              //then put them in order           
	              if((Data.isPrefix(segmentA) || Data.isPrefix(segmentB)) &&
	                 segmentA.length() > 0 && segmentB.length() > 0)
	              {
	            		// Prefix rank comes first, so "finish..." sorts after "run..." even though
	            		// "f" < "r". Equal ranks fall back to the full segment text.
	            		String numA = Data.convertPrefix(segmentA);
	            		String numB = Data.convertPrefix(segmentB);
	            		compareCol = numA.compareTo(numB);
	            		if(compareCol != 0)
	            		{
	            			return compareCol;
	            		}
	            		
	                compareCol = segmentA.compareTo(segmentB);              
	                if(compareCol != 0)
	                {
	                  return compareCol;
	                }
	              }                
	              //(check if the page is sliced [i.e. *...], not sliced, or subnavigated (..))
	              else if (segmentA.endsWith("...") || segmentB.endsWith("...") || 
	                       "..".equals(segmentA) || "..".equals(segmentB) ||
	                       ".".equals(segmentA) || ".".equals(segmentB))
	              {
	                //Compare as strings
	                compareCol = segmentA.compareTo(segmentB);
	                if(compareCol != 0)
	                {
	                  return compareCol;
	                }
	              }
	              //Check to see if these segments are actually pages
	              else{
	                int indexOfPageMarker4A = segmentA.indexOf('[');
	                int indexOfPageMarker4B = segmentB.indexOf('[');
	                int indexOfPageMarkerEnd4A = segmentA.indexOf(']');
	                int indexOfPageMarkerEnd4B = segmentB.indexOf(']');
	                
	                //The segments are pages
	                if(indexOfPageMarker4A >= 0 && indexOfPageMarker4B >= 0 && 
	                   indexOfPageMarkerEnd4A >= 0 && indexOfPageMarkerEnd4B >= 0)
	                {
	                  String partA = segmentA.substring(0, indexOfPageMarker4A);
	                  String partB = segmentB.substring(0, indexOfPageMarker4B);
	                  
	                  //The first part of the segments (i.e. the other
	                  //HTMLElement's identifier) match so we want
	                  //to order them by page number
	                  if(partA.equals(partB))
	                  {
	                    String pageNumA = segmentA.substring(indexOfPageMarker4A+1, indexOfPageMarkerEnd4A);
	                    String pageNumB = segmentB.substring(indexOfPageMarker4B+1, indexOfPageMarkerEnd4B);
	                    
	                    //Convert to integer
	                    int numA = Utils.toInt(pageNumA);
	                    int numB = Utils.toInt(pageNumB);
	                    
	                    //Order them Ascending
	                    compareCol = numA - numB;
	                    if(compareCol != 0)
	                    {
	                      return compareCol;
	                    }
	                  }
	                  //Compare the first part of the segement
	                  else{
	                    compareCol = partA.compareTo(partB);
	                    if(compareCol != 0)
	                    {
	                      return compareCol;
	                    }
	                  }
	                }
	                //Not a segmented page, just compare as strings
	                else{
	                  compareCol = segmentA.compareTo(segmentB);
	                  if(compareCol != 0)
	                  {
	                    return compareCol;
	                  }
	                }
	              } //END ELSE

	            } 
	        }
	      
	      }
	  
	  // Reaches here as 0 when all segments match. It also returns 0 when exactly one side is
	  // empty and the other has segments.
	  return compareCol;
	}

  public ArrayList<String[]> getAllRows()
  {
    // Returns the live list, not a copy. Changes made by the caller change this Data.
    return rows;
  }
}
