/*
 * Runs a modal text-editor dialog for the Forms client: onCreate builds a window holding a
 * scrollable text area with OK, Cancel and Search buttons, then shows it. onUpdate applies
 * numbered properties to the field, buttons and title, and it stores the labels and messages that
 * the search window uses later. mOldEditField keeps the last committed text: OK copies the edit
 * field into it and sends the text to the dispatcher, while Cancel or closing the window copies it
 * back. Search opens the inner SearchDialog, whose buttons call doSearchNReplace or doReplaceAll
 * and write the results into the shared mEditField. onCreate must run before onUpdate or the key
 * and action handlers, because they all use the components it creates.
 */
package oracle.forms.handler;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.PrintStream;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.CharacterWrapper;
import oracle.ewt.textWrapper.NoWrapper;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.FocusUtils;
import oracle.ewt.util.stringFilter.StringFilter;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.ui.FWindow;

/**
 * Acts as its own handler, set in the constructor, and listens to its own buttons and edit field
 * for actions, keys and text changes.
 */
public class EditorDialog extends CommonDialog implements ActionListener, TextListener {
    /**
     * Case-folding modes for mCaseFold. Only CASE_UPPER can be set, through property 199.
     */
    private final static byte CASE_UPPER = 1;
    private final static byte CASE_LOWER = 2;
    private final static byte CASE_MIXED = 3;

    private final static int EDIT_MARGIN = 10;
    private final static int EDIT_FIELD_SPACING = 4;

    /**
     * Wrap modes that property 208 can pass as a Byte. Any other value falls back to word wrap.
     */
    private final static byte NO_WRAP = 1;
    private final static byte CHAR_WRAP = 2;
    private final static byte WORD_WRAP = 3;

    /**
     * Status codes held in SearchResult.mSearchStatus. FOUND and REPLACED select the match,
     * NOT_FOUND and END_REACHED raise an alert, and RESULT_TOOBIG leaves the text unchanged.
     */
    private final static byte FOUND = 1;
    private final static byte NOT_FOUND = 2;
    private final static byte END_REACHED = 3;
    private final static byte REPLACED = 4;
    private final static byte RESULT_TOOBIG = 5;

    /**
     * Static, so every EditorDialog shares the id that onRegister last stored.
     */
    private static int sHandlerClassId = 0;
    private LWLabel mEditBottomTitle;
    private String mEditTitle;
    LWCommonText mEditField;
    /**
     * Holds the last committed text so that Cancel and closing the window can restore it. It is a
     * text area, or a single-line field after addEditField.
     */
    private LWCommonText mOldEditField;
    private PushButton mSearchButton;
    private PushButton mOKButton;
    private PushButton mCancelButton;
    private ButtonBar mButtonPanel;
    private ScrollBox mScrollBox;
    /**
     * Maximum character count from property 117. A value of -1 means no limit, and the search and
     * replace methods use the same value as their size cap.
     */
    int mMaxLen = -1;

    /**
     * Labels and messages for the search window, filled by onUpdate ids 106, 119, 124 and 462 to
     * 470. They stay null until those updates arrive.
     */
    String sdSearchReplaceTitle;
    String sdSearchForLabel;
    String sdSearchButtonName;
    String sdOKButtonName;
    String sdCancelButtonName;
    String sdReplaceWithLabel;
    String sdReplaceButtonName;
    String sdReplaceAllButtonName;
    String sdContinueSearchMsg;
    String sdContinueButtonName;
    String sdSearchEndMsg;
    String sdNoMatchMsg;

    private String searchText = null;
    private String oldSearchText = null;
    private boolean searchInputDone = false;
    private Runform dispatcher;
    String searchableField;
    private boolean alertDialogStatus = false;
    int startString = 0;
    int endString = 0;
    /**
     * The open search window. showSearchDialog sets it and SearchDialog.dispose clears it. Alerts
     * use it as their parent.
     */
    FWindow mSearchDialog = null;
    /**
     * Becomes false once addEditField swaps in a single-line field. Enter then acts as OK.
     */
    private boolean mIsTextArea = true;
    private byte mCaseFold = CASE_MIXED;
    // Folds what is typed or set into the field to upper case.
    private final static StringFilter UPPER_CASE_FILTER = new StringFilter() {
        public String convertString(String s) {
            return (s == null) ? null : s.toUpperCase();
        }
    };


    public EditorDialog() {
        setHandler(this);
    }

