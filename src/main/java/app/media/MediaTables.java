/*
 * Holds shared constant tables and singleton objects, plus two small methods that use them.
 * getFrameSize turns an index into sampleRates and a packed byte into a frame length, combining
 * sampleRates with the parallel bitrateKbps and frameSizeCoefficients arrays, and returns -1 for
 * any input outside them. The many arrays of attribute ids sit beside these as fixed lists whose
 * positions carry meaning. a_5 builds an object by reflection on a Media3 builder class and casts
 * it to lf0, turning every failure into IllegalStateException. All fields are static and set once
 * at class load, except uiModeManager, which this class never assigns.
 */
package app.media;

import android.app.UiModeManager;

import com.google.android.gms.internal.ads.a12;
import com.google.android.gms.internal.ads.cv1;
import com.google.android.gms.internal.ads.dj;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.ho0;
import com.google.android.gms.internal.ads.hq;
import com.google.android.gms.internal.ads.iv;
import com.google.android.gms.internal.ads.jq0;
import com.google.android.gms.internal.ads.lf0;
import com.google.android.gms.internal.ads.rf0;
import com.google.android.gms.internal.ads.x70;
import com.google.android.gms.internal.ads.y70;

import tasks.PendingResult;

/**
 * Final, with one shared object in the instance field; there are no instance fields, so a_5
 * behaves the same on any MediaTables object.
 */
public final class MediaTables implements cv1, f2_2 {
    /**
     * Mutable public static that nothing here assigns, so reads see null until other code stores a
     * UiModeManager, and every caller shares whatever was stored last.
     */
    public static UiModeManager uiModeManager;
    /**
     * Created once during class initialization and shared by all code that reads
     * MediaTables.helper.
     */
    public static final MediaHelper helper = new MediaHelper();

    /**
     * Four values kept in a fixed order, so a value is found by its position and reordering would
     * change what any index selects.
     */
    public static final int[] mpegVersionIds = new int[]{1, 2, 3, 6};
    /**
     * getFrameSize indexes this by its first argument, and only indices 0, 1 and 2 pass its range
     * check; 44100 and 32000 select its two special formulas, and 48000 falls through to the
     * default one.
     */
    public static final int[] sampleRates = new int[]{48000, 44100, 32000};
    /**
     * Each entry is exactly half of the sampleRates entry at the same position (24000 = 48000 / 2,
     * 22050 = 44100 / 2, 16000 = 32000 / 2), so the two arrays line up index for index.
     */
    public static final int[] sampleRatesLow = new int[]{24000, 22050, 16000};
    /**
     * Eight counts read by position; values repeat (2 at indices 0 and 2, 3 at 4 and 5, 4 at 6 and
     * 7), so a count alone does not identify its index.
     */
    public static final int[] channelCounts = new int[]{2, 1, 2, 3, 3, 4, 4, 5};

    /**
     * Nineteen values in rising order; getFrameSize picks one with headerByte >> 1 and bounds that
     * index by this array's length only, so frameSizeCoefficients must keep the same length for
     * its lookup to stay in range.
     */
    public static final int[] bitrateKbps =
            new int[]{32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};

    /**
     * One coefficient per bitrateKbps entry at the same index, read only in the 44100 branch of
     * getFrameSize, where the result is twice the coefficient plus the header's low bit: index 0
     * gives 69 * 2 = 138, or 140 with the low bit set.
     */
    public static final int[] frameSizeCoefficients =
            new int[]{69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};

