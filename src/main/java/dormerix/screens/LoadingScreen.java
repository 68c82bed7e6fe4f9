/*
 * Progress screen. Each tick adds one to loadProgress, and paint draws a bar that fills the screen
 * width in 50 steps. Once the count reaches 50, paint loads the assets, sets nextState to 4 and
 * marks the screen done. Sound is initialized in the constructor.
 */
package dormerix.screens;

import dormerix.core.Display2;
import dormerix.core.Text;
import dormerix.graphics.Draw;
import dormerix.system.Assets;
import dormerix.system.OptionsMenu;

public final class LoadingScreen extends BaseScreen
{
	// colors and sizes of the progress bar
	private int barColor = 0xff000000;
	/**
	 * The bar is 30 pixels tall: two black strips of (30-22)/2 = 4 pixels frame the 22-pixel
	 * orange fill.
	 */
	private int barHeight = 30;
	private int fillColor = 0xffff4a00;
	private int fillHeight = 22;
	
	private int loadProgress = 0;
	private int pendingClose = 0;
	
	// loading text 
	private String loadingText;

	public LoadingScreen()
	{
		// init audio
		Display2.sound.init();
		loadProgress = 0;
		
		loadingText = Display2.strings.get(OptionsMenu.language, "TID_LOADING");
	}

	public final void onEnter2()
	{
	}

	public final void paint()
	{
        // The bar's top sits barHeight plus half the OK button's height above the bottom edge.
        int y = Display2.screenHeight - (Assets.okButton.height() / 2) - barHeight;
        Draw.setColor(barColor);
        Draw.fillRect(0, y, Display2.screenWidth, (barHeight - fillHeight) / 2);
        Draw.fillRect(0, y + barHeight - ((barHeight - fillHeight) / 2), Display2.screenWidth, (barHeight - fillHeight) / 2);
        Draw.setColor(fillColor);
        y += (barHeight - fillHeight) / 2;
        // Multiplies before dividing so the width does not truncate to zero. On a 240-pixel
        // screen, a progress of 25 gives 25*240/50 = 120 pixels, and 50 fills the width.
        Draw.fillRect(0, y, (loadProgress * Display2.screenWidth) / 50, fillHeight);
        
    	// show loading... text centered on the bar
    	Text.drawText(loadingText, Display2.screenWidth / 2, y + fillHeight / 2, 3, 0);

        // The check sits in paint, so the full bar is drawn in the same frame that loads the
        // assets.
        if (loadProgress >= 50) 
        {
            // complete loading of assets
            Display2.assets.shutdown();
            Display2.assets.loadAssets();
            Display2.assets.loadAssets();
            Display2.assets.loadAssets();
            Display2.assets.loadAssets();
            Display2.assets.loadAssets();
            Display2.assets.shutdown();

            Display2.nextState = 4;
            done = true;
        }
	}

    public final void tick(int delta) 
    {
        // Counts ticks and ignores delta, so the bar's duration depends on the tick rate.
        loadProgress++;
    }

}
