// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Helpers for UI nodes.
package oracle.cabo.ui;

import oracle.bali.share.nls.StringUtils;
import oracle.cabo.ui.beans.BaseWebBean;

public class NodeUtils
{
    /** Sets the text without its mnemonic marker, and the access key it marks. */
    public static void setTextAndAccessKey(BaseWebBean bean, String text)
    {
        bean.setText(StringUtils.stripMnemonic(text));
        int index = StringUtils.getMnemonicIndex(text);
        if (index >= 0)
            bean.setAccessKey(StringUtils.stripMnemonic(text).charAt(index));
    }
}
