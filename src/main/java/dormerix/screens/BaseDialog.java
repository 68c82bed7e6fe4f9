/*
 * Common base for the game's dialogs. It passes its geometry to Dialog and paints the shared menu
 * background. When the background is disabled or the asset is missing, it fills the screen with
 * color 0 instead. Subclasses set closable and supply the title, the text and the softkey
 * handlers.
 */
package dormerix.screens;

import dormerix.core.Display2;
import dormerix.ui.Dialog;
import dormerix.ui.Screen;
import dormerix.graphics.Draw;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.system.Assets;

public class BaseDialog extends Dialog
{
	public BaseDialog(int x, int y, int width, int height, boolean scroller)
	{
		super(x, y, width, height, scroller);
	}

	/**
	 * Variant that also takes a parent screen. HelpMenu uses it for its controls dialog.
	 */
	public BaseDialog(int x, int y, int width, int height, boolean scroller, Screen parent)
	{
		super(x, y, width, height, true, parent);
	}

	// states
	protected boolean closable = false;

	// show basic background image
	private boolean useBackground = true;

	private Image boxImage;
	
	{
		boxImage = ImageLoader.load("/bg_box_1.png");
	}
	
	/**
	 * Final, so every dialog shares this background. A null Assets.menuBackground falls through to
	 * the full-screen fill.
	 */
	public final void paintBackground()
	{
		// draw menu background
		if (useBackground && Assets.menuBackground != null)
    	{
      		Draw.drawImage(Assets.menuBackground, 0, 0, 20);
        }
		else
		{
        	Draw.setColor(0x00000000);
        	Draw.fillRect(0, 0, Display2.screenWidth, Display2.screenHeight);
        }
    }
}
