/*
 * Overlay for a level in progress. It holds the softkey images, a shuffle item and a text box for
 * messages. It switches between three modes: play, no moves with a shuffle offered, and level
 * lost. Apart from the constructor's initial value, only setState changes the mode. It also swaps
 * the softkey images, enables or disables the shuffle item and activates or deactivates
 * Game.cursor. The key handlers read the mode to choose between hint, pause, shuffle, returning to
 * the main menu, or saving and reloading through LoadingScreen.
 */
package dormerix.screens;

import dormerix.core.Display2;
import dormerix.ui.Screen;
import dormerix.ui.MenuItem;
import dormerix.ui.TextBox;
import dormerix.graphics.Draw;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.engine.Game;
import dormerix.system.Assets;
import dormerix.system.OptionsMenu;

public final class GameScreen extends Screen
{
	// states
	private final static int STATE_PLAY					= 0;
	/**
	 * STATE values are ordered so that paint can test state > STATE_PLAY to cover both non-play
	 * modes.
	 */
	private final static int STATE_SHUFFLE 				= 1;
	private final static int STATE_LEVEL_LOST			= 2;
	
	// commands for setState
	private final static int SET_SHUFFLE 				= 1;
	/**
	 * Commands for setState are numbered separately from the STATE values. Any other number leaves
	 * the state, buttons and cursor unchanged.
	 */
	private final static int SET_NO_SHUFFLE_MOVES 	= 11;
	private final static int SET_PLAY					= 2;
	
	// screen state
	private int state;

	private Image[] hintButtons;
	private Image[] shuffleButtons;
	private Image[] retryButtons;
	private Image[] menuButtons;
	private Image background;
	private String noMovesText;
	private String levelLostText;

	private int progress; // time accumulated by tick
	private TextBox textBox;

	public GameScreen()
	{
		state = STATE_PLAY;
		screenId = 1001;

		noMovesText = Display2.strings.get(OptionsMenu.language, "TID_NO_MOVES");
		levelLostText = Display2.strings.get(OptionsMenu.language, "TID_LEVEL_LOST");
		
		hintButtons = new Image[2];
		shuffleButtons = new Image[2];
		retryButtons = new Image[2];
		menuButtons = new Image[2];
		
		hintButtons[0] = ImageLoader.load("/b_hint.png");
		hintButtons[1] = ImageLoader.load("/b_hint_s.png");
		shuffleButtons[0] = ImageLoader.load("/b_shuffle.png");
		shuffleButtons[1] = ImageLoader.load("/b_shuffle_s.png");
		
		retryButtons[0] = ImageLoader.load("/b_retry.png");
		retryButtons[1] = ImageLoader.load("/b_retry_s.png");
		menuButtons[0] = ImageLoader.load("/b_menu.png");
		menuButtons[1] = ImageLoader.load("/b_menu_s.png");
		background = ImageLoader.load("/bg_bg.png");

		// create shuffle menu item, bound to key code 90
		MenuItem shuffle = new MenuItem(Display2.screenWidth/2 - shuffleButtons[0].width()/2, 
				Display2.screenHeight - Assets.backButton.height()/2 - shuffleButtons[0].height()/2,
				shuffleButtons[0], shuffleButtons[1], shuffleButtons[0],
				90);
		// The item is centered horizontally. Its vertical center sits half a back-button height
		// above the bottom edge. setState finds it again by code 90.
		shuffle.setOwner(this);
		addItem(shuffle);

		int boxWidth = Display2.screenWidth - 10;
		
		// Multiplies before dividing to avoid truncation. For example, with a 320-pixel screen, a
		// 40-pixel button and a 15-pixel font, the top is 320-40-50=230. The 45-pixel box then
		// ends at 275, five pixels above the button row.
		int boxY = Display2.screenHeight - Assets.backButton.height() - 10 * Display2.font.height() / 3;
		textBox = new TextBox(false, 5, boxY, boxWidth, 3 * Display2.font.height());

		// Runs last because setState looks up item 90, which must already have been added.
		setState(SET_PLAY);
	}

