/*
 * Exit confirmation reached from the main menu. The left softkey exits through Display2.exitGame,
 * and the right softkey returns to a new main menu. It shares its body text key with
 * AbortGameDialog but has a different title.
 */
package dormerix.screens;

import dormerix.core.Display2;
import dormerix.ui.Screen;
import dormerix.ui.Title;
import dormerix.system.Assets;
import dormerix.system.Layout;
import dormerix.system.OptionsMenu;

public final class QuitDialog extends BaseDialog {
	public QuitDialog()
    {
        super(Layout.margin, Layout.top, Display2.screenWidth - Layout.margin - Layout.margin, Layout.height, false);
        layout();
        addTitle(new Title(Display2.strings.get(OptionsMenu.language, "ID_QUIT")));
        setText(Display2.strings.get(OptionsMenu.language, "TID_EXIT_TEXT"));
        setButtons(Assets.okButton, Assets.okButtonSelected, Assets.cancelButton, Assets.cancelButtonSelected);
    }
	
	// right softkey - show the main menu
	public final boolean onRightKey()
    {
    	// show main menu
        Screen.show(new MainMenu());
        return true;
    }

	
	// left softkey - quit the game
    public final boolean onLeftKey()
    {
        // Leaves the game through Display2.exitGame without saving here.
        Display2.exitGame();
        return true;
    }
}
