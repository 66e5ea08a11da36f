/*
 * Records where an _objId_ attribute must be inserted into a StringBuilder, and appends _refId_
 * attributes that point to that id.
 */
package oracle.oats.utilities.serialization;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class ReferenceInfo
{
  private int m_insertIndex;
  private int m_id;
  private boolean m_inserted;
  
  public ReferenceInfo(int id, int insertIndex)
  {
    m_id = id;
    m_insertIndex = insertIndex;
    m_inserted = false;
  }
  
  public void makeReference(StringBuilder buf, Map references)
  {
    if (!m_inserted)
    {
      // For id 7 this string is 12 characters long, so inserting it at index 40 moves a pending
      // position of 55 to 67.
      String objId = " _objId_=\"" + m_id + '"';
      buf.insert(m_insertIndex, objId);
      // The flag is set before the loop, so this entry is not shifted if it appears in references.
      m_inserted = true;
      
      Iterator iter = references.values().iterator();
      while (iter.hasNext())
      {
        List objRefList = (List)iter.next();
        Iterator iter2 = objRefList.iterator();
        while (iter2.hasNext())
        {
          // Each list element must be a two-element array whose second element is a ReferenceInfo;
          // anything else throws ClassCastException.
          Object[] pair = (Object[])iter2.next();
          ReferenceInfo ref = (ReferenceInfo)pair[1];
          ref.updateIndex(m_insertIndex, objId.length());
        }
      }
    }
    // The _refId_ attribute is appended at the buffer's end on every call, first or not.
    buf.append(' ');
    buf.append("_refId_");
    buf.append('=');
    buf.append('"');
    buf.append(Integer.toString(m_id));
    buf.append('"');
  }
  
  private void updateIndex(int index, int length)
  {
    // Entries that are already inserted keep their positions, and an entry whose position equals
    // the insertion index is not shifted.
    if (m_inserted) {
      return;
    }
    if (m_insertIndex > index) {
      m_insertIndex += length;
    }
  }
}
