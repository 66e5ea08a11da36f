/*
 * Applet base that runs spell checks on text items through an OpaSpellChecker and requests
 * keyboard focus on its first paint. The checker is created lazily from the public spellSoftware,
 * spellCheckUrl and spellCheckLang fields, which are read only when it is created. doSpellCheckAll
 * asks setLabelList to fill m_ocgleLabelList, then searches that list from getStartIndex, wrapping
 * around, for the first item with an error. adjustScrollBar, selectSpellCheckItem, setLabelList,
 * getStartIndex and the print and annotate actions do nothing here, so a subclass gives them
 * behaviour by overriding them.
 */
package oracle.pharma.oc.gle;

import java.awt.Frame;
import java.awt.Graphics;

import oracle.bali.jle.LayoutItem;
import oracle.ewt.alert.Alert;
import oracle.ewt.lwAWT.BufferedApplet;
import oracle.pharma.opa.spellcheck.OpaSpellCheckOption;
import oracle.pharma.opa.spellcheck.OpaSpellCheckTextItem;
import oracle.pharma.opa.spellcheck.OpaSpellChecker;
import oracle.pharma.opa.spellcheck.OpaSpellCheckerFactory;

public class OcgleApplet extends BufferedApplet
{
  /**
   * Cleared by focusApplet after its first run, so focus is requested on one paint only.
   */
  private boolean needsFocus = true;
  
  /**
   * Built on demand by setSpellChecker and then reused. It stays null while the factory returns
   * null, so each later check retries creation.
   */
  private OpaSpellChecker spellChecker = null;

  /**
   * Items searched by doSpellCheckAll. Each element is cast to both OpaSpellCheckTextItem and
   * LayoutItem, so it must be both.
   */
  protected OcgleVector m_ocgleLabelList = null;

    /**
     * Key passed to OpaSpellCheckerFactory. When it is null no checker is created, and both checks
     * show the registry settings alert.
     */
    public String spellSoftware = "JSPELL";
    public String spellCheckUrl = null;
    public String spellCheckLang = null;
    public String spellCheckEnabled = null;

    public OcglePrintPreviewDialog  m_ocglePrintPreviewDialog  = null;
    public String rdc_dcif_images_browse = "N";
    public String rdc_dcif_images_validate = "N";

    public OcgleApplet()
    {
        super();
    }

    public void doPrintPreview()
    {
        return;
    }

    public void doPrintPreviewHtml()
    {
        return;
    }

    public void doAnnotateCrf()
    {
        return;
    }

    public void doSpellCheckOptions()
    {
		  OpaSpellCheckOption.openOptionDialog((Frame)getParent());;
    }

    /**
     * Perform spell check on a single item
     * @param selTextItems
     */
    public void doSpellCheckSingle(LayoutItem[] selTextItems)
    {
      int index = 0;
      try
      {
        // Can throw ClassNotFoundException from setSpellChecker, or NoClassDefFoundError if the
        // checker classes cannot be loaded. Either one ends in the server configuration alert
        // below.
        setSpellChecker();

        if (!(spellSoftware != null && spellCheckUrl != null && spellChecker != null))
        {
          noErrorAlert(
              "Can not perform spelling check. Please check registry settings.",
              0);
          return;
        }

        // The item is scrolled into view before its text is checked. The dialog opens only if
        // hasError reports a mistake, and otherwise a No Error alert is shown.
        if (selTextItems != null && selTextItems.length == 1 &&
            selTextItems[index] instanceof OpaSpellCheckTextItem)
        {
          adjustScrollBar(selTextItems[index].getItemLocation().getX(),
                          selTextItems[index].getItemLocation().getY(),
                          selTextItems[index].getItemSize().getWidth(),
                          selTextItems[index].getItemSize().getHeight());
          if (spellChecker.hasError(((OpaSpellCheckTextItem)
                                     selTextItems[index]).getText()))
          {
            spellChecker.openDialogCommon( (Frame) getParent(),
                                            (OpaSpellCheckTextItem)
                                          selTextItems[index]);
          }
          else
          {
            noErrorAlert("No Error", 2);
          }
        }
        else
        {
          // A single selected item that is not an OpaSpellCheckTextItem matches neither branch and
          // gets no alert.
          if ((selTextItems != null && selTextItems.length == 0) || selTextItems == null)
          {
            noErrorAlert("No object selected", 2);
            return;
          }
          else if (selTextItems != null && selTextItems.length > 1)
          {
              noErrorAlert("Multiple object selected.",
                           2);
          }
        }
      }
      catch (ClassNotFoundException cnf)
      {
        noErrorAlert(
          "Cannot perform spelling check. Please check application " +
          "server configuration.",
          0);
      }
      catch (NoClassDefFoundError ncf)
      {
        noErrorAlert(
          "Cannot perform spelling check. Please check application " +
          "server configuration.",
          0);
      }
    }

    protected void adjustScrollBar(double x, double y, double v, double v1)
    {
        return;
    }

    /**
     * get the spell checker
     */
    private void setSpellChecker() throws ClassNotFoundException
    {
      // The guard makes the checker once. URL and language are copied in only at creation, so
      // later changes to those fields do not reach an existing checker.
      if (spellSoftware != null && spellChecker == null)
      {
        System.out.println("spellSoftware = " + spellSoftware);
        spellChecker = OpaSpellCheckerFactory.getSpellChecker(spellSoftware);
        if (spellChecker != null)
        {
          if (spellCheckUrl != null)
          {
            spellChecker.setUrl(spellCheckUrl);
          }
          if (spellCheckLang != null)
          {
            spellChecker.setLanguage(spellCheckLang);
          }
        }
      }
    }

