/*
 * Describes the field layout shared by all SRMessage objects through one lazily created instance.
 * Five String-typed fields are built from LOOKUP_CODES in a fixed order, and getField finds one by
 * its id.
 */
package oracle.apps.ieu.ui.plugins.srMsg;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.ui.msgFramework.MessageField;
import oracle.apps.ieu.ui.msgFramework.MessageTypeIF;

public class SRMessageType implements MessageTypeIF
{
  public static final String RCS_ID = "$Header: SRMessageType.java 115.6.11510.2 2004/11/24 19:26:41 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.srMsg");

  public static final String PRIORITY = "PRIORITY";
  public static final String TIME = "TIME";
  public static final String STATUS = "STATUS";
  public static final String TITLE = "TITLE";
  public static final String TEXT = "TEXT";

  public static final String[] LOOKUP_CODES =
  {
    PRIORITY, TIME, STATUS, TITLE, TEXT,
  };

  public static final String LOOKUP_TYPE = "IEU_UI_MSG";

  private static volatile SRMessageType s_instance = null;
  private static Object s_lock = new Object();

  private MessageField[] m_fieldList;

  /**
   * Always the length of LOOKUP_CODES, which bounds the search in getField.
   */
  private int m_fieldCount = LOOKUP_CODES.length;

  private SRMessageType()
  {
    init();
  }

  /**
   * Double-checked lazy creation; s_instance is volatile.
   */
  public static SRMessageType getInstance()
  {
    if ( s_instance == null )
    {
      synchronized ( s_lock )
      {
        if ( s_instance == null )
        {
          s_instance = new SRMessageType();
        }
      }
    }
    return s_instance;
  }


  /**
   * lookupCodes is a new, empty table whenever the controller lookup succeeds, so each get returns
   * null and the second MessageField argument is null; only when getInstance throws does each
   * field use its own code there. Exceptions are printed rather than thrown, so a failure can
   * leave m_fieldList null or partly filled.
   */
  private void init()
  {
    Hashtable lookupCodes = null;
    try
    {
      UWQClientController.getInstance();
      lookupCodes = new Hashtable();
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }

    try
    {

      // String.class, loaded by name, used as the value type of all five fields.
      Class strClass = Class.forName( "java.lang.String" );

      m_fieldList = new MessageField[ LOOKUP_CODES.length ];

      if ( lookupCodes == null )
      {
        m_fieldList[0] = new MessageField( PRIORITY, PRIORITY, strClass );
        m_fieldList[1] = new MessageField( TIME, TIME, strClass );
        m_fieldList[2] = new MessageField( STATUS, STATUS, strClass );
        m_fieldList[3] = new MessageField( TITLE, TITLE, strClass );
        m_fieldList[4] = new MessageField( TEXT, TEXT, strClass );
      }
      else
      {
        m_fieldList[0] = new MessageField( PRIORITY, (String)lookupCodes.get(PRIORITY), strClass );
        m_fieldList[1] = new MessageField( TIME, (String)lookupCodes.get(TIME), strClass );
        m_fieldList[2] = new MessageField( STATUS, (String)lookupCodes.get(STATUS), strClass );
        m_fieldList[3] = new MessageField( TITLE, (String)lookupCodes.get(TITLE), strClass );
        m_fieldList[4] = new MessageField( TEXT, (String)lookupCodes.get(TEXT), strClass );
      }

    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
  }




  public MessageField[] getFields()
  {
    return m_fieldList;
  }


  /**
   * Linear search by id; a null id, or one that matches no field, returns null.
   */
  public MessageField getField( String fieldID )
  {
    for ( int i = 0 ; i < m_fieldCount && fieldID != null; i++ )
    {
      if ( fieldID.equals( m_fieldList[i].getID() ) )
      {
        return m_fieldList[i];
      }
    }
    return null;
  }
}
