package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;

public class OcgleDcmConditionalBranch {

    protected Vector m_ocgleTrgtQnsList = new Vector();

    protected Vector m_ocgleSrcQnsList = new Vector();

    protected List m_ocgleTrgtQnsDbList = new ArrayList();

    protected List m_ocgleSrcQnsDbList = new ArrayList();

    protected boolean isCBQnsHighlighted = false;

    private Color[] cbLineColors =
    { Color.orange, Color.yellow, Color.red, Color.blue, Color.darkGray, Color.cyan, Color.black, Color.pink, Color.green,
      Color.magenta };

    protected Color srcQnsColor = Color.magenta;

    protected Color trgtQnsColor = Color.green;

    private Color normalQnsColor = Color.lightGray;

    boolean isCBMapChanged = true;

    Map cbLinesMapForCBid = new HashMap();

    protected Map condBlockLinesList = new HashMap();

    private String srcQnDlgState;

    private String cbQuestionHighlighted;

    protected OcgleDcmCBSrcQnsDialog m_ocgleDcmCBSrcQnsDialog;

    private OcgleDcmApplet ocgle;

    // ------------------------------------------------------------------------
    // Question highlighting for source- and target questions.
    // ------------------------------------------------------------------------

    /**
     * Bidirectional conditional block question highlighting.
     * <p>
     * Generic function that highlights a conditional block's source- and target questions.
     * <p>
     * Rules for determining questions to be highlighted:<br>
     * 
     * A) If question is a <b>target</b>, determine and highlight the question's <b>source(s)</b>.<br>
     * B) If question is a <b>source</b>, determine and highlight the question's <b>target(s)</b>.<br>
     * C) For target questions, there can be multiple sources.
     * 
     * @param curQnId String
     * @param conditionalQns List
     * @param questionItems Vector
     * @param selectedColor Color
     * @param mode String
     */
    private void hLightsrc2Trgt2SrcQns( String curQnId, List conditionalQns, Vector questionItems, Color selectedColor,
                                        String mode )
    {
        Vector qnItesms = null;
        LayoutItem newItem = null;
        int n = 0, m = 0;
        String qnRef = null;

        // for error display sceen
        OcgleDcmErrorScreen errS = new OcgleDcmErrorScreen( (Frame) ocgle.getParent(), "Fatal Error", true, ocgle );

        if ( inCondBranchQnList( curQnId, conditionalQns, null ) )
        {
            String newQnIds = getSrcQnIdForTrgtQnId( curQnId, mode );
            String qnIds[] = null;

            // for IND&REP, source= "_Block-Ind" source questions are available in conditionql agent 
            // so to display source/loops question for a Block-Ind
            if ( "_BLOCK-IND".equals( newQnIds ) )
            {
                // qnItesms is still null at this point, so the dialog details are looked up with
                // no question items.
                OcgleDcmCondBlockDetails cbd = getCBDialogDetails( qnItesms, curQnId + "." + newQnIds, "IND&REP" );
                List brachQns = cbd.getCondBlkQuestions();
                for ( int i = 0; i < brachQns.size(); i++ )
                {
                    if ( i == 0 )
                    {
                        newQnIds = (String) brachQns.get( i );
                    }
                    else
                    {
                        newQnIds = newQnIds + "," + ( (String) brachQns.get( i ) );
                    }
                }
            }

            // An id list such as "Q1,Q2" yields one pass per question over all question items.
            qnIds = newQnIds.split( "," );

            isCBQnsHighlighted = true;
            String questionId = null;

            newItem = null;
            qnRef = null;
            for ( n = 0; n < qnIds.length; n++ )
            {
                questionId = qnIds[n];
                // get question details
                qnItesms = questionItems;
                for ( m = 0; m < qnItesms.size(); m++ )
                {
                    newItem = (LayoutItem) qnItesms.get( m );

                    // If checkbox item is set highlight field and label.
                    if ( newItem instanceof OcgleDcmCheckbox )
                    {
                        if ( ( (OcgleDcmCheckbox) newItem ).labelRef != null )
                        {
                            // qnRef is set only when the label is known to the entity list;
                            // otherwise the value from the previous item stays, though it was
                            // reset to null after that item.
                            if ( ocgle.m_ocgleEntityList.containsKey( ( (OcgleDcmCheckbox) newItem ).labelRef ) )
                                qnRef = ( (OcgleDcmCheckbox) newItem ).labelRef;
                        }
                        else
                            qnRef = null;

                        int tmp;
                        OcgleDcmCheckboxGroup tmpItem =
                            (OcgleDcmCheckboxGroup) ocgle.m_ocgleCheckboxGroupList.get( ( (OcgleDcmCheckbox) newItem ).checkboxGroupEntityId );
                        // Every checkbox of the group gets its label colored, not only the
                        // checkbox found, so the whole group shows as one question.
                        for ( tmp = 0; tmp < tmpItem.getCheckboxVector().size(); tmp++ )
                        {
                            setColorForLabel( (String) ( (OcgleDcmCheckbox) tmpItem.getCheckboxVector().elementAt( tmp ) ).labelRef,
                                              selectedColor );
                        }
                        qnRef = ( (OcgleDcmCheckboxGroup) tmpItem ).promptRef;
                        ( (OcgleDcmCheckbox) newItem ).fillColor = selectedColor;
                        ( (OcgleDcmCheckbox) newItem ).paintImmediate();
                        tmpItem = null;
                    }
                    // if normal field then set field and label color to the selected color.
                    else if ( newItem instanceof OcgleDcmBaseItem && ( (OcgleDcmBaseItem) newItem ).entityType.equalsIgnoreCase( "FormField" ) )
                    {
                        // Only the field whose question id matches the current id is colored,
                        // while checkboxes and group containers are colored on every pass
                        // regardless of id.
                        if ( questionId.equals( ( (OcgleDcmBaseItem) newItem ).ocgleDCMQuestionAttributes.dcmQuestionId ) )
                        {
                            ( (OcgleDcmBaseItem) newItem ).ocgleComponentItem.setFieldBackground( selectedColor );
                            qnRef = ( (OcgleDcmBaseItem) newItem ).promptRef;
                        }
                    }
                    else if ( newItem instanceof OcgleDcmGroupContainer )
                    {
                        if ( ( (OcgleDcmGroupContainer) newItem ).getBackground() != selectedColor )
                            ( (OcgleDcmGroupContainer) newItem ).setBackground( selectedColor );
                    }

                    // sets the prompt label associated to the question.
                    setColorForLabel( qnRef, selectedColor );
                    newItem = null;
                    // Both are reset per item so a prompt reference cannot leak into the next
                    // item's label coloring.
                    qnRef = null;
                }
            }
        }
        else
        // if question is not a target show an error message.
        {
            // The error vector is built, shown and then cleared and set to null, so no error list
            // outlives this message.
            ocgle.m_ocgleErrors = new Vector();
            ocgle.m_ocgleErrors.addElement( new Vector() );
            ( (Vector) ocgle.m_ocgleErrors.elementAt( 0 ) ).addElement( " Not a target question" );
            errS.addErrorMessages( (Vector) ocgle.m_ocgleErrors.elementAt( 0 ) );
            cbOKCancelMessage( ocgle.m_ocgleErrors, "VALIDATION_CB_NOT_TRGT_QN", errS );
            if ( ocgle.m_ocgleErrors != null )
            {
                ocgle.m_ocgleErrors.removeAllElements();
                ocgle.m_ocgleErrors = null;
            }
        }
    }

