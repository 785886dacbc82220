/*
 * Holds one XXRepository instance and has no other state or methods.
 */
package dt.yt.dabao.ball.app.ui.fragment.xx;

import androidx.lifecycle.ViewModel;

public class XXFragmentViewModel extends ViewModel {
    private XXRepository repository = new XXRepository();

}
