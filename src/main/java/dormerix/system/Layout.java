package dormerix.system;

// The dialogs' boxes, set by Display2.refreshLayout() from the screen size.
public final class Layout {
    /**
     * In pixels, and all 0 until refreshLayout() has run once.
     */
    public static int margin = 0;
    public static int top = 0;
    public static int height = 0;
    public static int sideMargin = 0;
    public static int helpTop = 0;
    public static int helpHeight = 0;
}
