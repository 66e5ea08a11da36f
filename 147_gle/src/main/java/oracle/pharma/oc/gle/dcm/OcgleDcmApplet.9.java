package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Vector;
import oracle.bali.jle.RulerScrollBox;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.item.GridSnap;
import oracle.bali.jle.tool.BoundsToolListener;
import oracle.bali.jle.tool.CreateToolListener;
import oracle.ewt.undo.UndoableEditListener;
import oracle.pharma.oc.gle.OcgleApplet;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Applet for laying out a form on a canvas, which keeps laid-out and not-laid-out items in two
 * containers under one base container. It also loads the form and any conditional-branch
 * definitions from XML held in string buffers.
 */
public class OcgleDcmApplet extends OcgleApplet implements PropertyChangeListener
														 , JLEEventListener
														 , UndoableEditListener
														 , BoundsToolListener
														 , CreateToolListener
														 , KeyListener
														 , ActionListener
{
	// Layout states
	static public int LAID_OUT=1;
	
	static public int PAGE_RIGHT = 720;
	static public int PAGE_BOTTOM = 720;

	// Container objects which store both Laid out and not laid out items
	// These should be added to the canvas
	protected BaseContainer m_baseContainer;

	// Laid out container
	protected BaseContainer m_layoutBaseContainer;

	// Not laid out container
	protected BaseContainer m_notLayoutBaseContainer;

	protected RulerScrollBox m_canvasScrollBox;

	protected OcgleDcmCanvas m_ocgleCanvas;

	public Vector m_ocgleReportServerList = new Vector();

	public Vector m_ocgleErrors = null;

	protected OcgleDcmClipboardToolListener m_ocgleClipboardToolListener;

	// Start: Font Bar related initializations
	public static Font m_textFont = new Font("Arial",Font.PLAIN,12);
	
	protected OcgleDcmToolBar m_ocgleToolBar;
	protected static OcgleDcmFontBar m_ocgleFontBar;
	public OcgleDcmMenu m_ocgleMenu;

	protected OcgleDcmCombFormatDialog m_ocgleFormatMaskDialog;
	protected OcgleDcmInsertPageDialog m_ocgleInsertPageDialog;
	protected OcgleDcmDeletePageDialog m_ocgleDeletePageDialog;
	
	protected OcgleDcmSetBlockSizeDialog           m_ocgleSetBlockSizeDialog;
	
	protected OcgleDcmSetDCILayoutTemplateDialog   m_ocgleSetDCILayoutTemplateDialog;
	protected OcgleDCILayoutTemplateDialog  	   m_ocgleDCILayoutTemplateDialog;

	protected OcgleDcmUnitMeasureDialog            m_ocgleUnitMeasureDialog;
	protected OcgleDcmSetGridSizeDialog            m_ocgleSetGridSizeDialog;
	protected OcgleDcmDistanceRepeatDialog         m_ocgleDistanceRepeatDialog;
	protected OcgleDcmEditPropertyDialog           m_ocgleEditPropertyDialog;
	protected OcgleDcmDisplayBoxDialog             m_ocgleDisplayBoxDialog;
	protected OcgleDcmFontEditDialog               m_ocgleFontEditDialog;
	protected OcgleDcmConditionalBranch     	   conditionalBranchObj;

	protected StringBuffer condBlkStringBuffer=null;

    protected double m_ocgleGridHeight = 10.0;
    protected double m_ocgleGridWidth = 10.0;

   	public int m_ocgleCurrentLaidoutMode = OcgleDcmApplet.LAID_OUT;
   	
	public StringBuffer stringBuffer = new StringBuffer();
	public StringBuffer dcmQGStringBuffer = new StringBuffer();

	public Vector m_ocgleDCMBlockList = new Vector();
	public Vector m_ocgleDCMBlockListInputObject = new Vector();
	public Vector m_ocgleBlockStringVector = null;
	
	public Hashtable m_ocgleDCMQGroupHashtable = new Hashtable();
	public Hashtable m_ocgleAcrobatJavaHashtable = new Hashtable();
	
	public Vector m_ocglePageBreakList = new Vector();	
	public OcgleDCMPageBreak m_ocgleVerticalBlockDivider = null;
	public OcgleDCMPageBreak m_ocgleBlockDividerNotLaidOut = null;

	public Hashtable m_ocgleEntityList = new Hashtable();
	public Hashtable m_ocgleInputObjectList = new Hashtable();
	public Hashtable m_ocgleCheckboxGroupList = new Hashtable();
	public Hashtable m_ocgleCheckboxList = new Hashtable();
	
	public Hashtable m_ocgleEntityListNotLaidOut = new Hashtable();
	public Hashtable m_ocgleInputObjectListNotLaidOut = new Hashtable();
	public Hashtable m_ocgleCheckboxGroupListNotLaidOut = new Hashtable();
	public Hashtable m_ocgleCheckboxListNotLaidOut = new Hashtable();
	
	public Hashtable m_ocgleLEGroupList = new Hashtable();	

	public Vector       dciTemplates      = null;
	public Vector       dciFltIds         = null;

	protected String    curTemplate       = null;
	protected int       curTemplateNum    = -1;
	protected String    curFltTemplateId  = null;
	public boolean	    m_ocgleNeedEdit       = false;

	public Vector m_ocgleFontTypeFacesList = new Vector();
	
	public Vector m_ocgleFontSizeList = new Vector();

	public int m_ocgleUnit = 1;
	
	public boolean m_ocgleChangesSave = true;
	
	public double max_width = 0;

	public double max_height = 0;
	
	public double m_ocgleZoomFactor = 1.0;
	public String defaultPromptFontSize = null;
	public String defaultPromptFontName = null;

	public String rdc_dcif_images;
	public String opa_xmltemp_http_images;

	/**
	 * Returns the applet to its state before a form is loaded. It needs conditionalBranchObj, the
	 * clipboard listener, the menu, the canvas and all three containers to be non-null.
	 * conditionalBranchObj is first assigned in createDCMFormLayout_bean, so calling this before
	 * any load throws a NullPointerException.
	 */
	public void clearAllStatus()
	{
		opa_xmltemp_http_images = null;
		rdc_dcif_images = null;
		
		// remove all dialogs
		m_ocgleFormatMaskDialog            = null;		
		m_ocgleInsertPageDialog            = null;
		m_ocgleDeletePageDialog            = null;
		
		m_ocgleSetBlockSizeDialog          = null;
				
		m_ocgleSetDCILayoutTemplateDialog  = null;
		
		m_ocgleDCILayoutTemplateDialog     = null;
		
		m_ocgleUnitMeasureDialog           = null;		
		m_ocgleSetGridSizeDialog           = null;
		m_ocgleDistanceRepeatDialog        = null;
		m_ocgleEditPropertyDialog          = null;
	    m_ocgleDisplayBoxDialog            = null;
		
		m_ocgleFontEditDialog 	   		   = null;
		
		dciTemplates      = null;
		dciFltIds         = null;
		curTemplate       = null;
		curFltTemplateId  = null;
		curTemplateNum    = -1;
		m_ocgleNeedEdit   = false;

		m_ocgleCurrentLaidoutMode = LAID_OUT;

		stringBuffer = null;
		stringBuffer = new StringBuffer();

		dcmQGStringBuffer = null;
		dcmQGStringBuffer = new StringBuffer();

		// clear and reinstantiate all elements
		m_ocgleDCMBlockList.removeAllElements();
		// Each collection is emptied before it is replaced, so any other holder of the old
		// reference also sees it empty.
		m_ocgleDCMBlockList = null;
		m_ocgleDCMBlockList = new Vector();

		m_ocgleDCMBlockListInputObject.removeAllElements();
		m_ocgleDCMBlockListInputObject = null;
		m_ocgleDCMBlockListInputObject = new Vector();

		m_ocgleBlockStringVector = null;

		m_ocgleDCMQGroupHashtable.clear();
		m_ocgleDCMQGroupHashtable = null;
		m_ocgleDCMQGroupHashtable = new Hashtable();

		m_ocglePageBreakList.removeAllElements();
		m_ocglePageBreakList = null;
		m_ocglePageBreakList = new Vector();

		// These four lists are left null, not replaced. The next createDCMFormLayout_bean builds a
		// fresh conditional-branch object, so they must not be used between a reset and the next
		// load.
		conditionalBranchObj.m_ocgleTrgtQnsList.removeAllElements();
		conditionalBranchObj.m_ocgleTrgtQnsList = null;

		conditionalBranchObj.m_ocgleSrcQnsList.removeAllElements();
		conditionalBranchObj.m_ocgleSrcQnsList = null;

		conditionalBranchObj.m_ocgleTrgtQnsDbList.clear();
		conditionalBranchObj.m_ocgleTrgtQnsDbList = null;

		conditionalBranchObj.m_ocgleSrcQnsDbList.clear();
		conditionalBranchObj.m_ocgleSrcQnsDbList = null;

		m_ocgleErrors = null;

		m_ocgleVerticalBlockDivider = null;

		m_ocgleBlockDividerNotLaidOut = null;

		m_ocgleEntityList.clear();
		m_ocgleEntityList = null;
		m_ocgleEntityList = new Hashtable();

		m_ocgleInputObjectList.clear();
		m_ocgleInputObjectList = null;
		m_ocgleInputObjectList = new Hashtable();

		m_ocgleCheckboxGroupList.clear();
		m_ocgleCheckboxGroupList = null;
		m_ocgleCheckboxGroupList = new Hashtable();

		m_ocgleCheckboxList.clear();
		m_ocgleCheckboxList = null;
		m_ocgleCheckboxList = new Hashtable();

		m_ocgleEntityListNotLaidOut.clear();
		m_ocgleEntityListNotLaidOut = null;
		m_ocgleEntityListNotLaidOut = new Hashtable();

		m_ocgleInputObjectListNotLaidOut.clear();
		m_ocgleInputObjectListNotLaidOut = null;
		m_ocgleInputObjectListNotLaidOut = new Hashtable();

		m_ocgleCheckboxGroupListNotLaidOut.clear();
		m_ocgleCheckboxGroupListNotLaidOut = null;
		m_ocgleCheckboxGroupListNotLaidOut = new Hashtable();

		m_ocgleCheckboxListNotLaidOut.clear();
		m_ocgleCheckboxListNotLaidOut = null;
		m_ocgleCheckboxListNotLaidOut = new Hashtable();

		m_ocgleLEGroupList.clear();
		m_ocgleLEGroupList = null;
		m_ocgleLEGroupList = new Hashtable();

		// Unlike the others, this list keeps the same instance and is only emptied.
		m_ocgleReportServerList.removeAllElements();

		if(m_ocgleFontTypeFacesList!=null)
			m_ocgleFontTypeFacesList.removeAllElements();
			
        m_ocgleFontTypeFacesList = new Vector();
 
		if(m_ocgleFontSizeList!=null)
			m_ocgleFontSizeList.removeAllElements();
        
		m_ocgleFontSizeList = new Vector();

		// remove all items from the canvas
		
		m_layoutBaseContainer.removeAllItems();
		m_layoutBaseContainer.repaintItem();
		
		m_notLayoutBaseContainer.removeAllItems();
		m_notLayoutBaseContainer.repaintItem();
		// The not-laid-out container and the base container are nulled here and recreated below.
		// Any use of them in between would fail.
		m_notLayoutBaseContainer = null;

		m_baseContainer.removeAllItems();
		m_baseContainer.repaintItem();
		m_baseContainer = null;		
		
		// remove all cut items if any
		if(m_ocgleClipboardToolListener.cutItems !=null && m_ocgleClipboardToolListener.cutItems.size() > 0)
		{
		  m_ocgleClipboardToolListener.cutItems.removeAllElements();
		  m_ocgleClipboardToolListener.cutItems = null;
		}
		
		// clear all copy items if any
		if(m_ocgleClipboardToolListener.copyItemsNum != 0)
		{
		  m_ocgleClipboardToolListener.copyItemsNum = 0;
		}
 	    
		// clear all clipboard related settings
		m_ocgleClipboardToolListener.clearStatus();
		m_ocgleClipboardToolListener.cutItemAlreadyPasted = false;
		
		// set menu bar options to its initial states
		m_ocgleMenu.clearStatus();

		// discard all undo/redo changes
		getUndoManager().discardAllEdits();
		
		// clear all grids
		GridSnap.removeGridSnap(m_layoutBaseContainer);
		// configure the whole setting again
		BaseContainer contentItem=m_ocgleCanvas.getContentItem();
		// Emptying the content item drops the old base container from the canvas before the new
		// one is added below.
		contentItem.removeAllItems();

        m_baseContainer = new BaseContainer();
        m_layoutBaseContainer                       = new BaseContainer();
        m_layoutBaseContainer.setBackground(Color.white);
        m_notLayoutBaseContainer                    = new BaseContainer();
        m_notLayoutBaseContainer.setBackground(Color.lightGray);
        // 720*4 by 720*30 gives 2880 by 21600, which is shorter than the 2880 by 28800 given to
        // the other two containers below.
        m_notLayoutBaseContainer.setItemBounds(0,0,PAGE_RIGHT*4,PAGE_BOTTOM*30);

        //Set the background paint of the base container
        m_baseContainer.setBackground(Color.lightGray);

        //Set the background paint of canvas to white
        m_ocgleCanvas.setBackground(Color.white);
        
		contentItem.addItem(m_baseContainer);

		m_ocgleGridWidth = 10;
    	m_ocgleGridHeight = 10;
    	m_ocgleUnit = 1;
    	m_layoutBaseContainer.setItemBounds(0, 0, PAGE_RIGHT*4, PAGE_BOTTOM*40);
        m_baseContainer.setItemBounds(0, 0, PAGE_RIGHT*4, PAGE_BOTTOM*40);
        m_baseContainer.getPropertyManager().addPropertyChangeListener(this);   	
        // The pixel scale is set before the zoom so the zoom applies to the new scale.
        setPixelsPerEngineUnit(1.1084, 1.1084);
        doSetZoom(4);
	}

	/**
	 * Parses the conditional-block XML, if any, and then the form XML in stringBuffer, builds the
	 * canvas items and applies fonts, sizing and branch highlighting. Any exception is printed and
	 * the remaining steps are skipped.
	 */
	public void createDCMFormLayout_bean()
	{
		XMLReader 			parser 					= null;
		OcgleDcmLoader       loader                 = null;
		StringReader stringreader=null;

		conditionalBranchObj = new OcgleDcmConditionalBranch(this);

		try{
			long start = System.currentTimeMillis();

	        // The named parser class must be on the classpath, or createXMLReader throws and
	        // nothing is loaded.
	        parser = XMLReaderFactory.createXMLReader("oracle.xml.parser.v2.SAXParser");

	        // do not resolve external entities where the parser allows turning them off
	        try {
	        	// These features are set before any parse. A parser that rejects them keeps its
	        	// defaults instead of failing the load.
	        	parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        	parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        } catch (SAXException featureNotSupported) {
	        	// parser does not support these features; keep its defaults
	        }

			// Conditional blocks are parsed first, into the new conditionalBranchObj, so that data
			// exists before the form loader runs and the later highlighting steps use it. Both
			// loaders share one parser.
			if(condBlkStringBuffer!=null && condBlkStringBuffer.length()!=0){
				System.out.println("loading of cond block xml....");
	   			OcgleDcmCondBlockLoader condBlockLoader = new OcgleDcmCondBlockLoader(parser, conditionalBranchObj);
	        	stringreader = new StringReader(condBlkStringBuffer.toString());
				
	        	condBlockLoader.parse(new InputSource(stringreader));
	        	System.out.println("done with the loading of cond block xml");
			}else{
				System.out.println("No conditional block defined");
			}

	        loader       = new OcgleDcmLoader(parser, this);
	        stringreader = new StringReader(stringBuffer.toString());
				
	        loader.parse(new InputSource(stringreader));
			
	        if (stringreader != null) stringreader.close();
	        
	        m_ocgleToolBar.setLaidOutButtonMode(171);

	        m_canvasScrollBox.setHorizontalRulerVisible(true);
	        m_canvasScrollBox.setVerticalRulerVisible(true);
		
	        m_layoutBaseContainer.setBackground(Color.white);
	        
	        // The laid-out container joins the base container only after the form has been parsed.
	        m_baseContainer.addItem(m_layoutBaseContainer);

	        relateVoToLabel();	

			m_ocgleFontBar.removeAll();
			m_ocgleFontBar.init(true,m_ocgleFontTypeFacesList, m_ocgleFontSizeList);
			//Method call for adding input fields and LE into laid out page
	        addElementsToLaidOutPage();

	        //Method call for adding input fields and LE into not laid OUT page
	        addElementsToNotLaidOutPage();

			long end = System.currentTimeMillis();
			System.out.println("process and create graphical object takes: "+(end-start));
		
	        // With no not-laid-out items, the laid-out toggle is disabled.
	        if(m_notLayoutBaseContainer.getItemCount() <=0){
				m_ocgleToolBar.setLaidOutButtonEnabled(false);	
			}

			// When m_ocgleChangesSave is false, these toolbar ids are disabled after loading.
			if(!m_ocgleChangesSave)
			{
					m_ocgleToolBar.setEnabled(180, false);

					m_ocgleToolBar.setEnabled(80, false);

					m_ocgleToolBar.setEnabled(81, false);

					m_ocgleToolBar.setEnabled(82, false);

					m_ocgleToolBar.setEnabled(83, false);

					m_ocgleToolBar.setEnabled(84, false);

					m_ocgleToolBar.setEnabled(85, false);

					m_ocgleToolBar.setEnabled(86, false);

					m_ocgleToolBar.setEnabled(87, false);				
			}

			
			// Both defaults must be present, and the name must be a key in the Acrobat-to-Java
			// table, whose value is used as the Java font name.
			if(defaultPromptFontName!=null && defaultPromptFontSize!=null)
			{
				if(m_ocgleAcrobatJavaHashtable!= null && m_ocgleAcrobatJavaHashtable.containsKey(defaultPromptFontName))
				{
					// A non-numeric defaultPromptFontSize makes parseInt throw. The outer catch
					// then skips canvas sizing and all conditional-branch setup.
					m_textFont = new Font((String)m_ocgleAcrobatJavaHashtable.get(defaultPromptFontName),
						Font.PLAIN, Integer.parseInt(defaultPromptFontSize));
					m_ocgleFontBar.getFontNameDropDown().select(defaultPromptFontName);
							
					m_ocgleFontBar.getFontSizeDropDown().select(defaultPromptFontSize);
							
					m_ocgleFontBar.m_oldFontNameIndex =(int) m_ocgleFontBar.getFontNameDropDown().getSelectedIndex();

				}	
			}

		// The same size goes to the canvas and all three containers, the largest item extent plus
		// 576. For example, max_width 600 gives a width of 1176.
		m_ocgleCanvas.setJLECanvasSize(max_width+576.0,max_height+576.0);
		m_baseContainer.setItemSize(max_width+576.0,max_height+576.0);
		m_layoutBaseContainer.setItemSize(max_width+576.0,max_height+576.0);
		m_notLayoutBaseContainer.setItemSize(max_width+576.0,max_height+576.0);
		// Rulers are reset after resizing so they match the new canvas size at the current zoom.
		setRulerAfterZoom(m_ocgleZoomFactor);			
			m_ocgleMenu.setShowDataEntry(true);
			doShowDataEntryField();

	 		conditionalBranchObj.checkIfSrcQnsExistInLayout();
			
	 		conditionalBranchObj.loadSrcTrgtQnsForHl(null, conditionalBranchObj.m_ocgleSrcQnsDbList, conditionalBranchObj.m_ocgleTrgtQnsList, 
	 										conditionalBranchObj.m_ocgleSrcQnsList, conditionalBranchObj.srcQnsColor);
			
	 		conditionalBranchObj.loadSrcTrgtQnsForHl(null, conditionalBranchObj.m_ocgleTrgtQnsDbList, conditionalBranchObj.m_ocgleSrcQnsList, 
	 										conditionalBranchObj.m_ocgleTrgtQnsList, conditionalBranchObj.trgtQnsColor);
			
	 		// With exactly one source question, the highlight-on colour is the plain source
	 		// colour.
	 		if(conditionalBranchObj.m_ocgleSrcQnsDbList.size() == 1){
	 			conditionalBranchObj.srcQnsColorHLon = conditionalBranchObj.srcQnsColor;
	 		}
	 		
	 		// The flag is set before the clear call, which then runs with highlighting marked as
	 		// on.
	 		conditionalBranchObj.isCBQnsHighlighted = true;
	 		conditionalBranchObj.doClearQuestionsHighlighting(false);
	 		
	 		// Questions found invalid while checking the layout are reported to the user before
	 		// their branch details are deleted.
	 		if(conditionalBranchObj.invalidSrcQnIds.size()>0){
	 			conditionalBranchObj.alertMessageForDeletedQns();
	 			conditionalBranchObj.deleteInvalidCBdetails(null);
			}
			
	 		//suppBlkIdsForSrcMap loading at opening of a form...
	 		if(conditionalBranchObj.suppBlkIdsForSrcMap.size()>0){
	 			conditionalBranchObj.updateSuppBlkIdsForCbLines();			
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// The form XML is dropped even after a failure. stringBuffer must be reassigned, as
		// clearAllStatus does, before the next load, or toString on it throws.
		stringBuffer = null;
	}
}
