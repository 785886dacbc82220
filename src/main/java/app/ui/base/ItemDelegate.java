/*
 * Renders one kind of list row: it creates the view, is told when the view exists, binds data and
 * handles clicks.
 */
package app.ui.base;

import android.view.View;
import android.view.ViewGroup;

public interface ItemDelegate<T> {


    // 创建视图
    View createView(ViewGroup parent);

    // 创建完成
    void onViewCreated();

    // 绑定视图
    void bindData(T data, int position);


    void onClick();
}
