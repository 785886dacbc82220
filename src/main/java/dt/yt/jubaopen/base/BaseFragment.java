/*
 * Base fragment that gathers RxJava subscriptions and can subscribe itself to the default
 * EventBus. A subclass returning true from isRegEventBus is registered in onCreate and
 * unregistered in onDestroy, and subscriptions passed to addDisposable are cleared when the
 * fragment detaches.
 */
package dt.yt.jubaopen.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 基类 Fragment
 */
public class BaseFragment extends Fragment {

    public CompositeDisposable mDisposable;

    /**
     * The composite is created lazily on the first add and then reused for the fragment's life.
     */
    public void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (isRegEventBus()) {
                // The isRegistered check avoids the exception EventBus throws on a second register
                // of the same subscriber.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // clear disposes the current subscriptions but keeps the composite usable, so a reattached
        // fragment can add more.
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (isRegEventBus()) {
                // Unregistering only when registered avoids EventBus's warning for unknown
                // subscribers.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public boolean isRegEventBus() {
        return false;
    }
}
