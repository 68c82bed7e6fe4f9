/*
 * Prints a numbered error message to standard output and does nothing else.
 */
package dormerix.core;

public final class ErrorHandler {
    public static void report(int code, String message) {
        System.out.println("ERROR " + code + ": " + message);
    }
}
