/*
 * Sets the order of one row's life: create its view, set it up once, bind data for each position,
 * handle clicks.
 */
package app.base.recycler;

import android.view.View;
import android.view.ViewGroup;

public interface ItemDelegate<T> {
    /*每个item都有的*/

    //生成View
    View createView(ViewGroup parent);

    //设置子布局的属性
    void setup();

    //绑定数据
    void bindData(T item, int pos);

    //点击事件
    void onClick();

}
