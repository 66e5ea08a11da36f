/*
 * Models a question group: a set of questions, each with one or more repeats, and builds
 * per-repeat views of their items for validation and tab-order arrangement. Questions sit in a
 * Hashtable. createRepeatsVectors regroups them into repeatsVectors, where vector i holds the i-th
 * repeat (component item or checkbox group) of every non-indicator question. startRepeatNum and
 * endRepeatNum find the range of repeats that have items on a given tab block;
 * getMaxTabOrderPosition, getMyFirstRepeat and both updateTabPosition overloads work inside that
 * range, and the overloads set new tab orders through the listener's moveObject. Those methods
 * read repeatsVectors without building it, so createRepeatsVectors (or isRepeatMissing, which
 * calls it) must run first and find more than one repeat; otherwise the range lookups return -1
 * and the tab methods do nothing.
 */
package oracle.pharma.oc.gle.dcm;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.pharma.oc.gle.OcgleVector;

/** Question Group
 *
 */
public class OcgleDcmQgroup
{
    public String id = null;
    public String name = null;
    /**
     * Values are OcgleDcmQuestion objects. updateTabPosition and getMyFirstRepeat look entries up
     * by a dcmQuestionId string, so those lookups only hit when the keys are those ids.
     * Enumeration order is the Hashtable's, not insertion order, so every "first question found"
     * below depends on it.
     */
    public Hashtable dcmQuestions = new Hashtable();

    // one OcgleVector per repeat, built lazily by createRepeatsVectors()
    public Vector repeatsVectors = null;

    public OcgleDcmQgroup(String id, String name)
    {
        this.id = id;
        this.name = name;
    }

    // return 0 if there is no indicator question found
    public int indicatorTabOrder()
    {
        // Default used by validateIndicatorTabOrder when the group has no indicator question.
        int rc = 0;

        //find indict question
        Enumeration enumer = dcmQuestions.elements();
        OcgleDcmQuestion tQ = null;
        // With more than one indicator question, whichever comes first in Hashtable order decides
        // the result.
        while (enumer.hasMoreElements())
        {
            tQ = (OcgleDcmQuestion) (enumer.nextElement());
            if (tQ.isIndicator() == true)
            {
                return(tQ.tabOrder());
            }
        }
        tQ = null;
        return(rc);
    }



    // return 1 if there is no indicator question found
    public int indicatorBlockNo()
    {
        // The block comes from the indicator's first repeat. A base item uses its parent's
        // calculateBlockNo on the item's saved upper-left Y. Any other element is treated as a
        // checkbox group, and its first checkbox's parent and saved Y are used instead.
        int rc = 1;

        //find indict question
        Enumeration enumer = dcmQuestions.elements();
        OcgleDcmQuestion tQ = null;
        while (enumer.hasMoreElements())
        {
            tQ = (OcgleDcmQuestion) (enumer.nextElement());
            if (tQ.isIndicator() == true)
            {
                if (tQ.repeats.elementAt(0) instanceof OcgleDcmBaseItem)
                {
                    return (((OcgleDcmBaseItem) (tQ.repeats.elementAt(0))).ocgleParent.calculateBlockNo(((OcgleDcmBaseItem) (tQ.repeats.elementAt(0))).upperLeftY_save));
                }
                else
                {
                     OcgleDcmCheckboxGroup cgrp = (OcgleDcmCheckboxGroup) ( tQ.repeats.elementAt(0) );
                     return ( ((OcgleDcmCheckbox)(cgrp.checkboxVector.elementAt(0))).ocgleParent.calculateBlockNo(((OcgleDcmCheckbox)(cgrp.checkboxVector.elementAt(0))).upperLeftY_save));
                }
            }
        }
        tQ = null;
        return(rc);
    }



