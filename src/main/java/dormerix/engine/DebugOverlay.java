package dormerix.engine;

import dormerix.core.Display2;
import dormerix.graphics.Draw;

public final class DebugOverlay {

	// Cheats
	private static int cheatCode; // Debug Menu
	private static int digitCount = 0; // Debug Menu
	private static boolean flagC = false; // Debug Menu
	private static boolean flagD = true; // Debug Menu
	private static boolean showInfo = false; // Debug Menu
	private static boolean showMemory = false; // Debug Menu
	private static boolean flagG = true; // Debug Menu
	private static boolean flagH = true; // Debug Menu
	private static boolean flagI = true; // Debug Menu
	private static boolean flagJ = false; // Debug Menu
	private static boolean flagK = true; // Debug Menu
	private static boolean flagL = false; // Debug Menu
	private static boolean flagM = false; // Debug Menu
	private static boolean flagN = false; // Debug Menu
	private static boolean flagO = true; // Debug Menu

	/**
	 * '*' clears the entry, digits build a three-digit code from left to right, and '#' toggles
	 * the flag bound to that code.
	 */
	public static void onKey(int key) {
		switch (key) {
		case '*': // Debug Menu
			cheatCode = 0;
			digitCount = 0;
			break;

		case '0': // Debug Menu
		case '1':
		case '2':
		case '3':
		case '4':
		case '5':
		case '6':
		case '7':
		case '8':
		case '9':
			int value = key - '0';
			// A fourth digit starts a new code, so keys 1, 2, 3, 4 leave 400.
			if (digitCount == 3) {
				cheatCode = 0;
				digitCount = 0;
			}
			// Fewer than three digits act as if padded with zeros on the right: "12#" selects code
			// 120.
			if (digitCount == 0)
				cheatCode += value * 100;
			if (digitCount == 1)
				cheatCode += value * 10;
			if (digitCount == 2)
				cheatCode += value * 1;

			digitCount++;
			break;

		case '#':
			// '#' keeps the code, so pressing it again toggles the same flag back. Unknown codes
			// do nothing.
			switch (cheatCode) {
			case 123: // Debug Menu
				flagC = !flagC;
				break;
			case 444: // Debug Menu
				flagD = !flagD;
				break;
			case 999: // Debug Menu
				showInfo = !showInfo;
				break;
			case 777: // Debug Menu
				showMemory = !showMemory;
				break;
			case 100: // Debug Menu
				flagG = !flagG;
				break;
			case 101: // Debug Menu
				flagH = !flagH;
				break;
			case 102: // Debug Menu
				flagI = !flagI;
				break;
			case 103: // Debug Menu
				flagJ = !flagJ;
				break;
			case 104: // Debug Menu
				flagK = !flagK;
				break;
			case 666: // Debug Menu
				flagL = !flagL;
				break;
			case 555: // Debug Menu
				flagM = !flagM;
				break;
			case 222: // Debug Menu
				flagN = !flagN;
				break;
			case 765: // Debug Menu
				flagO = !flagO;
				break;
			}
		}
	}

	public static void drawDebug() {
		if (showInfo) {
			Draw.setColor(0xff7070);
			Draw.drawString("W: "
					+ Display2.screenWidth, 0, 110, 0);
			Draw.drawString("H: "
					+ Display2.screenHeight, 0, 125, 0);
		}
		if (showMemory) {
			// Shows used memory as a share of screen width: 256 KB free of 1024 KB total gives
			// 0.75.
			float percentage = Runtime.getRuntime().freeMemory() / 1024;
			percentage /= (Runtime.getRuntime().totalMemory() / 1024);
			percentage = 1.0f - percentage;

			int barWidth = ((int) (percentage * Display2.screenWidth));
			Draw.setColor(0x40f040);
			Draw.fillRect(0, 0, Display2.screenWidth, 8);
			Draw.setColor(0xff4040);
			Draw.fillRect(0, 0, barWidth, 8);
		}
	}
}