    /**
     * Does nothing until a dispatcher is attached.
     */
    public void actionPerformed(ActionEvent event) {
        oracle.forms.engine.Message message = null;
        if (getDispatcher() == null) {
            return;
        }

        if (event.getSource() == mOKButton) {
            // Sends the text under id 131, the same id onUpdate uses to set the text, so the
            // dispatcher gets the edited value.
            message = new oracle.forms.engine.Message(getHandler(), 131, ((LWTextComponent) mEditField).getText());
            ((LWTextComponent) mOldEditField).setText(((LWTextComponent) mEditField).getText());
            // Copying into the backup before sending means a later Cancel or close restores this
            // committed text, not the text the dialog opened with.
            getHandler().getDispatcher().onMessage(message, 0);
        }
        else if (event.getSource() == mCancelButton) {
            ((LWTextComponent) mEditField).setText(((LWTextComponent) mOldEditField).getText());
            // Restores the text before reporting the cancel, so the dialog is left showing the
            // committed value.
            sendCancelDialogEvent();
        }
        else if (event.getSource() == mSearchButton) {
            // Creates a fresh SearchDialog on each press. It builds its window and reads the
            // current sd labels when shown.
            SearchDialog searchDialog = new SearchDialog();
            searchDialog.showSearchDialog();
        }
    }

    /**
     * Replaces the text area inside the scroll box with a single-line LWTextField in the center of
     * the layout. The new field carries over the text, editable state, maximum length, upper-case
     * filter, colors and font. Listeners move from the old field to the new one, so only the new
     * one reports keys and text changes to this handler.
     */
    private void addEditField() {
        LWComponent oldEditField = mEditField;
        // Detached first so the discarded field no longer calls keyPressedImpl or
        // textValueChanged.
        mEditField.removeKeyListener(this);
        ((LWTextComponent) mEditField).removeTextListener(this);
        boolean b = ((LWTextComponent) mEditField).isEditable();
        mEditField = (LWCommonText) new LWTextField(((LWTextComponent) mEditField).getText());
        // The limit and filter are set again because the new field is built without them.
        if (mMaxLen != -1)
            mEditField.setMaximumChars(mMaxLen);
        if (mCaseFold == CASE_UPPER)
            mEditField.setValueStringFilter(UPPER_CASE_FILTER);
        mEditField.addKeyListener(this);
        ((LWTextComponent) mEditField).addTextListener(this);
        ((LWTextComponent) mEditField).setEditable(b);
        ((Container) getContent()).remove(mScrollBox);
        ((Container) getContent()).add("Center", mEditField);
        // The backup becomes a single-line field as well, matching the new edit field.
        mOldEditField = (LWCommonText) new LWTextField();
        // Colors and font come from the old field, which may have been set by ids 146 and 147.
        mEditField.setForeground(oldEditField.getForeground());
        mEditField.setBackground(oldEditField.getBackground());
        ((LWTextComponent) mEditField).setFont(oldEditField.getFont());
        mIsTextArea = false;
    }

    //** Search Dialog methods
    SearchResult doReplaceAll(String value, String oldsubstring, String newsubstring, int outputbuflen) {
        int searchstatus;
        String replstring;

        replstring = "";
        searchstatus = NOT_FOUND;
        boolean found = false;
        int initialpos = 0;
        int offset = 0;
        int matchposition = 0;
        int oldsubstringlen = 0;
        int newsubstringlen = 0;

        // A null or empty value or search string returns NOT_FOUND at once, with no replacement
        // text and -1 selection bounds.
        if (oldsubstring == null || value == null) {
            searchstatus = NOT_FOUND;
            return new SearchResult(searchstatus, -1, -1, null);
        }
        oldsubstringlen = oldsubstring.length();

        if (oldsubstringlen == 0) {
            searchstatus = NOT_FOUND;
            return new SearchResult(searchstatus, -1, -1, null);
        }
        if (value.length() == 0) {
            searchstatus = NOT_FOUND;
            return new SearchResult(searchstatus, -1, -1, null);
        }

        if (newsubstring != null) {
            newsubstringlen = newsubstring.length();
            if (mMaxLen != -1) {
                // The size check assumes a single replacement: with value length 20, old length 2,
                // new length 5 and mMaxLen 22, it gives 23 > 22 and rejects, but several matches
                // can still grow the result past mMaxLen, so the final length is checked after the loop.
                if (((value.length() - oldsubstringlen) + newsubstringlen) > mMaxLen) {
                    searchstatus = RESULT_TOOBIG;
                    return new SearchResult(searchstatus, -1, -1, null);
                }
            }
        }
        // Builds the result piece by piece. For value "a-b-c", old "-" and new "+", it finds 1 and
        // gives "a+" with initialpos 2, then finds 3 and gives "a+b+" with initialpos 4. No more
        // matches are found, so the tail "c" is appended to give "a+b+c".
        do {
            matchposition = value.indexOf(oldsubstring, initialpos);
            if (matchposition == -1) {
                // The tail is appended only when at least one match was found. When none is found
                // the result stays empty and the status becomes NOT_FOUND.
                if (found)
                    replstring = replstring.concat(value.substring(initialpos));
                break;
            }
            else
                found = true;

            // An outputbuflen of -1 means no per-step cap. Replace All in SearchDialog always
            // passes -1.
            if (outputbuflen != -1) {
                if ((replstring.length() + newsubstringlen) > outputbuflen)
                    break;
            }

            replstring = replstring.concat(value.substring(initialpos, matchposition));
            replstring = replstring.concat(newsubstring);
            // Scanning resumes after the whole match, so matches never overlap. For "aaa" with old
            // "aa", only the first two characters are replaced.
            initialpos = matchposition + oldsubstringlen;
        }
        while (true);

        if (found && mMaxLen != -1 && replstring.length() > mMaxLen)
            return new SearchResult(RESULT_TOOBIG, -1, -1, null);

        // The method reports FOUND, never REPLACED, even though it returns the replaced text.
        if (found)
            searchstatus = FOUND;
        else
            searchstatus = NOT_FOUND;

        return new SearchResult(searchstatus, -1, -1, replstring);

    }

