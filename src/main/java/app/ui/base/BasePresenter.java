/*
 * Presenter base that holds the attached view and collects Rx subscriptions, disposing all of them
 * when the view detaches.
 */
package app.ui.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<T extends BaseContract.Callback2> implements BaseContract.Presenter<T> {

    public T view;
    public CompositeDisposable disposables;


    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        disposeAll();
    }

    public void addDisposable(Disposable d) {
        // The composite is created on first use, so a presenter with no subscriptions never
        // allocates one.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(d);
    }

    public void disposeAll() {
        if (disposables != null) {
            // The composite is kept after disposing, and RxJava disposes anything later added to a
            // disposed CompositeDisposable at once.
            disposables.dispose();
        }
    }


}
