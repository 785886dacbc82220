/*
 * Passes each request map posted to getData to the repository through switchMap. data follows only
 * the LiveData for the newest request, so results from replaced requests are not delivered.
 */
package dt.yt.dabao.ball.app.ui.activity.xx_details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.Map;

public class XXDetailsActivityViewModel extends ViewModel {
    public MutableLiveData<Map<String, Object>> getData=new MutableLiveData<>();
    public XXDetailsRepository repository=new XXDetailsRepository();
    public LiveData<Item> data= Transformations.switchMap(getData, input->requestData(input));
    private LiveData requestData(Map params) {
        return repository.getData(params);
    }
}
