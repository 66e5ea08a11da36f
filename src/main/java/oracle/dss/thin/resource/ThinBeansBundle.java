package oracle.dss.thin.resource;

import java.util.ListResourceBundle;

/**
 * Texts of the thin (HTML) beans; message patterns take their arguments as {0}, {1}.
 */
public class ThinBeansBundle extends ListResourceBundle
{
    protected Object[][] getContents()
    {
        return new Object[][] {
            { "19051", "No {0} was given to the {1}." },
            { "19053", "The bean {0} must be placed inside a form." },
            { "FakeLOVPageTitle", "Search and Select" },
            { "FakeLOVPageStatus", "Select a value." },
            { "accessFormat", "{0} (Alt+{1})" },
            { "apply", "Apply" },
            { "cancel", "&Cancel" },
            { "cancelWizardDesc", "Close the wizard without saving" },
            { "finishWizard", "&Finish" },
            { "finishWizardDesc", "Apply the settings and close the wizard" },
            { "wizardPageTitle", "{0}: {1}" },
            { "ErrorDialogPreview", "Error" },
            { "errorTitleText", "Error" },
            { "exceptionChain", "Exception chain" },
            { "stackTrace", "Stack trace" },
        };
    }
}
