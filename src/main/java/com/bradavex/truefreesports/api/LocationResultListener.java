/*
 * Has a single method, so it can be passed as a lambda.
 */
package com.bradavex.truefreesports.api;

import com.bradavex.truefreesports.been.LocationResult;

/**
 * Receives the outcome of one location request.
 */
public interface LocationResultListener {
    void locationResult(LocationResult locationResult);
}
