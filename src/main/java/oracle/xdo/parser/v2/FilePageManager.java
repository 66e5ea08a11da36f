package oracle.xdo.parser.v2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A <code>PageManager</code> that stores pages in a file.
 */
public class FilePageManager implements PageManager
{
  /**
   * The offset and length tables grow in steps of this many entries.
   */
  static final int TABLE_DEFAULT = 100;
  
  /** The name of the file which holds this PageManager. */
  String fileName;
  
  /** The PM file */
  RandomAccessFile file;
  
  /** The number of the current page. */
  int currentPage;
  
  /** The number of pages stored by this manager. */
  int lastPage;
  
  /** The current offset in the file. */
  long currentOffset;
  
  /** The last offset in the file. */
  long lastOffset;

  /** The array containing page offsets. */
  long pageOffset[];
  
  /** The array containing page lengths. */
  int pageLength[];
  
  /** The total size of the offset and length tables. */
  int tableSize;
  
  /**
   * Set by writes; close only rewrites the page table and header when this is true.
   */
  boolean modified;
  
  /**
   *  Creates a new PageManager that will store its data in a file.
   *  <p>
   *  The parameter 'name'  corresponds to the filename under which the data
   *  will be stored, while 'opentype' can be both 'new' and 
   *  'update'. If 'new' is passed the file corresponding to 'name'
   *  will be created (or an existing file overwritten). Any other value
   *  will cause the method to open the file and initialise its tables
   *  from it. If this fails, the manager is left without a file.
   *  @param name The name of the file in which the Page Manager resides.
   *  @param opentype 'new' or 'update'.
   */
  public FilePageManager(String name, String opentype)
  {
    // The match on "new" is case-sensitive, and a null opentype throws NullPointerException.
    if (opentype.equals("new"))
    {
      create(name);
    }
    else
    {
      open(name, opentype);
    }
    // Construction never fails: after an I/O error file is null, and the public read and write
    // methods return null or 0.
    modified = false;
  }

  
  // ******************* Public methods *******************
  