    /**
     * Changes a prompt's color.
     * 
     * @param labelRef
     * @param selectedColor
     */
    private void setColorForLabel( String labelRef, Color selectedColor )
    {
        if ( labelRef != null && labelRef.length() > 0 )
        {
            LayoutItem tmpItem = null;
            tmpItem = (LayoutItem) ocgle.m_ocgleEntityList.get( labelRef );
            if ( tmpItem != null )
                if ( ( (OcgleDcmLabel) tmpItem ).getBackground() != selectedColor )
                    ( (OcgleDcmLabel) tmpItem ).setBackground( selectedColor );
        }
    }

    /**
     * Highlights a target's sources.<br>
     * Determines and highlights a target's source(s).
     */
    public void doShowSrcQnForTrgtQn()
    {
        Color m_color = srcQnsColor;
        // A null question id is passed, so the highlighting depends on how inCondBranchQnList
        // treats null.
        hLightsrc2Trgt2SrcQns( null, m_ocgleTrgtQnsDbList, m_ocgleSrcQnsList, m_color, "showSource" );
    }

    /**
     * Highlights a source's target.<br>
     * Closes the source questions dialog, clears the current highlighting and highlights the targets of each source question
     * selected in the dialog in the target question color.
     */
    public void doShowTrgtQnForSrcQn()
    {
        // The dialog is disposed first but its selection list is still read afterwards.
        m_ocgleDcmCBSrcQnsDialog.dispose();
        // loops for all the source questions selected in the dialog
        for ( int i = 0; i < m_ocgleDcmCBSrcQnsDialog.selectedCBList.size(); i++ )
        {
            // Highlighting is cleared only once, before the first selected source, so the targets
            // of all selected sources stay highlighted together.
            if ( i == 0 )
                doClearQuestionsHighlighting( false );
            // highlight the target questions of the selected source question
            hLightsrc2Trgt2SrcQns( (String) m_ocgleDcmCBSrcQnsDialog.selectedCBList.get( i ), m_ocgleSrcQnsDbList, m_ocgleTrgtQnsList,
                                   trgtQnsColor, "showTarget" );
        }
    }