    /**
     * Builds an Alert over the parent cast to Frame and runs it, passing the type code through
     * unchanged. getParent() must return a Frame, or the cast throws ClassCastException.
     */
    public void noErrorAlert(String msg, int type)
    {
      Alert alertDialog = new Alert((Frame) getParent(), msg,
                                    type, 1);
      alertDialog.runAlert();
    }

    protected void setLabelList()
    {
        return;
    }

    /**
     * Index where doSpellCheckAll starts its search. The value 0 here gives a plain scan from the
     * first item, with an empty second pass.
     */
    protected int getStartIndex()
    {
        return 0;
    }

    public void doSpellCheckAll()
    {
      try
      {
        setSpellChecker();

        if (spellChecker != null && spellCheckUrl != null && spellSoftware != null)
        {
          boolean alert = true;

            // setLabelList is expected to fill m_ocgleLabelList. With the empty method here the
            // list is left as it was, and a null or empty list reports No Error.
            setLabelList();
            if (m_ocgleLabelList != null && m_ocgleLabelList.size() > 0)
            {
                int n = m_ocgleLabelList.size();

                // Two passes give a wraparound search: first from the start index to the end, then
                // from 0 up to just before the start. Example: with 5 items and start 3 the order
                // is 3, 4, 0, 1, 2, stopping at the first item whose text has an error.
                int startPositionIndex = getStartIndex();
                int i1 = startPositionIndex;
                do {
                    // A start index at or past the end skips the first pass entirely.
                    if(i1 >= n) {
                        break;
                    }
                    if( spellChecker.hasError( ( (OpaSpellCheckTextItem) m_ocgleLabelList.elementAt(i1)).getText() ))
                    {
                        // Clearing alert both suppresses the final No Error message and skips the
                        // second pass.
                        alert = false;
                        selectSpellCheckItem( (LayoutItem) (m_ocgleLabelList.elementAt(i1)));
                        adjustScrollBar((
                            (LayoutItem) m_ocgleLabelList.
                            elementAt(i1)).getItemLocation().
                                        getX(),
                                        ( (LayoutItem) m_ocgleLabelList.
                                         elementAt(i1)).getItemLocation().getY(),
                                        ( (LayoutItem) m_ocgleLabelList.
                                         elementAt(i1)).getItemSize().getWidth(),
                                        ( (LayoutItem) m_ocgleLabelList.
                                         elementAt(i1)).getItemSize().getHeight());
                        spellChecker.openDialogCommon( (Frame) getParent(),
                                                       (OpaSpellCheckTextItem) m_ocgleLabelList.elementAt(i1));
                        break;
                    }
                    i1++;
                } while(true);
                if( alert )
                {
                    for( int j1 = 0; j1 < startPositionIndex; j1++)
                    {
                        if(spellChecker.hasError( ( (OpaSpellCheckTextItem) m_ocgleLabelList.elementAt(j1)).getText() ))
                        {
                            alert = false;
                            selectSpellCheckItem((LayoutItem) (m_ocgleLabelList.elementAt(j1)));
                            adjustScrollBar(
                                ( (LayoutItem) m_ocgleLabelList.
                                 elementAt(j1)).getItemLocation().
                                            getX(),
                                            ( (LayoutItem) m_ocgleLabelList.
                                             elementAt(j1)).getItemLocation().getY(),
                                            ( (LayoutItem) m_ocgleLabelList.
                                             elementAt(j1)).getItemSize().getWidth(),
                                            ( (LayoutItem) m_ocgleLabelList.
                                             elementAt(j1)).getItemSize().getHeight());
                            spellChecker.openDialogCommon( (Frame) getParent(),
                                                           (OpaSpellCheckTextItem) m_ocgleLabelList.elementAt(j1));
                            break;
                        }
                    }
                }
                if( alert )
                {
                    noErrorAlert( "No Error", 2);
                }
                return;
            }
            else
            {
                noErrorAlert("No Error", 2);
            }
        }
        else
        {
          noErrorAlert(
            "Can not perform spelling check. Please check registry settings.",
            0);
        }
      }
      catch (ClassNotFoundException cnf)
      {
        noErrorAlert(
          "Cannot perform spelling check. Please check application " +
          "server configuration.",
          0);
      }
      catch (NoClassDefFoundError ncf)
      {
        noErrorAlert(
          "Cannot perform spelling check. Please check application " +
          "server configuration.",
          0);
      }
    }

    /**
     * Receives the item found with an error, before its scroll and dialog. It does nothing in this
     * class.
     */
    protected void selectSpellCheckItem(LayoutItem layoutitem)
    {
        return;
    }

    public void paint(Graphics g)
    {
      super.paint(g);
      // Runs on every paint, but needsFocus limits the focus request to the first one.
      focusApplet();
    }

    /**
     * Requests keyboard focus for the applet the first time it is called.
     */
    public void  focusApplet()
    {
      if(needsFocus)
      {
        try
        {
          setFocusable(true);
          requestFocus();
          requestFocusInWindow();
        }
        catch(NoSuchMethodError e)
        {
          ;//ignore, focus methods not available on this runtime
        }
        // Cleared even when the focus methods are missing, so the attempt is not repeated on later
        // paints.
        needsFocus = false;
      }
    }
}
