/*
 * Confirmation dialog for abandoning a running game. The pause menu's quit entry opens it. The
 * left softkey tears the game down, and the right softkey returns to a new pause menu. The
 * constructor calls layout before it adds the title, text and buttons.
 */
package dormerix.screens;

import dormerix.core.Display2;
import dormerix.ui.Screen;
import dormerix.ui.Title;
import dormerix.system.Assets;
import dormerix.system.Layout;
import dormerix.system.OptionsMenu;

public final class AbortGameDialog extends BaseDialog
{

	public AbortGameDialog()
    {
        super(Layout.margin, Layout.top, Display2.screenWidth - Layout.margin - Layout.margin, Layout.height, false);
        layout();
        addTitle(new Title(Display2.strings.get(OptionsMenu.language, "ABORT_GAME_HEADER")));
        setText(Display2.strings.get(OptionsMenu.language, "TID_EXIT_TEXT"));
        setButtons(Assets.okButton, Assets.okButtonSelected, Assets.cancelButton, Assets.cancelButtonSelected);
    }

    public final boolean onRightKey()
    {
		Screen.show(new PauseMenu());
		return true;
    }

    /**
     * First shows no screen, then sets nextState to 3, clears the level and leaves the game, in
     * that order. SplashScreen.tick uses the same show, clear and leave sequence.
     */
    public final boolean onLeftKey()
    {
		Screen.show(null);
		
		Display2.nextState = 3;
		Display2.clearLevel();
		Display2.leaveGame();
		return true;
	}
}
