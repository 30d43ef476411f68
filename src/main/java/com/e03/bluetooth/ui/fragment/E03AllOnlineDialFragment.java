package com.e03.bluetooth.ui.fragment;

import com.bradavex.truefreesports.fragment.AllDialFragment;

/**
 * The online dials of the bound watch's model, grouped by style; the list and its adapter
 * already handle E03 watches.
 */
public class E03AllOnlineDialFragment extends AllDialFragment {
}
