/*
 * Collects the dimension levels found while scanning slices on one crosstab edge. For each layer
 * it keeps Level entries keyed by level name, and each entry counts the members recorded at their
 * start slice. Callers own three arrays indexed by layer: a Hashtable of Levels, a BitSet of
 * slices already scanned and a scanCount of slices newly marked. fillNavigationLevelInfo walks a
 * range of slices across all layers, while findNextLevel and findPreviousLevel step member by
 * member along one layer looking for a named level. These record levels through addMemberLevelInfo
 * and mark slices through markSliceAsFetched.
 */
package oracle.dss.thin.beans.crosstab;

import java.util.BitSet;
import java.util.Hashtable;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;

/**
 * <p> Helper class to represent a crosstab dimension level.
 */
public class Level 
{
  public  String  m_name;
  public  String  m_label;
  public  int     m_indent;
  /**
   * Starts at 1 or 0 depending on whether the creating slice began its member, and rises by one
   * for each later member recorded at its start slice.
   */
  public  int     m_count;

  /**
   * <p> Constructs a level with the given name, label,
   * indentation and count.
   */
  public Level(String name, String label, int indent, int count)
  {
    m_name  = name;
    m_label = label;
    m_indent = indent;
    m_count = count;
  }
    
  public String getLabel()
  {
    return m_label;
  }

  public String getName()
  {
    return m_name;
  }

  public int getIndent()
  {
    return m_indent;
  }

  public void setCount(int count)
  {
    m_count = count;
  }

  public int getCount()
  {
    return m_count;
  }

  public static void fillNavigationLevelInfo(ThinCrosstab ct, DataAccess da, int edge, 
                                             int startSlice, int endSlice, 
                                             Hashtable[] levelInfo, BitSet[] levelInfoBitSet, 
                                             int[] scanCount) throws DataException
  {
    int layerCount = da.getLayerCount(edge);
    // nextMember[j] is the first slice of the next member expected in layer j, or -1 when unknown,
    // so a member spanning several slices has its level read only once.
    int [] nextMember = new int[layerCount];
    for (int i=0;i<layerCount; i++) 
      nextMember[i] = -1;

    for (int i = startSlice; i < endSlice; i++) 
    {
      for (int j = 0; j < layerCount; j++) 
      {
        // For a skipped slice already scanned, an expectation pointing at that slice is dropped,
        // so the next unscanned slice in the layer is checked afresh.
        if (!levelInfoBitSet[j].get(i))
        { 
          if (nextMember[j] == -1 || i == nextMember[j]) 
          {
            int startLayer = da.getMemberStartLayer(edge, j, i);
            // Members whose start layer is not j are not recorded for layer j.
            if (startLayer == j) 
              addMemberLevelInfo(ct, da, edge, j, i, null, levelInfo);
          } 
          int memberStartSlice = da.getMemberStartSlice(edge, j, i);
          // Example: a member starting at slice 4 with extent 3 sets nextMember[j] to 7, so slices
          // 5 and 6 are only marked.
          nextMember[j] = memberStartSlice + da.getMemberExtent(edge, j, i);

          markSliceAsFetched(j, i, levelInfoBitSet, scanCount);
        } 
        else if (nextMember[j] == i) 
          nextMember[j] = -1;
      }
    }
  }

  /**
   * <pre>
   *   DataAccess da;
   *   int[] scanCount;                //total number of slices actually scanned. 
   *   BitSet[] levelInfoBitSet;       //keep track of scanned slice for each layer
   *   Hashtable levelInfo[];          //hashtable of Level Objects, one per layer
   * </pre>
   *  When getting 'next' level, if a slice is marked in 'levelInfoBitSet', then
   *  we conclude it is already checked.  Otherwise its level is added to
   *  'levelInfo'.
   *
   * @return slice index or -1 if not found. 
   */
  public static int findNextLevel( ThinCrosstab ct, DataAccess da, int edge, 
                                   int layer, int startSlice, int extent, 
                                   String level, Hashtable[] levelInfo, 
                                   BitSet[] levelInfoBitSet, int[] scanCount, 
                                   boolean includeStartSlice) throws DataException
  {
    // The member containing startSlice is recorded and all of its slices are marked before the
    // search begins.
    int memberStartSlice = da.getMemberStartSlice(edge, layer, startSlice);  
    if (!levelInfoBitSet[layer].get(memberStartSlice)) 
      addMemberLevelInfo(ct, da, edge, layer, memberStartSlice, null, levelInfo);

    int memberExtent = da.getMemberExtent(edge, layer,memberStartSlice);
    int lastSlice = memberStartSlice + memberExtent;
    for (int i = memberStartSlice; i < lastSlice; i++) 
      markSliceAsFetched(layer, i, levelInfoBitSet, scanCount);

    int nextMember;

    // Example: for a member covering slices 3 to 5 and a startSlice of 4, the loop starts at 4
    // when includeStartSlice is true and at 6 otherwise.
    if (includeStartSlice) 
       nextMember = startSlice;
    else
       nextMember = lastSlice;
    
    for (int i = nextMember; i < extent; i++) 
    {
      // Level metadata is read only at the slice where the next member is expected; the slices
      // between are just marked.
      if (i == nextMember) 
      { 
        int startLayer = da.getMemberStartLayer(edge, layer, i); 
        if (startLayer == layer) 
        {
          Object _levelObj = da.getMemberMetadata(edge, layer, i, "level");
          String _level;
          if (_levelObj == null)
            _level = null;
          else
            _level = _levelObj.toString();

          if (!levelInfoBitSet[layer].get(i)) 
            addMemberLevelInfo(ct, da, edge, layer, i, _level, levelInfo);

          if (_level != null && level.equals(_level)) 
          {
            // The match is marked here because returning skips the mark at the end of the loop.
            markSliceAsFetched(layer, i, levelInfoBitSet, scanCount);
            return i;
          }
        }
        // Advancing by the member's extent moves past every slice this member covers.
        nextMember = i + da.getMemberExtent(edge, layer, i);
      }
      markSliceAsFetched(layer, i, levelInfoBitSet, scanCount);
    }
    // -1 means no member before extent has the given level.
    return -1;
  }

