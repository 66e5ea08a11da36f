// Stands in for oracle.forms.engine.RunformBundle, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.engine;

import java.util.ListResourceBundle;

/** The engine's messages, by key. */
public class RunformBundle extends ListResourceBundle
{
  private static final Object[][] CONTENTS =
  {
    {"STRING", "String"},
    {"INTEGER", "Integer"},
    {"SRVHOST", "Host name of the forms server"},
    {"SRVPORT", "Port of the forms server"},
    {"SRVAPP", "Application the forms server runs"},
    {"SRVARGS", "Arguments for the forms server"},
    {"MENUWINDOW", "Window"},
    {"MENUWINDOWKEY", "W"},
    {"MENUCASCADE", "Cascade"},
    {"MENUCASCADEKEY", "C"},
    {"MENUTILEH", "Tile Horizontally"},
    {"MENUTILEHKEY", "H"},
    {"MENUTILEV", "Tile Vertically"},
    {"MENUTILEVKEY", "V"},
    {"PWDMISMATCH", "The passwords do not match."},
    {"NETERR2", "The network connection to the forms server failed."},
    {"NETERR3", "The network connection to the forms server failed after {0} tries."},
    {"RECONN", "Reconnecting to the forms server ({0})."},
    {"NORESP", "The forms server did not answer."},
    {"NEGRESP", "The forms server refused the request {0}."},
    {"OIDCONERR", "Cannot connect to the directory server ({0})."},
    {"OIDAUTHERR", "The directory server refused the user ({0})."},
    {"SSOAUTHERR", "The single sign-on user is not valid ({0})."}
  };

  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
