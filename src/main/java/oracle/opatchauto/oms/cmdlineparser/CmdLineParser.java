package oracle.opatchauto.oms.cmdlineparser;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import oracle.opatchauto.oms.OMSPatchingSession;
import oracle.opatchauto.oms.OPatchOMSEnv;
import oracle.opatchauto.oms.StringConstants;

/**
 * Reads the command line "command [patch location] [options]" into OPatchOMSEnv and hands out the
 * session the command names. A wrong option or a missing argument is recorded as a syntax error,
 * a patch location that is no folder as an argument error; the session reports both.
 */
public class CmdLineParser
{
  private static final List<String> LOCATION_COMMANDS = Arrays.asList(StringConstants.APPLY,
      StringConstants.OMS_APPLY_PREREQ, StringConstants.DEPLOY_PATCHES_ON_CURRENT_OMS);
  private static final List<String> ID_COMMANDS = Arrays.asList(StringConstants.ROLLBACK,
      StringConstants.OMS_ROLLBACK_PREREQ, StringConstants.COMMIT);
  private static final List<String> VALUE_OPTIONS = Arrays.asList("-" + StringConstants.CMD_OPTION_ID,
      "-" + StringConstants.CMD_OPTION_PH, "-" + StringConstants.CMD_OPTION_INVPTRLOC, "-" + StringConstants.CMD_OPTION_PROPERTY_FILE,
      "-" + StringConstants.CMD_OPTION_CERTPATH, "-" + StringConstants.CMD_OPTION_SKIP_PATCHES,
      "-" + StringConstants.CMD_OPTION_SYSTEM_PATCH_ID);
  private static final List<String> FLAGS = Arrays.asList(StringConstants.MINUS_HELP, StringConstants.MINUS_HELP_SHORT,
      StringConstants.OMS_ANALYZE_CMD_OPTION, "-" + StringConstants.CMD_OPTION_SILENT, StringConstants.OPTION_BITONLY,
      "-nonrolling", "-" + StringConstants.CMD_OPTION_STANDBY);

  public static OMSPatchingSession parse(String[] args)
  {
    String command = args[0];
    String location = null;
    String syntaxError = null;
    boolean[] flags = new boolean[FLAGS.size()];
    OPatchOMSEnv.setSessionType(command);
    OPatchOMSEnv.setRollbackPatchid(null);
    OPatchOMSEnv.setPropertyFile(null);
    for (int i = 1; i < args.length; i++)
    {
      String arg = args[i];
      String option = arg.toLowerCase();
      if (FLAGS.contains(option))
      {
        flags[FLAGS.indexOf(option)] = true;
      } else if (indexOf(VALUE_OPTIONS, option) >= 0)
      {
        if (i + 1 == args.length)
        {
          syntaxError = "Option " + arg + " needs a value.";
          break;
        }
        String value = args[++i];
        switch (indexOf(VALUE_OPTIONS, option))
        {
        case 0:
          OPatchOMSEnv.setRollbackPatchid(value);
          break;
        case 1:
          location = value;
          break;
        case 2:
          OPatchOMSEnv.setInvPtrLoc(value);
          break;
        case 3:
          OPatchOMSEnv.setPropertyFile(value);
          break;
        case 4:
          OPatchOMSEnv.setSSLProperties(value);
          break;
        case 5:
          OPatchOMSEnv.setSkipPatchIDs(value.split("\\s*,\\s*"));
          break;
        default:
          OPatchOMSEnv.setESysPatchID(value);
        }
      } else if (i == 1 && !arg.startsWith("-") && LOCATION_COMMANDS.contains(command))
      {
        location = arg;
      } else
      {
        syntaxError = StringConstants.UNKNOWN_OPTION + ": " + arg;
        break;
      }
    }
    boolean help = flags[0] || flags[1] || command.equals(StringConstants.HELP) || command.equals(StringConstants.MINUS_HELP)
        || command.equals(StringConstants.MINUS_HELP_SHORT);
    OPatchOMSEnv.setFlags(help, flags[2], flags[3], flags[4], flags[5], flags[6]);
    if (location != null)
      OPatchOMSEnv.setPatchloc(new File(location).getAbsolutePath());
    if (syntaxError == null && !help && LOCATION_COMMANDS.contains(command) && location == null)
      syntaxError = "The command " + command + " needs a patch location.";
    if (syntaxError == null && !help && ID_COMMANDS.contains(command) && OPatchOMSEnv.getRollbackPatchid() == null)
      syntaxError = "The command " + command + " needs -id with the patch id(s).";
    OPatchOMSEnv.setSyntaxError(syntaxError);
    OPatchOMSEnv.setArgumentError(location != null && !new File(location).isDirectory()
        ? "The patch location " + location + " is no folder." : null);
    return session(command);
  }

  private static int indexOf(List<String> options, String option)
  {
    for (int i = 0; i < options.size(); i++)
      if (options.get(i).equalsIgnoreCase(option))
        return i;
    return -1;
  }

  private static OMSPatchingSession session(String command)
  {
    switch (command)
    {
    case StringConstants.APPLY:
      return OMSPatchingSession.OMS_APPLY;
    case StringConstants.ROLLBACK:
      return OMSPatchingSession.OMS_ROLLBACK;
    case StringConstants.OMS_APPLY_PREREQ:
      return OMSPatchingSession.OMS_APPLY_PREREQ;
    case StringConstants.OMS_ROLLBACK_PREREQ:
      return OMSPatchingSession.OMS_ROLLBACK_PREREQ;
    case StringConstants.LSPATCHES:
      return OMSPatchingSession.LSPATCHES;
    case StringConstants.COMMIT:
      return OMSPatchingSession.COMMIT;
    case StringConstants.UPDATE_IDENTICAL_PATCHES:
      return OMSPatchingSession.UPDATE_IDENTICAL_PATCHES;
    case StringConstants.CONFIG_SNAP_SHOT:
      return OMSPatchingSession.SAVECONFIGURATIONSNAPSHOT;
    case StringConstants.DEPLOY_PATCHES_ON_CURRENT_OMS:
      return OMSPatchingSession.DEPLOY_PATCHES_ON_CURRENT_OMS;
    default:
      return OMSPatchingSession.HELP;
    }
  }
}
