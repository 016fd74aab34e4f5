/*
 * Declares a single callback that receives an int index when a selection is made.
 */
package cn.mimemex.bottomtablayout.interfaces;

/**
 * 选定tab位置的回调接口
 */

public interface OnTabSelectedListener {

    void onSelected(int index);

}
