package oracle.dss.thin.state;

import oracle.dss.thin.beans.BaseStateChanged;
import oracle.dss.thin.beans.ThinException;

/**
   Restores the dependency of an object on another bean.  <br>
 */
public abstract class DependencyRestorer
{
  /**
    Restore dependency of an object which needs to register itself into another object.  <br>
   */
  public abstract void restoreDependency(Object obj, Object restoredBean) throws ThinException;

  /**
    Check to see if we need to restore dependency of an object.  <br>
   */
  public boolean needsRestoreDependency(Object obj, boolean isDependentBean, Object restoredBean) 
    throws ThinException
  {
    // A bean that reports its own base-state flag decides by that flag alone; isDependentBean is
    // then ignored.
    if(obj instanceof BaseStateChanged)
    {
      BaseStateChanged bsc = (BaseStateChanged)obj;
      return bsc.isBaseStateChanged();
    }

    // Objects without a base-state flag fall back to whatever the caller passed in.
    return isDependentBean;
  }
}
