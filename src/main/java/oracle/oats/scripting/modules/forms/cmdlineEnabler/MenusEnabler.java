/*
 * Creates or removes a marker file under the OpenScript installation's configuration folder
 * according to the command value, keeps whether that worked in exeResult, and builds a one-line
 * report from it. getExeReport reads the stored result, so it reflects the latest execute call and
 * reports failure if execute has not run yet.
 */
package oracle.oats.scripting.modules.forms.cmdlineEnabler;

import java.io.File;

public class MenusEnabler extends Enabler {
    private static final String PATH_TOLOCK_FILE = "openscript_configuration/hide.formsftm";
    private static final String OPEN_SCRIPT_STRING = "openScript";
    private boolean exeResult;

    public MenusEnabler(boolean cmdValue) {
        super(cmdValue);
    }

    @Override
    public void execute() {
        try {
            String installDir = getInstallDir();

            // The install path is cut at the last "openScript" occurrence and that segment is
            // appended again with separators, so any subfolder after it is dropped before the
            // configuration path is resolved.
            int position = installDir.lastIndexOf(OPEN_SCRIPT_STRING);

            if (position != -1) {
                installDir = installDir.substring(0, position);
                installDir += File.separator + OPEN_SCRIPT_STRING + File.separator;

                File lockFile = new File(installDir, PATH_TOLOCK_FILE);

                boolean exist = lockFile.exists();
                boolean ok = true;

                // A command value of true creates the marker file and false removes it; an
                // existing file is left alone, so repeated runs give the same result. A create or
                // delete that fails counts as a failure.
                if (isCmdOn()) {
                    if (!exist)
                        ok = lockFile.createNewFile();
                } else {
                    if (exist)
                        ok = lockFile.delete();
                }

                exeResult = ok;
            } else {
                // An install path without "openScript" only warns and records failure; no file is
                // touched.
                Main.printWarning("Disable Menu is only supported by OpenScript, if you installed OpenScript please open OpenScript folder and use the FormsAutomationEnabler.bat in there.");
                exeResult = false;
            }
        } catch (Exception e) {
            exeResult = false;
            Main.exitWithError("Menu diable failed", e);
        }
    }

    @Override
    public String getExeReport() {
        String report = "Menus";

        if (isCmdOn()) {
            report += " disable";
        } else {
            report += " enable";
        }

        if (exeResult) {
            report += " succeeded.";
        } else {
            report += " failed.";
        }

        return report;
    }

}