    /**
     * Looks for oldsubstring starting at initialPosition and, when replace is true, builds a copy
     * of value with that one match replaced. The selection end it returns is inclusive, so
     * searchNReplace adds 1 when it selects. For value "abcabc", old "bc" and start 0, the match
     * is at 1, giving start 1 and end 2. Replacing it with "X" gives "aXabc".
     */
    SearchResult doSearchNReplace(String value, String oldsubstring, String newsubstring, int initialPosition, boolean replace, int outputbuffersize) {

        int searchstatus;
        int matchposition;
        int offset;
        int startSelection;
        int endSelection;
        String replstring;

        replstring = null;
        searchstatus = NOT_FOUND;
        startSelection = -1;
        endSelection = -1;
        if (value == null || oldsubstring == null) {
            searchstatus = NOT_FOUND;
            return new SearchResult(searchstatus, startSelection, endSelection, replstring);
        }
        int mainstringlen = value.length();
        int oldsubstringlen = oldsubstring.length();
        int newsubstringlen = 0;
        if (newsubstring != null)
            newsubstringlen = newsubstring.length();

        matchposition = value.indexOf(oldsubstring, initialPosition);
        if (matchposition != -1) {
            searchstatus = FOUND;
            startSelection = matchposition;
            endSelection = matchposition + oldsubstring.length();
            if (replace) {
                // The new length is checked against the cap before building. Length 10 with old
                // length 2, new length 5 and cap 12 gives 13, which is RESULT_TOOBIG.
                if (outputbuffersize == -1 || ((mainstringlen + newsubstringlen) - oldsubstringlen) <= outputbuffersize) {
                    String left = value.substring(0, startSelection);
                    replstring = left + newsubstring + value.substring(endSelection);
                    searchstatus = REPLACED;
                }
                else {
                    searchstatus = RESULT_TOOBIG;
                }
            }
            endSelection = (matchposition + oldsubstring.length()) - 1;
        }
        else if (initialPosition != 0) {
            searchstatus = END_REACHED;
        }
        else {
            searchstatus = NOT_FOUND;
        }
        return new SearchResult(searchstatus, startSelection, endSelection, replstring);
    }

    public int getHandlerClassId() {
        return sHandlerClassId;
    }

    /**
     * Compares two strings with null treated as a value. Two nulls count as unchanged, and null
     * against any string counts as changed.
     */
    private static boolean hasTextChanged(String value, String newValue) {
        boolean changed = false;
        if (value == null) {
            changed = (newValue == null) ? false : true;
        }
        else {
            changed = !value.equals(newValue);
        }

        return changed;
    }

    public void keyPressedImpl(KeyEvent keyevent) {
        if (keyevent.getSource() == mEditField) {
            // Enter: in a text area it is left to make new lines, and in a
            // single-line field it acts as OK; either way it is not passed on to the superclass.
            if (keyevent.getKeyCode() == KeyEvent.VK_ENTER) {
                if (!mIsTextArea) {
                    retargetKeyEvent(mOKButton);
                }
                return;
            }
        }
        super.keyPressedImpl(keyevent);
    }

    public void keyReleasedImpl(KeyEvent keyevent) {
        super.keyReleasedImpl(keyevent);
    }

    public void listProperties(PrintStream printstream, String s) {
    }

