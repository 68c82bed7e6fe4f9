/*
 * Second help page. It is a dialog placed with the help-specific side margin, top and height.
 * paint draws the dialog first, then helpImage centered on the screen width, at helpTop minus the
 * back button's height and the image's height. The left softkey and back go to page one; the right
 * softkey goes to the help menu.
 */
package dormerix.screens;

import dormerix.core.Display2;
import dormerix.ui.Screen;
import dormerix.ui.Title;
import dormerix.graphics.Draw;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.system.Assets;
import dormerix.system.Layout;
import dormerix.system.OptionsMenu;

public final class HelpPageTwo extends BaseDialog {
	private Image helpImage;

	public HelpPageTwo()
    {
        // Uses Layout's help fields, which leave room above the box for helpImage.
        super(Layout.sideMargin, Layout.helpTop, Display2.screenWidth - Layout.sideMargin - Layout.sideMargin, Layout.helpHeight, true);
        closable = false;
        layout();
        addTitle(new Title(Display2.strings.get(OptionsMenu.language, "ID_CREDITS")));
        setText(Display2.strings.get(OptionsMenu.language, "TID_HELP_2"));
        helpImage = ImageLoader.load("/help_group.png");
        setButtons(ImageLoader.load("/scroll_left.png"), ImageLoader.load("/scroll_leftW.png"),
                   Assets.backButton, Assets.backButtonSelected);
    }

    /**
     * Builds a new HelpMenu, whose constructor opens the controls dialog at once.
     */
    public final boolean onRightKey()
    {
    	// back to help
    	Screen.show(new HelpMenu());
    	return true;
    }

    /**
     * onBack calls this, so back steps to the previous page instead of leaving help.
     */
    public final boolean onLeftKey()
    {
    	// first page
        Screen.show(new HelpPageOne());
        return true;
    }
    
	// onBack - handle back softkey
	public final boolean onBack() {return onLeftKey();}

	
    // paint - paint the help image
	public final void paint()
	{
		// paint parent stuff
		super.paint();

		// draw help image above the dialog, centered
		Draw.drawImage(helpImage, Display2.screenWidth / 2,
				Layout.helpTop - Assets.backButton.height() - helpImage.height(), 3);
	}
}
