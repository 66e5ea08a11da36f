package oracle.apps.fnd.framework;

import oracle.jbo.ViewObject;

/* Part of the web-page framework runtime, which this repository does not hold: a plain stand-in so that the framework-loaded view objects and application modules in oracle.apps.fnd.common.server run. */
public interface OAViewObject extends ViewObject
{
}
