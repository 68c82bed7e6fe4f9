/*
 * Pause menu over a running level. Building it clears the image cache, sets Game.paused and
 * deactivates the cursor. Its four entries resume, restart through LoadingScreen, open options, or
 * open the abort-game dialog.
 */
package dormerix.screens;

import dormerix.core.Display2;
import dormerix.ui.Screen;
import dormerix.graphics.ImageLoader;
import dormerix.engine.Game;
import dormerix.system.Assets;
import dormerix.system.OptionsMenu;

public final class PauseMenu extends BaseMenu
{
	/**
	 * These constants must match the order of the addItem calls in the constructor.
	 */
	static final int PLAY 			= 0;
	static final int RESTART 			= 1;
	static final int OPTIONS 			= 2;
	static final int QUIT				= 3;
	
	public PauseMenu()
	{
		ImageLoader.clearCache();
		Game.paused = true;
		
		addItem(Display2.strings.get(OptionsMenu.language, "TID_PLAY"));
		addItem(Display2.strings.get(OptionsMenu.language, "TID_RESTART"));
		addItem(Display2.strings.get(OptionsMenu.language, "TID_OPTIONS"));
		addItem(Display2.strings.get(OptionsMenu.language, "TID_MENU"));
	    layoutMenu();
	    
	    Game.cursor.setActive(false);
	    setButtons(Assets.okButton, Assets.okButtonSelected, null, null);
	}
	
	public final void onItemSelected(int index)
	{
		switch (index)
		{
		// Resume unpauses, clears the level, shows Game.currentScreen and reactivates the cursor.
		case PLAY:
	        Game.paused = false;
	        Display2.clearLevel();
	        Screen.show(Game.currentScreen);
            Game.cursor.setActive(true);
			break;
		case RESTART:
	    	// Restart uses the same save, unpause and LoadingScreen sequence as GameScreen's right
	    	// softkey outside play mode.
	    	Display2.saveProgress();
	    	Game.paused = false;
	    	Screen.show(new LoadingScreen());
			break;
		case OPTIONS:
			Screen.show(new OptionsMenu());
			break;
		case QUIT:
			Screen.show(new AbortGameDialog());
			break;
		}
	}
	
	public final boolean onLeftKey()
	{
		onItemSelected(selectedIndex);
		return true;
	}
	
    // right softkey does nothing here
	public final boolean onRightKey() {return false;}
}