  /**
   * Writes an array of bytes to a page. This is accomplished by writing
   * to the end of the pm file and updating the tables.
   * @param buf an array containing the data to be written.
   * @param off the offset to read the data from the buffer.
   * @param len the number of bytes to write.
   * @return the PageId corresponding to the buffer.
   */
  public PageManager.PageId writePage(byte buf[], int off, int len)
  {
    // A new page always takes the next id after the last one and is written at the end of page
    // data.
    int page = lastPage;
    
    if (file == null) return null;
    // A zero-length write allocates no page and returns null.
    if (len == 0) return null;

    // seek to the appropriate offset and write data
    try
    {
      // The seek is skipped when the tracked position is already the end; currentOffset must
      // therefore always match the real file pointer.
      if (currentOffset != lastOffset)
      {
        file.seek(lastOffset);
        currentOffset = lastOffset;
        currentPage = lastPage;
      }
      file.write(buf, off, len);
    }
    catch (IOException e)
    {
      return null;
    }

    // update table information, check for table size
    if (currentPage >= tableSize)
    {
      // The table is full, e.g. the 101st page grows it from 100 to 200 entries.
      appendPageTable();
    }
    pageOffset[currentPage] = currentOffset;
    pageLength[currentPage] = len;
    
    // update current and last offsets
    currentPage++;
    // Appending at lastOffset overwrites any page table saved by an earlier close, which is why
    // close rewrites it when modified.
    currentOffset += len;
    lastPage = currentPage;
    lastOffset = currentOffset;
    
    modified = true;
    
    // return a PageId
    return new PageId(page);
  }

  
  /**
   * Writes an array of bytes to a page. That is, the length of the
   * page becomes the same as the lenght of the buffer passed. 
   * Contents and other pages are shifted accordingly.
   * @param name the PageId corresponding to the buffer.
   * @param buf an array containing the data to be written.
   * @param off the offset to read the data from the buffer.
   * @param len the number of bytes to write.
   * @return the PageId corresponding to the buffer.
   */
  public PageManager.PageId writePage(PageManager.PageId name, byte buf[], int off, int len)
  {
    int page = ((PageId)name).getId();
    long offset = pageOffset(name);
    int pagelen = pageLength(name);
    
    if (file == null) return null;

    // If the pageLength equals the passed length, just jump to
    // the page offset and write the data. Do the same if lengths
    // are unequal, but first moving all data following the page
    // being modified.
    try
    {
      // Page data after this page is shifted by diff; e.g. a 10-byte page at offset 12 rewritten
      // with 15 bytes moves everything from 22 up to lastOffset 5 bytes forward.
      if (pagelen != len)
      {
        long pOffset = offset + pagelen;
        long lOffset = lastOffset;
        int size = 4096;
        byte tempBuff[] = new byte[size];
        long diff = (long)len - (long)pagelen;
        
        // pOffset # is never changed (location nor value) at this poing -
        // it will always point to the offset of the page immediately
        // following the modified one.
        if (diff > 0)
        {
          // When growing, chunks move from the end backward so that bytes not yet moved are not
          // overwritten.
          for (long ix = lOffset; ix > pOffset;)
          {
            // In order to avoid seeking beyond the modified page we
            // must take care when the containt has to be moved.
            // Make sure two offsets do not get over pOffset. A value
            // of len smaller than 4096 also can make the same offset
            // to be over pOffset. 
            if ((ix - size) < pOffset)
            {
              // The last chunk is clipped so no read starts inside the page being rewritten.
              size = (int)(ix - pOffset);
              ix = pOffset;
            }
            else
            {
              ix = ix - size;
            }
            // Read a chunk (of size bytes or less) and write
            // it diff bytes forward.
            file.seek(ix);
            file.read(tempBuff, 0, size);
            file.seek(ix + diff);
            file.write(tempBuff, 0, size);
          }
        }
        else if (diff < 0)
        {
          // Start from the next page and move a chunk of length(s)
          // diff bytes backward.
          for (long ix = pOffset; ix < lOffset;)
          {
            // Not over lastOffset very easy here. Reduce the last
            // chunk length if exceeded.
            if ((ix + size) > lOffset)
            {
              size = (int) (lOffset - ix);
            }
            // Read a chunk (of size bytes or less) and write
            // it diff bytes back.
            file.seek(ix);
            file.read(tempBuff, 0, size);
            file.seek(ix + diff);
            file.write(tempBuff, 0, size);
            ix = ix + size;
          }
        }

        // All offset starting from the next page must be updated
        // with diff's value. If diff is 0 this would be a nonsense.
        for (int ix = page + 1; ix < lastPage; ix++)
        {
          // Page ids stay the same; only the offsets of later pages move.
          pageOffset[ix] += diff;
        }
        
        // Update lastOffset value by adding diff.
        lastOffset += diff;
      }
      
      if (currentOffset != offset)
      {
        currentOffset = offset;
        currentPage = page;
      }
      
      file.seek(offset);
      file.write(buf, off, len);
    }
    catch (IOException e)
    {
      return null;
    }

    // update table information
    pageLength[currentPage] = len;
    
    // update current and last offsets
    currentPage++;
    currentOffset += len;
    
    modified = true;
    
    // return a PageId
    return new PageId(page);
  }

  
  /**
   * Reads the page referenced by 'name' into the buffer 'buf' starting
   * at position 'off'. If no data exists the method will return 0.
   * @param name the name of the page to be read.
   * @param buf the buffer that will contain the read data.
   * @param off the offset at which to begin reading.
   * @return the amount of bytes read.
   */
  public int readPage(PageManager.PageId name, byte buf[], int off)
  {
    if (file == null) return 0;
    
    try
    {
      int id = ((PageId)name).getId();
      long offset = pageOffset(name);
      
      // update the current file position and number
      if (currentOffset != offset)
      {
        currentOffset = offset;
        currentPage = id;
        // Sequential reads skip the seek because the position already matches.
        file.seek(currentOffset);
      }
      
      // read data
      int len = file.read(buf, off, pageLength(name));
      
      // update current position
      currentOffset += len;
      // Advancing here lets the next page be read without a seek.
      currentPage++;
      return len;
    }
    catch (IOException e)
    {
      // reading failed
      return 0;
    }
  }
  
  
  /**
   * Returns the PageId corresponding to the next unused page.
   * @return the corresponding PageId, or <code>null</code> if an exception
   * falls.
   */
  public PageManager.PageId nextPageId()
  {
    try
    {
      // This is the page after the last one read or written, not necessarily lastPage.
      int id = currentPage;
      return new PageId(id);
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      return null;
    }
  }
  
  
  /**
   * Returns the size of a page.
   * @param name the PageId of the page we're interested in.
   * @return the length of the page.
   */
  public int pageLength(PageManager.PageId name)
  {
    int id = ((PageId)name).getId();
    try
    {
      return pageLength[id];
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      return 0;
    }
  }
  
  
  /** 
   * Returns the conversion into bytes of a PageID.
   * @param pid the PageId to transform.
   * @param buf the array of bytes that will contain the PageId in byte format.
   * @param off the offset to be used for indexing the buffer.
   * @return the number of bytes written.
   */
  public byte pageIdToBytes(PageManager.PageId pid, byte[] buf, int off)
  {
    // Big-endian, 4 bytes: id 258 becomes 00 00 01 02. Returns -1 when fewer than 4 bytes remain
    // after off.
    int id = ((PageId)pid).getId();
    
    // make sure there's enough space for the identifier
    if ((off + 4) > buf.length) return -1;
    
    buf[off++] = (byte)((id >>> 24) & 0xFF);
    buf[off++] = (byte)((id >>> 16) & 0xFF);
    buf[off++] = (byte)((id >>>  8) & 0xFF);
    buf[off++] = (byte)((id >>>  0) & 0xFF);
    return (byte)4;
  }

  
  
