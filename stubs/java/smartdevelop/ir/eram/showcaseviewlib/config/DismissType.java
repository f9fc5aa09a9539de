// Stand-in for GuideView's DismissType (smartdevelop.ir.eram.showcaseviewlib), which no registry
// here serves: how a tip is dismissed (anywhere = a tap anywhere on the overlay).
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    /**
     * The library's DismissType has further values, such as outside and targetView.
     */
    anywhere
}
