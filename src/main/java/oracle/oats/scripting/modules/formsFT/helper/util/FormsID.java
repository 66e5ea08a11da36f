/*
 * Defines a closed set of named ids, each pairing a name with one integer per FormsVersion, and
 * indexes every instance in static maps as it is built so callers can go from a name, or from a
 * version and a number, back to the same object. Ids whose number is the same in 6i, 10g and 11g
 * go into one shared pool, and ids whose numbers differ go into one map per version. getInstance
 * searches the version map first and then the shared pool, while getVersionSpecificID goes the
 * other way, from an instance to its number for a chosen version. createCustomFormsID adds named
 * ids at run time from a counter, and getFormsVersion detects the running version by reflection
 * and caches it for later calls. Because registration happens inside the constructor, the static
 * maps must exist before the first constant is initialized.
 */
package oracle.oats.scripting.modules.formsFT.helper.util;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import oracle.oats.scripting.modules.formsFT.helper.util.MessageUtil.FormsVersion;

/**
 * Each instance holds a name and three numbers, all in final fields. The constructors are private,
 * so the only instances are the constants declared below and those made by createCustomFormsID.
 */
public class FormsID {
	/**
	 * Used only by getVersionSpecificID and getInstance, to warn when their switch receives a
	 * FormsVersion other than 6i, 10g or 11g.
	 */
	private static final Logger mLogger = Logger.getLogger(FormsID.class.getName());

	private static final int customPropertyIndexbase   = 9000000;
	/**
	 * Counter behind createCustomFormsID. Each new custom id pre-increments it, so the first one
	 * registered gets 9900001 and the next gets 9900002. The highest number used by any declared
	 * constant is 9000015, so counter values start above every declared id. The counter is changed
	 * only inside the synchronized createCustomFormsID.
	 */
	private static int registerredPropertyIndexbase    = 9900000;

	/**
	 * The constructor fills these maps while the constants below are being initialized, and Java
	 * runs static initializers in textual order. These declarations must therefore stay above the
	 * first constant: if they were moved below it, the first constructor call would find a null
	 * map and class initialization would fail with a NullPointerException. This map keys each
	 * instance by its exact, case-sensitive name. A later instance with the same name replaces the
	 * earlier entry.
	 */
	private static final Map<String, FormsID> mIdPoolByName =new HashMap<String, FormsID>();
	/**
	 * Shared pool for ids whose 6i, 10g and 11g numbers are all equal. getInstance reads it only
	 * after the version-specific map has missed. HashMap.put replaces an existing entry, so if two
	 * such constants had the same number, the one declared later would be the one found.
	 */
	private static final Map<Integer, FormsID> mIdPool = new HashMap<Integer, FormsID>();
	/**
	 * Each per-version map holds only the constants whose numbers differ between versions, keyed
	 * by the number that constant has in that version. A number can name a different constant here
	 * than in the shared pool. For example, 526 maps to DATETIME_LOCAL_TZ in this map, while
	 * ASYNC_MESSAGE is stored under 526 in mIdPool.
	 */
	private static final Map<Integer, FormsID> mVersion6iMap = new HashMap<Integer, FormsID>();
	private static final Map<Integer, FormsID> mVersion10gMap = new HashMap<Integer, FormsID>();
	private static final Map<Integer, FormsID> mVersion11gMap = new HashMap<Integer, FormsID>();

