/*
 * Turns each puzzle index posted to getData into a stream of PicInfo: switchMap asks the
 * repository for a new LiveData per index, and data follows only the latest one, so the activity
 * observes data alone.
 */
package dt.yt.dabao.ball.app.ui.activity.kt_details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public class KTDetailsActivityViewModel extends ViewModel {

    public MutableLiveData<Integer> getData = new MutableLiveData<>();

    private KTDetailsRepository repository = new KTDetailsRepository();

    private LiveData loadData(Integer input) {
        return repository.getData(input);
    }

    public LiveData<PicInfo> data = Transformations.switchMap(getData, input ->{
        return loadData(input);
    });


}
