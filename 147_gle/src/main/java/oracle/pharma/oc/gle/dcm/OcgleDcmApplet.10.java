package oracle.pharma.oc.gle.dcm;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Vector;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.RulerScrollBox;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.BoundsToolListener;
import oracle.bali.jle.tool.CreateToolListener;
import oracle.bali.jle.util.AlignmentUtils;
import oracle.ewt.alert.Alert;
import oracle.ewt.undo.UndoableEditListener;
import oracle.ewt.util.WindowUtils;
import oracle.pharma.oc.gle.OcgleApplet;
import oracle.pharma.oc.gle.OcglePrintPreviewDialog;
import oracle.pharma.oc.gle.OcgleUtils;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class OcgleDcmApplet extends OcgleApplet implements PropertyChangeListener, JLEEventListener, UndoableEditListener, BoundsToolListener, CreateToolListener, KeyListener, ActionListener
{
	protected BaseContainer			m_baseContainer;
	protected BaseContainer			m_layoutBaseContainer;
	protected BaseContainer			m_notLayoutBaseContainer;
	protected RulerScrollBox		m_canvasScrollBox;
	protected OcgleDcmCanvas		m_ocgleCanvas;
	public Vector					m_ocgleReportServerList = new Vector();
	public Vector					m_ocgleErrors = null;
	protected BoundsTool			m_bounds;
	public static Font				m_textFont = new Font("Arial", Font.PLAIN, 12);
	protected OcgleDcmToolBar		m_ocgleToolBar;
	protected static OcgleDcmFontBar	m_ocgleFontBar;
	public OcgleDcmMenu				m_ocgleMenu;
	protected OcgleDcmWrapper 		m_ocgleWrapper;

	protected OcgleDcmInsertImageDialog 	m_ocgleInsertImageDialog;

	protected OcgleDcmFontEditDialog 		m_ocgleFontEditDialog;

	protected OcgleDcmConditionalBranch 	conditionalBranchObj;

	protected StringBuffer			condBlkStringBuffer = null;
	
	public Hashtable				m_ocgleJavaAcrobatHashtable = new Hashtable();
  
	public Hashtable				m_ocgleAcrobatJavaHashtable = new Hashtable();

	public int						sequenceNumber = 0;

	public Vector					m_ocglePageBreakList = new Vector();
	public Vector					m_ocgleFontTypeFacesList = new Vector();
	public Vector					m_ocgleFontSizeList = new Vector();
	public boolean					m_ocgleChangesSave = true;
	public OcgleUtils				m_ocgleUtils = new OcgleUtils();

	public double					max_width = 0.0;
	public double					max_height = 0.0;
	public double					m_ocgleZoomFactor = 1.0;
	public String					defaultPromptFontSize = null;
	public String					defaultPromptFontName = null;
	public double					ffl_block_width = 540.0;
	public String opa_xmltemp_http_images;

	
	// Loads the layout and its conditional blocks from local XML files and sets up the canvas
	public void createDCMFormLayout()
	{
		try
		{
			// Read the layout XML file and parse its nodes
			System.out.println("load sax_save yes");
			FileInputStream in = null;
			in = new FileInputStream("D:\\dev\\work\\rdcLEiPatch\\LE\\xml\\sample_cb_rep.xml");

			new OcgleDcm();
			OcgleDcmLoader m_ocgleLoader = null;
			conditionalBranchObj  = new OcgleDcmConditionalBranch(this);
			OcgleDcmCondBlockLoader m_cndBlkLoader = null;
			try
			{	
				String m_cndBkParser = "oracle.xml.parser.v2.SAXParser";
				XMLReader reader = XMLReaderFactory.createXMLReader(m_cndBkParser);
				try
				{
					// Turning off external general and parameter entities keeps the parser from
					// resolving outside resources named in the XML; a parser that rejects either
					// feature falls into the catch below and parses with its own defaults.
					reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
					reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				}
				catch (SAXException e)
				{
					// the parser does not support these features; keep its defaults
				}

				// The conditional-block file is parsed only when condBlkStringBuffer holds text;
				// an empty or null buffer skips straight to the layout parse.
				if(condBlkStringBuffer == null || condBlkStringBuffer.length() == 0)
				{
					System.out.println("No conditional block defined");
				}
				else
				{
					// load the conditional blocks
					m_cndBlkLoader = new OcgleDcmCondBlockLoader(reader,conditionalBranchObj); 
					FileInputStream filein = null;
					filein = new FileInputStream("D:\\dev\\work\\rdcLEiPatch\\LE\\xml\\blocks_sample_cb_rep_411301.xml");

					System.out.println("---------- before parse CB");
					m_cndBlkLoader.parse(new InputSource(filein)); 
					System.out.println("---------- after parse CB");
				}
				// load the layout
				m_ocgleLoader = new OcgleDcmLoader(reader,this);
				System.out.println("---------------------------before parse");
				m_ocgleLoader.parse(new InputSource(in));
				System.out.println("---------------------------after parse");
			}
			catch (SAXException e)
			{
				System.out.println(" parse caught exeption: "+e.toString());
				e.printStackTrace();
			}

			m_ocgleToolBar.setLaidOutButtonMode(171);
			m_canvasScrollBox.setHorizontalRulerVisible(true);
			m_canvasScrollBox.setVerticalRulerVisible(true);
			m_layoutBaseContainer.setBackground(Color.white);
			m_baseContainer.addItem(m_layoutBaseContainer);

			// Runs after both parses so the loaded items and labels are in place before they are
			// related and added to the pages.
			relateVoToLabel();

			// The font bar is cleared and rebuilt from the face and size lists filled while
			// parsing, so it offers only what the layout declared.
			m_ocgleFontBar.removeAll();
			m_ocgleFontBar.init(true,m_ocgleFontTypeFacesList,m_ocgleFontSizeList);


			addElementsToLaidOutPage();
			addElementsToNotLaidOutPage();

			System.currentTimeMillis();

			// With no items left on the not-laid-out page there is nothing to switch to, so the
			// button is disabled; this check is repeated after the data-entry view is shown.
			if (m_notLayoutBaseContainer.getItemCount() <= 0)
				this.m_ocgleToolBar.setLaidOutButtonEnabled(false);

			// disable the editing tools when changes cannot be saved
			if (!m_ocgleChangesSave)
			{
				this.m_ocgleToolBar.setEnabled(180, false);
				this.m_ocgleToolBar.setEnabled(80, false);
				this.m_ocgleToolBar.setEnabled(81, false);
				this.m_ocgleToolBar.setEnabled(82, false);
				this.m_ocgleToolBar.setEnabled(83, false);
				this.m_ocgleToolBar.setEnabled(84, false);
				this.m_ocgleToolBar.setEnabled(85, false);
				this.m_ocgleToolBar.setEnabled(86, false);
				this.m_ocgleToolBar.setEnabled(87, false);
			}

			if (defaultPromptFontName !=null && defaultPromptFontSize != null)
			{
				// The default prompt font is applied only when both its name and size are set and
				// the name maps to a Java face; Integer.parseInt throws on a non-numeric size,
				// which the outer catch prints.
				if (m_ocgleAcrobatJavaHashtable !=null && m_ocgleAcrobatJavaHashtable.containsKey(defaultPromptFontName))
				{
					m_textFont = new Font( (String)m_ocgleAcrobatJavaHashtable.get(defaultPromptFontName), Font.PLAIN, Integer.parseInt(defaultPromptFontSize) );
					m_ocgleFontBar.getFontNameDropDown().select(defaultPromptFontName);
					m_ocgleFontBar.getFontSizeDropDown().select(defaultPromptFontSize);
					// Records the selected index so a later rejected font choice can restore this
					// selection.
					m_ocgleFontBar.m_oldFontNameIndex = m_ocgleFontBar.getFontNameDropDown().getSelectedIndex();
				}
			}			  		  

			// The canvas and all three containers get the same size, the largest item extent plus
			// 576 points of margin on each axis; with max_width 540 the width becomes 1116.
			m_ocgleCanvas.setJLECanvasSize(max_width+576.0, max_height+576.0);
			m_baseContainer.setItemSize(max_width+576.0, max_height+576.0);
			m_layoutBaseContainer.setItemSize(max_width+576.0, max_height+576.0);
			m_notLayoutBaseContainer.setItemSize(max_width+576.0, max_height+576.0);

			// Rulers are reset to the stored zoom only after the canvas size is final.
			setRulerAfterZoom(m_ocgleZoomFactor);
			m_ocgleMenu.setShowDataEntry(true);
			doShowDataEntryField();

			if (m_notLayoutBaseContainer.getItemCount() <= 0)
				this.m_ocgleToolBar.setLaidOutButtonEnabled(false);
        
			//Load Questions for CB
			conditionalBranchObj.checkIfSrcQnsExistInLayout();
			conditionalBranchObj.loadSrcTrgtQnsForHl(null, conditionalBranchObj.m_ocgleSrcQnsDbList, conditionalBranchObj.m_ocgleTrgtQnsList, conditionalBranchObj.m_ocgleSrcQnsList,conditionalBranchObj.srcQnsColor );
			conditionalBranchObj.loadSrcTrgtQnsForHl(null, conditionalBranchObj.m_ocgleTrgtQnsDbList, conditionalBranchObj.m_ocgleSrcQnsList, conditionalBranchObj.m_ocgleTrgtQnsList,conditionalBranchObj.trgtQnsColor );
			// With exactly one conditional branch its source color becomes the highlight color, so
			// all of its questions show highlighted.
			if(conditionalBranchObj.m_ocgleSrcQnsDbList.size() == 1)//if only one Cb avl highlight all
				conditionalBranchObj.srcQnsColorHLon = conditionalBranchObj.srcQnsColor;
			conditionalBranchObj.isCBQnsHighlighted = true;
			conditionalBranchObj.doClearQuestionsHighlighting(false);
			// Source questions that no longer exist in the layout are reported first and then
			// removed from the branch details.
			if(conditionalBranchObj.invalidSrcQnIds.size() > 0)//if invalid cb qns found in layout
			{
				conditionalBranchObj.alertMessageForDeletedQns();
				conditionalBranchObj.deleteInvalidCBdetails(null);
			}
			if(conditionalBranchObj.suppBlkIdsForSrcMap.size() > 0)
			{
				conditionalBranchObj.updateSuppBlkIdsForCbLines();
			}
			
			// The layout stream is closed only on the success path; an exception above leaves it
			// open.
			in.close();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}


	public void doPrintPreview()
	{
		showPrintPreviewDialog("Print Preview", OcgleDcmMessage.getHelpFileText("Help_File_DCM_PrintPreview"));
	}

	public void doPrintPreviewHtml()
	{
		m_ocgleWrapper.printPreviewHtml();
	}
  
	public void doAnnotateCrf()
    {
        showPrintPreviewDialog("Print Preview Annotated Layout", OcgleDcmMessage.getHelpFileText("Help_File_DCM_Annotated_Layout"));
    }

    private void showPrintPreviewDialog(String dialogTitle, String helpFilePath)
	{
		validate();
		// validate fills m_ocgleErrors; the preview opens only when both its first and second
		// error lists are empty, otherwise an alert is shown.
		if(((Vector)m_ocgleErrors.elementAt(0)).size() <= 0 && ((Vector)m_ocgleErrors.elementAt(1)).size() <= 0)
		{
			// Show preview dialog
			m_ocglePrintPreviewDialog = new OcglePrintPreviewDialog((Frame)getParent(), dialogTitle, true, m_ocgleWrapper, m_ocgleReportServerList, helpFilePath);
			WindowUtils.centerWindow(m_ocglePrintPreviewDialog, (Frame)getParent());

			m_ocglePrintPreviewDialog.show();
		}
		else
			new Alert((Frame)getParent(), "This action can not be performed because the layout is invalid.", 1, 1).runAlert();
	}

	public void doInsertImage()
	{
		m_ocgleInsertImageDialog = new OcgleDcmInsertImageDialog((Frame)getParent(), null, true, this);
		WindowUtils.centerWindow(m_ocgleInsertImageDialog, (Frame)getParent());

		m_ocgleInsertImageDialog.show();
	}

	public void doInsertImageOK()
	{
		String imageName = m_ocgleInsertImageDialog.imageName.getText();
		// A blank or whitespace-only name is rejected before the extension test.
		if(imageName == null || imageName.trim().length() <= 0)
		{
			new Alert((Frame)getParent(), "Please enter correct name for image", 1, 1).runAlert();
			return;
		}

    // Only names ending in lowercase .gif or .jpg pass; .GIF or .jpeg are rejected.
    if (!(imageName.endsWith(".gif") || imageName.endsWith(".jpg")))
    {
      new Alert((Frame)getParent(), "File Type must be .gif or .jpg.", 1, 1).runAlert();
			return;
    }

    else if (!OcgleUtils.isImageExist(this.getClass(),imageName, opa_xmltemp_http_images)
            && rdc_dcif_images_validate.equalsIgnoreCase("Y"))
    {
      new Alert((Frame)getParent(), "File cannot be displayed. Either file doesn't exist in GLE images directory or configuration is invalid.", 1, 1).runAlert();
			return;
    }
		// Create image item
		OcgleDcmImage image = new OcgleDcmImage();
		// The id joins the current time and a running counter, so two images made in the same
		// millisecond still differ, for example Entity_17000000000000 and Entity_17000000000001.
		image.entityId = "Entity_" + System.currentTimeMillis() + sequenceNumber;
		image.graphicLocator = imageName;
		image.ocgleParent = this;
        
        sequenceNumber++;

		Point2D p = m_ocgleCanvas.getViewportLocation();
		// The new 50 by 20 image is placed relative to the visible viewport corner through
		// getProperX and getProperY.
		image.setItemBounds(getProperX(p.getX(), 50.0), getProperY(p.getY(), 20.0), 50.0, 20.0);
		// The new image is registered with the conditional branch before it is added to the
		// layout.
		conditionalBranchObj.updateCBdetails(image,"FormField",-1.0);
		m_layoutBaseContainer.addItem(image);
			
		// Brings the image above existing items so it is not hidden behind them.
		AlignmentUtils.moveToFront(image);

		m_bounds.processSelect(image);

		m_ocgleInsertImageDialog.dispose();
	}

	public void doInsertBlockDivider()
	{
		Point2D p = m_ocgleCanvas.getViewportLocation();
		// A divider always starts at the left edge, spans the block width and is one unit tall, at
		// the top of the visible area.
		double x = 0.0;
		double y = p.getY();
		double width = ffl_block_width;
		double height = 1.0;

    OcgleDCMPageBreak odcmpb = new OcgleDCMPageBreak();
		odcmpb.setItemBounds(x,y,width,height);

		m_layoutBaseContainer.addItem(odcmpb);
    
   	int pos = -1;

    int i = 0;
    // m_ocglePageBreakList stays sorted by Y; the new break goes before the first break at the
    // same or a greater Y, or at the end if none.
    for(i=0; i < m_ocglePageBreakList.size(); i++)
    {
	    if(y <= ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getY())
      {
        pos = i;
        break;
      }
    }

    if(pos >= 0)
    {
      m_ocglePageBreakList.insertElementAt(odcmpb, pos);
    }
    else
    {
      m_ocglePageBreakList.addElement(odcmpb);
    }

    BoundsTool.setMovable(odcmpb,true);
		BoundsTool.setResizable(odcmpb,true);

		m_bounds.processSelect(odcmpb);

		m_baseContainer.repaintItem();

		setChanged();
	}

	public void doFontEdit()
	{
		int fontNameIndex = 0;
        int fontSizeIndex = 0;

		// With several items selected the dialog opens with no preset face, size or style, shown
		// by -1; with one, its current font is preloaded and the first selected item must be an
		// OcgleDcmLabel or the cast fails.
		if(m_bounds.getSelectedItems().length > 1)
    {
			m_ocgleFontEditDialog = new OcgleDcmFontEditDialog((Frame)getParent(), null, true, this, -1, -1, -1,m_ocgleFontTypeFacesList,m_ocgleFontSizeList);
    }
		else
		{
			Font font = ((OcgleDcmLabel)m_bounds.getSelectedItems()[0]).getFont();
			// The Java font name is mapped to its display name when a mapping exists, otherwise
			// used as is.
			String fontName = (m_ocgleJavaAcrobatHashtable.get(font.getName())==null)?font.getName():(String)m_ocgleJavaAcrobatHashtable.get(font.getName());
			fontNameIndex = getFontNameIndex(fontName);
			fontSizeIndex = getFontSizeIndex(new Integer(font.getSize()).toString());
			int style = font.getStyle();
			
			m_ocgleFontEditDialog = new OcgleDcmFontEditDialog((Frame)getParent(), null, true, this, fontNameIndex, fontSizeIndex, style,m_ocgleFontTypeFacesList,m_ocgleFontSizeList);
		}

		WindowUtils.centerWindow(m_ocgleFontEditDialog, (Frame)getParent());

		m_ocgleFontEditDialog.show();
	}

	public int getFontNameIndex(String fontName)
	{
		for(int i=0; i<m_ocgleFontTypeFacesList.size(); i++)
		{
			// Matching ignores case; -1 means no entry in the list matches.
			if(fontName.equalsIgnoreCase((String)m_ocgleFontTypeFacesList.elementAt(i)))
				return i;
		}
		return -1;
	}

	public int getFontSizeIndex(String fontSize)
	{
		for(int i=0; i < m_ocgleFontSizeList.size(); i++)
		{
			if(fontSize.equalsIgnoreCase((String)m_ocgleFontSizeList.elementAt(i)))
				return i;
		}
		return -1;
	}

	public void doFontEditOK()
	{
		boolean isFontSupported = true;

		// Any list with no selection stops the edit before the font bar or items change.
		if(m_ocgleFontEditDialog.fontName.getSelectedIndex()<0 || m_ocgleFontEditDialog.fontSize.getSelectedIndex()<0 || m_ocgleFontEditDialog.fontStyle.getSelectedIndex()<0)
		{
			new Alert((Frame)getParent(), OcgleDcmMessage.getMessageText("NOT_CORRECT_VALUE"), 1, 1).runAlert();
			return;
		}

        if (m_ocgleFontEditDialog.fontName.getSelectedItem().length()>0)
          m_ocgleFontBar.getFontNameDropDown().select(m_ocgleFontEditDialog.fontName.getSelectedItem());
        if (m_ocgleFontEditDialog.fontSize.getSelectedItem().length()>0)
          m_ocgleFontBar.getFontSizeDropDown().select(m_ocgleFontEditDialog.fontSize.getSelectedItem());

        if(m_ocgleFontEditDialog.fontStyle.getSelectedItem().indexOf("Bold")>=0)
          m_ocgleFontBar.m_fontBold.setState(true);
        else
          m_ocgleFontBar.m_fontBold.setState(false);

        if(m_ocgleFontEditDialog.fontStyle.getSelectedItem().indexOf("Italic")>=0)
          m_ocgleFontBar.m_fontItalic.setState(true);
        else
          m_ocgleFontBar.m_fontItalic.setState(false);

		LayoutItem selectedItems[] = m_bounds.getSelectedItems();
		for(int i=0; i<selectedItems.length; i++)
		{
			// Only labels are changed; other selected items are skipped.
			if(selectedItems[i] instanceof OcgleDcmLabel)
			{
				String face = null;
				// An empty entry in the dialog keeps that label's current face, style or size; the
				// style index is used directly as the Font style value.
				if(m_ocgleFontEditDialog.fontName.getSelectedItem().length() == 0)
                  face = ((OcgleDcmLabel)selectedItems[i]).getFont().getName();
				else
                  face = (String)m_ocgleAcrobatJavaHashtable.get(m_ocgleFontEditDialog.fontName.getSelectedItem());

				isFontSupported = OcgleUtils.isFontSupported(((OcgleDcmLabel)selectedItems[i]).getText(),
                                                   (face==null)?((OcgleDcmLabel)selectedItems[i]).getFont().getName():face,
                                                   (m_ocgleFontEditDialog.fontStyle.getSelectedItem().length() == 0)?((OcgleDcmLabel)selectedItems[i]).getFont().getStyle():m_ocgleFontEditDialog.fontStyle.getSelectedIndex(),
                                                   (m_ocgleFontEditDialog.fontSize.getSelectedItem().length() == 0)?((OcgleDcmLabel)selectedItems[i]).getFont().getSize():Integer.parseInt(m_ocgleFontEditDialog.fontSize.getSelectedItem()));
				// The first label whose text the chosen font cannot render stops the loop, so
				// earlier labels keep the new font and later ones keep their old one; the font
				// name drop-down goes back to the last recorded index, or 0 if none.
				if (!isFontSupported)
				{
					m_ocgleFontBar.getFontNameDropDown().select(m_ocgleFontBar.m_oldFontNameIndex<0?0:m_ocgleFontBar.m_oldFontNameIndex);
					break;
				}
				((OcgleDcmLabel)selectedItems[i]).setFont(new Font(face,
                                                       (m_ocgleFontEditDialog.fontStyle.getSelectedItem().length() == 0)?((OcgleDcmLabel)selectedItems[i]).getFont().getStyle():m_ocgleFontEditDialog.fontStyle.getSelectedIndex(),
                                                       (m_ocgleFontEditDialog.fontSize.getSelectedItem().length() == 0)?((OcgleDcmLabel)selectedItems[i]).getFont().getSize():Integer.parseInt(m_ocgleFontEditDialog.fontSize.getSelectedItem())));

				// Single-line labels are resized to the text width in the new font, with height
				// set to the font size plus 2.
				if(((OcgleDcmLabel)selectedItems[i]).isSingleLineEditable())
				{
					((OcgleDcmLabel)selectedItems[i]).setItemSize(OcgleUtils.getStringWidth(((OcgleDcmLabel)selectedItems[i]).getText(),
                                                                                  ((OcgleDcmLabel)selectedItems[i]).ocgleFont,
                                                                                  Integer.parseInt(((OcgleDcmLabel)selectedItems[i]).ocgleFont.size),
                                                                                  (String)m_ocgleAcrobatJavaHashtable.get(((OcgleDcmLabel)selectedItems[i]).ocgleFont.face)),
                                                                                  Integer.parseInt(((OcgleDcmLabel)selectedItems[i]).ocgleFont.size)+2.0);
				}
				m_bounds.processSelect(selectedItems[i]);
			}
		}

		m_ocgleFontEditDialog.dispose();
		m_ocgleFontEditDialog = null;
	 	
	 	// The unsupported-font alert is shown only after the dialog is disposed.
	 	if(!isFontSupported)
	 		OcgleDcmMessage.doAlert("FONT_NOT_SUPPORTED");
	}

	public void doFormatMask()
	{
		// Only the first selected item decides which transform runs; with other types nothing
		// happens.
		if(m_bounds.getSelectedItems()[0] instanceof OcgleDcmComb)
			doTransformToCombBeforeMultiple();
		else if(m_bounds.getSelectedItems()[0] instanceof OcgleDcmDisplayBox)
			doTransformToBoxSetBeforeMultiple();
	}

}