	/**
	 * The constants from here through NLS_LANG (101 to 525) use the single-number constructor.
	 * Each therefore has the same number in all three versions and lands only in mIdPool.
	 * getInstance(Version11g, 101) misses the 11g map and returns APPLICATION from the pool.
	 */
	public static final FormsID APPLICATION = new FormsID(101, "APPLICATION");
	public static final FormsID FORM_MODULE = new FormsID(102, "FORM_MODULE");
	public static final FormsID NAME = new FormsID(103, "NAME");
	public static final FormsID PARENT = new FormsID(104, "PARENT");
	public static final FormsID CANCEL = new FormsID(105, "CANCEL");
	public static final FormsID CANCEL_LABEL = new FormsID(106, "CANCEL_LABEL");
	public static final FormsID CANCEL_MNEMONIC = new FormsID(107, "CANCEL_MNEMONIC");
	public static final FormsID COLTITLE = new FormsID(108, "COLTITLE");
	public static final FormsID COLWIDTH = new FormsID(109, "COLWIDTH");
	public static final FormsID CONNECT_LABEL = new FormsID(110, "CONNECT_LABEL");
	public static final FormsID CONNECT_MNEMONIC = new FormsID(111, "CONNECT_MNEMONIC");
	public static final FormsID FIND_LABEL = new FormsID(112, "FIND_LABEL");
	public static final FormsID FIND_MNEMONIC = new FormsID(113, "FIND_MNEMONIC");
	public static final FormsID ICON_FILENAME = new FormsID(114, "ICON_FILENAME");
	public static final FormsID ALIGNMENT = new FormsID(115, "ALIGNMENT");
	public static final FormsID LABEL = new FormsID(116, "LABEL");
	public static final FormsID MAX_LENGTH = new FormsID(117, "MAX_LENGTH");
	public static final FormsID NO_LABEL = new FormsID(118, "NO_LABEL");
	public static final FormsID OK_LABEL = new FormsID(119, "OK_LABEL");
	public static final FormsID OK_MNEMONIC = new FormsID(120, "OK_MNEMONIC");
	public static final FormsID RANGE = new FormsID(121, "RANGE");
	public static final FormsID ROWVAL = new FormsID(122, "ROWVAL");
	public static final FormsID SCROLL = new FormsID(123, "SCROLL");
	public static final FormsID SEARCH_LABEL = new FormsID(124, "SEARCH_LABEL");
	public static final FormsID SEARCH_MNEMONIC = new FormsID(125, "SEARCH_MNEMONIC");
	public static final FormsID SIZE = new FormsID(126, "SIZE");
	public static final FormsID STATUS = new FormsID(127, "STATUS");
	public static final FormsID STYLE = new FormsID(128, "STYLE");
	public static final FormsID TITLE = new FormsID(129, "TITLE");
	public static final FormsID TYPE = new FormsID(130, "TYPE");
	public static final FormsID VALUE = new FormsID(131, "VALUE");
	public static final FormsID WINDOW = new FormsID(132, "WINDOW");
	public static final FormsID CLEARDAMAGE = new FormsID(133, "CLEARDAMAGE");
	public static final FormsID UI_PARENT = new FormsID(134, "UI_PARENT");
	public static final FormsID LOCATION = new FormsID(135, "LOCATION");
	public static final FormsID INNERSIZE = new FormsID(136, "INNERSIZE");
	public static final FormsID OUTERSIZE = new FormsID(137, "OUTERSIZE");
	public static final FormsID CANVASMOVABLE = new FormsID(138, "CANVASMOVABLE");
	public static final FormsID CANVASORIGIN = new FormsID(139, "CANVASORIGIN");
	public static final FormsID MNEMONIC = new FormsID(140, "MNEMONIC");
	public static final FormsID NAVIGABLE = new FormsID(141, "NAVIGABLE");
	public static final FormsID TABSTOP = new FormsID(142, "TABSTOP");
	public static final FormsID GROUP = new FormsID(143, "GROUP");
	public static final FormsID ENABLED = new FormsID(144, "ENABLED");
	public static final FormsID EVENTMODE = new FormsID(145, "EVENTMODE");
	public static final FormsID FOREGROUND = new FormsID(146, "FOREGROUND");
	public static final FormsID BACKGROUND = new FormsID(147, "BACKGROUND");
	public static final FormsID BGPATTERN = new FormsID(148, "BGPATTERN");
	public static final FormsID FONT = new FormsID(149, "FONT");
	public static final FormsID BORDERUSE = new FormsID(150, "BORDERUSE");
	public static final FormsID BORDERWD = new FormsID(151, "BORDERWD");
	public static final FormsID BORDER_BEVEL = new FormsID(152, "BORDER_BEVEL");
	public static final FormsID BOUNDS = new FormsID(153, "BOUNDS");
	public static final FormsID BORDER = new FormsID(154, "BORDER");
	public static final FormsID VISIBLERECT = new FormsID(155, "VISIBLERECT");
	public static final FormsID ISMAPPED = new FormsID(156, "ISMAPPED");
	public static final FormsID ISVISIBLE = new FormsID(157, "ISVISIBLE");
	public static final FormsID USAGE = new FormsID(158, "USAGE");
	public static final FormsID BASELINE = new FormsID(159, "BASELINE");
	public static final FormsID PRIVATE = new FormsID(160, "PRIVATE");
	public static final FormsID HIGHLIGHTFOCUS = new FormsID(161, "HIGHLIGHTFOCUS");
	public static final FormsID BMUNPROTECTED = new FormsID(162, "BMUNPROTECTED");
	public static final FormsID EVENTMASK = new FormsID(163, "EVENTMASK");
	public static final FormsID MAPREQUEST = new FormsID(164, "MAPREQUEST");
	public static final FormsID LANGUAGE_DIRECTION = new FormsID(165, "LANGUAGE_DIRECTION");
	public static final FormsID DIRCHANGE = new FormsID(166, "DIRCHANGE");
	public static final FormsID VALIDKEYS = new FormsID(167, "VALIDKEYS");
	public static final FormsID DEFAULTKEYS = new FormsID(168, "DEFAULTKEYS");
	public static final FormsID DRAWTHRU = new FormsID(169, "DRAWTHRU");
	public static final FormsID CANVASHANDLE = new FormsID(170, "CANVASHANDLE");
	public static final FormsID DLGOK = new FormsID(171, "DLGOK");
	public static final FormsID MESSAGE = new FormsID(172, "MESSAGE");
	public static final FormsID VISIBLE = new FormsID(173, "VISIBLE");
	public static final FormsID FOCUS = new FormsID(174, "FOCUS");
	public static final FormsID KEY = new FormsID(175, "KEY");
	public static final FormsID SKEY = new FormsID(176, "SKEY");
	public static final FormsID MOVEABOVE = new FormsID(177, "MOVEABOVE");
	public static final FormsID MOVETOP = new FormsID(178, "MOVETOP");
	public static final FormsID DAMAGE = new FormsID(179, "DAMAGE");
	public static final FormsID MOUSEDOWN = new FormsID(180, "MOUSEDOWN");
	public static final FormsID MOUSEUP = new FormsID(181, "MOUSEUP");
	public static final FormsID MOUSEENTER = new FormsID(182, "MOUSEENTER");
	public static final FormsID MOUSEEXIT = new FormsID(183, "MOUSEEXIT");
	public static final FormsID MOUSEMOVE = new FormsID(184, "MOUSEMOVE");
	public static final FormsID MOUSEDOWN_POS = new FormsID(185, "MOUSEDOWN_POS");
	public static final FormsID MOUSEDOWN_MOD = new FormsID(186, "MOUSEDOWN_MOD");
	public static final FormsID AUTOSCROLL = new FormsID(187, "AUTOSCROLL");
	public static final FormsID OBSCURE = new FormsID(188, "OBSCURE");
	public static final FormsID OPTIMIZED_FOCUS = new FormsID(189, "OPTIMIZED_FOCUS");
	public static final FormsID SPCL_FOREGROUND = new FormsID(190, "SPCL_FOREGROUND");
	public static final FormsID SPCL_BACKGROUND = new FormsID(191, "SPCL_BACKGROUND");
	public static final FormsID CWIDTH = new FormsID(192, "CWIDTH");
	public static final FormsID CURSOR_POSITION = new FormsID(193, "CURSOR_POSITION");
	public static final FormsID EDITABLE = new FormsID(194, "EDITABLE");
	public static final FormsID SELECTION = new FormsID(195, "SELECTION");
	public static final FormsID ALWAYSHOME = new FormsID(196, "ALWAYSHOME");
	public static final FormsID SECURE = new FormsID(197, "SECURE");
	public static final FormsID AUTOSKIP = new FormsID(198, "AUTOSKIP");
	public static final FormsID CASE_FOLD = new FormsID(199, "CASE_FOLD");
	public static final FormsID TYPEOVERMODE = new FormsID(200, "TYPEOVERMODE");
	public static final FormsID RENDER = new FormsID(201, "RENDER");
	public static final FormsID CAN_TAKE_FOCUS = new FormsID(202, "CAN_TAKE_FOCUS");
	public static final FormsID HAS_LOV = new FormsID(203, "HAS_LOV");
	public static final FormsID REQUIRED_CHANGE = new FormsID(204, "REQUIRED_CHANGE");
	public static final FormsID REPLACES = new FormsID(205, "REPLACES");
	public static final FormsID CLRDIRTY = new FormsID(206, "CLRDIRTY");
	public static final FormsID CHEIGHT = new FormsID(207, "CHEIGHT");
	public static final FormsID WRAP_STYLE = new FormsID(208, "WRAP_STYLE");
	public static final FormsID VSBARPOLICY = new FormsID(209, "VSBARPOLICY");
	public static final FormsID CONTENT = new FormsID(210, "CONTENT");
	public static final FormsID DRAWN_AUTOSCROLLED = new FormsID(211, "DRAWN_AUTOSCROLLED");
	public static final FormsID DRAWN_SLOWDRAW = new FormsID(212, "DRAWN_SLOWDRAW");
	public static final FormsID DRAWN_CANVASUSAGE = new FormsID(213, "DRAWN_CANVASUSAGE");
	public static final FormsID DRAWN_RESIZED = new FormsID(214, "DRAWN_RESIZED");
	public static final FormsID DRAWN_MDIFLAG = new FormsID(215, "DRAWN_MDIFLAG");
	public static final FormsID WINDOW_CLOSE = new FormsID(216, "WINDOW_CLOSE");
	public static final FormsID WINDOW_CONTENT = new FormsID(217, "WINDOW_CONTENT");
	public static final FormsID WINDOW_HSA = new FormsID(218, "WINDOW_HSA");
	public static final FormsID WINDOW_VSA = new FormsID(219, "WINDOW_VSA");
	public static final FormsID WINDOW_HTBA = new FormsID(220, "WINDOW_HTBA");
	public static final FormsID WINDOW_VTBA = new FormsID(221, "WINDOW_VTBA");
	public static final FormsID WINDOW_MODALITY = new FormsID(222, "WINDOW_MODALITY");
	public static final FormsID WINDOW_MOUSERELATIVE = new FormsID(223, "WINDOW_MOUSERELATIVE");
	public static final FormsID WINDOW_MIN_SIZE = new FormsID(224, "WINDOW_MIN_SIZE");
	public static final FormsID WINDOW_MAX_SIZE = new FormsID(225, "WINDOW_MAX_SIZE");
	public static final FormsID WINDOW_INC_SIZE = new FormsID(226, "WINDOW_INC_SIZE");
	public static final FormsID WINDOW_CAN_RESIZE = new FormsID(227, "WINDOW_CAN_RESIZE");
	public static final FormsID WINDOW_CAN_CLOSE = new FormsID(228, "WINDOW_CAN_CLOSE");
	public static final FormsID WINDOW_CAN_MOVE = new FormsID(229, "WINDOW_CAN_MOVE");
	public static final FormsID WINDOW_CAN_MINIMIZE = new FormsID(230, "WINDOW_CAN_MINIMIZE");
	public static final FormsID WINDOW_CAN_MAXIMIZE = new FormsID(231, "WINDOW_CAN_MAXIMIZE");
	public static final FormsID WINDOW_CAN_TITLE = new FormsID(232, "WINDOW_CAN_TITLE");
	public static final FormsID WINDOW_ICON_IMAGE = new FormsID(233, "WINDOW_ICON_IMAGE");
	public static final FormsID WINDOW_APP_MENU = new FormsID(234, "WINDOW_APP_MENU");
	public static final FormsID WINDOW_NAVIGATION = new FormsID(235, "WINDOW_NAVIGATION");
	public static final FormsID WINDOW_CURSOR = new FormsID(236, "WINDOW_CURSOR");
	public static final FormsID WINDOW_COLORPAL = new FormsID(237, "WINDOW_COLORPAL");
	public static final FormsID WINDOW_COLORMAPREDRAW = new FormsID(238, "WINDOW_COLORMAPREDRAW");
	public static final FormsID WINDOW_MENU = new FormsID(239, "WINDOW_MENU");
	public static final FormsID WINDOW_BMPAINTABLE = new FormsID(240, "WINDOW_BMPAINTABLE");
	public static final FormsID WINDOW_LEADER = new FormsID(241, "WINDOW_LEADER");
	public static final FormsID WINDOW_MAXIMIZED = new FormsID(242, "WINDOW_MAXIMIZED");
	public static final FormsID WINDOW_ICONIFIED = new FormsID(243, "WINDOW_ICONIFIED");
	public static final FormsID WINDOW_USE3D = new FormsID(244, "WINDOW_USE3D");
	public static final FormsID WINDOW_PRINT = new FormsID(245, "WINDOW_PRINT");
	public static final FormsID WINDOW_RAISE = new FormsID(246, "WINDOW_RAISE");
	public static final FormsID WINDOW_ACTIVATED = new FormsID(247, "WINDOW_ACTIVATED");
	public static final FormsID WINDOW_MDI_VTOOLBAR = new FormsID(248, "WINDOW_MDI_VTOOLBAR");
	public static final FormsID WINDOW_MDI_HTOOLBAR = new FormsID(249, "WINDOW_MDI_HTOOLBAR");
	public static final FormsID SB_SIZE = new FormsID(250, "SB_SIZE");
	public static final FormsID SB_LINEINCR = new FormsID(251, "SB_LINEINCR");
	public static final FormsID SB_PAGEINCR = new FormsID(252, "SB_PAGEINCR");
	public static final FormsID SB_SCROLLEE = new FormsID(253, "SB_SCROLLEE");
	public static final FormsID SB_HORIZONTAL = new FormsID(254, "SB_HORIZONTAL");
	public static final FormsID SB_REVERSEDIR = new FormsID(255, "SB_REVERSEDIR");
	public static final FormsID SB_ACTION = new FormsID(256, "SB_ACTION");
	public static final FormsID SBOX_CONTENT = new FormsID(257, "SBOX_CONTENT");
	public static final FormsID SBOX_HSA = new FormsID(258, "SBOX_HSA");
	public static final FormsID SBOX_VSA = new FormsID(259, "SBOX_VSA");
	public static final FormsID SBOX_CONTENTSIZE = new FormsID(260, "SBOX_CONTENTSIZE");
	public static final FormsID SBOX_HLABEL = new FormsID(261, "SBOX_HLABEL");
	public static final FormsID SBOX_VLABEL = new FormsID(262, "SBOX_VLABEL");
	public static final FormsID INITIAL_RESOLUTION = new FormsID(263, "INITIAL_RESOLUTION");
	public static final FormsID INITIAL_DISP_SIZE = new FormsID(264, "INITIAL_DISP_SIZE");
	public static final FormsID INITIAL_CMDLINE = new FormsID(265, "INITIAL_CMDLINE");
	public static final FormsID INITIAL_COLOR_DEPTH = new FormsID(266, "INITIAL_COLOR_DEPTH");
	public static final FormsID INITIAL_SCALE_INFO = new FormsID(267, "INITIAL_SCALE_INFO");
	public static final FormsID INITIAL_VERSION = new FormsID(268, "INITIAL_VERSION");
	public static final FormsID VERSION_TOO_OLD = new FormsID(269, "VERSION_TOO_OLD");
	public static final FormsID VERSION_TOO_NEW = new FormsID(270, "VERSION_TOO_NEW");
	public static final FormsID INITIAL_ENCRYPTKEY = new FormsID(271, "INITIAL_ENCRYPTKEY");
	public static final FormsID WINSYS_CURKEYCS = new FormsID(272, "WINSYS_CURKEYCS");
	public static final FormsID WINSYS_TERMINALFILE = new FormsID(273, "WINSYS_TERMINALFILE");
	public static final FormsID WINSYS_DEVICENAME = new FormsID(274, "WINSYS_DEVICENAME");
	public static final FormsID WINSYS_NEEDAPPMENU = new FormsID(275, "WINSYS_NEEDAPPMENU");
	public static final FormsID WINSYS_SDI = new FormsID(276, "WINSYS_SDI");
	public static final FormsID WINSYS_TRANSIENTMENU = new FormsID(277, "WINSYS_TRANSIENTMENU");
	public static final FormsID WINSYS_BOOTKEYCS = new FormsID(278, "WINSYS_BOOTKEYCS");
	public static final FormsID WINSYS_SINGLEBYTECS = new FormsID(279, "WINSYS_SINGLEBYTECS");
	public static final FormsID WINSYS_DRAWINGDIR = new FormsID(280, "WINSYS_DRAWINGDIR");
	public static final FormsID WINSYS_LAYOUTDIR = new FormsID(281, "WINSYS_LAYOUTDIR");
	public static final FormsID WINSYS_BEEP = new FormsID(282, "WINSYS_BEEP");
	public static final FormsID WINSYS_HYPERLINK = new FormsID(283, "WINSYS_HYPERLINK");
	public static final FormsID WINSYS_COLOR_ADD = new FormsID(284, "WINSYS_COLOR_ADD");
	public static final FormsID WINSYS_CONSOLE_MSG = new FormsID(285, "WINSYS_CONSOLE_MSG");
	public static final FormsID WINSYS_WORKING_MSG = new FormsID(286, "WINSYS_WORKING_MSG");
	public static final FormsID WINSYS_FONT_ADD = new FormsID(287, "WINSYS_FONT_ADD");
	public static final FormsID WINSYS_PLAY_TEST = new FormsID(288, "WINSYS_PLAY_TEST");
	public static final FormsID WINSYS_RUNPRODUCT = new FormsID(289, "WINSYS_RUNPRODUCT");
	public static final FormsID WINSYS_LOCALESUPPORT = new FormsID(290, "WINSYS_LOCALESUPPORT");
	public static final FormsID WINSYS_REQUIREDVA_LIST = new FormsID(291, "WINSYS_REQUIREDVA_LIST");
	public static final FormsID WINSYS_SYNC_BUILTIN = new FormsID(292, "WINSYS_SYNC_BUILTIN");
	public static final FormsID ALERT_NO_MNEMONIC = new FormsID(293, "ALERT_NO_MNEMONIC");
	public static final FormsID ALERT_ICON = new FormsID(294, "ALERT_ICON");
	public static final FormsID ALERT_BUTTONS = new FormsID(295, "ALERT_BUTTONS");
	public static final FormsID ALERT_DEFAULT_BUTTON = new FormsID(296, "ALERT_DEFAULT_BUTTON");
	public static final FormsID BP_TYPE = new FormsID(297, "BP_TYPE");
	public static final FormsID BP_PARENT = new FormsID(298, "BP_PARENT");
	public static final FormsID BP_STRINGVAL = new FormsID(299, "BP_STRINGVAL");
	public static final FormsID BP_BASELINE = new FormsID(300, "BP_BASELINE");
	public static final FormsID BP_HALIGN = new FormsID(301, "BP_HALIGN");
	public static final FormsID BP_VALIGN = new FormsID(302, "BP_VALIGN");
	public static final FormsID BP_LSTART = new FormsID(303, "BP_LSTART");
	public static final FormsID BP_LEND = new FormsID(304, "BP_LEND");
	public static final FormsID BP_FOREFILLCOL = new FormsID(305, "BP_FOREFILLCOL");
	public static final FormsID BP_BACKFILLCOL = new FormsID(306, "BP_BACKFILLCOL");
	public static final FormsID BP_FOREEDGECOL = new FormsID(307, "BP_FOREEDGECOL");
	public static final FormsID BP_BACKEDGECOL = new FormsID(308, "BP_BACKEDGECOL");
	public static final FormsID BP_TEXTCOL = new FormsID(309, "BP_TEXTCOL");
	public static final FormsID BP_LINETHICK = new FormsID(310, "BP_LINETHICK");
	public static final FormsID BP_RRECT = new FormsID(311, "BP_RRECT");
	public static final FormsID BP_EDGEPATTERN = new FormsID(312, "BP_EDGEPATTERN");
	public static final FormsID BP_FILLPATTERN = new FormsID(313, "BP_FILLPATTERN");
	public static final FormsID BP_LINE_BEVEL = new FormsID(314, "BP_LINE_BEVEL");
	public static final FormsID BP_FONT = new FormsID(315, "BP_FONT");
	public static final FormsID BP_NUMCHUNKS = new FormsID(316, "BP_NUMCHUNKS");
	public static final FormsID BP_CHUNK = new FormsID(317, "BP_CHUNK");
	public static final FormsID BP_SCREEN_HORIZONTAL = new FormsID(318, "BP_SCREEN_HORIZONTAL");
	public static final FormsID BP_SCREEN_VERTICAL = new FormsID(319, "BP_SCREEN_VERTICAL");
	public static final FormsID BP_VGS_HORIZONTAL = new FormsID(320, "BP_VGS_HORIZONTAL");
	public static final FormsID BP_VGS_VERTICAL = new FormsID(321, "BP_VGS_VERTICAL");
	public static final FormsID BP_VGS_VERSION = new FormsID(322, "BP_VGS_VERSION");
	public static final FormsID IS_CANCEL = new FormsID(323, "IS_CANCEL");
	public static final FormsID IS_DEFAULT = new FormsID(324, "IS_DEFAULT");
	public static final FormsID PRESSED = new FormsID(325, "PRESSED");
	public static final FormsID IMAGE = new FormsID(326, "IMAGE");
	public static final FormsID PLIST_LISTINDEX = new FormsID(327, "PLIST_LISTINDEX");
	public static final FormsID PLIST_LISTITEM = new FormsID(328, "PLIST_LISTITEM");
	public static final FormsID PLIST_ADDLISTITEM = new FormsID(329, "PLIST_ADDLISTITEM");
	public static final FormsID PLIST_DELLISTITEM = new FormsID(330, "PLIST_DELLISTITEM");
	public static final FormsID PLIST_DELLIST = new FormsID(331, "PLIST_DELLIST");
	public static final FormsID PLIST_LISTCLOSED = new FormsID(332, "PLIST_LISTCLOSED");
	public static final FormsID COUNT = new FormsID(333, "COUNT");
	public static final FormsID SELECTEDINDEX = new FormsID(334, "SELECTEDINDEX");
	public static final FormsID SELECT = new FormsID(335, "SELECT");
	public static final FormsID DESELECT = new FormsID(336, "DESELECT");
	public static final FormsID MAKEVISIBLE = new FormsID(337, "MAKEVISIBLE");
	public static final FormsID COMBOBOX_USERITEM = new FormsID(338, "COMBOBOX_USERITEM");
	public static final FormsID USERTEXT = new FormsID(339, "USERTEXT");
	public static final FormsID TLIST_NOSELECTION = new FormsID(340, "TLIST_NOSELECTION");
	public static final FormsID TLIST_ACTIVATED = new FormsID(341, "TLIST_ACTIVATED");
	public static final FormsID RB_AUTOTABSTOP = new FormsID(342, "RB_AUTOTABSTOP");
	public static final FormsID RB_AUTOCOORD = new FormsID(343, "RB_AUTOCOORD");
	public static final FormsID RADIOGROUP = new FormsID(344, "RADIOGROUP");
	public static final FormsID LOCALSTATE = new FormsID(345, "LOCALSTATE");
	public static final FormsID GROUPLEADER = new FormsID(346, "GROUPLEADER");
	public static final FormsID STBAR_ADDLAMP = new FormsID(347, "STBAR_ADDLAMP");
	public static final FormsID STBAR_MSGLINE = new FormsID(348, "STBAR_MSGLINE");
	public static final FormsID STBAR_LAMP_INDEX = new FormsID(349, "STBAR_LAMP_INDEX");
	public static final FormsID STBAR_LAMP_VALUE = new FormsID(350, "STBAR_LAMP_VALUE");
	public static final FormsID STBAR_SHOW_WORKING = new FormsID(351, "STBAR_SHOW_WORKING");
	public static final FormsID STBAR_BLANK_MSG = new FormsID(352, "STBAR_BLANK_MSG");
	public static final FormsID STBAR_MAKE_CURRENT = new FormsID(353, "STBAR_MAKE_CURRENT");
	public static final FormsID MENU_MENUITEM = new FormsID(354, "MENU_MENUITEM");
	public static final FormsID MENU_ACCEL_CODE = new FormsID(355, "MENU_ACCEL_CODE");
	public static final FormsID MENU_ACCELERATOR = new FormsID(356, "MENU_ACCELERATOR");
	public static final FormsID MENU_ACCEL_MOD = new FormsID(357, "MENU_ACCEL_MOD");
	public static final FormsID MENU_HELP = new FormsID(358, "MENU_HELP");
	public static final FormsID MENU_HIDDEN = new FormsID(359, "MENU_HIDDEN");
	public static final FormsID MENU_ICON = new FormsID(360, "MENU_ICON");
	public static final FormsID MENU_ID = new FormsID(361, "MENU_ID");
	public static final FormsID MENU_STARTGROUP = new FormsID(362, "MENU_STARTGROUP");
	public static final FormsID MENU_STATE = new FormsID(363, "MENU_STATE");
	public static final FormsID MENU_SUBMENU = new FormsID(364, "MENU_SUBMENU");
	public static final FormsID MENU_TEAROFF = new FormsID(365, "MENU_TEAROFF");
	public static final FormsID MENU_ENDSUBMENU = new FormsID(366, "MENU_ENDSUBMENU");
	public static final FormsID MENU_MENUUPDATE = new FormsID(367, "MENU_MENUUPDATE");
	public static final FormsID MENU_POPVIEW = new FormsID(368, "MENU_POPVIEW");
	public static final FormsID MENU_POPXY = new FormsID(369, "MENU_POPXY");
	public static final FormsID MENU_CREATEUI = new FormsID(370, "MENU_CREATEUI");
	public static final FormsID MENU_FLAGS = new FormsID(371, "MENU_FLAGS");
	public static final FormsID MENU_NOSMARTBAR = new FormsID(372, "MENU_NOSMARTBAR");
	public static final FormsID TIMER_SCHEDULE = new FormsID(373, "TIMER_SCHEDULE");
	public static final FormsID TIMER_EXPIRED = new FormsID(374, "TIMER_EXPIRED");
	public static final FormsID TIMER_CREATE = new FormsID(375, "TIMER_CREATE");
	public static final FormsID FONT_CHARSET = new FormsID(376, "FONT_CHARSET");
	public static final FormsID FONT_SIZE = new FormsID(377, "FONT_SIZE");
	public static final FormsID FONT_STYLE = new FormsID(378, "FONT_STYLE");
	public static final FormsID FONT_WEIGHT = new FormsID(379, "FONT_WEIGHT");
	public static final FormsID FONT_WIDTH = new FormsID(380, "FONT_WIDTH");
	public static final FormsID FONT_IMAGETEXT = new FormsID(381, "FONT_IMAGETEXT");
	public static final FormsID FONT_KERNING = new FormsID(382, "FONT_KERNING");
	public static final FormsID FONT_NAME = new FormsID(383, "FONT_NAME");
	public static final FormsID IMAGE_URL = new FormsID(384, "IMAGE_URL");
	public static final FormsID IMAGE_VALUE = new FormsID(385, "IMAGE_VALUE");
	public static final FormsID SCALE = new FormsID(386, "SCALE");
	public static final FormsID SCROLL_STYLE = new FormsID(387, "SCROLL_STYLE");
	public static final FormsID IMAGE_SELECTRECT = new FormsID(388, "IMAGE_SELECTRECT");
	public static final FormsID IMAGE_SELECTALL = new FormsID(389, "IMAGE_SELECTALL");
	public static final FormsID IMAGE_CUT = new FormsID(390, "IMAGE_CUT");
	public static final FormsID IMAGE_COPY = new FormsID(391, "IMAGE_COPY");
	public static final FormsID IMAGE_PASTE = new FormsID(392, "IMAGE_PASTE");
	public static final FormsID IMAGE_QUALITY = new FormsID(393, "IMAGE_QUALITY");
	public static final FormsID IMAGE_DITHER = new FormsID(394, "IMAGE_DITHER");
	public static final FormsID SCROLL_POSITION = new FormsID(395, "SCROLL_POSITION");
	public static final FormsID VIEWPORT_SIZE = new FormsID(396, "VIEWPORT_SIZE");
	public static final FormsID CLASSNAME = new FormsID(397, "CLASSNAME");
	public static final FormsID EVENT = new FormsID(398, "EVENT");
	public static final FormsID EVENTNAME = new FormsID(399, "EVENTNAME");
	public static final FormsID EVENT_ARGNAME = new FormsID(400, "EVENT_ARGNAME");
	public static final FormsID EVENT_ARGVALUE = new FormsID(401, "EVENT_ARGVALUE");
	public static final FormsID CUSTOM_PROPERTY = new FormsID(402, "CUSTOM_PROPERTY");
	public static final FormsID CUSTOM_PROPERTY_NAME = new FormsID(403, "CUSTOM_PROPERTY_NAME");
	public static final FormsID CUSTOM_PROPERTY_VALUE = new FormsID(404, "CUSTOM_PROPERTY_VALUE");
	public static final FormsID CLIPBOARD_CLEAR = new FormsID(405, "CLIPBOARD_CLEAR");
	public static final FormsID CLIPBOARD_GET = new FormsID(406, "CLIPBOARD_GET");
	public static final FormsID CLIPBOARD_SET = new FormsID(407, "CLIPBOARD_SET");
	public static final FormsID CLIPBOARD_LENGTH = new FormsID(408, "CLIPBOARD_LENGTH");
	public static final FormsID POPUPHELP_STRING = new FormsID(409, "POPUPHELP_STRING");
	public static final FormsID POPUPHELP_ID = new FormsID(410, "POPUPHELP_ID");
	public static final FormsID TAB_TOPPAGE = new FormsID(411, "TAB_TOPPAGE");
	public static final FormsID TAB_TABSIDE = new FormsID(412, "TAB_TABSIDE");
	public static final FormsID TAB_PAGEINFO = new FormsID(413, "TAB_PAGEINFO");
	public static final FormsID TAB_PAGENUM = new FormsID(414, "TAB_PAGENUM");
	public static final FormsID TAB_PAGEID = new FormsID(415, "TAB_PAGEID");
	public static final FormsID PROMPTLIST_CANVAS = new FormsID(416, "PROMPTLIST_CANVAS");
	public static final FormsID PROMPTLIST_ADD_PROMPT_ID = new FormsID(417, "PROMPTLIST_ADD_PROMPT_ID");
	public static final FormsID PROMPTLIST_REMOVE_PROMPT = new FormsID(418, "PROMPTLIST_REMOVE_PROMPT");
	public static final FormsID PROMPTLIST_UPDATE_PROMPT_ID = new FormsID(419, "PROMPTLIST_UPDATE_PROMPT_ID");
	public static final FormsID PROMPTLIST_DONE_PROMPT = new FormsID(420, "PROMPTLIST_DONE_PROMPT");
	public static final FormsID PROMPT_ENUM = new FormsID(421, "PROMPT_ENUM");
	public static final FormsID PROMPT_EOF = new FormsID(422, "PROMPT_EOF");
	public static final FormsID PROMPT_AOF = new FormsID(423, "PROMPT_AOF");
	public static final FormsID PROMPT_LINECOUNT = new FormsID(424, "PROMPT_LINECOUNT");
	public static final FormsID PROMPT_COLORNUM = new FormsID(425, "PROMPT_COLORNUM");
	public static final FormsID PROMPT_FONTNUM = new FormsID(426, "PROMPT_FONTNUM");
	public static final FormsID PROMPT_ITEMPOS = new FormsID(427, "PROMPT_ITEMPOS");
	public static final FormsID PROMPT_ITEMSIZE = new FormsID(428, "PROMPT_ITEMSIZE");
	public static final FormsID PROMPT_BGPATTERN = new FormsID(429, "PROMPT_BGPATTERN");
	public static final FormsID LOGON_USERNAME_LABEL = new FormsID(430, "LOGON_USERNAME_LABEL");
	public static final FormsID LOGON_PASSWORD_LABEL = new FormsID(431, "LOGON_PASSWORD_LABEL");
	public static final FormsID LOGON_DATABASE_LABEL = new FormsID(432, "LOGON_DATABASE_LABEL");
	public static final FormsID LOGON_USERNAME_VALUE = new FormsID(433, "LOGON_USERNAME_VALUE");
	public static final FormsID LOGON_PASSWORD_VALUE = new FormsID(434, "LOGON_PASSWORD_VALUE");
	public static final FormsID LOGON_DATABASE_VALUE = new FormsID(435, "LOGON_DATABASE_VALUE");
	public static final FormsID LOGON_OLDPASSWORD_LABEL = new FormsID(436, "LOGON_OLDPASSWORD_LABEL");
	public static final FormsID LOGON_NEWPASSWORD_LABEL = new FormsID(437, "LOGON_NEWPASSWORD_LABEL");
	public static final FormsID LOGON_RETYPE_PASSWORD_LABEL = new FormsID(438, "LOGON_RETYPE_PASSWORD_LABEL");
	public static final FormsID LOGON_OLDPASSWORD_VALUE = new FormsID(439, "LOGON_OLDPASSWORD_VALUE");
	public static final FormsID LOGON_NEWPASSWORD_VALUE = new FormsID(440, "LOGON_NEWPASSWORD_VALUE");
	public static final FormsID LOGON_RETYPE_PASSWORD_VALUE = new FormsID(441, "LOGON_RETYPE_PASSWORD_VALUE");
	public static final FormsID DISPERR_SQL_LABEL = new FormsID(442, "DISPERR_SQL_LABEL");
	public static final FormsID DISPERR_ERROR_LABEL = new FormsID(443, "DISPERR_ERROR_LABEL");
	public static final FormsID DISPERR_SQL_VALUE = new FormsID(444, "DISPERR_SQL_VALUE");
	public static final FormsID DISPERR_ERROR_VALUE = new FormsID(445, "DISPERR_ERROR_VALUE");
	public static final FormsID LOV_ROWS = new FormsID(446, "LOV_ROWS");
	public static final FormsID LOV_AUTOSIZECOLS = new FormsID(447, "LOV_AUTOSIZECOLS");
	public static final FormsID LOV_DEFINECOL = new FormsID(448, "LOV_DEFINECOL");
	public static final FormsID LOV_COLRALIGN = new FormsID(449, "LOV_COLRALIGN");
	public static final FormsID LOV_SELECTION = new FormsID(450, "LOV_SELECTION");
	public static final FormsID LOV_REQUEST_ROW = new FormsID(451, "LOV_REQUEST_ROW");
	public static final FormsID LOV_AUTOREDUCECHAR = new FormsID(452, "LOV_AUTOREDUCECHAR");
	public static final FormsID LOV_UNREDUCE = new FormsID(453, "LOV_UNREDUCE");
	public static final FormsID LOV_FIND_VAL = new FormsID(454, "LOV_FIND_VAL");
	public static final FormsID LOV_LONGLIST_LABEL = new FormsID(455, "LOV_LONGLIST_LABEL");
	public static final FormsID LOV_NOTLONGLIST = new FormsID(456, "LOV_NOTLONGLIST");
	public static final FormsID EDITOR_BOTTOM_TITLE = new FormsID(457, "EDITOR_BOTTOM_TITLE");
	public static final FormsID EDITOR_VALUE_REQD = new FormsID(458, "EDITOR_VALUE_REQD");
	public static final FormsID EDITOR_VSCROLL = new FormsID(459, "EDITOR_VSCROLL");
	public static final FormsID EDITOR_SCROLLBAR = new FormsID(460, "EDITOR_SCROLLBAR");
	public static final FormsID EDITOR_MULTILINE = new FormsID(461, "EDITOR_MULTILINE");
	public static final FormsID EDITOR_PESRCHREP = new FormsID(462, "EDITOR_PESRCHREP");
	public static final FormsID EDITOR_PESRCHFOR = new FormsID(463, "EDITOR_PESRCHFOR");
	public static final FormsID EDITOR_PEREPLWTH = new FormsID(464, "EDITOR_PEREPLWTH");
	public static final FormsID EDITOR_PEREPLACE = new FormsID(465, "EDITOR_PEREPLACE");
	public static final FormsID EDITOR_PEREPALL = new FormsID(466, "EDITOR_PEREPALL");
	public static final FormsID EDITOR_PECONTBEGIN = new FormsID(467, "EDITOR_PECONTBEGIN");
	public static final FormsID EDITOR_PECONTINUE = new FormsID(468, "EDITOR_PECONTINUE");
	public static final FormsID EDITOR_PEENDREG = new FormsID(469, "EDITOR_PEENDREG");
	public static final FormsID EDITOR_PENOMATCH = new FormsID(470, "EDITOR_PENOMATCH");
	public static final FormsID PARAM_MUSTFILL = new FormsID(471, "PARAM_MUSTFILL");
	public static final FormsID PARAM_REQUIRED = new FormsID(472, "PARAM_REQUIRED");
	public static final FormsID PARAM_NUM_DISPLAYED = new FormsID(473, "PARAM_NUM_DISPLAYED");
	public static final FormsID PARAM_ERR_REQUIRED = new FormsID(474, "PARAM_ERR_REQUIRED");
	public static final FormsID PARAM_ERR_MUSTFILL = new FormsID(475, "PARAM_ERR_MUSTFILL");
	public static final FormsID EVENT_ALERT_DISMISS = new FormsID(476, "EVENT_ALERT_DISMISS");
	public static final FormsID EVENT_MENU = new FormsID(477, "EVENT_MENU");
	public static final FormsID EVENT_WINSYS = new FormsID(478, "EVENT_WINSYS");
	public static final FormsID EVENT_SCROLL = new FormsID(479, "EVENT_SCROLL");
	public static final FormsID EVENT_WINDOW_FINAL = new FormsID(480, "EVENT_WINDOW_FINAL");
	public static final FormsID EVENT_SHOWOPTIONS = new FormsID(481, "EVENT_SHOWOPTIONS");
	public static final FormsID EVENT_DELIMAGE = new FormsID(482, "EVENT_DELIMAGE");
	public static final FormsID EVENT_USER_DEFINED = new FormsID(483, "EVENT_USER_DEFINED");
	public static final FormsID NODE_STATE = new FormsID(484, "NODE_STATE");
	public static final FormsID NUM_CHILD_NODES = new FormsID(485, "NUM_CHILD_NODES");
	public static final FormsID NUM_SELECTED = new FormsID(486, "NUM_SELECTED");
	public static final FormsID SELECT_NODE = new FormsID(487, "SELECT_NODE");
	public static final FormsID EVENT_SELECTED = new FormsID(488, "EVENT_SELECTED");
	public static final FormsID EVENT_EXPANDED = new FormsID(489, "EVENT_EXPANDED");
	public static final FormsID EVENT_COLLAPSED = new FormsID(490, "EVENT_COLLAPSED");
	public static final FormsID EVENT_ACTIVATED = new FormsID(491, "EVENT_ACTIVATED");
	public static final FormsID EVENT_DESELECTED = new FormsID(492, "EVENT_DESELECTED");
	public static final FormsID REQUESTED_EVENTS = new FormsID(493, "REQUESTED_EVENTS");
	public static final FormsID ADD_NODE = new FormsID(494, "ADD_NODE");
	public static final FormsID DELETE_NODE = new FormsID(495, "DELETE_NODE");
	public static final FormsID MULTI_SELECT = new FormsID(496, "MULTI_SELECT");
	public static final FormsID SHOW_LINES = new FormsID(497, "SHOW_LINES");
	public static final FormsID SHOW_SYMBOLS = new FormsID(498, "SHOW_SYMBOLS");
	public static final FormsID ALTER_NODE = new FormsID(499, "ALTER_NODE");
	public static final FormsID NODE_ID = new FormsID(500, "NODE_ID");
	public static final FormsID TREE_FREEZE = new FormsID(501, "TREE_FREEZE");
	public static final FormsID NODE_ANCHOR = new FormsID(502, "NODE_ANCHOR");
	public static final FormsID NODE_OFFSET = new FormsID(503, "NODE_OFFSET");
	public static final FormsID NODE_SELECTION = new FormsID(504, "NODE_SELECTION");
	public static final FormsID NODE_DATA = new FormsID(505, "NODE_DATA");
	public static final FormsID NUM_CHILDREN = new FormsID(506, "NUM_CHILDREN");
	public static final FormsID RESET_CHILDREN = new FormsID(507, "RESET_CHILDREN");
	public static final FormsID JHELP_TOPICID = new FormsID(508, "JHELP_TOPICID");
	public static final FormsID HBOOK_TITLE = new FormsID(509, "HBOOK_TITLE");
	public static final FormsID SERVER_USER_PARAMS = new FormsID(510, "SERVER_USER_PARAMS");
	public static final FormsID ALL_PROPERTIES = new FormsID(511, "ALL_PROPERTIES");
	public static final FormsID ALL_LISTENERS = new FormsID(512, "ALL_LISTENERS");
	public static final FormsID ACCESSIBILITY_SUPPORT = new FormsID(513, "ACCESSIBILITY_SUPPORT");
	public static final FormsID ACCESSIBILITY_DESC = new FormsID(514, "ACCESSIBILITY_DESC");
	public static final FormsID ACCESSIBILITY_NAME = new FormsID(515, "ACCESSIBILITY_NAME");
	public static final FormsID KEYBINDING = new FormsID(516, "KEYBINDING");
	public static final FormsID HEARTBEAT = new FormsID(517, "HEARTBEAT");
	public static final FormsID SB_NONBLOCKING = new FormsID(518, "SB_NONBLOCKING");
	public static final FormsID LATENCY_CHECK = new FormsID(519, "LATENCY_CHECK");
	public static final FormsID DELETE_CHILDREN = new FormsID(520, "DELETE_CHILDREN");
	public static final FormsID FOCUSLIST_REMOVE = new FormsID(521, "FOCUSLIST_REMOVE");
	public static final FormsID STBAR_REMOVE_LAMPS = new FormsID(522, "STBAR_REMOVE_LAMPS");
	public static final FormsID CTIME_MESSAGE = new FormsID(523, "CTIME_MESSAGE");
	public static final FormsID CTIME_ENABLE = new FormsID(524, "CTIME_ENABLE");
	public static final FormsID NLS_LANG = new FormsID(525, "NLS_LANG");
	/**
	 * From here through MONITOR, the three-argument constructor supplies a 6i number and a 10g
	 * number, and 11g copies the 10g one. Because the numbers differ, these constants go only into
	 * the version maps. DATETIME_LOCAL_TZ is stored under 526 in the 6i map and under 529 in both
	 * the 10g and 11g maps.
	 */
	public static final FormsID DATETIME_LOCAL_TZ  = new FormsID( 526, 529, "DATETIME_LOCAL_TZ");
	public static final FormsID DEFAULT_LOCAL_TZ   = new FormsID( 527, 530, "DEFAULT_LOCAL_TZ");
	public static final FormsID OK_TO_PASTE        = new FormsID( 528, 531, "OK_TO_PASTE");
	/**
	 * SELECTION_START's 6i number, 529, is DATETIME_LOCAL_TZ's 10g number. So
	 * getInstance(Version6i, 529) returns SELECTION_START, while getInstance(Version10g, 529)
	 * returns DATETIME_LOCAL_TZ. Which constant a number stands for depends on the version passed
	 * with it.
	 */
	public static final FormsID SELECTION_START    = new FormsID( 529, 532, "SELECTION_START");
	public static final FormsID SELECTION_END      = new FormsID( 530, 533, "SELECTION_END");
	public static final FormsID STOP_QUERY_LABEL   = new FormsID( 531, 534, "STOP_QUERY_LABEL");
	/**
	 * Here the 10g number jumps to 538, while ROWLOCK_REQUIRED and MONITOR below take 537 and 536,
	 * so the 10g numbers do not follow declaration order. getVersionSpecificID(Version10g) on this
	 * constant returns 538, and on MONITOR it returns 536.
	 */
	public static final FormsID WINSYS_RECORD_NAMES= new FormsID( 532, 538, "WINSYS_RECORD_NAMES");
	public static final FormsID WINDOW_NAME        = new FormsID( 533, 539, "WINDOW_NAME");
	public static final FormsID ROWLOCK_REQUIRED   = new FormsID( 534, 537, "ROWLOCK_REQUIRED");
	/**
	 * MONITOR's 6i number, 535, equals RT_MSE_PRSD_NODE's single number. getInstance(Version6i,
	 * 535) finds MONITOR in the 6i map. getInstance(Version10g, 535) misses the 10g map and falls
	 * back to RT_MSE_PRSD_NODE in the shared pool.
	 */
	public static final FormsID MONITOR            = new FormsID( 535, 536, "MONITOR");
	/**
	 * This constant and the two below reuse 526 to 528, the 6i numbers of the first three
	 * two-number constants above. They go into mIdPool, so they are returned for those numbers
	 * under 10g or 11g. Under 6i the version map is searched first, so the two-number constants
	 * are returned instead.
	 */
	public static final FormsID ASYNC_MESSAGE      = new FormsID( 526, "ASYNC_MESSAGE");
	public static final FormsID UPDATE_ASYNC_PROCESSING = new FormsID( 527, "UPDATE_ASYNC_PROCESSING");
	public static final FormsID MAX_LENGTH_IS_BYTES		= new FormsID( 528, "MAX_LENGTH_IS_BYTES");
	/**
	 * Shares 535 with MONITOR's 6i number; the same lookup order as above decides which one
	 * getInstance returns.
	 */
	public static final FormsID RT_MSE_PRSD_NODE    = new FormsID( 535, "RT_MSE_PRSD_NODE");
	/**
	 * Single-number ids, stored in the shared pool under the same number for every version.
	 */
	public static final FormsID MONITOR_START    	= new FormsID( 540, "MONITOR_START");
	public static final FormsID BLOCK_SCROLLER_ID       = new FormsID( 541, "BLOCK_SCROLLER_ID");
	/**
	 * This is the only constant built with the four-argument constructor: 542 for 6i and 10g, and
	 * 555 for 11g. Since the three numbers are not all equal, it goes into all three version maps
	 * and not into the pool. getInstance(Version11g, 542) therefore finds nothing in either place
	 * and returns null, and getInstance(Version10g, 555) also returns null.
	 */
	public static final FormsID MOUSE_DOWN_MSG_SENT = new FormsID(542, 542, 555, "MOUSE_DOWN_MSG_SENT");
	/**
	 * The ids from 546 through 554 are shared ids with one number for all versions. No constant
	 * declares 543, 544 or 545, so getInstance returns null for those numbers.
	 */
	public static final FormsID JAVASCRIPT_EVENT = new FormsID( 546, "JAVASCRIPT_EVENT");
	public static final FormsID JAVASCRIPT_EVENT_NAME = new FormsID( 547, "JAVASCRIPT_EVENT_NAME");
	public static final FormsID JAVASCRIPT_EVENT_VALUE = new FormsID( 548, "JAVASCRIPT_EVENT_VALUE");
	public static final FormsID WINSYS_JS_EXPRESSION = new FormsID( 549, "WINSYS_JS_EXPRESSION");
	public static final FormsID JAVASCRIPT_ENABLED = new FormsID( 550, "JAVASCRIPT_ENABLED");
	public static final FormsID MULTIBYTE_MNEMONIC = new FormsID( 551, "MULTIBYTE_MNEMONIC");
	public static final FormsID JAVASCRIPT_BLOCKS_HEARTBEAT = new FormsID( 552, "JAVASCRIPT_BLOCKS_HEARTBEAT");
	public static final FormsID JAVASCRIPT_DONE = new FormsID( 553, "JAVASCRIPT_DONE");
	public static final FormsID JAVASCRIPT_RETURN_VALUE = new FormsID( 554, "JAVASCRIPT_RETURN_VALUE");



