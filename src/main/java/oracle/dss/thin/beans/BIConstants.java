package oracle.dss.thin.beans;

import oracle.cabo.ui.AttributeKey;

/**
 * Attribute keys of the thin beans (the UI beans in the "http://xmlns.oracle.com/bibeans"
 * namespace).
 */
public interface BIConstants
{
    public static final String BI_NAMESPACE = "http://xmlns.oracle.com/bibeans";

    public static final AttributeKey ADVANCED_ROTATE_ATTR = AttributeKey.getAttributeKey("advancedRotate");
    public static final AttributeKey DELETE_ALL_CONFIRMATION_ATTR = AttributeKey.getAttributeKey("deleteAllConfirmation");
    public static final AttributeKey DELETE_CONFIRMATION_ATTR = AttributeKey.getAttributeKey("deleteConfirmation");
    public static final AttributeKey ERROR_DIALOG_EXCEPTION_ATTR = AttributeKey.getAttributeKey("errorDialogException");
    public static final AttributeKey ERROR_DIALOG_MESSAGETYPE_ATTR = AttributeKey.getAttributeKey("errorDialogMessagetype");
    public static final AttributeKey ERROR_DIALOG_MESSAGE_ATTR = AttributeKey.getAttributeKey("errorDialogMessage");
    public static final AttributeKey FORMATPAGE_ATTR = AttributeKey.getAttributeKey("formatpage");
    public static final AttributeKey GRAPH_OPTIONS_ATTR = AttributeKey.getAttributeKey("graphOptions");
    public static final AttributeKey GRAPH_STYLE_ATTR = AttributeKey.getAttributeKey("graphStyle");
    public static final AttributeKey MEMBERS_SECTION_ATTR = AttributeKey.getAttributeKey("membersSection");
    public static final AttributeKey MSGBOX_ATTR = AttributeKey.getAttributeKey("msgbox");
    public static final AttributeKey SAVE_GRAPHS_ON_DISK_ATTR = AttributeKey.getAttributeKey("saveGraphsOnDisk");
    public static final AttributeKey SELECT_MEMBERS_PAGE_ATTR = AttributeKey.getAttributeKey("selectMembersPage");
    public static final AttributeKey TABLECONDITION_SECTION_ATTR = AttributeKey.getAttributeKey("tableconditionSection");
    public static final AttributeKey TABLESELECTIONS_SECTION_ATTR = AttributeKey.getAttributeKey("tableselectionsSection");
    public static final AttributeKey THRESHOLD_SECTION_ATTR = AttributeKey.getAttributeKey("thresholdSection");
}