    /**
     * Computes the indicator's tab order and block once, then asks each question through
     * isGreaterThan whether it lies past that point. The first question that does adds one warning
     * to the Vector at msg index 1 and ends the check. With no indicator, the defaults 0 and 1 are
     * passed instead.
     */
    public void validateIndicatorTabOrder(Vector msg)
    {
        int indtab = indicatorTabOrder();
        int indBlock = indicatorBlockNo();
        Enumeration enumer = dcmQuestions.elements();
        OcgleDcmQuestion tQ = null;
        while (enumer.hasMoreElements())
        {
            tQ = (OcgleDcmQuestion) (enumer.nextElement());
            if (tQ.isGreaterThan(indBlock, indtab) )
            {
                ((Vector)(msg.elementAt(1))).addElement("Indicator question for question group: question_group_id=" + id + " name=" + name + " is not the first question relative to the tab order.");
                tQ = null;
                return;
            }
        }
        tQ = null;
    }

    /**
     * Passes msg and the applet controller to every question; the group adds no messages of its
     * own.
     */
    public void validateRepeatPosition(Vector msg, OcgleDcmApplet gleAppletCtrl)
    {
        Enumeration enumer = dcmQuestions.elements();
        OcgleDcmQuestion tQ = null;
        while (enumer.hasMoreElements())
        {
            tQ = (OcgleDcmQuestion) (enumer.nextElement());
            tQ.validateRepeatPosition(msg,gleAppletCtrl);
        }
        tQ = null;
    }


    // true if the repeats of every question are positioned correctly
    public boolean isRepeatPositionCorrect()
    {
        // Stops at the first question whose repeats are out of place; an empty group counts as
        // correct.
        Enumeration enumer = dcmQuestions.elements();
        OcgleDcmQuestion tQ = null;
        while (enumer.hasMoreElements())
        {
            tQ = (OcgleDcmQuestion) (enumer.nextElement());
            if (tQ.isRepeatsPositionCorrect()  == false) return(false);
        }
        tQ = null;
        return(true);
    }


    // true if the items of any one repeat lie on different tab blocks
    public boolean isRepeatMissing()
    {
        // Builds the repeat vectors on demand. They stay null when the group has fewer than two
        // repeats, and then nothing can be missing.
        if (this.repeatsVectors == null) this.createRepeatsVectors();
        if (this.repeatsVectors == null) return false;
        for (int i = 0; i < repeatsVectors.size(); i++)
        {
            // Each repeat is compared only with the block of its own first element; blocks of
            // different repeats may differ freely.
            int firstBlockId = 1;
            OcgleVector repeatVector = (OcgleVector)(this.repeatsVectors.elementAt(i));
            int blockId = 1;
            for (int j = 0; j < repeatVector.size(); j++)
            {
                // Elements of any other type keep the previous blockId, so they never cause a
                // mismatch by themselves. Example: a repeat on blocks 2, 2, 3 returns true at j =
                // 2.
                if ( (repeatVector.elementAt(j) instanceof OcgleDcmComponentItem) )
                {
                    blockId = ((OcgleDcmComponentItem)(repeatVector.elementAt(j))).currentTabBlockId;
                }
                else
                {
                    if (repeatVector.elementAt(j) instanceof OcgleDcmCheckboxGroup)
                    {
                        blockId = ((OcgleDcmCheckboxGroup)(repeatVector.elementAt(j))).currentTabBlockId;
                    }
                }
                if (j == 0) firstBlockId = blockId;
                if (firstBlockId != blockId) return true;
            }
        }
        return false;
    }