	/**
	 * Every constant from here on uses the single-number constructor, so each joins mIdPool under
	 * one number. getInstance(Version11g, 1) misses the 11g map and returns
	 * CUSTOM_GENERIC_PROPERTY from the pool.
	 */
	public static final FormsID CUSTOM_GENERIC_PROPERTY = new FormsID(1, "CUSTOM_GENERIC_PROPERTY");

	/**
	 * 2600 and 2601 are also single-number entries in the shared pool, reachable under any
	 * version.
	 */
	public static final FormsID CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT = new FormsID(2600, "CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT");

	public static final FormsID CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION = new FormsID(2601, "CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION");
	
	/**
	 * The numbers 9000001 to 9000015 are assigned by hand across the constants below and stored in
	 * the shared pool. createCustomFormsID starts handing out numbers at 9900001, so ids
	 * registered at run time stay above this block.
	 */
	public static final FormsID CUSTOM_WINDOW_DEACTIVATED = new FormsID(9000001, "CUSTOM_WINDOW_DEACTIVATED");
	
	public static final FormsID CUSTOM_CLEAR_FOCUS = new FormsID(9000002, "CUSTOM_CLEAR_FOCUS");

	public static final FormsID CUSTOM_UNSELECT = new FormsID(9000003, "CUSTOM_UNSELECT");

