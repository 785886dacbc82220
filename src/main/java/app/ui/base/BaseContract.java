/*
 * Declares the callback a view implements and the attach/detach contract that presenters follow.
 */
package app.ui.base;

public interface BaseContract {
    interface Callback2 {

        void complete();

        void showError();
    }

    interface Presenter<T> {


        void attachView(T view);

        void detachView();
    }
}