    /**
     * Turns line breaks into spaces so multi-line text can be shown as one line. For example,
     * "a\r\nb" becomes "a  b".
     */
    public String newDisplayFilter(String s) {
        if (s.indexOf('\n') != -1) {
            s = s.replace('\n', ' ');
        }
        if (s.indexOf('\r') != -1) {
            s = s.replace('\r', ' ');
        }
        return s;
    }

    /**
     * Creates the dialog and every component before onUpdate(message) runs, because the update ids
     * write to the field, buttons, scroll box and bottom label. The backup copy is taken after
     * that, so it holds the text the message supplied.
     */
    public synchronized void onCreate(Runform runform, Message message) {
        super.onCreate(runform, message);
        // The dialog is modal and owned by the dispatcher's frame.
        mDialog = createDialog(runform.getFrame(), true);
        dispatcher = runform;
        mDialog.setTitle("Editor");
        ((Container) getContent()).setLayout(new BorderLayout());
        setComponent(mDialog);
        mEditField = new LWTextArea("");
        mEditField.addKeyListener(this);
        ((LWTextComponent) mEditField).addTextListener(this);
        // The bottom label starts empty and is added to the south panel only if its text is
        // non-null, which happens after id 457 sets it.
        mEditBottomTitle = new LWLabel(null, 3);
        mScrollBox = new ScrollBox(mEditField, 2, 2);
        mOldEditField = new LWTextArea("");
        mSearchButton = new PushButton("Search");
        mSearchButton.addActionListener(this);
        mSearchButton.addKeyListener(this);
        mOKButton = new PushButton("OK");
        mOKButton.addActionListener(this);
        mOKButton.addKeyListener(this);
        mCancelButton = new PushButton("Cancel");
        mCancelButton.addActionListener(this);
        mCancelButton.addKeyListener(this);
        mButtonPanel = new ButtonBar();
        ((Container) getContent()).add("Center", mScrollBox);

        onUpdate(message);
        ((LWTextComponent) mOldEditField).setText(((LWTextComponent) mEditField).getText());
        Container cancelBarPanel = new ButtonBar();
        Container searchBarPanel = new ButtonBar();
        cancelBarPanel.add(mOKButton);
        cancelBarPanel.add(mCancelButton);
        searchBarPanel.add(mSearchButton);
        mButtonPanel.add(cancelBarPanel);
        mButtonPanel.add(searchBarPanel);
        // OK is the default button and Cancel is registered as the dialog's cancel button.
        mOKButton.setDefault(true);
        setCancelButton(mCancelButton);
        LWContainer southPanel = new LWContainer(new BorderLayout(3, 3));
        southPanel.setBorderPainter(new FixedBorderPainter(3, 3, 3, 3));
        southPanel.add("South", mButtonPanel);
        ((Container) getContent()).add("South", southPanel);

        // The dialog can be resized, and it is neither auto-sized nor auto-centered.
        setResizable(true);
        setAutoSize(false);
        setAutoCenter(false);
        if (mEditBottomTitle != null) {
            String title = mEditBottomTitle.getText();
            if (title != null) {
                Dimension d = ((Component) mDialog).getSize();
                int len = title.length();
                FontMetrics fm = ((Component) mDialog).getFontMetrics(((LWComponent) mDialog).getFont());
                int wid = fm.stringWidth(title);
                // Keep only the middle part of a title wider than half the dialog
                if (wid > d.width / 2) {
                    // For a dialog 400 wide and a title 500 wide with 50 characters, partitions is
                    // 500 / 200 = 2 and then 50 / 2 = 25. That gives begin 12 and end 37, so the
                    // middle 25 characters are kept.
                    int partitions = wid / (d.width / 2);
                    partitions = len / partitions;
                    int beginIndex = (len - partitions) / 2;
                    int endIndex = beginIndex + partitions;
                    String subStr = title.substring(beginIndex, endIndex);
                    mEditBottomTitle.setText(subStr);
                }
                southPanel.add("North", mEditBottomTitle);
            }
        }
        show();
    }

    /**
     * Disposes the window only if it is still showing, then lets the superclass clean up before
     * dropping the component references. After this, any update or button event would find null
     * fields.
     */
    public synchronized void onDestroy() {
        if (mDialog != null && mDialog.isShowing()) {
            disposeDialog();
        }
        super.onDestroy();
        mEditTitle = null;
        mEditBottomTitle = null;
        mEditField = null;
        mCancelButton = null;
        mSearchButton = null;
        mOKButton = null;
        mScrollBox = null;
    }