	public static final FormsID CUSTOM_FORMS_CLOSE = new FormsID(9000004, "CUSTOM_FORMS_CLOSE");
	
	public static final FormsID CUSTOM_XML_MESSAGE = new FormsID(9000005, "CUSTOM_XML_MESSAGE");

	/**
	 * Hand-picked numbers outside the 9000001 block, such as 20101 and 20102, sit in the same
	 * shared pool. getInstance(Version6i, 20101) returns CUSTOM_EDITBOX_MSG_CREATE through the
	 * pool fallback.
	 */
	public static final FormsID CUSTOM_EDITBOX_MSG_CREATE = new FormsID(20101, "CUSTOM_EDITBOX_MSG_CREATE");
	public static final FormsID CUSTOM_EDITBOX_MSG_DONE = new FormsID(20102, "CUSTOM_EDITBOX_MSG_DONE");
	public static final FormsID CUSTOM_EDITBOX_FUNCTION_OK = new FormsID(9000006, "CUSTOM_EDITBOX_FUNCTION_OK");
	public static final FormsID CUSTOM_EDITBOX_FUNCTION_CANCEL = new FormsID(9000007, "CUSTOM_EDITBOX_FUNCTION_CANCEL");

	public static final FormsID CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_PAGEUP = new FormsID(9000008, "CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_PAGEUP");
	public static final FormsID CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_PAGEDOWN = new FormsID(9000009, "CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_PAGEDOWN");
	public static final FormsID CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_LINEUP = new FormsID(9000010, "CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_LINEUP");
	public static final FormsID CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_LINEDOWN = new FormsID(9000011, "CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_LINEDOWN");
	public static final FormsID CUSTOM_BLOCKSCROLLER_ACTION_DRAG_SCROLLBAR = new FormsID(9000012, "CUSTOM_BLOCKSCROLLER_ACTION_DRAG_SCROLLBAR");