  /**
   * Returns the conversion of a PageId from bytes.
   * @param buf the array of bytes that contains the PageId in byte format.
   * @param off the offset to be used for indexing the buffer.
   * @return the new PageId.
   */
  public PageManager.PageId pageIdFromBytes(byte buf[], int off)
  {
    // make sure there's enough space for the identifier
    if ((off + 4) > buf.length) return null;
    
    int i=0,
        ch1 = buf[off++] & 0xFF,
        ch2 = buf[off++] & 0xFF,
        ch3 = buf[off++] & 0xFF,
        ch4 = buf[off++] & 0xFF;
    
    // Inverse of pageIdToBytes: 00 00 01 02 gives id 258.
    i = ((ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0));
    
    return new PageId(i);
  }
  
  
  /**
   * Returns the offset of a page inside this PageManager.
   * @param name the name of the page whose offset we want to know.
   * @return the offset of the page into the PageManager.
   */
  private long pageOffset(PageManager.PageId name)
  {
    int id = ((PageId)name).getId();
    try
    {
      // An id outside the table yields offset 0 instead of an exception.
      return pageOffset[id];
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      return 0;
    }
  }

  
  /**
   * Closes the <code>PageManager</code> and performs final tasks like
   * saving the page table to the file.
   */
  public void close()
  {
    if (file == null) return;

    try
    {
      // The table holds 12 bytes per page (long offset, int length) at lastOffset. E.g. 3 pages
      // ending at 1000 occupy 1000 to 1035, then the 12-byte header is updated.
      if (modified || (lastPage == 0))
      {
        file.seek(lastOffset);
        for (int i=0; i < lastPage; i++)
        {
          file.writeLong(pageOffset[i]);
          file.writeInt(pageLength[i]);
        }
        file.seek(0);
        file.writeLong(lastOffset);
        file.writeInt(lastPage);
      }
      file.close();
    }
    catch (IOException e)
    {
      try { file.close(); } catch (IOException e2) { }
    }
  }
    
  
  // ******************* Private methods *******************
  
