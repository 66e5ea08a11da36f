package oracle.apps.ieu.client;

/**
 * The statements the client may run through the DAL servlet, by name. A client statement names
 * one of these fields (setStatementInfo); the server runs the field's text, so only these
 * statements reach the database.
 */
public interface ClientDBStrings
{
  public static final String IEU_CLI_GET_FND_LOOKUP_CODES =
    "BEGIN IEU_CTRL_PVT.GET_FND_LOOKUP_CODES( :1, :2, :3, :4, :5 ); END;";
  public static final String IEU_CLI_GET_FND_LOOKUP_VALUES =
    "BEGIN IEU_CTRL_PVT.GET_FND_LOOKUP_VALUES( :1, :2, :3, :4, :5 ); END;";
  public static final String IEU_CLI_GET_FND_LOOKUP_CODES_SRT =
    "BEGIN IEU_CTRL_PVT.GET_FND_LOOKUP_VALUES_SRT( :1, :2, :3, :4, :5 ); END;";
  public static final String IEU_CLI_GET_FND_ERROR_MESSAGES =
    "BEGIN IEU_CTRL_PVT.GET_FND_ERROR_MESSAGES( :1, :2, :3, :4 ); END;";
  public static final String IEU_CLI_GET_CTRL_MESSAGES =
    "BEGIN IEU_CTRL_PVT.GET_CTRL_MESSAGES_T( :1, :2, :3, :4, :5 ); END;";
  public static final String IEU_CLI_SAVE_CTRL_MESSAGES =
    "BEGIN IEU_CTRL_PVT.SAVE_CTRL_MESSAGES( :1 ); END;";
  public static final String IEU_CLI_GET_CLI_PROVIDER_PLUGINS =
    "BEGIN IEU_PLGN_FUNC_PVT.GET_CLI_PROV_PLUGINS( :1, :2, :3, :4, :5 ); END;";
  public static final String IEU_CLI_GET_CTRL_PLUGINS =
    "BEGIN IEU_CTRL_PVT.GET_CTRL_PLUGINS( :1, :2, :3, :4, :5, :6, :7 ); END;";
  public static final String IEU_CLI_GET_DATABASE_TIME =
    "SELECT SYSDATE FROM DUAL";
  public static final String IEU_CLI_GET_NON_CTRL_PLUGINS =
    "SELECT PLUGIN_CLASS_NAME FROM IEU_UWQ_CLI_PLUGINS WHERE RESOURCE_ID = ? ORDER BY PLUGIN_ORDER";
}