	public final void setState(int n)
	{
		if (n == SET_SHUFFLE)
		{
			// Both non-play modes deactivate the cursor and show the menu and retry softkeys. They
			// differ only in whether the shuffle item is enabled.
			Game.cursor.setActive(false);
			setButtons(menuButtons[0], menuButtons[1], retryButtons[0], retryButtons[1]);
			findItem(90).setEnabled(true);
			state = STATE_SHUFFLE;
		}
		else if (n == SET_NO_SHUFFLE_MOVES)
		{
			Game.cursor.setActive(false);
			setButtons(menuButtons[0], menuButtons[1], retryButtons[0], retryButtons[1]);
			findItem(90).setEnabled(false);
			state = STATE_LEVEL_LOST;
		}
		else if (n == SET_PLAY)
		{
			Game.cursor.setActive(true);
			setButtons(hintButtons[0], hintButtons[1], Assets.pauseButton, Assets.pauseButtonSelected);
			findItem(90).setEnabled(false);
			state = STATE_PLAY;
		}
	}

	public final void paintBackground()
	{
	}

	public final void tick(int delta)
	{
		elapsed += delta;
		progress += delta;
	}

	public final void paint()
	{
		// tile the background over the board
		if (state > STATE_PLAY)
		{
			// Tiles the image from the top-left corner in steps of its own size, only in the
			// non-play modes. The last column and row may run past the screen edge.
			for (int x = 0; x < Display2.screenWidth; x += background.width())
			{
				for (int y = 0; y < Display2.screenHeight; y += background.height())
				{
					Draw.drawImage(
							background, x, y, 20);
				}
			}
		}

		// The message is reassigned on every frame, so the box always matches the current mode.
		if (state == STATE_SHUFFLE)
		{
			// no moves left
			textBox.setText(noMovesText);
			textBox.draw();
		}
		else if (state == STATE_LEVEL_LOST)
		{
			textBox.setText(levelLostText);
			textBox.draw();
		}
	}

	// onLeftKey - handle left softkey
	public final boolean onLeftKey()
	{
		// hint
		if (state == STATE_PLAY)
			Game.showHint();
		else
		{
			// In both non-play modes the left softkey sets nextState to 3 and opens a new main
			// menu.
			Display2.nextState = 3;
			Screen.show(new MainMenu());
		}
		
		return true;
	}

	// onRightKey - handle right softkey
	public final boolean onRightKey()
	{
		// In play, this deactivates the cursor and opens a pause menu with this screen as its
		// parent. Otherwise it acts as retry: it saves progress and unpauses, then a new
		// LoadingScreen reloads the level.
		if (state == STATE_PLAY)
		{
			Game.cursor.setActive(false);
			// pause
			PauseMenu menu = new PauseMenu();
			menu.setParent(this);
			Screen.show(menu);
		}
	    else
	    {
		    // save first!
	    	Display2.saveProgress();
		    
	    	Game.paused = false;
	    	Screen.show(new LoadingScreen());
	    }
		
		return true;
	}

	// canClose - can this screen be cancled from?
	public final boolean canClose()
	{
	    // Level-lost mode defers to isClosable; the other two modes can always be closed.
	    if (state == STATE_LEVEL_LOST)
	        return isClosable();
	    else
	        return true;
	}

	 // onBack - handle cancel key
	public final boolean onBack()
	{	
		// Back confirms the shuffle in shuffle mode and clears the cursor in play. In level-lost
		// mode it falls through to onLeftKey, which goes to the main menu.
		if (state == STATE_SHUFFLE)
		{
			Game.startShuffle();
		    setState(SET_PLAY);
			return true;
		}
		else if (state == STATE_PLAY)
		{
			Game.cursor.clear();
			return true;
		}
		
	    return onLeftKey();
	}

	// onKey - handle one key event
	public final boolean onKey(int key, boolean down)
	{
		// Inherited handling runs first, so anything Screen consumes never reaches the shuffle
		// check.
		if (super.onKey(key, down))
			return true;
		
		// shuffle key?
		if (!down)
		{
			// Releasing key 90 triggers the shuffle only in shuffle mode, which has the same
			// effect as onBack there.
			if (key == 90 && state == STATE_SHUFFLE)
			{
				Game.startShuffle();
			    setState(SET_PLAY);
				return true;
			}
		}
		else if (!down)
			resetPressed();

		return false;
	}
}