	/**
	 * Like the editbox pair above, these numbers are shared across versions and found through
	 * mIdPool.
	 */
	public static final FormsID CUSTOM_INFOBOX_MSG_CREATE = new FormsID(20201, "CUSTOM_INFOBOX_MSG_CREATE");
	public static final FormsID CUSTOM_INFOBOX_MSG_DONE = new FormsID(20202, "CUSTOM_INFOBOX_MSG_DONE");

	/**
	 * 20301 to 20304 are consecutive single-number ids. The OK and CANCEL entries below pick up
	 * the hand-assigned 9000013 and 9000014.
	 */
	public static final FormsID CUSTOM_RESPONSEBOX_MSG_CREATE = new FormsID(20301, "CUSTOM_RESPONSEBOX_MSG_CREATE");
	public static final FormsID CUSTOM_RESPONSEBOX_MSG_DONE = new FormsID(20302, "CUSTOM_RESPONSEBOX_MSG_DONE");
	public static final FormsID CUSTOM_RESPONSEBOX_MSG_VALIDATE = new FormsID(20303, "CUSTOM_RESPONSEBOX_MSG_VALIDATE");
	public static final FormsID CUSTOM_RESPONSEBOX_MSG_VALIDATE_REPLY = new FormsID(20304, "CUSTOM_RESPONSEBOX_MSG_VALIDATE_REPLY");
	public static final FormsID CUSTOM_RESPONSEBOX_FUNCTION_OK = new FormsID(9000013, "CUSTOM_RESPONSEBOX_FUNCTION_OK");
	public static final FormsID CUSTOM_RESPONSEBOX_FUNCTION_CANCEL = new FormsID(9000014, "CUSTOM_RESPONSEBOX_FUNCTION_CANCEL");

