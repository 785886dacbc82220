/*
 * Holds the request map in getData and maps it with switchMap onto a new QARepository LiveData, so
 * data always reflects the latest request's result.
 */
package dt.yt.dabao.ball.app.ui.activity.qa;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.Map;

public class QaActivityViewModel extends ViewModel {
    private QARepository repository = new QARepository();

    public MutableLiveData<Map<String, Object>> getData = new MutableLiveData<>();
    public LiveData<Item> data = Transformations.switchMap(getData, input -> queryData(input));

    private LiveData queryData(Map input) {
        return repository.getData(input);
    }
}
