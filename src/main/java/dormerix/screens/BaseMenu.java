/*
 * Base for list menus. Released key codes from 1000 upward become item selections. Painting covers
 * the background and an optional centered logo. Subclasses override onItemSelected and set the two
 * flags.
 */
package dormerix.screens;

import dormerix.core.Display2;
import dormerix.ui.Menu;
import dormerix.graphics.Draw;
import dormerix.system.Assets;

public class BaseMenu extends Menu {

	protected boolean showTitle    = false;
	protected boolean showBackground = true;

	/**
	 * Pressed keys and released keys below 1000 go to Menu. For example, releasing key 1002 calls
	 * onItemSelected(2) and consumes the event.
	 */
	public boolean onKey(int key, boolean down)
	{
		if (down)
			return super.onKey(key, down);

		// released keys from 1000 up select a menu item
		if (key >= 1000)
		{
			onItemSelected(key-1000);
			return true;
		}
		return super.onKey(key, down);
	}

	/**
	 * Empty by default, so a menu that does not override it ignores selections.
	 */
	public void onItemSelected(int index) { }


	public void paintBackground()
	{
		// draw background
    	if (showBackground && Assets.menuBackground != null)
    	{
	      	Draw.drawImage(Assets.menuBackground, 0, 0, 20);
        }
        else
        {
        	Draw.setColor(0x00000000);
        	Draw.fillRect(0, 0, Display2.screenWidth, Display2.screenHeight);
        }
    	
    	// show title 
    	if (showTitle && Assets.logo != null)
	      	Draw.drawImage(Assets.logo, Display2.screenWidth / 2, 0, 17);
	}
}
