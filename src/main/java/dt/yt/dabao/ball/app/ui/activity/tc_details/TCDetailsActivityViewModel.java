/*
 * Turns each posted entry number into a word. switchMap swaps in a fresh repository LiveData for
 * every new number, so data carries only the word for the latest number, and later posts from a
 * replaced source no longer reach it.
 */
package dt.yt.dabao.ball.app.ui.activity.tc_details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public class TCDetailsActivityViewModel extends ViewModel {
    public MutableLiveData<Integer> getData=new MutableLiveData<>();
    public TCRepository repository=new TCRepository();
    public LiveData<String> data= Transformations.switchMap(getData, input->requestData(input));
    private LiveData requestData(Integer number) {
        return repository.getData(number);
    }
}
