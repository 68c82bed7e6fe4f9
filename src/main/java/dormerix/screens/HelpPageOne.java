/*
 * First help page: a scrollable dialog of localized help text. The left softkey goes to page two.
 * The right softkey and back return to a new help menu, which in turn opens its controls dialog
 * straight away.
 */
package dormerix.screens;

import dormerix.core.Display2;
import dormerix.ui.Screen;
import dormerix.ui.Title;
import dormerix.graphics.ImageLoader;
import dormerix.system.Assets;
import dormerix.system.Layout;
import dormerix.system.OptionsMenu;

public final class HelpPageOne extends BaseDialog
{
	public HelpPageOne()
    {
        super(Layout.margin, Layout.top, Display2.screenWidth - Layout.margin - Layout.margin, Layout.height, true);
        closable = false;
        layout();
        addTitle(new Title(Display2.strings.get(OptionsMenu.language, "ID_CREDITS")));
        setText(Display2.strings.get(OptionsMenu.language, "TID_HELP_1"));
        // The left softkey images are loaded on each construction rather than taken from Assets.
        setButtons(ImageLoader.load("/scroll_right.png"), ImageLoader.load("/scroll_rightW.png"),
                   Assets.backButton, Assets.backButtonSelected);
    }

    /**
     * onBack calls this, so back also leaves to HelpMenu.
     */
    public final boolean onRightKey()
    {
    	// back to help
    	Screen.show(new HelpMenu());
    	return true;
    }

    public final boolean onLeftKey()
    {
    	// second page
        Screen.show(new HelpPageTwo());
        return true;
    }

	// onBack - handle back softkey
	public final boolean onBack() {return onRightKey();}
}