	/**
	 * The numbers from here to the end of this group are not contiguous. 260154, 260158 to 260180,
	 * 260183, 260184 and 260192 are declared by no constant, so getInstance returns null for them
	 * under every version.
	 */
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_CREATE = new FormsID(260141, "CUSTOM_FLEXWINDOW_FUNCTION_CREATE");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_ADDSEGMENT = new FormsID(260142, "CUSTOM_FLEXWINDOW_FUNCTION_ADDSEGMENT");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_ADDFIELD = new FormsID(260143, "CUSTOM_FLEXWINDOW_FUNCTION_ADDFIELD");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_DELETESEG = new FormsID(260144, "CUSTOM_FLEXWINDOW_FUNCTION_DELETESEG");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_FIELDVALID = new FormsID(260145, "CUSTOM_FLEXWINDOW_FUNCTION_FIELDVALID");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_DONEVALIDATING = new FormsID(260146, "CUSTOM_FLEXWINDOW_FUNCTION_DONEVALIDATING");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_SETFIELD = new FormsID(260147, "CUSTOM_FLEXWINDOW_FUNCTION_SETFIELD");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_CLEARFIELD = new FormsID(260148, "CUSTOM_FLEXWINDOW_FUNCTION_CLEARFIELD");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_CLEARSEG = new FormsID(260149, "CUSTOM_FLEXWINDOW_FUNCTION_CLEARSEG");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_CLEARALL = new FormsID(260150, "CUSTOM_FLEXWINDOW_FUNCTION_CLEARALL");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_ENABLEFIELD = new FormsID(260151, "CUSTOM_FLEXWINDOW_FUNCTION_ENABLEFIELD");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_SHOW = new FormsID(260152, "CUSTOM_FLEXWINDOW_FUNCTION_SHOW");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_NEXTFIELD = new FormsID(260153, "CUSTOM_FLEXWINDOW_FUNCTION_NEXTFIELD");
	/**
	 * 260154 is skipped, so GOTOFIELD follows NEXTFIELD at 260155.
	 */
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_GOTOFIELD = new FormsID(260155, "CUSTOM_FLEXWINDOW_FUNCTION_GOTOFIELD");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_BLOCKINPUT = new FormsID(260156, "CUSTOM_FLEXWINDOW_FUNCTION_BLOCKINPUT");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_UNBLOCKINPUT = new FormsID(260157, "CUSTOM_FLEXWINDOW_FUNCTION_UNBLOCKINPUT");
	/**
	 * The sequence resumes at 260181 after the unused range 260158 to 260180.
	 */
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_VALIDATEFIELD = new FormsID(260181, "CUSTOM_FLEXWINDOW_FUNCTION_VALIDATEFIELD");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_FLDFOCUS = new FormsID(260182, "CUSTOM_FLEXWINDOW_FUNCTION_FLDFOCUS");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_LOV = new FormsID(260185, "CUSTOM_FLEXWINDOW_FUNCTION_LOV");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_CLEAR = new FormsID(260186, "CUSTOM_FLEXWINDOW_FUNCTION_CLEAR");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_CANCEL = new FormsID(260187, "CUSTOM_FLEXWINDOW_FUNCTION_CANCEL");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_OK = new FormsID(260188, "CUSTOM_FLEXWINDOW_FUNCTION_OK");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_FIND = new FormsID(260189, "CUSTOM_FLEXWINDOW_FUNCTION_FIND");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_HELP = new FormsID(260190, "CUSTOM_FLEXWINDOW_FUNCTION_HELP");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_VALIDATEOK = new FormsID(260191, "CUSTOM_FLEXWINDOW_FUNCTION_VALIDATEOK");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_DEFAULTFIELD = new FormsID(260193, "CUSTOM_FLEXWINDOW_FUNCTION_DEFAULTFIELD");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_DEFAULTBLOCK = new FormsID(260194, "CUSTOM_FLEXWINDOW_FUNCTION_DEFAULTBLOCK");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_EDITFIELD = new FormsID(260195, "CUSTOM_FLEXWINDOW_FUNCTION_EDITFIELD");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_SHOWVALUES = new FormsID(260196, "CUSTOM_FLEXWINDOW_FUNCTION_SHOWVALUES");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_SHOWACTIONS = new FormsID(260197, "CUSTOM_FLEXWINDOW_FUNCTION_SHOWACTIONS");
	public static final FormsID CUSTOM_FLEXWINDOW_FUNCTION_PROTOCOL = new FormsID(260198, "CUSTOM_FLEXWINDOW_FUNCTION_PROTOCOL");

