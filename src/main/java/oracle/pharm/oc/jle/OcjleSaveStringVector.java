package oracle.pharm.oc.jle;

import java.util.Vector;

/**
 * OcjleSaveStringVector is a vector of strings that will be saved in an Ocjle DB layout. Strings from
 * an OcjleSaveItem object are all grouped together. 
 */
public class OcjleSaveStringVector extends OcjleVector
{
  protected Ocjle m_ocjle;

  public OcjleSaveStringVector(Ocjle ocjle)
  {
    m_ocjle = ocjle;
  }

  /**
   * Add a vector of items to be saved in the table. Extract all field data and store in save string array.
   */
  public void addVector(Vector vector)
  {
    String label = null;
    // Nested vectors and sections are flattened in order; the label carries only within one vector
    // level.
    for(int i = 0; i < vector.size(); i++)
    {
      Object item = vector.elementAt(i);
      if (item instanceof String)
        addElement(item);
      else if (item instanceof OcjleSaveItem)
      {
        OcjleSaveItem ocjleSaveItem = (OcjleSaveItem)item;
        // Labels are compared by reference, not content, so equal labels held in separate String
        // objects still start a new group.
        addOcjleSaveItem(ocjleSaveItem, ocjleSaveItem.getGroupLabel() != label);
        label = ocjleSaveItem.getGroupLabel();
      }
      else if (item instanceof Vector)
        addVector((Vector)item);
      else if (item instanceof OcjleSection)
        addVector(((OcjleSection)item).getLayoutItemVector());
    }
  }

  /**
   * Add an OcjleSaveItem object. Build a new string of encoded field information and add to save
   * string array.
   * Each String entry is kept at no more than 32500 chars. If the piece of info to be added would put
   * the current String object (entry in the Vector) over that size, an entirely new string is started.
   */
  public void addOcjleSaveItem(OcjleSaveItem ocjleSaveItem, boolean isNewGroupLabel)
  {
    String currentRecord;
    String currentEntry;
    int vectorSize = super.size();

    // Put a record separator and the save string into the record
    currentRecord = Ocjle.m_recordSeparator + ocjleSaveItem.getSaveString();

    // If this is the first one added, just add it
    if (vectorSize == 0)
    {
      System.out.println("Group 0: " + ocjleSaveItem.getGroupLabel() + currentRecord);
      super.addElement(Ocjle.m_recGrpSeparator + ocjleSaveItem.getGroupLabel() + currentRecord);
    }

    // Not the first addition
    else
    {
      // Get a reference to the last vector entry
      currentEntry = (String)super.elementAt(vectorSize - 1);

      // If this is a new group label or adding it will put the entry over 32500 chars,
      // then prefix the record with a new group separator
      if (isNewGroupLabel || currentEntry.length() + currentRecord.length() > 32500)
      {
        currentRecord = Ocjle.m_recGrpSeparator + ocjleSaveItem.getGroupLabel() + currentRecord;
        System.out.println("Group > 32500 or " + isNewGroupLabel + currentRecord);
      }

      // Measured after the prefix is added, so the limit counts the separator and label too.
      int sLength = currentEntry.length() + currentRecord.length();

      // If this is a new vector entry, just add it
      if (currentEntry.length() + currentRecord.length() > 32500)
      {
        super.addElement(currentRecord);
        System.out.println("Adding " + currentRecord);
      }

      // Not a new element, so append to current element text
      else
      {
        super.setElementAt(currentEntry + currentRecord, vectorSize - 1);
        System.out.println("Save " + size() + " " + (String)elementAt(size() - 1));
      }
    }
  }
}
