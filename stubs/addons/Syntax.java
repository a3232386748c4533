/*
 * Stand-in for the flowchart editor's addons.Syntax, which is not part of this project. It holds
 * only the two members that fenvivan.wnd reads and hands the work on to jsyntaxpane: plain is
 * jsyntaxpane's PlainSyntaxKit, and loaded is true once that kit is made.
 */
package addons;

import jsyntaxpane.syntaxkits.PlainSyntaxKit;

public class Syntax {

    public static boolean loaded = false;
    public static Object plain;

    static {
        plain = new PlainSyntaxKit();
        loaded = true;
    }
}