    /**
     * Highlights the source questions of the conditional block of the selected target question.<br>
     * The target question itself is highlighted in the target question color.
     */
    public void doShowSrcQnForCBlock()
    {
        OcgleDcmErrorScreen errS = new OcgleDcmErrorScreen( (Frame) ocgle.getParent(), "Fatal Error", true, ocgle );

        LayoutItem[] selectedItems = ocgle.m_bounds.getSelectedItems();

        // exactly one item must be selected
        if ( selectedItems.length != 1 )
        {
            ocgle.m_ocgleErrors = new Vector();
            ocgle.m_ocgleErrors.addElement( new Vector() );
            ( (Vector) ocgle.m_ocgleErrors.elementAt( 0 ) ).addElement( " Select a field before this action" );
            errS.addErrorMessages( (Vector) ocgle.m_ocgleErrors.elementAt( 0 ) );
            cbOKCancelMessage( ocgle.m_ocgleErrors, "VALIDATION_CB_MORE_FIELD", errS );
            if ( ocgle.m_ocgleErrors != null )
            {
                ocgle.m_ocgleErrors.removeAllElements();
                ocgle.m_ocgleErrors = null;
            }
        }
        else
        {
            String srcQnsIdsTmp = "";
            LayoutItem newItem = selectedItems[0];
            if ( newItem instanceof OcgleDcmBaseItem )
            {
                if ( ( (OcgleDcmBaseItem) newItem ).entityType.equalsIgnoreCase( "FormField" ) )
                {
                    // check wehther the selected question is a target question if yes procedd
                    String qnId = ( (OcgleDcmBaseItem) newItem ).ocgleDCMQuestionAttributes.dcmQuestionId;
                    if ( inCondBranchQnList( qnId, m_ocgleTrgtQnsDbList, null ) )
                    {
                        srcQnsIdsTmp = ( (OcgleDcmBaseItem) newItem ).m_srcQnsForCondBlock;
                        if ( srcQnsIdsTmp != null && srcQnsIdsTmp.length() > 0 )
                        {
                            // clear the highlighting is there is Source Qns is hightlighted
                            doClearQuestionsHighlighting( false );
                            // Call to populate validate sourceId with targeId for condblock
                            srcQnsIdsTmp = getSrcQnIdForTrgtQnId( srcQnsIdsTmp, "showTarget" );

                            int cnt =
                                this.highlightCBForSourceQn( ocgle.m_layoutBaseContainer.getItems(),
                                                                 (String) ( (OcgleDcmBaseItem) newItem ).m_srcQnsForCondBlock,
                                                                 srcQnsIdsTmp, this.srcQnsColor, "target", null );
                            // The target question is colored and the flag set only when at least
                            // one source was highlighted.
                            if ( cnt > 0 )
                            {
                                ( (OcgleDcmBaseItem) newItem ).ocgleComponentItem.setFieldBackground( trgtQnsColor );
                                isCBQnsHighlighted = true;
                            }
                        }
                        else
                        {
                            ocgle.m_ocgleErrors = new Vector();
                            ocgle.m_ocgleErrors.addElement( new Vector() );
                            ( (Vector) ocgle.m_ocgleErrors.elementAt( 0 ) ).addElement( " No CB for this question is created" );
                            errS.addErrorMessages( (Vector) ocgle.m_ocgleErrors.elementAt( 0 ) );
                            cbOKCancelMessage( ocgle.m_ocgleErrors, "VALIDATION_CB_NO_SRC_QNS", errS );
                            if ( ocgle.m_ocgleErrors != null )
                            {
                                ocgle.m_ocgleErrors.removeAllElements();
                                ocgle.m_ocgleErrors = null;
                            }
                        }
                    }
                    else
                    {
                        ocgle.m_ocgleErrors = new Vector();
                        ocgle.m_ocgleErrors.addElement( new Vector() );
                        ( (Vector) ocgle.m_ocgleErrors.elementAt( 0 ) ).addElement( " Not a target question" );
                        errS.addErrorMessages( (Vector) ocgle.m_ocgleErrors.elementAt( 0 ) );
                        cbOKCancelMessage( ocgle.m_ocgleErrors, "VALIDATION_CB_NOT_TRGT_QN", errS );
                        if ( ocgle.m_ocgleErrors != null )
                        {
                            ocgle.m_ocgleErrors.removeAllElements();
                            ocgle.m_ocgleErrors = null;
                        }
                    }
                }
            }
        }
    }