    public void createRepeatsVectors()
    {
        // Runs once: an existing vector is left alone, so later changes to dcmQuestions show up
        // only after repeatsVectors is set back to null.
        if (repeatsVectors == null)
        {

            // The count comes from a single non-indicator question (see numOfRepeats), and every
            // question is treated as having that many repeats.
            int rps = this.numOfRepeats();
            System.out.println(" createRepeatVectors: rps = " + rps);
            int sqcq = dcmQuestions.size();
            // With 0 or 1 repeat, repeatsVectors stays null, so startRepeatNum later reports -1
            // for every block.
            if (rps > 1)
            {
                repeatsVectors = new Vector();
                for (int i = 0; i < rps; i++)
                {
                    repeatsVectors.addElement(new OcgleVector());
                }
                Enumeration enumer = dcmQuestions.elements();
                OcgleDcmQuestion q = null;
                while (enumer.hasMoreElements())
                {
                    q = (OcgleDcmQuestion) (enumer.nextElement());
                    // Indicator questions belong to no repeat and are left out of every vector.
                    if ( q.isIndicator() == true ) continue;
                    // Regroups by repeat index. Example: questions A and B with 2 repeats each
                    // give vector 0 = {A0, B0} and vector 1 = {A1, B1}, in Hashtable order.
                    int countRepeats = q.repeats.size();
                    for (int i = 0; i < countRepeats;i++)
                    {
                        // Base items contribute their component item; any other element, such as a
                        // checkbox group, is added as it is. These are the two types that the
                        // block and tab scans test for.
                        if (q.repeats.elementAt(i) instanceof OcgleDcmBaseItem)
                        {
                            ((OcgleVector)(repeatsVectors.elementAt(i))).addElement( ((OcgleDcmBaseItem)(q.repeats.elementAt(i))).ocgleComponentItem);
                        }
                        else
                        {
                            ((OcgleVector)(repeatsVectors.elementAt(i))).addElement( q.repeats.elementAt(i));
                        }
                    }
                }
                q = null;
            }
        }
    }

    public int numOfRepeats()
    {
        // Returns at the first non-indicator question in Hashtable order, so only that question's
        // count is used. An indicator plus A with 3 repeats gives 3; a group with no non-indicator
        // question gives 0.
        int numOfRepeats = 0;
        int tempOfRepeats = 0;
        Enumeration enumer = dcmQuestions.elements();
        OcgleDcmQuestion q = null;
        while (enumer.hasMoreElements())
        {
            q = (OcgleDcmQuestion) (enumer.nextElement());
            if ( q.isIndicator() == true ) continue;
            tempOfRepeats = q.repeats.size();
            System.out.println("num Of repeats: " +tempOfRepeats);
            q = null;
            return tempOfRepeats;
        }
        q = null;
        return numOfRepeats;
    }


    // return -1 if there are no repeats
    public int startRepeatNum(int blockId)
    {
        OcgleVector v = null;
        // Reads repeatsVectors as it is and does not build it, so an unbuilt or empty vector gives
        // -1.
        if ( (this.repeatsVectors == null) || (this.repeatsVectors.size() <= 0) ) return(-1);
        int vsize = this.repeatsVectors.size();
        // Scans from repeat 0, and the first repeat with any component item or checkbox group on
        // blockId wins. Example: repeats 0 to 3 with repeats 1 and 2 on block 5 give 1.
        for (int i = 0; i < vsize; i++)
        {
            v = (OcgleVector)(repeatsVectors.elementAt(i));
            for (int j = 0; j < v.size(); j++)
            {
                if (v.elementAt(j) instanceof OcgleDcmComponentItem)
                {
                     OcgleDcmComponentItem item = (OcgleDcmComponentItem)(v.elementAt(j));
                     if (item.currentTabBlockId == blockId)
                     {
                         return (i);
                     }
                }
                else if (v.elementAt(j) instanceof OcgleDcmCheckboxGroup)
                {
                     OcgleDcmCheckboxGroup item = (OcgleDcmCheckboxGroup)(v.elementAt(j));
                     if (item.currentTabBlockId == blockId)
                     {
                         return (i);
                     }
                }
            }
        }
        return(-1);
    }


