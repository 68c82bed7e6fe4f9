/*
 * Scrollable dialog showing the localized credits text, with only a back button on the right
 * softkey.
 */
package dormerix.screens;

import dormerix.core.Display2;
import dormerix.ui.Screen;
import dormerix.ui.Title;
import dormerix.system.Assets;
import dormerix.system.Layout;
import dormerix.system.OptionsMenu;

public final class CreditsMenu extends BaseDialog {
	
	public CreditsMenu()
    {
        super(Layout.margin, Layout.top, Display2.screenWidth - Layout.margin - Layout.margin, Layout.height, true);
        closable = false;
        layout();
        addTitle(new Title(Display2.strings.get(OptionsMenu.language, "ID_CREDITS")));
        setText(Display2.strings.get(OptionsMenu.language, "TID_CREDITS_ANDROID"));
        setButtons(null, null, Assets.backButton, Assets.backButtonSelected);
    }

    /**
     * Goes to whatever parent screen the dialog has recorded, so the target depends on how the
     * dialog was opened.
     */
    public final boolean onRightKey()
    {
    	// back to the parent screen
        Screen.show(getParentScreen());
        return true;
    }

    /**
     * Returns false, so the left softkey, which has no button, stays unhandled.
     */
    public final boolean onLeftKey()
    {
    	return false;
    }
}
