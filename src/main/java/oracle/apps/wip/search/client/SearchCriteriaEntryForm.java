package oracle.apps.wip.search.client;

import java.awt.Dimension;

import oracle.apps.wip.search.common.SearchCriteria;
import oracle.apps.wip.util.AppsUserContext;
import oracle.apps.wip.util.Debug;
import oracle.ewt.lwAWT.LWComponent;

/**
 *  The <code>SearchCriteriaEntryForm</code> is the class-level expression of
 *  a graphical user interface component that allows the user to customize the
 *  criteria which will be used when a search is performed.
 */

public abstract class SearchCriteriaEntryForm extends LWComponent
{

    // CONSTRUCTORS:

    public SearchCriteriaEntryForm(AppsUserContext userContext)
    {
        // A user context is required; null is rejected.
        Debug.ourAssert(userContext != null);
        this.userContext = userContext;
    }

    public AppsUserContext getUserContext() {return userContext;}


    // INSTANCE METHODS:

    public String getName() {return name;}
    /**
     * This name is the form's own field; it hides LWComponent's name and does not change it.
     */
    public void setName(String name)
        {this.name = name;}
    /**
     *  The name given to this entry form.
     */

    public void setSearchUserInterface(SearchUserInterface sui)
    {
        this.sui = sui;
    }

    public SearchUserInterface getSearchUserInterface() {return sui;}


    /**
     * Subclasses reset every criterion the user entered.
     */
    public abstract void clearForm();
    /**  A way for the user to start over again from the beginning.  */

    public abstract SearchCriteria getCriteria();

    /**
     * Subclasses show the given criteria in the form, the reverse of getCriteria.
     */
    public abstract void setCriteria(SearchCriteria criteria);


    /**
     * Should be cheap to call, since user interfaces may ask it often to enable or disable
     * buttons.
     */
    public abstract boolean isCompleteEnoughToSearch();
    /**
     *  Is the criteria highly-limiting enough to conduct a search?
     *  @return  true if and only if a search will return results quickly
     *      enough to justify its execution.  This most useful to graphical
     *      user interface components which require it for things like
     *      setting the enabled-ness of buttons on windows that allow one
     *      to run a search given one or more <code>SearchCriteriaEntryForm</code> s.
     */


    public abstract void validateComponentState();
    /**
     *  This subclass is being asked to revalidate itself; in other words,
     *  determine all components which are inappropriate under the current
     *  circumstances and take whatever steps are necessary to make those
     *  components disappear.
     *
     *  @see java.awt.Component#validate
     */


    // The minimum size is never smaller than the preferred size, and the
    // preferred size follows the minimum size.

    public Dimension getMinimumSize() {
        // Both sizes come from the superclass, so the override below does not recurse; for
        // preferred 200x40 and minimum 150x60 the result is 200x60.
        Dimension preferred = super.getPreferredSize();
        Dimension minimum = super.getMinimumSize();
        return new Dimension(Math.max(preferred.width, minimum.width),
                             Math.max(preferred.height, minimum.height));
    }

    /**
     * Preferred and minimum are always equal, so layouts cannot shrink the form below the larger
     * of the two superclass values.
     */
    public Dimension getPreferredSize() {
        return getMinimumSize();
    }


    // INSTANCE DATA MEMBERS:

    private AppsUserContext userContext;

    private String name;
    private SearchUserInterface sui;
}
