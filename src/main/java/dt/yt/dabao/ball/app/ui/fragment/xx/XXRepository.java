/*
 * Declares an empty class with no fields or methods.
 */
package dt.yt.dabao.ball.app.ui.fragment.xx;

public class XXRepository {
}