    public int endRepeatNum(int blockId)
    {
        OcgleVector v = null;
        // Starts from startRepeatNum; a -1 from there is returned unchanged.
        int lastRepeatIndex = startRepeatNum(blockId);
        int endRepeatIndex = lastRepeatIndex;
        if ( (this.repeatsVectors == null) || (this.repeatsVectors.size() <= 0) || (lastRepeatIndex < 0) ) return(endRepeatIndex);
        int vsize = this.repeatsVectors.size();
        // Checks every later repeat, not just a run of adjacent ones, and keeps the last index
        // with any element on blockId. Example: repeats 1, 2 and 4 on block 5 give start 1 and end
        // 4, so callers also walk repeat 3.
        for (int i = lastRepeatIndex; i < vsize; i++)
        {
            v = (OcgleVector)(repeatsVectors.elementAt(i));
            for (int j = 0; j < v.size(); j++)
            {
                if (v.elementAt(j) instanceof OcgleDcmComponentItem)
                {
                     OcgleDcmComponentItem item = (OcgleDcmComponentItem)(v.elementAt(j));
                     if (item.currentTabBlockId == blockId)
                     {
                         endRepeatIndex = i;
                     }
                }
                else if (v.elementAt(j) instanceof OcgleDcmCheckboxGroup)
                {
                     OcgleDcmCheckboxGroup item = (OcgleDcmCheckboxGroup)(v.elementAt(j));
                     if (item.currentTabBlockId == blockId)
                     {
                         endRepeatIndex = i;
                     }
                }
            }
        }
        return(endRepeatIndex);
    }


    // Sort the items of every repeat by tab order.
    public void sortRepeatsVectorsByTabOrder()
    {
        OcgleVector v = null;
        // Call only after createRepeatsVectors has built the vectors. Each repeat is sorted on its
        // own with OcgleVector sort mode 1; elements never move between repeats.
        int sizeVector = this.repeatsVectors.size();
        for (int i = 0; i < sizeVector; i++)
        {
            v = (OcgleVector)(this.repeatsVectors.elementAt(i));
            v.sort(1);
        }
        v = null;
    }


    public int getMaxTabOrderPosition(int tabBlockId)
    {
        int startRepeatRank = this.startRepeatNum(tabBlockId);
        int endRepeatRank = this.endRepeatNum(tabBlockId);
        int max = 0;
        // start < end holds only when items from at least two repeats share the block; with one
        // repeat or none the result stays 0.
        if ((startRepeatRank >= 0) && (endRepeatRank >= 0) && (startRepeatRank < endRepeatRank)) // make sure there is a repeat on this block
        {
            int pos = 0;
            for (int j = startRepeatRank; j <= endRepeatRank; j++) // in order to get a max need to go through all repeats
            {
                OcgleVector repeatVector = (OcgleVector)(this.repeatsVectors.elementAt(j));
                // pos starts again at 0 for each repeat. An element of another type reuses the
                // last pos, which never raises max beyond a value already seen. Example: repeats 1
                // and 2 with positions 4, 5 and 6, 7 give 7.
                pos = 0;
                for (int k = 0; k < repeatVector.size(); k++)
                {
                    if (repeatVector.elementAt(k) instanceof OcgleDcmCheckboxGroup)
                    {
                        pos = ((OcgleDcmCheckboxGroup)(repeatVector.elementAt(k))).getTabPosition();
                    }
                    else
                    {
                        if (repeatVector.elementAt(k) instanceof OcgleDcmComponentItem)
                        {
                            pos = ((OcgleDcmComponentItem)(repeatVector.elementAt(k))).getTabPosition();
                        }
                    }
                    if (pos > max) max = pos;
                }
            }
        }
        return (max);
    }


