/*
 * Screen base that paints the shared menu background, or clears the screen with color 0 when
 * useBackground is false or the asset is missing.
 */
package dormerix.screens;

import dormerix.core.Display2;
import dormerix.ui.Screen;
import dormerix.graphics.Draw;
import dormerix.system.Assets;

public class BaseScreen extends Screen
{
	protected boolean useBackground = true;

	public final void paintBackground()
	{
		if (useBackground && Assets.menuBackground != null)
      		Draw.drawImage(Assets.menuBackground, 0, 0, 20);
      	else
      	{
        	Draw.setColor(0x00000000);
        	Draw.fillRect(0, 0, Display2.screenWidth, Display2.screenHeight);
        }
	}
	
	/**
	 * Draws nothing until a subclass overrides it.
	 */
	public void paint() {}
}