	/**
	 * This is the last constant. 9000015 is the highest number any declared constant uses, below
	 * the 9900001 where ids registered at run time begin.
	 */
	public static final FormsID CUSTOM_JAVACONTAINER_FUNCTION_SPREADTABLE_SELECTPOPUPMENU = new FormsID(9000015, "CUSTOM_JAVACONTAINER_FUNCTION_SPREADTABLE_SELECTPOPUPMENU");

	/**
	 * These are the per-version numbers, fixed at construction. The single-number constructor
	 * makes all three equal. The three-number form copies the 10g value into 11g.
	 */
	private final int m_propId_version6i;
	private final int m_propId_version10g;
	private final int m_propId_version11g;
	/**
	 * The name is the key in mIdPoolByName, the output of toString, and the only input to equals
	 * and hashCode. The numbers play no part in equality.
	 */
	private final String m_name;

	/**
	 * In the two-number form, 11g reuses the 10g number. (529, 532, "SELECTION_START") stores 529
	 * for 6i and 532 for both 10g and 11g.
	 */
	private FormsID(int propId_6i, int propId_10g, String name) {
		this(propId_6i, propId_10g, propId_10g, name);
	}

	/**
	 * Stores the numbers and the name, then registers this instance in the static maps.
	 * Constructing a FormsID therefore also writes shared state. Since the constructors are
	 * private, the only callers are the constant initializers, which run under the JVM's
	 * class-initialization lock, and the synchronized createCustomFormsID.
	 */
	private FormsID(int propId_6i, int propId_10g, int propId_11g, String name) {
		m_propId_version6i = propId_6i;
		m_propId_version10g = propId_10g;
		m_propId_version11g = propId_11g;
		m_name = name;

		// for internal property( The propId is same for different version)
		if ((propId_6i == propId_10g) &&( propId_6i == propId_11g)) {
			mIdPool.put(propId_6i, this);
		} else {
			// The three puts are independent. A 6i number equal to another constant's 10g number,
			// such as 529, causes no conflict because each lives in its own map.
			mVersion6iMap.put(propId_6i, this);
			mVersion10gMap.put(propId_10g, this);
			mVersion11gMap.put(propId_11g, this);
		}

		// Every instance is registered by name on either branch. A repeated name replaces the
		// earlier entry, which leaves the earlier instance reachable only through the numeric
		// maps.
		mIdPoolByName.put(name, this);
	}

