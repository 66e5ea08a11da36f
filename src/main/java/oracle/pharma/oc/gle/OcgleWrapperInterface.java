/*
 * Contract between the layout applets and the wrapper that hosts them. It holds property IDs
 * registered by name with the Forms property registry, plus callbacks for help, save, revert,
 * exit, storing layout sizes, and starting print preview or CRF annotation.
 */
package oracle.pharma.oc.gle;

import oracle.forms.properties.ID;

/**
 * Applet wrapper interface.
 */
public interface OcgleWrapperInterface
{
    // unit of measurement
    static public ID LAYOUT_UNIT_OF_MEASUREMENT = ID.registerProperty("LAYOUT_UNIT_OF_MEASUREMENT");
    /**
     * Like the unit-of-measurement ID, each of these is registered once when the interface is
     * initialised, and each is implicitly static final.
     */
    static public ID SPELL_CHECK_SOFTWARE = ID.registerProperty("SPELL_CHECK_SOFTWARE");
    static public ID SPELL_CHECK_URL = ID.registerProperty("SPELL_CHECK_URL");
    static public ID SPELL_CHECK_LANG = ID.registerProperty("SPELL_CHECK_LANG");
    static public ID SPELL_CHECK_ENABLED = ID.registerProperty("SPELL_CHECK_ENABLED");
    static public ID RDC_DCIF_IMAGES_BROWSE = ID.registerProperty("RDC_DCIF_IMAGES_BROWSE");
    static public ID RDC_DCIF_IMAGES_VALIDATE = ID.registerProperty("RDC_DCIF_IMAGES_VALIDATE");

    // show help file
    public void showHelpFile(String s);
    // exit
    public void exit();
    // save
    public void save();
    // revert
    public void revert();
    // mode
    public int getMode();
    // save header height
    public void saveHeaderHeight(String s);
    // save footer height
    public void saveFooterHeight(String s);
    // save DCM region height
    public void saveDCMRegionHeight(String s);
    // save total height
    public void saveTotalHeight(String s);
    // save first block height
    public void saveFirstBlockHeight(String s);
    public void needEdit(String s);
    public void saveFltId(String s);
    public void saveFltWidth(String s);
    public void saveMaxAllowedHeight(String s);
    public void printPreview();
    public void printPreviewHtml();
    /**
     * The String overloads take the report server name chosen in the print preview dialog.
     */
    public void printPreview(String s);
    public void annotateCrf(String s);
}
