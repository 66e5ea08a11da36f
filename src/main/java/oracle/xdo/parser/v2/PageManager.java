package oracle.xdo.parser.v2;

/**
 * Keeps pages of bytes out of memory (for node lists too large to sort in memory); each page
 * is known by its PageId.
 */
public interface PageManager
{
  /** The name of a page; page ids are ordered. */
  interface PageId
  {
    int compareTo(Object pid);
  }

  PageId writePage(byte buf[], int off, int len);

  PageId writePage(PageId name, byte buf[], int off, int len);

  int readPage(PageId name, byte buf[], int off);

  PageId nextPageId();

  int pageLength(PageId name);

  byte pageIdToBytes(PageId pid, byte[] buf, int off);

  PageId pageIdFromBytes(byte buf[], int off);
}
