/*
 * Checks BasePresenter's lifecycle. attachView stores the view in a field the test reads directly,
 * and addDisposable collects subscriptions. detachView both nulls the view and disposes every
 * collected subscription. An anonymous no-op Callback2 serves as the view.
 */
package app.ui.base;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    @Test
    public void detachDropsTheViewAndDisposesSubscriptions() {
        BasePresenter<BaseContract.Callback2> presenter = new BasePresenter<>();
        BaseContract.Callback2 view = new BaseContract.Callback2() {
            @Override
            public void complete() {
            }

            @Override
            public void showError() {
            }
        };
        presenter.attachView(view);
        // Two disposables show that detach disposes all collected ones, not just the latest.
        Disposable first = Disposables.empty();
        Disposable second = Disposables.empty();
        presenter.addDisposable(first);
        presenter.addDisposable(second);
        assertSame(view, presenter.view);
        assertFalse(first.isDisposed());

        presenter.detachView();
        assertNull(presenter.view);
        assertTrue(first.isDisposed());
        assertTrue(second.isDisposed());
    }
}
