/*
 * Stores a possibly large list of nodes as compact byte records in pages held by a PageManager.
 * Each record is one length byte followed by the offset bytes from InfosetReader, and reading
 * rebuilds each node as a child of parent. Unsorted use is addNode, then start and next. Sorted
 * use is setSort, addNode with keys, then finishSort, which writes sorted runs as pages and merges
 * them pass by pass, appending each pass's output pages to pageIds. start begins reading at
 * startPage, the first page of the last pass, so only the final result is read back.
 */
package oracle.xdo.parser.v2;

import java.util.ArrayList;

import oracle.xdo.util.ArrayPool;

class PagedNodeList
{
   /**
    * Pool of byte arrays shared by all instances; buf and the two merge buffers come from it and
    * are returned with freeByteArr.
    */
   private static final ArrayPool arrPool = new ArrayPool(256*1024);
        
   InfosetReader reader;

   PageManager pageMgr;

   XMLElement parent;

   ArrayList pageIds;

   int pageNo;
   
   /**
    * Index into pageIds where reading begins; it stays 0 without sorting and moves to the output
    * of the last merge pass.
    */
   int startPage;

   int nodeListLen;

   XMLNode currentNode;

   byte[] buf;

   /**
    * Write position while building and read position while iterating; bufsize is the byte count of
    * the page currently loaded.
    */
   int bufindex;
   
   int bufsize;
   
   byte[] sortbuf1;

   byte[] sortbuf2;

   /**
    * Sorted run of keys, with keyOffset holding each key's node offset at the same index; keyIndex
    * counts the filled slots.
    */
   Object[] keyArray;

   int keyIndex;

   XSLSort sort;

   XSLTContext context;

   InfosetReader.Offset[] keyOffset;

   PagedNodeList(PageManager pageMgr,
                 InfosetReader reader,
                 XMLElement parent)
   {
      this.pageMgr = pageMgr;
      this.reader = reader;
      this.parent = parent;
      this.pageIds = new ArrayList();
      this.buf = arrPool.allocByteArr();
      this.bufindex = 0;
      this.nodeListLen = 0;
      this.startPage = 0;
   }

   void setSort(XSLTContext ctx, XSLSort sort)
   {
      this.sort = sort;
      this.context = ctx;
      this.keyIndex	= 0;
      // A run holds at most buf.length/9 keys before it is written out as one page.
      keyArray = new Object[buf.length/9];
      keyOffset = new InfosetReader.Offset[buf.length/9];
   }

   void addNode(XMLNode node)
   {
      InfosetReader.Offset o = node.getOffset();

      // Leaves the first byte for the record length. A return of -1 means the offset does not fit
      // in the rest of buf, so the page is flushed and the record is written at the start of the
      // empty buffer.
      byte l = reader.offsetToBytes(o, buf, bufindex + 1);
      if(l == -1)
      {
         flushPage();
         l = reader.offsetToBytes(o, buf, bufindex + 1);
      }
      buf[bufindex] = l;
      bufindex += l+1;
      nodeListLen++;
   }

   void addNode(XMLNode node, Object key)
   {
      // A full run is written out in key order as one page, and a new run begins.
      if( keyIndex >= keyArray.length)
      {
         bufindex = 0;
         for(int i=0; i<keyIndex; i++)
         {
				byte l = reader.offsetToBytes(keyOffset[i], buf, bufindex + 1);
				buf[bufindex] = l;
				bufindex += l+1;
         }
         flushPage();
         keyIndex = 0;
      }
      
      int l = 0;
      int h = keyIndex;
      // Binary search for the upper bound: equal keys move l past them, so a new key goes after
      // existing equal ones and input order is kept among ties. For example, keys [1, 3, 3, 5]
      // with new key 3 end with h = 3.
      while(l < h)
      {
         int i = (l + h) / 2;
         int j = sort.compareObjects(keyArray[i], key);

         if(j <= 0)
         {
            l = i + 1;
         }
         else
         {
            h = i;
            if(j == 0) break;
         }
      }
      
      // insert at the upper bound of the search
      if(h < keyIndex)
      {
         // Shifts keys and offsets from h one slot to the right to open the insertion point.
         System.arraycopy(keyArray, h, keyArray, h+1, keyIndex - h);
         System.arraycopy(keyOffset, h, keyOffset, h+1, keyIndex - h);
      }
      
      keyArray[h] = key;
      keyOffset[h] = node.getOffset();
      keyIndex++;
   }