  /** 
   * Used privately to open an existing file.
   */
  private void open(String name, String opentype)
  {
    try
    {
      fileName = name;
      if (!new File(fileName).exists()) throw new FileNotFoundException(fileName);
      file = new RandomAccessFile(fileName, "rw");
      
      // The header layout is the last data offset then the page count, the same layout that create
      // reserves and close fills in.
      lastOffset = file.readLong();
      lastPage = file.readInt();
      
      currentOffset = file.getFilePointer();
      currentPage = 0;
      
      // The table is sized exactly to the stored count, so the first new page grows it by
      // TABLE_DEFAULT.
      pageOffset = new long[lastPage];
      pageLength = new int[lastPage];
      tableSize = lastPage;
      
      // read offset table from file
      file.seek(lastOffset);
      for (int i=0; i < lastPage; i++)
      {
        pageOffset[i] = file.readLong();
        pageLength[i] = file.readInt();
      }
      
      // This returns to the first page, right after the 12-byte header, so reading starts at page
      // 0.
      file.seek(currentOffset);
    }
    catch (IOException e)
    {
      // A file shorter than its header or table fails here with EOFException and leaves the
      // manager without a file.
      if (file != null)
      {
        try { file.close(); } catch (IOException e2) { }
      }
      init();
    }
  }
  
  
  /** 
   * Used privately to create a new file.
   */
  private void create(String name)
  {
    try
    {
      fileName = name;
      // Mode "rw" does not shorten an existing file; only the first 12 bytes are replaced here.
      file = new RandomAccessFile(fileName, "rw");
      
      // reserve the header holding the last offset and the page count
      file.writeLong(0);
      // These are placeholder header values, filled in by close.
      file.writeInt(0);
      
      currentOffset = file.getFilePointer();
      currentPage = 0;
      tableSize = TABLE_DEFAULT;
      pageOffset = new long[tableSize];
      pageLength = new int[tableSize];
      lastPage = currentPage;
      lastOffset = currentOffset;
    }
    catch (IOException e)
    {
      init();
    }
  }
  
  
  /** 
   * Used privately to expand a table and copy data from the older one.
   */
  private void appendPageTable()
  {
    long poffset[] = pageOffset;
    pageOffset = new long[tableSize + TABLE_DEFAULT];
    // All tableSize entries are in use when this runs, so all are copied.
    System.arraycopy(poffset, 0, pageOffset, 0, tableSize);
    
    int plength[] = pageLength;
    pageLength = new int[tableSize + TABLE_DEFAULT];
    System.arraycopy(plength, 0, pageLength, 0, tableSize);
    
    tableSize += TABLE_DEFAULT;
  }
  
  
  /**
   * Only the file and position fields are reset; the null file is what disables the public
   * methods.
   */
  private void init()
  {
    fileName = null;
    currentPage = 0;
    currentOffset = 0;
    file = null;
    tableSize = 0;
  }

  
  // ******************* Inner class: PageId *******************
  class PageId implements oracle.xdo.parser.v2.PageManager.PageId
  {
    int id;
    
    PageId(int id)
    {
      this.id = id;
    }
    
    int getId()
    {
      return id;
    }
    
    public String toString()
    {
      return "ID" + id;
    }
    
    public int compareTo(Object pid)
    {
      PageId pid2 = (PageId)pid;
      return id - pid2.id;
    }
    
    public boolean equals(Object obj)
    {
      if (obj instanceof PageId)
      {
        // Equality depends on the id alone, regardless of which manager created the PageId.
        return ((PageId)obj).id == id;
      }
      return false;
    }
    
    public int hashCode()
    {
      return id;
    }
  }
}
