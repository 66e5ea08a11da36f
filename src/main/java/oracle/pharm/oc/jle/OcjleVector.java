package oracle.pharm.oc.jle;

import java.util.Vector;

/*******************************************************************************
* Class: OcjleVector
*
* Desc: Custom vector class which allows for reordering and indexing of 
*       elements.
*
*******************************************************************************/
                    
public class OcjleVector extends Vector
{
  /***************************************************************************
  * Public Methods
  ***************************************************************************/  
  
  /*******************************************************************************
  * @name: decrementElement
  *
  * @desc: Decrement specified element if found.
  *
  * @argument Object object
  *
  *******************************************************************************/
  public void decrementElement(Object object)
  {
    // If object is missing, indexOf returns -1, the target is clamped to 0, and the object gets
    // inserted at the front.
    moveElement(object, indexOf(object) - 1);
  }

  /*******************************************************************************
  * @name: incrementElement
  *
  * @desc: Increment specified element if found.
  *
  * @argument Object object
  *
  *******************************************************************************/
  public void incrementElement(Object object)
  {
    moveElement(object, indexOf(object) + 1);
  }

  /*******************************************************************************
  * @name: moveElement
  *
  * @desc: Sets order of element within vector.
  *
  * @argument Object object
  * @argument int Index
  *
  *******************************************************************************/
  public void moveElement(Object object, int index)
  {
    // Make sure over valid range...
    int newIndex = index;
    
    if (index < 0)
      newIndex = 0;
    
    // The clamp uses the size before removal. After removal, a newIndex equal to the size means
    // the object is appended at the end.
    if (index >= size())
      newIndex = size() - 1;
  
    // Delete then set...
    removeElement(object);
    
    if (newIndex >= size())
      addElement(object);
    else
      insertElementAt(object, newIndex);
  }

  /*******************************************************************************
  * @name: sort
  *
  * @desc: Sorts the elements; Type is passed on to OcjleLessThan.lessThan.
  *
  * @argument Type
  *
  *******************************************************************************/
  public void sort(int Type)
  {
    // Insertion sort algorithm
    boolean moreQuick = false;
    
    // Start at second to end
    for (int i = 1; i < size(); i++)
    {
      // Insertion sort: elements before i are already in order. j walks left while B sorts before
      // the element to its left.
      int j= i;
      
      Object B = elementAt(i);
      
      boolean done = false;
      
      while ((j > 0) && (!done))
      {
        Object parentObject = elementAt(j - 1);
        
        // Strings are compared lexicographically with compareTo.
        if (B instanceof OcjleLessThan)
          moreQuick = ((OcjleLessThan)B).lessThan(parentObject, Type);
        else if (B instanceof String)
          moreQuick = ((String)B).compareTo((String)parentObject) < 0;
        else
        {
          OcjleLessThan lessThan = (OcjleLessThan)B;
        }
          
        // Stopping at the first element not greater than B keeps equal elements in their original
        // order.
        if (moreQuick)
          j--;
        else
          done = true;
      }
      
      // Really did something...
      if (j < i)
      {
        removeElementAt(i);
        insertElementAt(B, j);
      }
    }
  }
} //end of class def
