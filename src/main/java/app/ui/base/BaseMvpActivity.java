/*
 * Activity base that creates its presenter from bindPresenter in initData, attaches the activity
 * as the presenter's view, and detaches the presenter in onDestroy.
 */
package app.ui.base;

import android.os.Bundle;

public abstract class BaseMvpActivity<T extends BaseContract.Presenter> extends BaseActivity {
    public T mPresenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Runs after super.initData, so mPresenter is null until this point; if bindPresenter
        // returns null, attachView throws.
        mPresenter = bindPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void processLogic() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initData created the presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public abstract T bindPresenter();
}
