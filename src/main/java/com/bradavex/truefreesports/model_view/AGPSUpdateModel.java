package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel of the AGPS update screen. AGPSUpdateActivity runs the download and the transfer to
 * the watch itself (through the service), so the model holds no state of its own.
 */
public class AGPSUpdateModel extends ViewModel {
}