    /**
     * Stores the id in the shared static field, so it applies to all instances.
     */
    public synchronized void onRegister(int i) {
        sHandlerClassId = i;
    }

    /**
     * Ids 129, 146 and 147 are applied here and also passed to the superclass. Ids in the switch
     * are handled here alone and return true. Any other id goes to the superclass, and its result
     * is returned. Each case casts value to the type it expects: String, Integer, Boolean or Byte.
     */
    public synchronized boolean onUpdate(int id, Object value) {
        boolean retValue = true;

        if (id == 129) {
            mDialog.setTitle((String) value);
            super.onUpdate(id, value);
            return retValue;
        }
        else if (id == 146) {
            // The Integer is an index into the dispatcher's color table, not an RGB value.
            Color fgColor = getDispatcher().getColorEntry(((Integer) value).intValue());
            mEditField.setForeground(fgColor);
            super.onUpdate(id, value);
            return retValue;
        }
        else if (id == 147) {
            Color bgColor = getDispatcher().getColorEntry(((Integer) value).intValue());
            mEditField.setBackground(bgColor);
            super.onUpdate(id, value);
            return retValue;
        }

        switch (id) {
            case 106 :
                sdCancelButtonName = processLabel((String) value, mCancelButton);
                mCancelButton.setLabel(sdCancelButtonName);
                break;
            case 117 :
                // Stored as well as applied, so addEditField and the search methods use the same
                // limit.
                mMaxLen = ((Integer) value).intValue();
                mEditField.setMaximumChars(mMaxLen);
                break;
            case 119 :
                sdOKButtonName = processLabel((String) value, mOKButton);
                mOKButton.setLabel(sdOKButtonName);
                break;
            case 124 :
                sdSearchButtonName = processLabel((String) value, mSearchButton);
                mSearchButton.setLabel(sdSearchButtonName);
                break;
            case 129 :
                mEditTitle = (String) value;
                mDialog.setTitle(mEditTitle);
                break;
            case 131 :
                ((LWTextComponent) mEditField).setText((String) value);
                break;
            case 194 :
                ((LWTextComponent) mEditField).setEditable(((Boolean) value).booleanValue());
                break;
            case 199 :
                // Only a true value changes anything. False leaves the fold mode and filter as
                // they were.
                if (((Boolean) value).booleanValue()) {
                    mCaseFold = CASE_UPPER;
                    mEditField.setValueStringFilter(UPPER_CASE_FILTER);
                }
                break;
            case 208 :
                // The wrap mode only applies while the field is a text area. Once id 461 has
                // swapped in a single-line field, this id has no effect.
                if (mEditField instanceof LWTextArea) {
                    LWTextArea textArea = (LWTextArea) mEditField;
                    switch (((Byte) value).byteValue()) {
                        case NO_WRAP :
                            textArea.setTextWrapper(NoWrapper.getTextWrapper());
                            break;
                        case CHAR_WRAP :
                            textArea.setTextWrapper(CharacterWrapper.getTextWrapper());
                            break;
                        case WORD_WRAP :
                        default :
                            textArea.setTextWrapper(WordWrapper.getTextWrapper());
                    }
                }
                break;
            case 457 :
                mEditBottomTitle.setText((String) value);
                break;
            case 462 :
                sdSearchReplaceTitle = (String) value;
                break;
            case 463 :
                sdSearchForLabel = (String) value;
                break;
            case 464 :
                sdReplaceWithLabel = (String) value;
                break;
            case 465 :
                sdReplaceButtonName = (String) value;
                break;
            case 466 :
                sdReplaceAllButtonName = (String) value;
                break;
            case 467 :
                sdContinueSearchMsg = (String) value;
                break;
            case 468 :
                sdContinueButtonName = (String) value;
                break;
            case 469 :
                sdSearchEndMsg = (String) value;
                break;
            case 470 :
                sdNoMatchMsg = (String) value;
                break;
            case 458 :
                break;
            case 459 :
                break;
            case 460 :
                if (((Boolean) value).booleanValue()) {
                    // Only a true value changes the scroll box's vertical display policy. False
                    // leaves it unchanged.
                    mScrollBox.setVDisplayPolicy(1);
                }
                break;
            case 461 :
                // Only the Boolean.FALSE value swaps the text area for a single-line field. Any
                // other value keeps the text area.
                if (value == Boolean.FALSE) {
                    addEditField();
                }
                break;
            default :
                retValue = super.onUpdate(id, value);
                break;
        }

        return retValue;
    }

