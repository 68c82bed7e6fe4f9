/*
 * Help menu with two entries. The first opens a scrollable controls dialog built on the spot, and
 * the second opens the first help page. The constructor ends by selecting entry 0, so opening help
 * shows the controls dialog at once. The right softkey returns to the options menu.
 */
package dormerix.screens;

import dormerix.core.Display2;
import dormerix.ui.Screen;
import dormerix.ui.Title;
import dormerix.system.Assets;
import dormerix.system.Layout;
import dormerix.system.OptionsMenu;

public final class HelpMenu extends BaseMenu {

    public HelpMenu()
    {
        // menu items
    	addItem(Display2.strings.get(OptionsMenu.language, "TID_CONTROLS"));
    	addItem(Display2.strings.get(OptionsMenu.language, "TID_GAMEPLAY"));
    	setButtons(Assets.okButton, Assets.okButtonSelected, Assets.backButton, Assets.backButtonSelected);
    	
    	// title
    	addTitle(new Title(Display2.strings.get(OptionsMenu.language, "ID_HELP")));
    	
    	// show the controls help right away
    	onItemSelected(0);
    }

    public final void onItemSelected(int index)
    {
    	if (index == 0)
    	{
        	String text;
    	   	// The six-argument constructor records this menu as the dialog's parent.
    	   	BaseDialog dlg = new BaseDialog(Layout.margin, Layout.top, Display2.screenWidth - Layout.margin - Layout.margin, Layout.height, true, this);
    	   	dlg.closable = false;
    	   	dlg.addTitle(new Title(Display2.strings.get(OptionsMenu.language, "TID_CONTROLS")));

    	   	// check if we have a touch enabled device
    	   	if (Display2.pointerEvents)
    		   	text = Display2.strings.get(OptionsMenu.language, "TID_HELP_CONTROLS");
    	   	else
    		   	text = Display2.strings.get(OptionsMenu.language, "TID_HELP_CONTROLS_NONTOUCH");
    	   	
    	   	// buttons
    	   	dlg.setButtons(null, null, Assets.backButton, Assets.backButtonSelected);
    	   	// The text is set after layout. It uses the same "+" argument that SoundMenu passes to
    	   	// Text.wrapText.
    	   	dlg.layout();
    	   	
    	   	dlg.setWrappedText(text, "+");

    	   	// show dialog!
    	   	Screen.show(dlg);
    	   	// Returns right after showing the dialog. Indexes other than 0 and 1 do nothing.
    	   	return;
        }    		
        else if (index == 1) {
        	Screen.show(new HelpPageOne());
        }
    }

    public final boolean onLeftKey()
    {
       // The left softkey opens whichever entry is currently highlighted.
       onItemSelected(selectedIndex);
       return true;
    }

    public final boolean onRightKey()
    {
        Screen.show(new OptionsMenu());
        return true;
    }
}
