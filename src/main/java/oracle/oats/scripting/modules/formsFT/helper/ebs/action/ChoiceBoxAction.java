package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;

public class ChoiceBoxAction extends AbstractAction
{

    public static class ChoiceBoxClickButtonAction extends ChoiceBoxAction
    {

        public String toString()
        {
            // The label is escaped, like in the other action classes, so a label
            // containing a quote or backslash stays a valid string literal.
            return "clickButton(\"" + String.valueOf(this.getValue(0)).replace("\\", "\\\\").replace("\"", "\\\"") + "\")";
        }

        /**
         * The index recorded from the message is kept beside the label so the button can be found
         * by position as well as by text.
         */
        public void setButtonIndex(int button)
        {
            this.buttonIndex = button;
        }

        public int getButtonIndex()
        {
            return buttonIndex;
        }

        private int buttonIndex;
    }

}
