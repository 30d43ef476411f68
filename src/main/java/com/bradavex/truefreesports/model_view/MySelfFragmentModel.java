/*
 * Plain class holding only a TAG set to its runtime simple class name.
 */
package com.bradavex.truefreesports.model_view;

/***
 * @Description: 我的页面viewModel
 **/
public class MySelfFragmentModel {
    final String TAG=getClass().getSimpleName();

}
