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
            // The message goes into errMsg and the superclass, so getMessage() and
            // getDetailMsg() both return it.
            super (msg);
            errMsg = msg;
      }
      public String getDetailMsg()
      {
            return errMsg;
      }
}
