/*
 * Holds a flat table of named int constants and nothing else: no methods, no mutable state, and no
 * code that runs beyond field initialisation. Every value has the same upper 16 bits, 0x7f0a, and
 * only the lower 16 bits tell the fields apart; across the whole table these run from 0x0000 to
 * 0x008a. Other code reads the fields by name through the class, and because each is a constant
 * expression it can also serve as a switch case label or an annotation argument.
 */
package android.support.v7.b;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one; an
 * instance would carry no instance fields, and every field is reached through the class name j.
 */
public final class j {
	/**
	 * Every field is initialised with a literal, which makes it a compile-time constant. javac
	 * copies such values into every class that reads them. If an ID here changes, code compiled
	 * against the old value keeps the old number until it is rebuilt too.
	 */
	public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog = 0x7f0a003d;
	/**
	 * Fields are sorted by name, not by value: this one is 0x7f0a003e while the next, whose name
	 * only adds _Subtitle, is 0x7f0a0006. No ID can be worked out from another by adding or
	 * subtracting an offset; each must be read from its own field.
	 */
	public static final int TextAppearance_AppCompat_Base_SearchResult = 0x7f0a003e;
	/**
	 * All 131 values are distinct, checked value by value, so a switch using any of these fields
	 * as case labels compiles without a duplicate-label error; a new field that reused an existing
	 * value would make such a switch fail to compile.
	 */
	public static final int TextAppearance_AppCompat_Base_SearchResult_Subtitle = 0x7f0a0006;
	public static final int TextAppearance_AppCompat_Base_SearchResult_Title = 0x7f0a0007;
	public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large = 0x7f0a0008;
	public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small = 0x7f0a0009;
	public static final int TextAppearance_AppCompat_Light_Base_SearchResult = 0x7f0a003f;
	public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle = 0x7f0a000a;
	public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Title = 0x7f0a000b;
	public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large = 0x7f0a000c;
	public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small = 0x7f0a000d;
	public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f0a0040;
	public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f0a0041;
	public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0a0042;
	public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0a0043;
	public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0a0044;
	public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f0a0045;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0a0046;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0a0047;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0a0048;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0a0049;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0a004a;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0a004b;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f0a004c;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0a004d;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f0a004e;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu = 0x7f0a000e;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle = 0x7f0a000f;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse = 0x7f0a0010;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title = 0x7f0a0011;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse = 0x7f0a0012;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle = 0x7f0a0013;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse = 0x7f0a0014;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title = 0x7f0a0015;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse = 0x7f0a0016;
	public static final int TextAppearance_AppCompat_Widget_Base_DropDownItem = 0x7f0a004f;
	public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0a0050;
	public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0a0051;
	public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0a0052;
	/**
	 * This field and the next put Widget before AppCompat in their names, unlike the other
	 * TextAppearance fields, so a search for the prefix TextAppearance_AppCompat_ misses both of
	 * them.
	 */
	public static final int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item = 0x7f0a0053;
	public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0a0054;
	/**
	 * Fields whose names begin with Theme_ start here. Every field is a plain int, so any method
	 * taking an int accepts any of them; the compiler cannot stop a TextAppearance_ or Widget_
	 * value being passed where a Theme_ value is meant, and only the field name shows which one
	 * was picked.
	 */
	public static final int Theme_AppCompat = 0x7f0a0055;
	public static final int Theme_AppCompat_Base_CompactMenu = 0x7f0a0056;
	public static final int Theme_AppCompat_Base_CompactMenu_Dialog = 0x7f0a0057;
	public static final int Theme_AppCompat_CompactMenu = 0x7f0a0058;
	public static final int Theme_AppCompat_CompactMenu_Dialog = 0x7f0a0059;
	public static final int Theme_AppCompat_Light = 0x7f0a005a;
	public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f0a005b;
	/**
	 * Theme_Base holds the smallest value in the table, 0x7f0a0000, which is 2131361792 in
	 * decimal. The top byte 0x7f is below 0x80, so the sign bit is clear and this value, like
	 * every other one here, is positive.
	 */
	public static final int Theme_Base = 0x7f0a0000;
	public static final int Theme_Base_AppCompat = 0x7f0a0017;
	public static final int Theme_Base_AppCompat_Light = 0x7f0a0018;
	public static final int Theme_Base_AppCompat_Light_DarkActionBar = 0x7f0a0019;
	public static final int Theme_Base_Light = 0x7f0a0001;
	public static final int Widget_AppCompat_ActionBar = 0x7f0a0062;
	public static final int Widget_AppCompat_ActionBar_Solid = 0x7f0a0063;
	public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f0a0064;
	public static final int Widget_AppCompat_ActionBar_TabText = 0x7f0a0065;
	public static final int Widget_AppCompat_ActionBar_TabView = 0x7f0a0066;
	public static final int Widget_AppCompat_ActionButton = 0x7f0a0067;
	public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f0a0068;
	public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f0a0069;
	public static final int Widget_AppCompat_ActionMode = 0x7f0a006a;
	public static final int Widget_AppCompat_ActivityChooserView = 0x7f0a006b;
	public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f0a006c;
	/**
	 * The Base widget fields from here through Widget_AppCompat_Base_ActionButton_Overflow take
	 * the consecutive values 0x7f0a001a to 0x7f0a0021, while the plain ActionBar field above them
	 * is 0x7f0a0062. The run breaks at the next Base field, so neighbouring names give
	 * neighbouring values only by chance.
	 */
	public static final int Widget_AppCompat_Base_ActionBar = 0x7f0a001a;
	public static final int Widget_AppCompat_Base_ActionBar_Solid = 0x7f0a001b;
	public static final int Widget_AppCompat_Base_ActionBar_TabBar = 0x7f0a001c;
	public static final int Widget_AppCompat_Base_ActionBar_TabText = 0x7f0a001d;
	public static final int Widget_AppCompat_Base_ActionBar_TabView = 0x7f0a001e;
	public static final int Widget_AppCompat_Base_ActionButton = 0x7f0a001f;
	public static final int Widget_AppCompat_Base_ActionButton_CloseMode = 0x7f0a0020;
	public static final int Widget_AppCompat_Base_ActionButton_Overflow = 0x7f0a0021;
	/**
	 * Base in a name says nothing about the order of values: Widget_AppCompat_Base_ActionMode is
	 * 0x7f0a006d, above Widget_AppCompat_ActionMode at 0x7f0a006a. The Base_ActionBar pair goes
	 * the other way, with 0x7f0a001a below 0x7f0a0062.
	 */
	public static final int Widget_AppCompat_Base_ActionMode = 0x7f0a006d;
	public static final int Widget_AppCompat_Base_ActivityChooserView = 0x7f0a0022;
	public static final int Widget_AppCompat_Base_AutoCompleteTextView = 0x7f0a0002;
	public static final int Widget_AppCompat_Base_DropDownItem_Spinner = 0x7f0a0023;
	public static final int Widget_AppCompat_Base_ListPopupWindow = 0x7f0a0024;
	public static final int Widget_AppCompat_Base_ListView_DropDown = 0x7f0a0025;
	public static final int Widget_AppCompat_Base_ListView_Menu = 0x7f0a0026;
	public static final int Widget_AppCompat_Base_PopupMenu = 0x7f0a0027;
	public static final int Widget_AppCompat_Base_ProgressBar = 0x7f0a0003;
	public static final int Widget_AppCompat_Base_ProgressBar_Horizontal = 0x7f0a0004;
	public static final int Widget_AppCompat_Base_Spinner = 0x7f0a0028;
	public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f0a006e;
	public static final int Widget_AppCompat_Light_ActionBar = 0x7f0a006f;
	public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f0a0070;
	public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f0a0071;
	public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0a0072;
	public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f0a0073;
	public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f0a0074;
	public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0a0075;
	public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f0a0076;
	public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f0a0077;
	public static final int Widget_AppCompat_Light_ActionButton = 0x7f0a0078;
	public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f0a0079;
	public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f0a007a;
	public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f0a007b;
	public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f0a007c;
	public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f0a007d;
	public static final int Widget_AppCompat_Light_Base_ActionBar = 0x7f0a0029;
	public static final int Widget_AppCompat_Light_Base_ActionBar_Solid = 0x7f0a002a;
	public static final int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse = 0x7f0a002b;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar = 0x7f0a002c;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse = 0x7f0a002d;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabText = 0x7f0a002e;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse = 0x7f0a002f;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabView = 0x7f0a0030;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse = 0x7f0a0031;
	public static final int Widget_AppCompat_Light_Base_ActionButton = 0x7f0a0032;
	public static final int Widget_AppCompat_Light_Base_ActionButton_CloseMode = 0x7f0a0033;
	public static final int Widget_AppCompat_Light_Base_ActionButton_Overflow = 0x7f0a0034;
	public static final int Widget_AppCompat_Light_Base_ActionMode_Inverse = 0x7f0a0035;
	public static final int Widget_AppCompat_Light_Base_ActivityChooserView = 0x7f0a007e;
	public static final int Widget_AppCompat_Light_Base_AutoCompleteTextView = 0x7f0a0005;
	public static final int Widget_AppCompat_Light_Base_DropDownItem_Spinner = 0x7f0a0036;
	public static final int Widget_AppCompat_Light_Base_ListPopupWindow = 0x7f0a0037;
	public static final int Widget_AppCompat_Light_Base_ListView_DropDown = 0x7f0a0038;
	public static final int Widget_AppCompat_Light_Base_PopupMenu = 0x7f0a0039;
	public static final int Widget_AppCompat_Light_Base_Spinner = 0x7f0a003a;
	public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f0a007f;
	public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f0a0080;
	public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f0a0081;
	public static final int Widget_AppCompat_Light_PopupMenu = 0x7f0a0082;
	public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f0a0083;
	public static final int Widget_AppCompat_ListPopupWindow = 0x7f0a0084;
	public static final int Widget_AppCompat_ListView_DropDown = 0x7f0a0085;
	public static final int Widget_AppCompat_ListView_Menu = 0x7f0a0086;
	public static final int Widget_AppCompat_PopupMenu = 0x7f0a0087;
	public static final int Widget_AppCompat_ProgressBar = 0x7f0a0088;
	public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f0a0089;
	/**
	 * This holds the largest value, 0x7f0a008a, which is 2131361792 + 138 = 2131361930. All the
	 * fields therefore fit in a span of 139 numbers, so an array indexed by value minus 0x7f0a0000
	 * needs length 139 to hold one slot for each field.
	 */
	public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f0a008a;
}