   void finishSort() throws XSLException
   {
      // The last, partly filled run becomes a page just like the full ones.
      if(keyIndex > 0)
      {
         bufindex = 0;
         for(int i=0; i<keyIndex; i++)
         {
            byte l = reader.offsetToBytes(keyOffset[i], buf, bufindex + 1);
            buf[bufindex] = l;
            bufindex += l+1;
         }
         flushPage();
         keyIndex = 0;
      }

      sortbuf1 = arrPool.allocByteArr();
      sortbuf2 = arrPool.allocByteArr();

      // Begins merging with one-page windows over all pages written so far.
      pageSort(0, pageIds.size(), 1);

      arrPool.freeByteArr(sortbuf1);
      arrPool.freeByteArr(sortbuf2);
   }

   void pageSort(int initPgIndx, int pageIndx, int windowSize) throws XSLException
   {
      // This pass's output starts at index pageIndx, so after the last pass startPage points at
      // the final sorted pages.
      startPage = pageIndx;

      int pageId1 = initPgIndx;
      // Merges neighbouring windows while a second window exists, and balanceSize shortens that
      // second window at the end of the list. With pages 0..4 and window 1, the pairs 0+1 and 2+3
      // are merged and page 4 is carried over.
      while(pageId1 < pageIndx - windowSize)
      {
         int balanceSize = pageIndx - (pageId1+windowSize);
         if(balanceSize > windowSize) balanceSize = windowSize;

         sortPages(pageId1, pageId1 + windowSize,
                   windowSize, balanceSize);
         // Flushing after each pair keeps the merged output of different pairs in separate pages.
         flushPage();
         pageId1+=windowSize*2;
      }

      // Pages without a partner are copied by id into this pass's output.
      while(pageId1 < pageIndx)
      {
         pageIds.add(pageIds.get(pageId1));
         pageId1++;
      }

      // Another pass with doubled windows runs over this pass's output while this pass's input
      // held more than two windows of pages.
      if(initPgIndx + windowSize*2 < pageIndx)
         pageSort(pageIndx, pageIds.size(), windowSize*2);

   }

