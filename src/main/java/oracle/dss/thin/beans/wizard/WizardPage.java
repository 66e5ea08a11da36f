package oracle.dss.thin.beans.wizard;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.QueryParameterProvider;

/**
 * A page of a wizard: its titles, description, content and status, and the checks run before
 * the wizard moves on or back.
 */
public interface WizardPage
{
    public UINode getContentUINode(RenderingContext context);
    public String getDescription();
    public UINode getPageStatusUINode(RenderingContext arc);
    public String getTitle();
    public String getTrainTitle();
    public void populateMessageData(RenderingContext ctx, BIMessageData data);
    public boolean validateNext(QueryParameterProvider context) throws oracle.dss.thin.beans.ThinException;
    public boolean validatePrevious(QueryParameterProvider context) throws oracle.dss.thin.beans.ThinException;
}
