// Stand-in for Play services' TaskApiCall and its builder: a RemoteCall and the features it
// needs. The method key, which only names the call in Play services' logs, is dropped.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

public final class TaskApiCall {
    public RemoteCall remoteCall;
    public Feature[] features = {};

    public static TaskApiCall builder() {
        return new TaskApiCall();
    }

    public TaskApiCall run(RemoteCall remoteCall) {
        this.remoteCall = remoteCall;
        return this;
    }

    public TaskApiCall setFeatures(Feature... features) {
        this.features = features;
        return this;
    }

    public TaskApiCall setMethodKey(int methodKey) {
        return this;
    }

    /**
     * Unlike Play services' build, this one allows a missing RemoteCall.
     */
    public TaskApiCall build() {
        return this;
    }
}
