/*
 * Confirmation for wiping saved progress. The left softkey resets ProgressStore and reloads the
 * options texts; the right softkey changes nothing. Both paths end on a new options menu.
 */
package dormerix.screens;

import dormerix.core.Display2;
import dormerix.ui.Screen;
import dormerix.ui.Title;
import dormerix.engine.ProgressStore;
import dormerix.system.Assets;
import dormerix.system.Layout;
import dormerix.system.OptionsMenu;

public final class ResetDataDialog extends BaseDialog
{
	public ResetDataDialog()
	{
        super(Layout.margin, Layout.top, Display2.screenWidth - Layout.margin - Layout.margin, Layout.height, false);
        layout();
        addTitle(new Title(Display2.strings.get(OptionsMenu.language, "OPTIONS_RESETAPP_DATA")));
        setText(Display2.strings.get(OptionsMenu.language, "TID_RESET_DATA"));
	    setButtons(Assets.okButton, Assets.okButtonSelected, Assets.cancelButton, Assets.cancelButtonSelected);
	}

	// onRightKey - go back to options menu without resetting
	public final boolean onRightKey() {Screen.show(new OptionsMenu());return true;}

	 // onLeftKey - reset saved data, then go back to options
	public final boolean onLeftKey()
	{
		// The reset and text reload both finish before the new OptionsMenu is constructed.
		ProgressStore.reset();
		OptionsMenu.reloadTexts();
		
		// go to options
        Screen.show(new OptionsMenu());
		return true;
	}
}