    // ------------------------------------------------------------------------
    // Break lines drawing for conditional blocks.
    // ------------------------------------------------------------------------

    /**
     * Applies <code>cbLineColors</code>.
     * Gets Color specified for a break line of a CB.
     * 
     * @param count
     * 
     * @return the line color, or the normal question color for a count of 10 or more
     */
    public Color getBreakLineColorForCB( int count )
    {
        // Counts 0 to 9 index the ten line colors; any higher count falls back to the normal
        // question color, while a negative count would throw.
        if ( count < 10 )
            return cbLineColors[count];
        else
            return normalQnsColor;
    }

    /**
     * Finds the minimum and maximum Y of a CB, the numbers determining positioning of the CB's lines.
     * 
     * @param count
     * @param btmheight
     * @param min
     * @param max
     * @return "min:max"
     */
    private String getMinMaxForCB( double count, double btmheight, double min, double max )
    {
        double minBtmPos = 0;
        double maxTopPos = 0;

        if ( count != 0 )
        {
            if ( min == 0.0 )
            {
                min = count;
            }
            else if ( min > count )
            {
                min = count;
            }
        }
        // The maximum is the item's top plus its height, i.e. its bottom edge, compared against
        // the previous max.
        count += btmheight;
        if ( max < count )
        {
            max = count;
        }
        minBtmPos = min;
        maxTopPos = max;

        return minBtmPos + ":" + maxTopPos;
    }

    /**
     * Merges the given Y range into the running "min:max" entry for cbId in the map and returns
     * the merged entry, so repeated calls widen one block's range.
     */
    private String calculateMinMaxYforCB( HashMap cbLinesMapForCBid, String cbId, double minY, double maxY, double minX, double maxX)
    {
        double nMinY = 0.0;
        double nMaxY = 0.0;
        if ( cbLinesMapForCBid.containsKey( cbId ) )
        {
            String data = (String) cbLinesMapForCBid.get( cbId );
            String pos[] = data.split( ":" );

            // get min max for a line. eg: 40.0: 160.0
            pos = this.getMinMaxForCB( minY, maxX, Double.parseDouble( pos[0] ), Double.parseDouble( pos[1] ) ).split( ":" );
            nMinY = Double.parseDouble( pos[0] );
            nMaxY = Double.parseDouble( pos[1] );
            // The old entry is removed before the merged one is put back; the map then holds one
            // "min:max" string per cb id.
            cbLinesMapForCBid.remove( cbId );
            cbLinesMapForCBid.put( cbId, nMinY + ":" + nMaxY );
        }
        else
        {
            // get min max for a line. eg: 40.0: 160.0
            String pos[] = this.getMinMaxForCB( minY, maxX, 0.0, 0.0 ).split( ":" );

            nMinY = Double.parseDouble( pos[0] );
            nMaxY = Double.parseDouble( pos[1] );
            cbLinesMapForCBid.put( cbId, nMinY + ":" + nMaxY );
        }

        return nMinY + ":" + nMaxY;
    }
    
    // ------------------------------------------------------------------------
    // Menu callbacks for suppression and creation of conditional blocks.
    // ------------------------------------------------------------------------

