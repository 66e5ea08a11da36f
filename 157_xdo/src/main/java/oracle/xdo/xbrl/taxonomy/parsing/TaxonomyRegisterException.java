package oracle.xdo.xbrl.taxonomy.parsing;

public class
      TaxonomyRegisterException extends Exception
{
      String errMsg = null;
      public TaxonomyRegisterException ()
      {
            super ();
      }
      public TaxonomyRegisterException (String msg)
      {
            // The message goes into errMsg rather than the superclass, so getMessage() returns
            // null and callers must use getDetailMsg().
            super ();
            errMsg = msg;
      }
      public String getDetailMsg()
      {
            return errMsg;
      }
}