	/**
	 * The single-number form chains through the three-number constructor into the four-number one
	 * with the same value three times. That routes the instance into mIdPool.
	 */
	private FormsID(int propId, String name) {
		this(propId, propId, name);
	}


	/**
	 * Returns the instance already registered under exactly this name, or builds one with the next
	 * counter value. The method synchronizes on the class, the same lock as getInstance and
	 * getInstanceByName. Two callers racing with the same new name therefore get the same
	 * instance, and no reader sees the map half-written. The lookup is case-sensitive, so "Foo"
	 * and "FOO" receive different numbers even though equals treats the two results as equal.
	 */
	public static synchronized FormsID createCustomFormsID(String name) {
		FormsID existingId = mIdPoolByName.get(name);

		if (existingId != null) {
			return existingId;
		} else {
			// The pre-increment leaves the counter holding the last id handed out, so the first
			// call returns an instance numbered 9900001. All three of its numbers are equal, so
			// the constructor places it in mIdPool and the name map. Later getInstance(any
			// version, 9900001) and getInstanceByName calls find it.
			return new FormsID(++registerredPropertyIndexbase, name);
		}
	}


	/**
	 * Picks this constant's number for the given version. SELECTION_START gives 529 for 6i and 532
	 * for 10g and 11g, and APPLICATION gives 101 for every version. A null version makes the enum
	 * switch throw NullPointerException.
	 */
	public int getVersionSpecificID(FormsVersion version) {
		switch (version) {
		case Version6i:
			return m_propId_version6i;
		case Version10g:
			return m_propId_version10g;
		case Version11g:
			return m_propId_version11g;
		// Any other FormsVersion, such as the Unknown that getFormsVersion can return, logs a
		// warning and falls back to the 10g number. Callers still get a usable number instead of
		// an exception. For SELECTION_START that number is 532.
		default:
			mLogger.warning("Return a 10g FormsID (name=" + m_name
					+ ") for a unknown Forms Version");
			return m_propId_version10g;
		}
	}

	public String getName() {
		return m_name;
	}

	/**
	 * Returns the name rather than the numbers, so logs and string concatenation show a readable
	 * identifier.
	 */
	public String toString() {
		return getName();
	}

	/**
	 * The hash is taken from the case-folded name, matching equals.
	 */
	public int hashCode() {
		// Each code point is folded through upper and then lower case before being mixed in with
		// the usual multiplier 31, so names that differ only in case get the same hash. "Ab" and
		// "aB" both fold to 'a' = 97 and 'b' = 98, giving 31 * 97 + 98 = 3105.
		int h = 0;
		// i advances by Character.charCount rather than by one. A supplementary character stored
		// as a surrogate pair is therefore folded once as a whole code point, not as two separate
		// halves.
		for (int i = 0; i < m_name.length(); ) {
			int cp = m_name.codePointAt(i);
			// Applying toUpperCase first and then toLowerCase maps both case forms of a letter to
			// one value, so the order of the two calls matters for keeping case variants together.
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
			i += Character.charCount(cp);
		}
		// An empty name skips the loop and hashes to 0.
		return h;
	}

	/**
	 * Equality depends on the name alone, ignoring case and ignoring all three numbers. Two
	 * instances with different ids whose names differ only in case compare equal. The static maps
	 * are keyed by Integer and String, so their lookups never call this method.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (!(o instanceof FormsID)) {
			return false;
		}

		// This identity shortcut runs after the type check. It returns the same answer the name
		// comparison would, without comparing strings.
		if (o == this) {
			return true;
		}

		FormsID another = (FormsID)o;
		// equalsIgnoreCase matches the case folding in hashCode, so instances that compare equal
		// here also hash alike in sets and maps keyed by FormsID.
		if (getName().equalsIgnoreCase(another.getName())) {
			return true;
		}

		return false;

	}


	/**
	 * Maps a number received for a version back to its constant. It searches that version's map
	 * first and then mIdPool, and returns null when neither holds the number. It is synchronized
	 * so it never reads the pool while createCustomFormsID is adding to it. A null version makes
	 * the switch throw NullPointerException.
	 */
	public static synchronized FormsID getInstance(FormsVersion version, int propId) {
		FormsID result= null;
		switch (version) {
		case Version6i:
			result =mVersion6iMap.get(propId);
			break;
		case Version10g:
			result=  mVersion10gMap.get(propId);
			break;
		case Version11g:
			result=  mVersion11gMap.get(propId);
			break;
		// For Unknown or any other unlisted version, the 10g map is searched, and the warning logs
		// the number that was asked for.
		default:
			result= mVersion10gMap.get(propId);
			mLogger.warning("Return a 10g FormsID (name=" + propId
					+ ") for a unknown Forms Version");
			break;
		}

		// Searching the version map before the pool only matters where a number appears in both.
		// 526 under 6i gives DATETIME_LOCAL_TZ, while 526 under 10g misses the 10g map and gives
		// ASYNC_MESSAGE.
		if (result!=null) {
			return result;
		} else {
			// Returns null for a number registered nowhere, such as 543 or 260154.
			return mIdPool.get(propId);
		}
	}


	/**
	 * Exact-case name lookup under the same class lock as createCustomFormsID. It returns null for
	 * an unregistered name, including one that differs only in case from a registered name, even
	 * though equals would match the two instances.
	 */
	public static synchronized FormsID getInstanceByName(String name) {
		return mIdPoolByName.get(name);
	}


	/**
	 * Cached result of getFormsVersion, where null means not yet detected. It is declared after
	 * the constants, but none of them reads it during initialization. Once set, even to Unknown,
	 * it is never cleared, so the reflective lookup is not repeated after a completed call.
	 */
	private static FormsVersion ver = null;

	/**
	 * No lock guards ver, so threads racing on the first call may each run the detection. Every
	 * run derives its value the same way from the same class.
	 */
	public static FormsVersion getFormsVersion() {
		if (ver == null) {
			try {
				// Loading the class by name creates no compile-time dependency on it. When the
				// class is absent at run time, the ClassNotFoundException caught below turns into
				// Unknown.
				Class classVersion = Class.forName("oracle.forms.engine.Version");
				// Calls the no-argument static getInteger through ReflectionUtility, passing empty
				// parameter-type and argument arrays.
				Object verObj = ReflectionUtility.executeStaticMethod(classVersion, "getInteger",
						new Class[0], new Object[0]);
				if (verObj != null) {
					// The cast unboxes the result to int. A result that is not an Integer would
					// throw ClassCastException, which the catch clause below does not handle.
					int version = (Integer) verObj;
					// Integer division drops the last five digits. 1113000 / 100000 = 11 gives
					// Version11g, 1012000 gives 10 and Version10g, and 612000 gives 6 and
					// Version6i. A value such as 6000000 yields 60 and falls through to Unknown.
					version = version / 100000;
					if (version == 11)
						ver = FormsVersion.Version11g;
					else if (version == 10)
						ver = FormsVersion.Version10g;
					else if (version == 6)
						ver = FormsVersion.Version6i;
					else
						ver = FormsVersion.Unknown;
				} else {
					// A null return from the reflective call is treated as an undetectable
					// version.
					ver = FormsVersion.Unknown;
				}
			} catch (ClassNotFoundException e) {
				// A missing class also maps to Unknown, and that value is cached like any other,
				// so later calls do not try to load the class again.
				ver = FormsVersion.Unknown;
			}
		}
		// After the first call completes without an exception, this is never null, so
		// getVersionSpecificID and getInstance can take it directly and route Unknown to their 10g
		// default.
		return ver;
	}

}