    /**
     * The shared object of this class, created at class load; since all state is static, this one
     * object serves wherever a cv1 or f2_2 is expected.
     */
    public static final MediaTables instance = new MediaTables();
    /**
     * Built once from the number 4, an empty string and the key string shown, and shared by every
     * reader of this field.
     */
    public static final hq panExperimentIdFlag = new hq(4, "", "gads:pan:experiment_id");
    /**
     * Same type as secondaryMapper below; the two differ only in the constructor argument, 1 here
     * and 5 there.
     */
    public static final rf0 primaryMapper = new rf0(1);
    /**
     * A single jq0 built with no arguments at class load and shared through this field.
     */
    public static final jq0 sharedRegistry = new jq0();
    /**
     * Built once with the value 5 and shared; no method here calls it.
     */
    public static final dj sharedCallback = new dj(5);
    public static final rf0 secondaryMapper = new rf0(5);
    /**
     * Built once with the value 8 and shared by all readers.
     */
    public static final iv sharedListener = new iv(8);
    public static final ho0 sharedTracker = new ho0();

    /**
     * Attribute ids held in a fixed order, so position is what identifies each attribute and
     * inserting or removing an entry shifts every later one. This array holds no android.R.attr
     * ids.
     */
    public static final int[] actionBarAttrs = {com.karumi.dexter.R.attr.background, com.karumi.dexter.R.attr.backgroundSplit,
            com.karumi.dexter.R.attr.backgroundStacked, com.karumi.dexter.R.attr.contentInsetEnd,
            com.karumi.dexter.R.attr.contentInsetEndWithActions, com.karumi.dexter.R.attr.contentInsetLeft,
            com.karumi.dexter.R.attr.contentInsetRight, com.karumi.dexter.R.attr.contentInsetStart,
            com.karumi.dexter.R.attr.contentInsetStartWithNavigation, com.karumi.dexter.R.attr.customNavigationLayout,
            com.karumi.dexter.R.attr.displayOptions, com.karumi.dexter.R.attr.divider,
            com.karumi.dexter.R.attr.elevation, com.karumi.dexter.R.attr.height,
            com.karumi.dexter.R.attr.hideOnContentScroll, com.karumi.dexter.R.attr.homeAsUpIndicator,
            com.karumi.dexter.R.attr.homeLayout, com.karumi.dexter.R.attr.icon,
            com.karumi.dexter.R.attr.indeterminateProgressStyle, com.karumi.dexter.R.attr.itemPadding,
            com.karumi.dexter.R.attr.logo, com.karumi.dexter.R.attr.navigationMode, com.karumi.dexter.R.attr.popupTheme,
            com.karumi.dexter.R.attr.progressBarPadding, com.karumi.dexter.R.attr.progressBarStyle,
            com.karumi.dexter.R.attr.subtitle, com.karumi.dexter.R.attr.subtitleTextStyle,
            com.karumi.dexter.R.attr.title, com.karumi.dexter.R.attr.titleTextStyle};
    /**
     * One-element array, so index 0 is its only valid position.
     */
    public static final int[] layoutGravityAttrs = {android.R.attr.layout_gravity};
    public static final int[] minWidthAttrs = {android.R.attr.minWidth};
    /**
     * Shares background and backgroundSplit at positions 0 and 1 with actionBarAttrs, but height
     * sits at 3 here and at 13 there, so indices cannot be reused across the two arrays.
     */
    public static final int[] actionModeAttrs = {com.karumi.dexter.R.attr.background, com.karumi.dexter.R.attr.backgroundSplit,
            com.karumi.dexter.R.attr.closeItemLayout, com.karumi.dexter.R.attr.height,
            com.karumi.dexter.R.attr.subtitleTextStyle, com.karumi.dexter.R.attr.titleTextStyle};
    /**
     * Where an array mixes framework android.R.attr ids with other ids, the framework ids come
     * first, as android.R.attr.layout does here.
     */
    public static final int[] alertDialogAttrs = {android.R.attr.layout, com.karumi.dexter.R.attr.buttonIconDimen,
            com.karumi.dexter.R.attr.buttonPanelSideLayout, com.karumi.dexter.R.attr.listItemLayout,
            com.karumi.dexter.R.attr.listLayout, com.karumi.dexter.R.attr.multiChoiceItemLayout,
            com.karumi.dexter.R.attr.showTitle, com.karumi.dexter.R.attr.singleChoiceItemLayout};
    /**
     * Four ids with the framework src at index 0 and the compat source and tint ids after it.
     */
    public static final int[] imageViewAttrs = {android.R.attr.src, com.karumi.dexter.R.attr.srcCompat,
            com.karumi.dexter.R.attr.tint, com.karumi.dexter.R.attr.tintMode};
    /**
     * Framework thumb at index 0, then the three tick mark ids at 1 to 3.
     */
    public static final int[] seekBarAttrs = {android.R.attr.thumb, com.karumi.dexter.R.attr.tickMark,
            com.karumi.dexter.R.attr.tickMarkTint, com.karumi.dexter.R.attr.tickMarkTintMode};
    /**
     * All seven are framework ids, so their values come from the platform rather than from the
     * app's R classes.
     */
    public static final int[] textHelperAttrs = {android.R.attr.textAppearance, android.R.attr.drawableTop,
            android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight,
            android.R.attr.drawableStart, android.R.attr.drawableEnd};
    /**
     * One framework id leads, followed by ids from two different non-framework R classes;
     * regenerating either R class can change the values stored here but not their positions.
     */
    public static final int[] textViewAttrs = {android.R.attr.textAppearance, com.karumi.dexter.R.attr.autoSizeMaxTextSize,
            com.karumi.dexter.R.attr.autoSizeMinTextSize, com.karumi.dexter.R.attr.autoSizePresetSizes,
            com.karumi.dexter.R.attr.autoSizeStepGranularity, com.karumi.dexter.R.attr.autoSizeTextType,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.drawableBottomCompat,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.drawableEndCompat,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.drawableLeftCompat,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.drawableRightCompat,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.drawableStartCompat,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.drawableTint,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.drawableTintMode,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.drawableTopCompat,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.emojiCompatEnabled,
            com.karumi.dexter.R.attr.firstBaselineToTopHeight, com.karumi.dexter.R.attr.fontFamily,
            com.karumi.dexter.R.attr.fontVariationSettings, com.karumi.dexter.R.attr.lastBaselineToBottomHeight,
            com.karumi.dexter.R.attr.lineHeight, com.karumi.dexter.R.attr.textAllCaps,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.textLocale};
    /**
     * The longest table, with two framework window ids first; homeAsUpIndicator appears here and
     * in actionBarAttrs, and the two copies are independent entries in separate arrays.
     */
    public static final int[] themeAttrs = {android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle,
            com.karumi.dexter.R.attr.actionBarDivider, com.karumi.dexter.R.attr.actionBarItemBackground,
            com.karumi.dexter.R.attr.actionBarPopupTheme, com.karumi.dexter.R.attr.actionBarSize,
            com.karumi.dexter.R.attr.actionBarSplitStyle, com.karumi.dexter.R.attr.actionBarStyle,
            com.karumi.dexter.R.attr.actionBarTabBarStyle, com.karumi.dexter.R.attr.actionBarTabStyle,
            com.karumi.dexter.R.attr.actionBarTabTextStyle, com.karumi.dexter.R.attr.actionBarTheme,
            com.karumi.dexter.R.attr.actionBarWidgetTheme, com.karumi.dexter.R.attr.actionButtonStyle,
            com.karumi.dexter.R.attr.actionDropDownStyle, com.karumi.dexter.R.attr.actionMenuTextAppearance,
            com.karumi.dexter.R.attr.actionMenuTextColor, com.karumi.dexter.R.attr.actionModeBackground,
            com.karumi.dexter.R.attr.actionModeCloseButtonStyle,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.actionModeCloseContentDescription,
            com.karumi.dexter.R.attr.actionModeCloseDrawable, com.karumi.dexter.R.attr.actionModeCopyDrawable,
            com.karumi.dexter.R.attr.actionModeCutDrawable, com.karumi.dexter.R.attr.actionModeFindDrawable,
            com.karumi.dexter.R.attr.actionModePasteDrawable, com.karumi.dexter.R.attr.actionModePopupWindowStyle,
            com.karumi.dexter.R.attr.actionModeSelectAllDrawable, com.karumi.dexter.R.attr.actionModeShareDrawable,
            com.karumi.dexter.R.attr.actionModeSplitBackground, com.karumi.dexter.R.attr.actionModeStyle,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.actionModeTheme,
            com.karumi.dexter.R.attr.actionModeWebSearchDrawable, com.karumi.dexter.R.attr.actionOverflowButtonStyle,
            com.karumi.dexter.R.attr.actionOverflowMenuStyle, com.karumi.dexter.R.attr.activityChooserViewStyle,
            com.karumi.dexter.R.attr.alertDialogButtonGroupStyle, com.karumi.dexter.R.attr.alertDialogCenterButtons,
            com.karumi.dexter.R.attr.alertDialogStyle, com.karumi.dexter.R.attr.alertDialogTheme,
            com.karumi.dexter.R.attr.autoCompleteTextViewStyle, com.karumi.dexter.R.attr.borderlessButtonStyle,
            com.karumi.dexter.R.attr.buttonBarButtonStyle, com.karumi.dexter.R.attr.buttonBarNegativeButtonStyle,
            com.karumi.dexter.R.attr.buttonBarNeutralButtonStyle, com.karumi.dexter.R.attr.buttonBarPositiveButtonStyle,
            com.karumi.dexter.R.attr.buttonBarStyle, com.karumi.dexter.R.attr.buttonStyle,
            com.karumi.dexter.R.attr.buttonStyleSmall, com.karumi.dexter.R.attr.checkboxStyle,
            com.karumi.dexter.R.attr.checkedTextViewStyle, com.karumi.dexter.R.attr.colorAccent,
            com.karumi.dexter.R.attr.colorBackgroundFloating, com.karumi.dexter.R.attr.colorButtonNormal,
            com.karumi.dexter.R.attr.colorControlActivated, com.karumi.dexter.R.attr.colorControlHighlight,
            com.karumi.dexter.R.attr.colorControlNormal, com.karumi.dexter.R.attr.colorError,
            com.karumi.dexter.R.attr.colorPrimary, com.karumi.dexter.R.attr.colorPrimaryDark,
            com.karumi.dexter.R.attr.colorSwitchThumbNormal, com.karumi.dexter.R.attr.controlBackground,
            com.karumi.dexter.R.attr.dialogCornerRadius, com.karumi.dexter.R.attr.dialogPreferredPadding,
            com.karumi.dexter.R.attr.dialogTheme, com.karumi.dexter.R.attr.dividerHorizontal,
            com.karumi.dexter.R.attr.dividerVertical, com.karumi.dexter.R.attr.dropDownListViewStyle,
            com.karumi.dexter.R.attr.dropdownListPreferredItemHeight, com.karumi.dexter.R.attr.editTextBackground,
            com.karumi.dexter.R.attr.editTextColor, com.karumi.dexter.R.attr.editTextStyle,
            com.karumi.dexter.R.attr.homeAsUpIndicator, com.karumi.dexter.R.attr.imageButtonStyle,
            com.karumi.dexter.R.attr.listChoiceBackgroundIndicator,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.listChoiceIndicatorMultipleAnimated,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.listChoiceIndicatorSingleAnimated,
            com.karumi.dexter.R.attr.listDividerAlertDialog, com.karumi.dexter.R.attr.listMenuViewStyle,
            com.karumi.dexter.R.attr.listPopupWindowStyle, com.karumi.dexter.R.attr.listPreferredItemHeight,
            com.karumi.dexter.R.attr.listPreferredItemHeightLarge,
            com.karumi.dexter.R.attr.listPreferredItemHeightSmall,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.listPreferredItemPaddingEnd,
            com.karumi.dexter.R.attr.listPreferredItemPaddingLeft,
            com.karumi.dexter.R.attr.listPreferredItemPaddingRight,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.listPreferredItemPaddingStart,
            com.karumi.dexter.R.attr.panelBackground, com.karumi.dexter.R.attr.panelMenuListTheme,
            com.karumi.dexter.R.attr.panelMenuListWidth, com.karumi.dexter.R.attr.popupMenuStyle,
            com.karumi.dexter.R.attr.popupWindowStyle, com.karumi.dexter.R.attr.radioButtonStyle,
            com.karumi.dexter.R.attr.ratingBarStyle, com.karumi.dexter.R.attr.ratingBarStyleIndicator,
            com.karumi.dexter.R.attr.ratingBarStyleSmall, com.karumi.dexter.R.attr.searchViewStyle,
            com.karumi.dexter.R.attr.seekBarStyle, com.karumi.dexter.R.attr.selectableItemBackground,
            com.karumi.dexter.R.attr.selectableItemBackgroundBorderless,
            com.karumi.dexter.R.attr.spinnerDropDownItemStyle, com.karumi.dexter.R.attr.spinnerStyle,
            com.karumi.dexter.R.attr.switchStyle, com.karumi.dexter.R.attr.textAppearanceLargePopupMenu,
            com.karumi.dexter.R.attr.textAppearanceListItem, com.karumi.dexter.R.attr.textAppearanceListItemSecondary,
            com.karumi.dexter.R.attr.textAppearanceListItemSmall,
            com.karumi.dexter.R.attr.textAppearancePopupMenuHeader,
            com.karumi.dexter.R.attr.textAppearanceSearchResultSubtitle,
            com.karumi.dexter.R.attr.textAppearanceSearchResultTitle,
            com.karumi.dexter.R.attr.textAppearanceSmallPopupMenu,
            com.karumi.dexter.R.attr.textColorAlertDialogListItem, com.karumi.dexter.R.attr.textColorSearchUrl,
            com.karumi.dexter.R.attr.toolbarNavigationButtonStyle, com.karumi.dexter.R.attr.toolbarStyle,
            com.karumi.dexter.R.attr.tooltipForegroundColor, com.karumi.dexter.R.attr.tooltipFrameBackground,
            com.karumi.dexter.R.attr.viewInflaterClass, com.karumi.dexter.R.attr.windowActionBar,
            com.karumi.dexter.R.attr.windowActionBarOverlay, com.karumi.dexter.R.attr.windowActionModeOverlay,
            com.karumi.dexter.R.attr.windowFixedHeightMajor, com.karumi.dexter.R.attr.windowFixedHeightMinor,
            com.karumi.dexter.R.attr.windowFixedWidthMajor, com.karumi.dexter.R.attr.windowFixedWidthMinor,
            com.karumi.dexter.R.attr.windowMinWidthMajor, com.karumi.dexter.R.attr.windowMinWidthMinor,
            com.karumi.dexter.R.attr.windowNoTitle};
    /**
     * Single entry, so index 0 is the only position.
     */
    public static final int[] buttonBarAttrs = {com.karumi.dexter.R.attr.allowStacking};
    /**
     * Framework checkMark at index 0, then the compat drawable, tint and tint mode ids.
     */
    public static final int[] checkedTextViewAttrs = {android.R.attr.checkMark,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.checkMarkCompat,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.checkMarkTint,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.checkMarkTintMode};
    /**
     * Framework button at index 0, followed by the compat button, tint and tint mode ids.
     */
    public static final int[] compoundButtonAttrs = {android.R.attr.button,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.buttonCompat, com.karumi.dexter.R.attr.buttonTint,
            com.karumi.dexter.R.attr.buttonTintMode};
    /**
     * Five framework ids (gravity through weightSum) come first, so divider, the first
     * non-framework id, sits at index 5.
     */
    public static final int[] linearLayoutAttrs = {android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned,
            android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum, com.karumi.dexter.R.attr.divider,
            com.karumi.dexter.R.attr.dividerPadding, com.karumi.dexter.R.attr.measureWithLargestChild,
            com.karumi.dexter.R.attr.showDividers};
    /**
     * Two framework offset ids, horizontal at index 0 and vertical at index 1.
     */
    public static final int[] listPopupWindowAttrs = {android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset};
    /**
     * Six framework ids only, from enabled at index 0 to checkableBehavior at index 5.
     */
    public static final int[] menuGroupAttrs = {android.R.attr.enabled, android.R.attr.id, android.R.attr.visible,
            android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};
    /**
     * Thirteen framework ids (icon through onClick) precede ten others, so actionLayout is at
     * index 13 and tooltipText at 22.
     */
    public static final int[] menuItemAttrs = {android.R.attr.icon, android.R.attr.enabled, android.R.attr.id,
            android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory,
            android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut,
            android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick,
            com.karumi.dexter.R.attr.actionLayout, com.karumi.dexter.R.attr.actionProviderClass,
            com.karumi.dexter.R.attr.actionViewClass, com.karumi.dexter.R.attr.alphabeticModifiers,
            com.karumi.dexter.R.attr.contentDescription, com.karumi.dexter.R.attr.iconTint,
            com.karumi.dexter.R.attr.iconTintMode, com.karumi.dexter.R.attr.numericModifiers,
            com.karumi.dexter.R.attr.showAsAction, com.karumi.dexter.R.attr.tooltipText};
    /**
     * Seven framework ids first, so preserveIconSpacing is at index 7 and subMenuArrow at 8.
     */
    public static final int[] menuViewAttrs = {android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance,
            android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground,
            android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha,
            com.karumi.dexter.R.attr.preserveIconSpacing, com.karumi.dexter.R.attr.subMenuArrow};
    /**
     * Two framework ids, then overlapAnchor at index 2.
     */
    public static final int[] popupWindowAttrs = {android.R.attr.popupBackground, android.R.attr.popupAnimationStyle,
            com.karumi.dexter.R.attr.overlapAnchor};
    /**
     * Two non-framework ids, bottom padding at 0 and top padding at 1.
     */
    public static final int[] recycleListViewAttrs = {com.karumi.dexter.R.attr.paddingBottomNoButtons,
            com.karumi.dexter.R.attr.paddingTopNoTitle};
    /**
     * Seven framework ids (textAppearance through imeOptions) lead twenty others, so
     * animateMenuItems is at index 7 and voiceIcon at 26.
     */
    public static final int[] searchViewAttrs = {android.R.attr.textAppearance, android.R.attr.focusable, android.R.attr.maxWidth,
            android.R.attr.text, android.R.attr.hint, android.R.attr.inputType, android.R.attr.imeOptions,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.animateMenuItems,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.animateNavigationIcon,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.autoShowKeyboard, com.karumi.dexter.R.attr.closeIcon,
            com.karumi.dexter.R.attr.commitIcon, com.karumi.dexter.R.attr.defaultQueryHint,
            com.karumi.dexter.R.attr.goIcon, com.karumi.dexter.R.attr.headerLayout,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.hideNavigationIcon,
            com.karumi.dexter.R.attr.iconifiedByDefault, com.karumi.dexter.R.attr.layout,
            com.karumi.dexter.R.attr.queryBackground, com.karumi.dexter.R.attr.queryHint,
            com.karumi.dexter.R.attr.searchHintIcon, com.karumi.dexter.R.attr.searchIcon,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.searchPrefixText,
            com.karumi.dexter.R.attr.submitBackground, com.karumi.dexter.R.attr.suggestionRowLayout,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.useDrawerArrowDrawable,
            com.karumi.dexter.R.attr.voiceIcon};
    /**
     * Four framework ids, then popupTheme at index 4.
     */
    public static final int[] spinnerAttrs = {android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt,
            android.R.attr.dropDownWidth, com.karumi.dexter.R.attr.popupTheme};
    /**
     * textOn, textOff and thumb take indices 0 to 2, followed by eleven non-framework ids up to
     * trackTintMode at 13.
     */
    public static final int[] switchAttrs = {android.R.attr.textOn, android.R.attr.textOff, android.R.attr.thumb,
            com.karumi.dexter.R.attr.showText, com.karumi.dexter.R.attr.splitTrack,
            com.karumi.dexter.R.attr.switchMinWidth, com.karumi.dexter.R.attr.switchPadding,
            com.karumi.dexter.R.attr.switchTextAppearance, com.karumi.dexter.R.attr.thumbTextPadding,
            com.karumi.dexter.R.attr.thumbTint, com.karumi.dexter.R.attr.thumbTintMode, com.karumi.dexter.R.attr.track,
            com.karumi.dexter.R.attr.trackTint, com.karumi.dexter.R.attr.trackTintMode};
    /**
     * Holds both the framework fontFamily at index 10 and a non-framework fontFamily at 12; they
     * are distinct ids, so both positions are needed.
     */
    public static final int[] textAppearanceAttrs = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.textFontWeight, com.karumi.dexter.R.attr.fontFamily,
            com.karumi.dexter.R.attr.fontVariationSettings, com.karumi.dexter.R.attr.textAllCaps,
            com.velsavel.ultra.zoom.camera.mega.zoom.camera.R.attr.textLocale};
    /**
     * Framework gravity and minHeight take indices 0 and 1; every later entry is a non-framework
     * id.
     */
    public static final int[] toolbarAttrs = {android.R.attr.gravity, android.R.attr.minHeight,
            com.karumi.dexter.R.attr.buttonGravity, com.karumi.dexter.R.attr.collapseContentDescription,
            com.karumi.dexter.R.attr.collapseIcon, com.karumi.dexter.R.attr.contentInsetEnd,
            com.karumi.dexter.R.attr.contentInsetEndWithActions, com.karumi.dexter.R.attr.contentInsetLeft,
            com.karumi.dexter.R.attr.contentInsetRight, com.karumi.dexter.R.attr.contentInsetStart,
            com.karumi.dexter.R.attr.contentInsetStartWithNavigation, com.karumi.dexter.R.attr.logo,
            com.karumi.dexter.R.attr.logoDescription, com.karumi.dexter.R.attr.maxButtonHeight,
            com.karumi.dexter.R.attr.menu, com.karumi.dexter.R.attr.navigationContentDescription,
            com.karumi.dexter.R.attr.navigationIcon, com.karumi.dexter.R.attr.popupTheme,
            com.karumi.dexter.R.attr.subtitle, com.karumi.dexter.R.attr.subtitleTextAppearance,
            com.karumi.dexter.R.attr.subtitleTextColor, com.karumi.dexter.R.attr.title,
            com.karumi.dexter.R.attr.titleMargin, com.karumi.dexter.R.attr.titleMarginBottom,
            com.karumi.dexter.R.attr.titleMarginEnd, com.karumi.dexter.R.attr.titleMarginStart,
            com.karumi.dexter.R.attr.titleMarginTop, com.karumi.dexter.R.attr.titleMargins,
            com.karumi.dexter.R.attr.titleTextAppearance, com.karumi.dexter.R.attr.titleTextColor};
    /**
     * Contains two different theme ids, the framework one at index 0 and a non-framework one at
     * index 4.
     */
    public static final int[] viewAttrs = {android.R.attr.theme, android.R.attr.focusable, com.karumi.dexter.R.attr.paddingEnd,
            com.karumi.dexter.R.attr.paddingStart, com.karumi.dexter.R.attr.theme};
    /**
     * Framework background at index 0, then tint and tint mode at 1 and 2.
     */
    public static final int[] backgroundHelperAttrs = {android.R.attr.background, com.karumi.dexter.R.attr.backgroundTint,
            com.karumi.dexter.R.attr.backgroundTintMode};
    /**
     * Three framework ids only: id, layout and inflatedId.
     */
    public static final int[] viewStubAttrs = {android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId};

    // Builds the video frame processor factory via reflection.
    @Override
    public Object a_5() {
        // Assigned only inside the first try, so any path that reaches the cast below holds the
        // value returned by build.
        Object factory;
        try {
            // Loading by name resolves the class at run time; if it is absent, Class.forName
            // throws ClassNotFoundException, which the catch below wraps.
            Class<?> builderClass =
                    Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
            // Needs a public no-argument constructor; a missing or inaccessible one throws
            // NoSuchMethodException or IllegalAccessException, also caught below.
            Object builder = builderClass.getConstructor().newInstance();
            // An exception thrown inside build arrives wrapped in InvocationTargetException, which
            // the same catch handles.
            factory = builderClass.getMethod("build").invoke(builder);
        } catch (Exception e) {
            // Every checked or unchecked failure in the three reflective steps leaves as this one
            // unchecked exception with the original cause attached, so callers never handle
            // reflection exceptions themselves.
            throw new IllegalStateException(e);
        }
        // Calling getClass throws NullPointerException when build returned null, so null never
        // reaches the cast; the returned Class is discarded.
        factory.getClass();
        try {
            // If the built object is not an lf0, the cast throws ClassCastException, which the
            // catch below also turns into IllegalStateException.
            return (lf0) factory;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Wraps data in a new y70 and passes it with the given executor and the shared x70.f value to
     * a12.L; the string is not checked here, so null or empty data reaches y70 as given, and
     * nothing is returned.
     */
    public static void reportExperiment(PendingResult executor, String data) {
        a12.L(executor, new y70(data), x70.f);
    }

    /**
     * Returns a frame length for a sampleRates index and a packed byte whose bits above the lowest
     * choose the bitrate row and whose lowest bit matters only in the 44100 branch; any
     * out-of-range input gives -1.
     */
    public static int getFrameSize(int mpegVersionIndex, int headerByte) {
        // Only the first three sampleRates positions are accepted; a negative headerByte is
        // rejected because the shift below would keep it negative and index the arrays below zero.
        if (mpegVersionIndex >= 0 && mpegVersionIndex < 3 && headerByte >= 0) {
            // Dropping the low bit makes bytes 2k and 2k + 1 share row k; for example 17 gives row
            // 8, whose bitrate is 128.
            int bitrateIndex = headerByte >> 1;
            // Rows past 18 have no entry, so any headerByte of 38 or more (38 >> 1 = 19) falls
            // through to -1.
            if (bitrateIndex < bitrateKbps.length) {
                int sampleRate = sampleRates[mpegVersionIndex];
                int baseSize = bitrateKbps[bitrateIndex];
                // Exact comparisons with the table values choose the branch; with the order 48000,
                // 44100, 32000, index 1 takes this branch and index 2 the next.
                if (sampleRate == 44100) {
                    int coefficient = frameSizeCoefficients[bitrateIndex];
                    // Example: headerByte 17 at index 1 gives coefficient 278 plus low bit 1,
                    // doubled to 558; headerByte 16 gives 556.
                    return ((headerByte & 1) + coefficient) * 2;
                } else if (sampleRate == 32000) {
                    // Index 2 gives six times the bitrate and ignores the low bit; row 8 gives 128
                    // * 6 = 768.
                    return baseSize * 6;
                } else {
                    // Reached only for index 0 (48000): four times the bitrate, so row 8 gives 512
                    // and the odd and even bytes of a row give the same length.
                    return baseSize * 4;
                }
            }
        }
        // Shared failure value for a bad index, a negative byte or a row past the tables; callers
        // must test for it before using the result as a length.
        return -1;
    }
}