    // move repeat
    public void updateTabPosition(int tabBlockId, int minOrder, Object minRepeat, OcgleDcmOrderByClickSelectionListener gle, boolean flag)
    {
        int startRepeatRank = this.startRepeatNum(tabBlockId);
        int endRepeatRank = this.endRepeatNum(tabBlockId);
        // Acts only when minRepeat is given and the block holds items from at least two repeats;
        // otherwise nothing moves.
        if ((minRepeat != null) && (startRepeatRank >= 0) && (endRepeatRank >= 0) && (startRepeatRank < endRepeatRank))
        {

            OcgleVector repeatVector = (OcgleVector)(this.repeatsVectors.elementAt(startRepeatRank));
            // The first repeat on the block is sorted with mode 4, so the scan below walks it in
            // that order.
            repeatVector.sort(4);

            String firstQuestionId = null;
            if (minRepeat instanceof OcgleDcmComponentItem)
             {
                 OcgleDcmComponentItem x = (OcgleDcmComponentItem)(minRepeat);
                 // minRepeat's question id marks the question whose item in this repeat keeps its
                 // order and is not moved.
                 firstQuestionId = x.ocgleDcmQuestionAttributes.dcmQuestionId;
            }
            else
            {
                if (minRepeat instanceof OcgleDcmCheckboxGroup)
                {
                    OcgleDcmCheckboxGroup x = (OcgleDcmCheckboxGroup)(minRepeat);
                    firstQuestionId = x.ocgleDCMQuestionAttributes.dcmQuestionId;
                }
            }

            // Incremented first, so the first object moved gets minOrder + 1.
            minOrder++;
            String questionId = null;
            int k = 0;

            // flag set rescans the whole first repeat. Otherwise the scan resumes after minRepeat;
            // if minRepeat is not in the vector, indexOf gives -1 and the scan starts at 0.
            if (flag) k = 0;
            else k = repeatVector.indexOf(minRepeat) + 1;
            for (int j = k; j < repeatVector.size(); j++)
            {
             // An element of neither type leaves questionId from the previous element, so it is
             // judged by that question's id.
             if (repeatVector.elementAt(j) instanceof OcgleDcmComponentItem)
             {
                 OcgleDcmComponentItem x = (OcgleDcmComponentItem)(repeatVector.elementAt(j));
                 questionId = x.ocgleDcmQuestionAttributes.dcmQuestionId;
            }
             else
            {
                if (repeatVector.elementAt(j) instanceof OcgleDcmCheckboxGroup)
                {
                    OcgleDcmCheckboxGroup x = (OcgleDcmCheckboxGroup)(repeatVector.elementAt(j));
                    questionId = x.ocgleDCMQuestionAttributes.dcmQuestionId;
                }
            }

            // Ids are compared ignoring case. Each other item gets the next consecutive order.
            // Example: minOrder 10, sorted repeat A (minRepeat), B, C with flag false: B gets 11
            // and C gets 12.
            if ((questionId != null) && (firstQuestionId != null) && (!firstQuestionId.equalsIgnoreCase(questionId)))
            {
                gle.moveObject(tabBlockId, repeatVector.elementAt(j), minOrder);
                minOrder++;
            }
        }

            // Sorted again after the moves; orderVector then records each element's question id in
            // this resulting order, including minRepeat's question.
            repeatVector.sort(4);
            Vector orderVector = new Vector(); // orderVector is used to determine the  order of componenets in the sorted repeatVector
            questionId = null;

        for (int j = 0; j < repeatVector.size(); j++)
            {
                if (repeatVector.elementAt(j) instanceof OcgleDcmComponentItem)
                 {
                     questionId = ((OcgleDcmComponentItem)(repeatVector.elementAt(j))).ocgleDcmQuestionAttributes.dcmQuestionId;
                }
                 else
                {
                 if (repeatVector.elementAt(j) instanceof OcgleDcmCheckboxGroup)
                {
                   questionId = ((OcgleDcmCheckboxGroup)(repeatVector.elementAt(j))).ocgleDCMQuestionAttributes.dcmQuestionId;
                }
            }

                orderVector.addElement(questionId);
            }


        // Every later repeat on the block repeats the first repeat's question order, with orders
        // continuing. Continuing the example, if orderVector is A, B, C, then repeat 2 gets A 13,
        // B 14, C 15.
        for (int l = startRepeatRank + 1; l <= endRepeatRank; l++)
        {
            Object obj = null;
            for (int m = 0; m < orderVector.size(); m++)
            {
                questionId = (String)(orderVector.elementAt(m));
                // The id must match a key exactly (unlike the case-insensitive check above); null
                // or unknown ids are skipped and use no order.
                if ((questionId != null) && (this.dcmQuestions.get(questionId) != null))
                {
                    OcgleDcmQuestion x = (OcgleDcmQuestion)(this.dcmQuestions.get(questionId));

                    // Takes repeat l of the question, which must have at least l + 1 repeats. A
                    // base item is moved through its component item, the same object that
                    // repeatsVectors holds.
                    if (x.repeats.elementAt(l) instanceof OcgleDcmBaseItem)
                    {
                        gle.moveObject(tabBlockId, ((OcgleDcmBaseItem)(x.repeats.elementAt(l))).ocgleComponentItem, minOrder);
                        minOrder++;
                    }
                    else
                    {
                        if (x.repeats.elementAt(l) instanceof OcgleDcmCheckboxGroup)
                        {
                            OcgleDcmCheckboxGroup cbg = (OcgleDcmCheckboxGroup)(x.repeats.elementAt(l));
                            gle.moveObject(tabBlockId, cbg, minOrder);
                            minOrder++;
                        }
                    }
                }
            }
        }
        }
    }

