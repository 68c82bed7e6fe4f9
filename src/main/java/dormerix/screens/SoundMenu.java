/*
 * Startup prompt asking whether to enable sound. The text is wrapped once in the constructor and
 * drawn line by line from the middle of the screen downward. The left softkey and back enable
 * sound, the right softkey disables it, and every path continues to SplashScreen2.
 */
package dormerix.screens;

import dormerix.core.Display2;
import dormerix.core.Text;
import dormerix.ui.Screen;
import dormerix.system.Assets;
import dormerix.system.OptionsMenu;
import java.util.Vector;

public final class SoundMenu extends BaseScreen
{
	/**
	 * Replaced in the constructor by the lines that Text.wrapText returns, one String per line.
	 */
	private Vector items = new Vector();
	
	public SoundMenu()
	{
		useBackground = false;

	    // setup menu buttons
	    setButtons(Assets.okButton, Assets.okButtonSelected, Assets.cancelButton, Assets.cancelButtonSelected);
	    
	    // Wrapped to the full screen width.
	    items = Text.wrapText(Display2.strings.get(OptionsMenu.language, "TID_ENABLESOUND"), "+", Display2.screenWidth, 0);
	}

	public final void paint()
	{
		// draw text
		int lineHeight = Display2.font.height();

		for (int i = 0; i < items.size(); ++i)
		{
			String line = (String)items.elementAt(i);
			Text.drawText(line, width >> 1, Display2.screenHeight / 2 + i * lineHeight, 3, 0);
		}
	}

	public final boolean onLeftKey()
	{
		// The stored option and the sound player are switched together so they agree.
		OptionsMenu.soundOn = true;
        Display2.sound.enable();
		showNextScreen();
    	return true;
	}

	public final boolean onRightKey()
	{
		OptionsMenu.soundOn = false;
        Display2.sound.disable();
		showNextScreen();
		return true;
	}

	// canClose - can this screen be cancled from?
	public final boolean canClose() {return isClosable();}

	// onBack - handle cancel key
	public final boolean onBack() {return onLeftKey();}

	private static void showNextScreen()
	{
		// continue to the next screen
		Screen.show(new SplashScreen2());
	}
}