   /**
    * Two-way merge of the window starting at pageId1 (count1 pages) with the one starting at
    * pageId2 (count2 pages), emitting records through addNode in key order. Each record's key is
    * recomputed from the node rebuilt from its offset.
    */
   void sortPages(int pageId1, int pageId2, int count1, int count2)
      throws XSLException
   {
      // page lengths (l, l2), read positions (l1, l3) and entry lengths (i, j)
      int l = 0;
      int l1 = 0;
      int l2 = 0;
      int l3 = 0;
      String s = null;
      String s1 = null;
      int i = 0;
      int j = 0;
      XMLNode node = null;
      XMLNode node1 = null;

      PageManager.PageId pId = (PageManager.PageId)pageIds.get(pageId1++);
      l = pageMgr.readPage(pId, sortbuf1, 0);
      i = sortbuf1[l1];
      InfosetReader.Offset o1 = reader.offsetFromBytes(sortbuf1, l1 + 1);
      count1--;
      node = parent.createChildFromOffset(o1);
      s = sort.getKeyValue(context, node);

      PageManager.PageId pId2 = (PageManager.PageId)pageIds.get(pageId2++);
      l2 = pageMgr.readPage(pId2, sortbuf2, 0);
      j = sortbuf2[l3];
      InfosetReader.Offset o2 = reader.offsetFromBytes(sortbuf2, l3 + 1);
      count2--;
      node1 = parent.createChildFromOffset(o2);
      s1 = sort.getKeyValue(context, node1);

      while(true)
      {
         // Ties take the first window's record, which keeps the merge stable.
         if(sort.compareObjects(s, s1) <= 0)
         {
            addNode(node);
            l1+=i+1;
            // At the end of a page the next page of the same window is loaded; once the window is
            // used up its count becomes -1 and the loop ends.
            if(l1 >= l)
            {
               if(count1 != 0)
               {
                  pId = (PageManager.PageId)pageIds.get(pageId1++);
                  l = pageMgr.readPage(pId, sortbuf1, 0);
                  l1 = 0;
                  count1--;
               }
               else
               {
                  count1 = -1;
                  break;
               }
            }
            i = sortbuf1[l1];
            InfosetReader.Offset o = reader.offsetFromBytes(sortbuf1, l1 + 1);
            node = parent.createChildFromOffset(o);
            s = sort.getKeyValue(context, node);
            if(s.equals("65535")) s = sort.getKeyValue(context, node);
         }
         else
         {
            addNode(node1);
            l3+=j+1;
            if(l3 >= l2)
            {
               if(count2 != 0)
               {
                  pId2 = (PageManager.PageId)pageIds.get(pageId2++);
                  l2 = pageMgr.readPage(pId2, sortbuf2, 0);
                  l3 = 0;
                  count2--;
               }
               else
               {
                  count2 = -1;
                  break;
               }
            }
            j = sortbuf2[l3];
            InfosetReader.Offset o = reader.offsetFromBytes(sortbuf2, l3 + 1);
            node1 = parent.createChildFromOffset(o);
            s1 = sort.getKeyValue(context, node1);
            if(s1.equals("65535")) s1 = sort.getKeyValue(context, node1);
         }
      }

      // The first window is done, so the second window's records from the current one onward are
      // already in order. The rest of its loaded page is copied raw into buf if it fits, or else
      // written as its own page after a flush, and its unread pages are appended by id.
      if(count1 == -1)
      {
         int i4 = buf.length - bufindex;
         int i5 = l2 - l3;
         if(i4 >= i5)
         {
            System.arraycopy(sortbuf2, l3, buf, bufindex, i5);
            bufindex += i5;
         }
         else
         {
            flushPage();
            PageManager.PageId p = pageMgr.writePage(sortbuf2, l3, i5);
            pageIds.add(p);
         }
         for(i5 = count2; i5 > 0; i5--)
         {
            pageIds.add(pageIds.get(pageId2));
            pageId2++;
         }

      }
      else
      if(count2 == -1)
      {
         // Same tail handling for the first window when the second window ran out first.
         int j4 = buf.length - bufindex;
         int j5 = l - l1;
         if(j4 >= j5)
         {
            System.arraycopy(sortbuf1, l1, buf, bufindex, j5);
            bufindex += j5;
         }
         else
         {
            flushPage();
            PageManager.PageId p1 = pageMgr.writePage(sortbuf1, l1, j5);
            pageIds.add(p1);
         }
         for(j5 = count1; j5 > 0; j5--)
         {
            pageIds.add(pageIds.get(pageId1));
            pageId1++;
         }

      }
   }

   void flushPage()
   {
      // An empty buffer writes no page, so flushing never adds empty pages to pageIds.
      if(bufindex != 0)
      {
         PageManager.PageId pId = pageMgr.writePage(buf, 0, bufindex);

         pageIds.add(pId);
         bufindex = 0;
      }
   }

   void start()
   {
      pageNo = startPage;
      readPage();
   }

   void reset()
   {
      pageIds = null;
      // After this the list cannot be read again: buf is back in the pool and pageIds is null.
      arrPool.freeByteArr(buf);
   }

   void readPage()
   {
      PageManager.PageId pId = (PageManager.PageId)pageIds.get(pageNo);
      bufsize = pageMgr.readPage(pId, buf, 0);
      bufindex = 0;
   }

   boolean next()
   {
      // When the loaded page is used up, the next page is loaded; past the last page, currentNode
      // becomes null and false is returned.
      if(bufindex >= bufsize)
      {
         pageNo++;
         if(pageNo < pageIds.size())
            readPage();
         else
         {
            currentNode = null;
            return false;
         }
      }
      // Reads the record's length byte, decodes the offset after it, and skips past the offset
      // bytes.
      int i = buf[bufindex++];
      InfosetReader.Offset o = reader.offsetFromBytes(buf, bufindex);
      bufindex+=i;
      currentNode = parent.createChildFromOffset(o);
      return true;
   }

   XMLNode getNode()
   {
      return currentNode;
   }

   int getLength()
   {
      // Number of records passed to the one-argument addNode.
      return nodeListLen;
   }

}