    /**
     * Suppresses a conditional branch (block).<br>
     * For a selected logic stack ending a branch (tag '_end'), suppresses the branch, or unsuppresses it if it is already
     * suppressed by its source questions.
     */
    public void doSuppressBranch()
    {
        String branchId = null;
        LayoutItem srcLogic = null;
        String suppBranchId = null;
        if ( ocgle.m_bounds.getSelectedItems().length != 1 )
        {
            cbOKMessage( "SELECT_ONE_ITEM" );
        }
        else
        {
            // get the Logic stack item which was selected
            srcLogic = ocgle.m_bounds.getSelectedItems()[0];
            // Only group containers whose group id starts with an underscore are logic stacks that
            // can be suppressed.
            if ( ( srcLogic instanceof OcgleDcmGroupContainer ) && ( ( (OcgleDcmGroupContainer) srcLogic ).ocgleGroupId.indexOf( "_" ) == 0 ) )
            {
                // get Info about whther which conditional variable needs to be removed
                branchId = ( (OcgleDcmGroupContainer) srcLogic ).m_condBranchId;
                if ( branchId.indexOf( "_end" ) != -1 )
                {
                    String tmpSrcQnId = ( (OcgleDcmGroupContainer) srcLogic ).m_srcQnsForCondBlock;
                    suppBranchId = ( (OcgleDcmGroupContainer) srcLogic ).suppressedBySrcQns;

                    String doAction = null;
                    // Unsuppress only when the stack is suppressed by the same source questions
                    // that own this block; any other state, including null, suppresses.
                    if ( suppBranchId != null && suppBranchId.equals( tmpSrcQnId ) )
                    {
                        doAction = "unsuppress";
                    }
                    else
                    {
                        doAction = "suppress";
                    }
                    ArrayList lineCoord = (ArrayList) condBlockLinesList.get( tmpSrcQnId );

                    // The block lines are reloaded before the Y range is read, so the range
                    // reflects the current layout.
                    loadCBlinesForCBids();

                    String tmpCBid = null;
                    // For a branch id "x_1_2_end", tmpCBid is "x_1_2" (up to the last underscore)
                    // and branchId becomes "x_1" (up to the second underscore).
                    tmpCBid = branchId.substring( 0, branchId.lastIndexOf( "_" ) );
                    branchId = branchId.substring( 0, branchId.indexOf( "_", branchId.indexOf( "_" ) + 1 ) );
                    double minY, maxY;
                    // get the conditional block Y coordinates to find the begin logic stacks
                    for ( String key: (Set<String>) cbLinesMapForCBid.keySet() )
                    {
                        if ( key.indexOf( branchId ) != -1 )
                        {
                            // The entry is fetched by tmpCBid, not by the matching key, and is
                            // cast to OcgleDcmCondBlockDetails, so the map filled by
                            // loadCBlinesForCBids must hold details objects under the full cb id.
                            OcgleDcmCondBlockDetails details = (OcgleDcmCondBlockDetails) cbLinesMapForCBid.get( tmpCBid );
                            minY = details.getMinY();
                            maxY = details.getMaxY();
                            // for suppression of 'IND' type cb is not possible
                            if ( !"_BLOCK-IND".equals( ( (OcgleDcmGroupContainer) srcLogic ).m_targetQnId ) )
                            {
                                /*
                                 * call the function to supress sub branches and creates newsubbranch based on the source questions and for
                                 * Resume/Unsuppress it removes simillar cbid from array list and populates with contextual logic id
                                 */
                                String contextualCBid =
                                    updateCBLineWithSuppressBrnch( lineCoord, tmpCBid,
                                                                                tmpSrcQnId, minY, maxY, doAction );

                                if ( contextualCBid == null || contextualCBid.length() <= 2 )
                                {
                                    cbOKMessage( "NO_BLOCK_SUPPRESSED" );
                                    return;
                                }

                                // The layout is repainted and marked changed before the lines are
                                // redrawn, and isCBMapChanged forces the block map to be rebuilt.
                                ocgle.m_layoutBaseContainer.repaintItem();
                                isCBMapChanged = true;
                                ocgle.setChanged();
                                if ( "suppress".equals( doAction ) )
                                {
                                    cbOKMessage( "BLOCK_SUPPRESSED" );
                                }
                                else
                                {
                                    cbOKMessage( "BLOCK_UNSUPPRESSED" );
                                }
                                // remove the previous lines and repaint the lines by adding lines thru
                                removeCBlines();

                                // redraw the lines of the highlighted questions, or of the block's source questions if none is highlighted
                                String[] cbquestions = null;
                                try
                                {
                                    // A null cbQuestionHighlighted throws here, and the catch then
                                    // redraws only the lines of the block's own source questions.
                                    cbquestions = cbQuestionHighlighted.split( "," );
                                }
                                catch ( NullPointerException nex )
                                {
                                    cbquestions = new String[1];
                                    cbquestions[0] = tmpSrcQnId;
                                }
                                for ( int i = 0; i < cbquestions.length; i++ )
                                {
                                    this.drawCBlines( cbquestions[i] );
                                }

                                return;
                            }
                            else
                            {
                                cbOKMessage( "SUPPR_NOT_SUPPORTED_FOR_IND" );
                                return;
                            }
                        }
                    }
                }
                else
                {
                    cbOKMessage( "SELECT_ONE_ITEM" );
                }
            }
            else
            {
                cbOKMessage( "SELECT_ONE_ITEM" );
            }
        }
    }

