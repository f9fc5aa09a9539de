// Stand-in for GuideView's Gravity (smartdevelop.ir.eram.showcaseviewlib), which no registry here
// serves: center puts the tip's box centred on the target, auto aligns it with the target's start.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum Gravity {
    auto, center
}
