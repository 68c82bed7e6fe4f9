/*
 * Main menu with play, options and exit entries. Play opens level selection at 0, options opens
 * the options menu and exit opens a quit dialog. Both the background and the logo are shown, and
 * only the left softkey has a button.
 */
package dormerix.screens;

import dormerix.core.Display2;
import dormerix.ui.Screen;
import dormerix.ui.Title;
import dormerix.system.Assets;
import dormerix.system.OptionsMenu;

public final class MainMenu extends BaseMenu
{
	public MainMenu()
	{
	    showBackground = true;
	    showTitle = true;

	    addItem(Display2.strings.get(OptionsMenu.language, "TID_PLAY"));

    	addItem(Display2.strings.get(OptionsMenu.language, "TID_OPTIONS"));

    	addItem(Display2.strings.get(OptionsMenu.language, "TID_EXIT"));

	    layoutMenu();
	    
	    setButtons(Assets.okButton, Assets.okButtonSelected, null, null);
	    
	    // title for main menu
	    addTitle(new Title(Display2.strings.get(OptionsMenu.language, "ID_MAIN_MENU")));
	}

	public final void paintBackground()
	{
		super.paintBackground();
	}

    /**
     * These indices must match the order of the addItem calls in the constructor.
     */
    private int playIndex = 0;
    private int optionsIndex = 1;
    private int exitIndex = 2;

	/**
	 * An index that matches none of the three does nothing.
	 */
	public final void onItemSelected(int index)
	{
		if (index == playIndex)
		{
	        Screen.show(new LevelSelectScreen(0));
		}
	    else if(index == optionsIndex)
	    {
	    	Screen.show(new OptionsMenu());
	    }
	    else if (index == exitIndex)
	    {
		    Screen.show(new QuitDialog());
	    }
	}

	/**
	 * Acts on the highlighted entry. Selections by released key codes of 1000 and up arrive
	 * through BaseMenu.onKey.
	 */
	public final boolean onLeftKey()
	{
		onItemSelected(selectedIndex);
		return true;
	}

    // right softkey does nothing here
	public final boolean onRightKey() {return false;}
}