    /**
     * Updates suppressed conditional block's 'begin'.<br>
     * Sets the suppressing branch id on the first 'begin' logic stack that does not belong to the given conditional block.
     * 
     * @param idExistBlk
     * @param tmpSrcQnId
     * @param recCondIdToDel
     * @param lineCord
     */
    private void updateSupBlkIdForBeginCBLine( String idExistBlk, String tmpSrcQnId, String recCondIdToDel, List lineCord )
    {
        int mCount = 0;
        String cbID = null;
        LayoutItem srcItem = null;
        // Only the first begin stack outside the given block is marked, so the order of lineCord
        // decides which block gets the suppressing id.
        for ( mCount = 0; mCount < lineCord.size(); mCount++ )
        {
            srcItem = (LayoutItem) lineCord.get( mCount );
            if ( srcItem instanceof OcgleDcmGroupContainer )
            {
                cbID = ( (OcgleDcmGroupContainer) srcItem ).m_condBranchId;
                if ( ( cbID.indexOf( recCondIdToDel ) == -1 ) && ( cbID.indexOf( "_begin" ) != -1 ) )
                {
                    ( (OcgleDcmGroupContainer) srcItem ).m_suppressBranchId = idExistBlk;
                    break;
                }
            }
            else
            {
                continue;
            }
        }
    }

