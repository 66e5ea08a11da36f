package oracle.dss.dataView;

import oracle.dss.util.BaseTokenSubstitution;

/**
 * Replaces the tokens in the titles and the page header and footer of a view by their values.
 */
public class TokenSubstitution extends BaseTokenSubstitution
{
}