    /**
     * Called on each change to the edit field. The local s is not stored or returned, so the field
     * and the dialog state stay as they are.
     */
    public void textValueChanged(TextEvent textevent) {
        String s = null;
        if (textevent.getSource() == mEditField) {
            s = newDisplayFilter(((LWTextComponent) mEditField).getText());
            // The filtered and case-folded text is computed but not written back to the field; upper
            // case is applied by the value filter that property 199 sets.
            if (mCaseFold == CASE_UPPER) {
                s = ((LWTextComponent) mEditField).getText().toUpperCase();
            }
            else if (mCaseFold == CASE_LOWER) {
                s = ((LWTextComponent) mEditField).getText().toLowerCase();
            }
        }
    }

    /**
     * Does nothing without a dispatcher. When this dialog's "closed" property turns true, the text
     * is restored from the backup first, so closing the window behaves like Cancel.
     */
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        if (getDispatcher() == null) {
            return;
        }
        if (evt.getPropertyName() == "closed" && evt.getSource() == mDialog && ((Boolean) evt.getNewValue()).booleanValue()) {
            ((LWTextComponent) mEditField).setText(((LWTextComponent) mOldEditField).getText());
        }
        super.vetoableChange(evt);
    }


    /**
     * Holds the result of one search or replace. The start and end are -1 when nothing is
     * selected, and the end is inclusive when set by doSearchNReplace. mReplacedString is null
     * unless text was replaced.
     */
    class SearchResult {
        public int mSearchStatus;
        public int mStartSelection;
        public int mEndSelection;
        public String mReplacedString;

        public SearchResult(int searchstatus, int startselection, int endselection, String s) {
            mSearchStatus = searchstatus;
            mStartSelection = startselection;
            mEndSelection = endselection;
            mReplacedString = s;
        }
    }

    /**
     * A child search-and-replace window over the outer editor. It reads and writes the outer
     * mEditField, mMaxLen and sd labels directly. showSearchDialog builds it, init fills it, and
     * dispose hides it and hands focus back.
     */
    class SearchDialog implements ActionListener, KeyListener {

        private LWTextField mSearchField;
        private LWTextField mReplaceField;
        private LWLabel mEditBottomTitle;
        private LWLabel mSearchLabel;
        private LWLabel mReplaceLabel;
        private PushButton mSrchButton;
        private PushButton mReplButton;
        private PushButton mReplAllButton;
        private PushButton mCnclButton;
        private EwtContainer mSearchContent;
        private oracle.forms.registry.MessageManager mMsgMgr;

        public static final String DEFAULT_SEARCH_REPLACE_DLG_NAME = "Forms_Search_Replace_Dialog";

        public SearchDialog() {
        }

        /**
         * Search and Replace start from the edit field's caret. END_REACHED moves the caret back
         * to 0, so the next press searches from the top.
         */
        public void actionPerformed(ActionEvent actionevent) {
            if (actionevent.getSource() == mSrchButton) {
                if (searchNReplace(((LWTextComponent) mEditField).getText(), mSearchField.getText(), mReplaceField.getText(), ((LWTextComponent) mEditField).getCaretPosition(),
                        false, mMaxLen).mSearchStatus == END_REACHED)
                    ((LWTextComponent) mEditField).select(0, 0);
            }
            else if (actionevent.getSource() == mReplButton) {
                if (searchNReplace(((LWTextComponent) mEditField).getText(), mSearchField.getText(), mReplaceField.getText(), ((LWTextComponent) mEditField).getCaretPosition(),
                        true, mMaxLen).mSearchStatus == END_REACHED)
                    ((LWTextComponent) mEditField).select(0, 0);
            }
            else if (actionevent.getSource() == mReplAllButton) {
                // Replace All passes -1, so the outgoing text length is limited only by the mMaxLen
                // check in doReplaceAll.
                SearchResult searchresult = doReplaceAll(((LWTextComponent) mEditField).getText(), mSearchField.getText(), mReplaceField.getText(), -1);
                // The whole text is replaced only on FOUND. RESULT_TOOBIG changes nothing and
                // shows no alert.
                if (searchresult.mSearchStatus == FOUND) {
                    ((LWTextComponent) mEditField).setText(searchresult.mReplacedString);
                }
                else if (searchresult.mSearchStatus == NOT_FOUND) {
                    DialogThread.showAlert(mSearchDialog, getDispatcher(), mMsgMgr, ((Applet) getDispatcher().getApplet()).getLocale(), sdNoMatchMsg,
                            null);
                }
            }
            else if (actionevent.getSource() == mCnclButton) {
                // Cancel closes the search window only. The editor's text keeps any replacements
                // already made.
                dispose();
            }
        }

        /**
         * Hides the window and clears the outer mSearchDialog. The editor dialog is then brought
         * to the front and made active again.
         */
        public void dispose() {
            ((LWWindow) mSearchDialog).setVisible(false);
            mSearchDialog = null;
            mDialog.moveToFront();
            mDialog.setActive(true);
        }

        /**
         * Returns early unless showSearchDialog has already created mSearchContent. The buttons
         * get their labels from the outer sd strings, with the names passed to the constructors as
         * the starting labels.
         */
        private void init() {
            String label = null;
            if (mSearchContent == null)
                return;

            // Create PushButtons with Labels
            mSrchButton = new PushButton("Search");
            label = processLabel(sdSearchButtonName, mSrchButton);
            mSrchButton.setLabel(label);
            mReplButton = new PushButton("Replace");
            label = processLabel(sdReplaceButtonName, mReplButton);
            mReplButton.setLabel(label);
            mReplAllButton = new PushButton("ReplaceAll");
            label = processLabel(sdReplaceAllButtonName, mReplAllButton);
            mReplAllButton.setLabel(label);
            mCnclButton = new PushButton("Cancel");
            label = processLabel(sdCancelButtonName, mCnclButton);
            mCnclButton.setLabel(label);

            mSearchLabel = new LWLabel(sdSearchForLabel);

            mReplaceLabel = new LWLabel(sdReplaceWithLabel);
            // This label belongs to the search window and is created empty. It is separate from
            // the editor's own bottom label.
            mEditBottomTitle = new LWLabel();
            mSearchField = new LWTextField();
            mReplaceField = new LWTextField();

            mSrchButton.addActionListener(this);
            mReplButton.addActionListener(this);
            mReplAllButton.addActionListener(this);
            mCnclButton.addActionListener(this);

            GridBagLayout gridbaglayout = new GridBagLayout();
            GridBagConstraints gridbagconstraints = new GridBagConstraints();

            mSearchContent.setLayout(gridbaglayout);

            gridbagconstraints.insets.top = 10;
            gridbagconstraints.insets.left = 10;
            gridbagconstraints.insets.right = 10;
            gridbagconstraints.insets.bottom = 10;

            /** Add "Search For" label and field* */
            gridbagconstraints.weighty = 1.0D;
            gridbagconstraints.gridwidth = 1;
            gridbagconstraints.anchor = GridBagConstraints.WEST;
            gridbaglayout.setConstraints(mSearchLabel, gridbagconstraints);
            mSearchContent.add(mSearchLabel);

            gridbagconstraints.fill = GridBagConstraints.BOTH;
            gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridbagconstraints.anchor = GridBagConstraints.WEST;

            gridbaglayout.setConstraints(mSearchField, gridbagconstraints);
            mSearchContent.add(mSearchField);
            /** End of Adding "Search For" label and field* */

            /** Add "Replace With" label and field* */
            gridbagconstraints.weighty = 1.0D;
            gridbagconstraints.gridwidth = 1;
            gridbaglayout.setConstraints(mReplaceLabel, gridbagconstraints);
            mSearchContent.add(mReplaceLabel);

            gridbagconstraints.insets.right = 10;
            gridbagconstraints.fill = GridBagConstraints.BOTH;
            gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridbagconstraints.weightx = 1.0D;
            gridbagconstraints.insets.top = 10;
            gridbagconstraints.insets.left = 10;
            gridbagconstraints.weighty = 1.0D;
            gridbagconstraints.anchor = GridBagConstraints.WEST;

            gridbaglayout.setConstraints(mReplaceField, gridbagconstraints);
            mSearchContent.add(mReplaceField);
            /** End of Adding "Replace With" label and field* */

            /** Add bottom title label* */
            gridbagconstraints.insets.top = 0;
            gridbagconstraints.insets.left = 0;
            gridbagconstraints.weighty = 0.0;
            gridbagconstraints.anchor = GridBagConstraints.NORTH;

            gridbaglayout.setConstraints(mEditBottomTitle, gridbagconstraints);
            if (mEditBottomTitle != null) {
                String addLineLabel = mEditBottomTitle.getText();
                if (addLineLabel != null)
                    mSearchContent.add(mEditBottomTitle);
            }
            /** End for Adding bottom title label* */

            /** Add Push Buttons* */
            gridbagconstraints.fill = GridBagConstraints.NONE;
            // Button bars keep their preferred size and sit in the lower right corner.
            gridbagconstraints.weighty = 0.0;
            gridbagconstraints.anchor = GridBagConstraints.SOUTHEAST;
            ButtonBar buttonPanel = new ButtonBar();
            gridbaglayout.setConstraints(buttonPanel, gridbagconstraints);
            Container cancelBarPanel = new ButtonBar();
            Container searchBarPanel = new ButtonBar();
            cancelBarPanel.add(mCnclButton);
            searchBarPanel.add(mSrchButton);
            searchBarPanel.add(mReplButton);
            searchBarPanel.add(mReplAllButton);
            buttonPanel.add(cancelBarPanel);
            buttonPanel.add(searchBarPanel);
            // Search is the default button in this window.
            mSrchButton.setDefault(true);
            mSearchContent.add(buttonPanel);

            /** End for Adding Push Buttons* */

            mReplButton.setEnabled(((LWTextComponent) mEditField).isEditable());
            mReplAllButton.setEnabled(((LWTextComponent) mEditField).isEditable());

            // Lets Escape and Enter in any field or button reach keyPressed, which closes the
            // window.
            mSearchField.addKeyListener(this);
            mReplaceField.addKeyListener(this);
            mSrchButton.addKeyListener(this);
            mReplButton.addKeyListener(this);
            mReplAllButton.addKeyListener(this);
            mCnclButton.addKeyListener(this);

            // Used only as the message source for the alerts this window shows.
            mMsgMgr = new oracle.forms.registry.MessageManager("oracle.forms.engine.RunformBundle");
        }

        public void keyPressed(java.awt.event.KeyEvent keyEvent) {
            // Escape or Enter in any search control closes the search window.
            if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE || keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
                keyEvent.consume();
                dispose();
            }
        }

        public void keyReleased(KeyEvent e) {
        }

        public void keyTyped(KeyEvent e) {
        }

        /**
         * Runs doSearchNReplace and shows its result in the editor. A match is selected from
         * mStartSelection to mEndSelection + 1, because the end is inclusive. After a replacement,
         * the new text is set and the caret goes right after the inserted string. For "abcabc"
         * with "bc" replaced by "X", the caret ends up at 2.
         */
        private SearchResult searchNReplace(String textToSearch, String searchThis, String replString, int currentPos, boolean replFlag, int textSize) {
            SearchResult searchresult = doSearchNReplace(textToSearch, searchThis, replString, currentPos, replFlag, textSize);
            if (searchresult.mSearchStatus == FOUND || searchresult.mSearchStatus == REPLACED) {
                ((LWTextComponent) mEditField).requestFocus();
                ((LWTextComponent) mEditField).select(searchresult.mStartSelection, searchresult.mEndSelection + 1);
                if (replFlag) {
                    ((LWTextComponent) mEditField).setText(searchresult.mReplacedString);
                    ((LWTextComponent) mEditField).setCaretPosition(searchresult.mStartSelection + replString.length());
                }
            }
            else if (searchresult.mSearchStatus == NOT_FOUND) {
                // An alert over the search window reports no match anywhere, or, for END_REACHED,
                // the end-of-search and continue messages joined with a space.
                DialogThread.showAlert(mSearchDialog, getDispatcher(), mMsgMgr, ((Applet) getDispatcher().getApplet()).getLocale(), sdNoMatchMsg,
                        null);
            }
            else if (searchresult.mSearchStatus == END_REACHED) {
                DialogThread.showAlert(mSearchDialog, getDispatcher(), mMsgMgr, ((Applet) getDispatcher().getApplet()).getLocale(),
                        (new StringBuffer(String.valueOf(sdSearchEndMsg))).append(" ").append(sdContinueSearchMsg).toString(), null);
            }
            else if (searchresult.mSearchStatus == RESULT_TOOBIG) {
            }
            return searchresult;
        }

        /**
         * The order matters: the window and its content are created first, init fills the content,
         * and pack sizes the window before it is shown.
         */
        public void showSearchDialog() {
            mSearchDialog = new FWindow(WindowType.DIALOG, mDialog, true);
            mSearchContent = new EwtContainer();
            mSearchDialog.setContent((oracle.ewt.lwAWT.LWContainer) mSearchContent);
            mSearchDialog.setTitle(sdSearchReplaceTitle);
            // The window gets a fixed component name only when the dispatcher asks for names to be
            // recorded.
            if (getDispatcher().getRecordNames()) {
                ((Component) mSearchDialog).setName("Forms_Search_Replace_Dialog");
            }
            FocusUtils.setDefaultFocusTraversalKeys(mSearchDialog);
            // The window is added to the applet's desktop before it is filled.
            getDispatcher().getApplet().getDesktop().addWindow(mSearchDialog, false);
            EditorDialog.this.setIcon(null);
            init();
            mSearchDialog.pack();
            DialogThread.showDialog(mSearchDialog);
        }
    }
}