    /**
     * Updates conditional BLock with suppression.
     * 
     * @param lineCord
     * @param recCondIdToDel
     * @param tmpSrcQnId
     * @param minY
     * @param maxY
     * @param actionDo
     * @return the id of the nearest following branch without its last character, or null if there is none
     */
    private String updateCBLineWithSuppressBrnch( List lineCord,
                                                                         String recCondIdToDel,
                                                                         String tmpSrcQnId,
                                                                         double minY, double maxY, String actionDo )
    {
        LayoutItem srcItem = null;
        String branchId = null;
        double beginMinYCordinate = -1.0;
        double endMinYCordinate = -1.0, endMaxYCordinate = -1.0;
        String minCord[] = null;
        double itemMinY, itemMaxY;
        String endCBid = null;
        String respectiveBeginId = null;
        int maxCount = lineCord.size(), mCount = 0;

        for ( mCount = 0; mCount < maxCount; mCount++ )
        {
            srcItem = (LayoutItem) lineCord.get( mCount );
            if ( srcItem instanceof OcgleDcmGroupContainer )
            {
                branchId = ( (OcgleDcmGroupContainer) srcItem ).m_condBranchId;
                minCord = ( (OcgleDcmGroupContainer) srcItem ).m_minMaxY.split( ":" );
                itemMinY = Double.parseDouble( minCord[0] );
                itemMaxY = Double.parseDouble( minCord[0] );
                // Only the min part of m_minMaxY is read, so itemMinY and itemMaxY always hold the
                // same value; a "40.0:160.0" entry gives 40.0 for both.
                if ( branchId.indexOf( recCondIdToDel.substring( 0, recCondIdToDel.lastIndexOf( "_" ) + 1 ) ) != -1 )
                {
                    if ( branchId.indexOf( "_begin" ) != -1 )
                    {
                        // get all the begin values of parent and sub cond id
                        beginMinYCordinate = ( beginMinYCordinate == -1 || beginMinYCordinate > itemMinY ) ? itemMinY : beginMinYCordinate;
                    }
                    else
                    {
                        endMaxYCordinate = ( endMaxYCordinate == -1 || endMaxYCordinate < itemMaxY ) ? itemMaxY : endMaxYCordinate;
                    }
                }
                // get the nearist begin y cordinate to get end logic stack of that
                else if ( branchId.indexOf( "_begin" ) != -1 )
                {
                    String tmpCBid = branchId.substring( 0, branchId.lastIndexOf( "_" ) );
                    // get the reference cb id to find its correstponding begin bloack
                    if ( itemMinY > minY && itemMinY > maxY && itemMaxY > minY && itemMaxY > minY )
                    {
                        if ( endMinYCordinate == -1.0 || endMinYCordinate > itemMinY )
                        {
                            endMinYCordinate = itemMinY;
                            endMaxYCordinate = itemMaxY;
                            endCBid = tmpCBid;
                        }
                    }
                }
            }
            else
            {
                continue;
            }
        }
        // Nothing is marked or cleared when no following block was found, and null is returned.
        if ( endCBid != null )
        {
            respectiveBeginId = endCBid;
            // The returned id drops its last character, so a one-character cb id comes back empty;
            // the caller treats a length of two or less as nothing suppressed.
            endCBid = endCBid.substring( 0, endCBid.length() - 1 );
            for ( mCount = 0; mCount < maxCount; mCount++ )
            {
                srcItem = (LayoutItem) lineCord.get( mCount );
                if ( srcItem instanceof OcgleDcmGroupContainer )
                {
                    // sets the cond lock id in the group container to identify
                    branchId = ( (OcgleDcmGroupContainer) srcItem ).m_condBranchId;
                    if ( branchId.indexOf( recCondIdToDel.substring( 0, recCondIdToDel.lastIndexOf( "_" ) + 1 ) ) != -1 )
                    {
                        if ( "suppress".equals( actionDo ) )
                        {
                            // sets the cond lock id in the group container to identify
                            ( (OcgleDcmGroupContainer) srcItem ).m_suppressBranchId = respectiveBeginId;
                            ( (OcgleDcmGroupContainer) srcItem ).suppressedBySrcQns = tmpSrcQnId;
                        }
                        else
                        {
                            ( (OcgleDcmGroupContainer) srcItem ).m_suppressBranchId = null;
                            ( (OcgleDcmGroupContainer) srcItem ).suppressedBySrcQns = null;
                        }
                    }
                }
                else if ( srcItem instanceof OcgleDCMPageBreak )
                {
                    String condBlockId = ( (OcgleDCMPageBreak) srcItem ).getCondBlockId();
                    if ( condBlockId.indexOf( recCondIdToDel.substring( 0, recCondIdToDel.lastIndexOf( "_" ) + 1 ) ) != -1 )
                    {
                        // Page breaks are marked only when they close the block, i.e. their id
                        // contains "_end".
                        if ( condBlockId.indexOf( "_end" ) != -1 )
                        {
                            if ( "suppress".equals( actionDo ) )
                            {
                                ( (OcgleDCMPageBreak) srcItem ).m_suppressBranchId = respectiveBeginId;
                                ( (OcgleDCMPageBreak) srcItem ).suppressedBySrcQns = tmpSrcQnId;
                            }
                            else
                            {
                                ( (OcgleDCMPageBreak) srcItem ).m_suppressBranchId = null;
                                ( (OcgleDCMPageBreak) srcItem ).suppressedBySrcQns = null;
                            }
                        }
                    }
                }
            }
        }
        return endCBid;
    }

    /**
     * Creates a conditional block.<br>
     * Opens the source questions dialog in the 'create' state.
     */
    public void doCreateCondBlock()
    {
        // The state is kept in a field so later dialog handling knows it was opened to create a
        // block.
        srcQnDlgState = "create";
        showSrcQnsDialog( srcQnDlgState );
    }

    /**
     * Whether a question lies inside a block.
     */
    // all logic groups are considered as a block; the question is inside when neither its min nor its max Y
    // from getMinMaxY is negative
    public boolean isSrcQnInBlk( List logicItems, LayoutItem qnItem )
    {
        String[] qnYPos = null;
        double qnTop, qnBot;
        qnYPos = this.getMinMaxY( qnItem, logicItems ).split( ":" );
        qnTop = Double.parseDouble( qnYPos[0] );
        qnBot = Double.parseDouble( qnYPos[1] );
        // A negative min or max from getMinMaxY means the question lies outside every block.
        if ( !( qnTop < 0.0 ) && !( qnBot < 0.0 ) )
            return true;
        else
            return false;
    }
}
