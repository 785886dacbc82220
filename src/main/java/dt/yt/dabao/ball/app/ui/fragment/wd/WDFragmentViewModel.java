/*
 * Turns each value posted to getData into a new repository load: switchMap calls loadData and
 * passes on items only from the newest LiveData it returned.
 */
package dt.yt.dabao.ball.app.ui.fragment.wd;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class WDFragmentViewModel extends ViewModel {
    public MutableLiveData<Void> getData = new MutableLiveData<>();
    private WDRepository repository = new WDRepository();
    public LiveData<List<Adapter.Item>> data = Transformations.switchMap(getData, v -> loadData(v));

    private LiveData loadData(Void v) {
        return repository.getData();
    }

}
