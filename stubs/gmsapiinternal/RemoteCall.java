// Stand-in for Play services' remote call: runs one API call on a connected client.
package gmsapiinternal;

public interface RemoteCall {
    void accept(Object client, Object completionSource);
}