    // move repeat
    public void updateTabPosition(int tabBlockId, int minOrder, Object minRepeat, OcgleDcmOrderByEnterSelectionListener gle, boolean flag)
    {
        // Same steps as the click-listener overload above; only the listener that receives
        // moveObject differs, so a change to one should be made in both.
        int startRepeatRank = this.startRepeatNum(tabBlockId);
        int endRepeatRank = this.endRepeatNum(tabBlockId);
        if ((minRepeat != null) && (startRepeatRank >= 0) && (endRepeatRank >= 0) && (startRepeatRank < endRepeatRank))
        {
            OcgleVector repeatVector = (OcgleVector)(this.repeatsVectors.elementAt(startRepeatRank));
            // Sorted with mode 4 before the scan, as in the other overload.
            repeatVector.sort(4);
            String firstQuestionId = null;
            if (minRepeat instanceof OcgleDcmComponentItem)
             {
                 OcgleDcmComponentItem x = (OcgleDcmComponentItem)(minRepeat);
                 firstQuestionId = x.ocgleDcmQuestionAttributes.dcmQuestionId;
            }
            else
            {
                if (minRepeat instanceof OcgleDcmCheckboxGroup)
                {
                    OcgleDcmCheckboxGroup x = (OcgleDcmCheckboxGroup)(minRepeat);
                    firstQuestionId = x.ocgleDCMQuestionAttributes.dcmQuestionId;
                }
            }

            minOrder++;
            String questionId = null;
            int k = 0;

            // flag set rescans from 0; otherwise the scan starts just after minRepeat, or at 0 if
            // minRepeat is not in the vector.
            if (flag) k = 0;
            else k = repeatVector.indexOf(minRepeat) + 1;

            for (int j = k; j < repeatVector.size(); j++)
             {
                 if (repeatVector.elementAt(j) instanceof OcgleDcmComponentItem)
                 {
                     OcgleDcmComponentItem x = (OcgleDcmComponentItem)(repeatVector.elementAt(j));
                     questionId = x.ocgleDcmQuestionAttributes.dcmQuestionId;
                 }
                 else
                 {
                     if (repeatVector.elementAt(j) instanceof OcgleDcmCheckboxGroup)
                     {
                         OcgleDcmCheckboxGroup x = (OcgleDcmCheckboxGroup)(repeatVector.elementAt(j));
                         questionId = x.ocgleDCMQuestionAttributes.dcmQuestionId;
                     }
                 }

                 // Items of minRepeat's question (case-insensitive id) are skipped; every other
                 // item takes the next order starting at minOrder + 1.
                 if ((questionId != null) && (firstQuestionId != null) && (!firstQuestionId.equalsIgnoreCase(questionId)))
                 {
                     gle.moveObject(tabBlockId, repeatVector.elementAt(j), minOrder);
                     minOrder++;
                }
            }

            repeatVector.sort(4);
            Vector orderVector = new Vector(); // orderVector is used to determine the  order of componenets in the sorted repeatVector
            questionId = null;

            for (int j = 0; j < repeatVector.size(); j++)
            {
                if (repeatVector.elementAt(j) instanceof OcgleDcmComponentItem)
                {
                    questionId = ((OcgleDcmComponentItem)(repeatVector.elementAt(j))).ocgleDcmQuestionAttributes.dcmQuestionId;
                }
                else
                {
                    if (repeatVector.elementAt(j) instanceof OcgleDcmCheckboxGroup)
                    {
                        questionId = ((OcgleDcmCheckboxGroup)(repeatVector.elementAt(j))).ocgleDCMQuestionAttributes.dcmQuestionId;
                    }
                }

                orderVector.addElement(questionId);
            }

            // Later repeats up to endRepeatRank follow the re-sorted first repeat's question
            // order, continuing the same count.
            for (int l = startRepeatRank + 1; l <= endRepeatRank; l++)
            {
                Object obj = null;
                for (int m = 0; m < orderVector.size(); m++)
                {
                    questionId = (String)(orderVector.elementAt(m));
                    if ((questionId != null) && (this.dcmQuestions.get(questionId) != null))
                     {
                         OcgleDcmQuestion x = (OcgleDcmQuestion)(this.dcmQuestions.get(questionId));
                         if (x.repeats.elementAt(l) instanceof OcgleDcmBaseItem)
                        {
                            gle.moveObject(tabBlockId, ((OcgleDcmBaseItem)(x.repeats.elementAt(l))).ocgleComponentItem, minOrder);
                            minOrder++;
                        }
                        else
                        {
                            if (x.repeats.elementAt(l) instanceof OcgleDcmCheckboxGroup)
                            {
                                OcgleDcmCheckboxGroup cbg = (OcgleDcmCheckboxGroup)(x.repeats.elementAt(l));
                                gle.moveObject(tabBlockId, cbg, minOrder);
                                minOrder++;
                            }
                        }
                    }
                }
            }
        }
    }

