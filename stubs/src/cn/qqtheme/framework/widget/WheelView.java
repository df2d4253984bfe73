/*
 * STAND-IN for the AndroidPicker library (cn.qqtheme.framework, 1.5.x-style API), which no package
 * registry serves: only the members the app calls, written from its callers. See stubs/README.md.
 */
package cn.qqtheme.framework.widget;

/** The pickers here show their wheels as NumberPickers; only the divider constant is used. */
public class WheelView {
    public static class DividerConfig {
        /** Divider ratio of a divider across the whole wheel. */
        public static final float FILL = 0.0f;
    }
}
