/*
 * Splash screen. paint clears the screen to color 0, draws the splash image and the loading text,
 * and refreshes the demo state. On the second painted frame it calls Display2.startGame. tick sums
 * elapsed deltas; past 3000 it leaves the screen, clears the level, starts sound when the game is
 * not visible and reads the demo limits.
 */
package dormerix.screens;

import dormerix.core.Display2;
import dormerix.core.Text;
import dormerix.ui.Screen;
import dormerix.graphics.Draw;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.system.Application;
import dormerix.system.OptionsMenu;

public final class SplashScreen extends Screen
{
	// state
	private Image splashImage = null;
	/**
	 * elapsedTicks sums the deltas passed to tick; frameCount counts paint calls.
	 */
	private int elapsedTicks = 0;
	private int frameCount = 0;

	public SplashScreen()
	{
		splashImage = ImageLoader.load("/splash.png");
		elapsedTicks = 0;
	}

	public final void paintBackground() {}

	public final void paint()
	{
		Draw.setColor(0);
		Draw.fillRect(0, 0, Display2.screenWidth, Display2.screenHeight);
		
		// the splash image may be missing
		if (splashImage != null)
	    	Draw.drawImage(splashImage, Display2.screenWidth/2, Display2.screenHeight/2, 3);
		
		int fontHeight = Display2.font.height();

		// draw loading
    	Text.drawText(Display2.strings.get(OptionsMenu.language, "TID_LOADING"), Display2.screenWidth / 2,
				  Display2.screenHeight - fontHeight * 3 / 2, 17, 0);
		
    	// update demo state
    	Display2.updateDemo();

    	if (Display2.demo)
        {
	        Draw.setColor(0xffffffff);
	        Draw.fillRect(0, Display2.screenHeight / 2, Display2.screenWidth, fontHeight);
	        String demoText = Display2.strings.get(OptionsMenu.language, "ID_FREE_TRIAL");
	    	Text.drawText(demoText, Display2.screenWidth / 2, Display2.screenHeight / 2, 17, 0);
        }

    	// finish loading
    	frameCount++;
    	
    	// Equality makes startGame run once, on the second frame, after the splash has been drawn
    	// once.
    	if (frameCount == 2)
    		Display2.startGame();
	}

	public final void tick(int delta)
	{
		elapsedTicks += delta;

		// The test is strict: a total of exactly 3000 does not pass.
		if (elapsedTicks > 1000 * 3)
		{
			Screen.show(null);

			Display2.clearLevel();
			Display2.leaveGame();
			
			// Sound starts here only while Application.game is not visible.
			if (!Application.game.visible)
				Display2.sound.start();
			
			// handle demo limited
			if (Display2.demo)
			{
				// check demo time expiration
				if (Display2.demoTimeLimit == -1)
				{
					// get time limit for demo
					Display2.demoTimeLimit = Application.getInstance().getIntProperty("DemoTimeLimit", -1);
					
					// A property value of -1 leaves the time limit flag unset. Any other value
					// sets the flag and is scaled by 1000, so 60 becomes 60000. A limit already
					// read earlier skips the property and just sets the flag.
					if (Display2.demoTimeLimit != -1)
					{
						Display2.demoTimeLimited = true;
						Display2.demoTimeLimit *= 1000;
					}
				}
				else
					Display2.demoTimeLimited = true;

				// check demo game limit
				if (Display2.demoGameLimit == -1)
				{
					// get game limit for demo
					Display2.demoGameLimit = Application.getInstance().getIntProperty("DemoGameLimit", -1);
					
					// The game limit follows the same -1 rule but is kept as read, without
					// scaling.
					if (Display2.demoGameLimit != -1)
						Display2.demoGameLimited = true;
				}
				else
					Display2.demoGameLimited = true;
			}
		}
	}
}