    /** Get the item of question "minQuestionId" in the first repeat on tab block "tabBlockId" */
    public Object getMyFirstRepeat(int tabBlockId, String minQuestionId)
    {

      // Returns null when the block has no repeat, the id is null or not a key, the question has
      // too few repeats, or the element is of neither handled type.
      int startRepeatRank = this.startRepeatNum(tabBlockId);
      if ((startRepeatRank >= 0) && (minQuestionId != null) && (this.dcmQuestions.get(minQuestionId) != null))
      {
        OcgleDcmQuestion x = (OcgleDcmQuestion)(this.dcmQuestions.get(minQuestionId));
        // Guards the index, since startRepeatNum counts repeats across the whole group, not for
        // this question.
        if (x.repeats.size() > startRepeatRank)
        {
          if (x.repeats.elementAt(startRepeatRank) instanceof OcgleDcmBaseItem)
          {
              // Returns the component item rather than the base item, the form that repeatsVectors
              // holds and that updateTabPosition expects as minRepeat.
              return ((OcgleDcmBaseItem)(x.repeats.elementAt(startRepeatRank))).ocgleComponentItem;
          }
          else
          {
              if (x.repeats.elementAt(startRepeatRank) instanceof OcgleDcmCheckboxGroup)
              {
                  return((OcgleDcmCheckboxGroup)(x.repeats.elementAt(startRepeatRank)));
              }
          }
        }
      }
      return(null);
    }

    /** Calculate all repeat positions before you make position adjustment for repeats */
    public void caculateRepeatPosBeforeAdjust()
    {
        OcgleDcmQuestion tQ = null;

        // Only passes the call to every question; the group keeps no position state of its own.
        Enumeration enumer = dcmQuestions.elements();
        while (enumer.hasMoreElements())
        {
            tQ = (OcgleDcmQuestion)(enumer.nextElement());
            tQ.caculateRepeatPosBeforeAdjust();
        }
        tQ = null;
    }


}