  /**
   * <pre>
   *   DataAccess da;
   *   int[] scanCount;                //total number of slices actually scanned. 
   *   BitSet[] levelInfoBitSet;       //keep track of scanned slice for each layer
   *   Hashtable levelInfo[];          //hashtable of Level Objects, one per layer
   * </pre>
   *
   * @return slice index or -1 if not found. 
   */
  public static int findPreviousLevel( ThinCrosstab ct, DataAccess da, int edge, 
                                       int layer, int startSlice, String level, 
                                       Hashtable[] levelInfo, BitSet[] levelInfoBitSet, 
                                       int[] scanCount) throws DataException
  {
    int memberStartSlice = da.getMemberStartSlice(edge, layer, startSlice);
    if (!levelInfoBitSet[layer].get(memberStartSlice)) 
      addMemberLevelInfo(ct, da, edge, layer, memberStartSlice, null, levelInfo);

    int memberExtent = da.getMemberExtent(edge, layer, memberStartSlice); 
    int lastSlice = memberStartSlice + memberExtent;
    for (int i = memberStartSlice; i < lastSlice; i++) 
      markSliceAsFetched(layer, i, levelInfoBitSet, scanCount);

    // A member starting at slice 0 has nothing before it to search.
    if (memberStartSlice == 0)  
      return -1; 
    // The walk goes downward, and the first slice examined is the start of the member just before
    // the current one.
    int nextMember = da.getMemberStartSlice(edge, layer, memberStartSlice - 1);
    
    for (int i = memberStartSlice; i >= 0; i--) 
    {
      if (i == nextMember) 
      { 
        int startLayer = da.getMemberStartLayer(edge, layer, i);
        memberStartSlice = da.getMemberStartSlice(edge, layer, i);
          
        if (startLayer == layer) 
        {
          Object _levelObj = da.getMemberMetadata(edge, layer, i, "level");
          String _level;
          if (_levelObj == null)
            _level = null;
          else
            _level = _levelObj.toString();
            
          if (!levelInfoBitSet[layer].get(i)) 
            addMemberLevelInfo(ct, da, edge, layer, i, _level, levelInfo);
            
          if (_level != null && level.equals(_level)) 
          {
            markSliceAsFetched(layer, i, levelInfoBitSet, scanCount); 
            return memberStartSlice;
          }
        }
        // The next slice examined is the one just before this member's start, which is the last
        // slice of the preceding member.
        nextMember = memberStartSlice - 1;
      }
      markSliceAsFetched(layer, i, levelInfoBitSet, scanCount);
    }
    return -1;
  }

  public static void addMemberLevelInfo( ThinCrosstab ct, DataAccess da, int edge, 
                                         int layer, int slice, String level, 
                                         Hashtable[] levelInfo) throws DataException
  {
    // When no level is passed, it is read from the member's level metadata, and a member with none
    // is ignored.
    if (level == null) 
    { 
      Object _levelObj = da.getMemberMetadata(edge, layer, slice, "level"); 
      if (_levelObj == null)
        level = null;
      else
        level = _levelObj.toString();
    }
      
    if (level != null) 
    { 
      // One Level exists per distinct level name in each layer, and the first member seen with
      // that name creates it.
      Level _level = (Level) levelInfo[layer].get(level);
      int memberStartSlice = da.getMemberStartSlice(edge, layer, slice);  

      if (_level == null) 
      { 
        Integer indent = null;
        // hierLevel is used when supported, and relIndent only otherwise; with neither, or a null
        // value, the indent is 0.
        if (ct.isMetadataIndentSupported())
          indent = (Integer)da.getMemberMetadata(edge, layer, slice, "hierLevel");  
        else if (ct.isMetadataRelIndentSupported())
          indent = (Integer)da.getMemberMetadata(edge, layer, slice, "relIndent");  
          
        if (indent == null)
          indent = new Integer(0);
          
        String _tmpLevel = null;
        Object _tmpLevelObj = da.getMemberMetadata(edge, layer, slice, "levelLabel");  
        if (_tmpLevelObj != null)
          _tmpLevel = _tmpLevelObj.toString();
        
        // Only the slice where a member begins adds to the count. Example: two members at the same
        // level starting at slices 0 and 3 give a count of 2, while a call for slice 1 adds
        // nothing.
        if (memberStartSlice == slice) 
          _level = new Level(level, _tmpLevel, indent.intValue(), 1);
        else 
          _level = new Level(level, _tmpLevel, indent.intValue(), 0);

        levelInfo[layer].put(level,_level); 
      } 
      else if (memberStartSlice == slice) 
        _level.setCount(_level.getCount() + 1);
    }
  }
  
  public static void markSliceAsFetched(int layer, int slice, 
                                        BitSet[] levelInfoBitSet, int[] scanCount)
  {
    // The check stops scanCount from counting a slice twice when scans overlap.
    if (!levelInfoBitSet[layer].get(slice))
    {
      levelInfoBitSet[layer].set(slice);
      scanCount[layer] = scanCount[layer] + 1;
    }
  }
}
